/*
 * Builds one settings row by inflating a fixed layout into itself and keeping its title,
 * description and photo views. The title text and whether the photo shows are read once from XML
 * attributes in the constructor. After that, callers fill the description with setDesc. They fill
 * the photo either through ImageUtil, which resolves server paths and crops to a circle, or
 * straight from a Uri or Bitmap.
 */
package com.zalrobex.od.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrobex.od.R;
import com.zalrobex.od.utils.ImageUtil;

/**
 * One row of a settings list: its title on the left, and on the right a description or, for a
 * photo row, a round photo.
 */
public class LineRelativeLayout extends RelativeLayout {

    private TextView mTitle;

    private TextView mDesc;

    private ImageView mPhoto;

    public LineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children become this layout's own; the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.view_line_relative_layout, this, true);
        mTitle = findViewById(R.id.tv_line_title);
        mDesc = findViewById(R.id.tv_line_desc);
        mPhoto = findViewById(R.id.iv_line_photo);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineRelativeLayout);
        mTitle.setText(a.getString(R.styleable.LineRelativeLayout_line_title));
        // The photo is GONE unless line_photo is set true, so ordinary rows show only the title
        // and the description.
        mPhoto.setVisibility(a.getBoolean(R.styleable.LineRelativeLayout_line_photo, false) ? View.VISIBLE : View.GONE);
        a.recycle();
    }

    public void setDesc(String desc) {
        mDesc.setText(desc);
    }

    public void setPhoto(String url) {
        ImageUtil.loadCirclePhotoIcon(getContext(), url, mPhoto);
    }

    public void setImageURI(Uri uri) {
        mPhoto.setImageURI(uri);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mPhoto.setImageBitmap(bitmap);
    }
}
