/*
 * Turns stored image paths into loadable URLs and loads them into ImageViews as round pictures
 * with Glide. getUrl resolves relative server paths against the address kept by BaseHandler.
 * loadCirclePhotoIcon hands that URL to Glide, and CircleTransform cuts each decoded bitmap into a
 * centred circle.
 */
package com.zalrobex.od.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zalrobex.od.MyApplication;
import com.zalrobex.od.ui.logic.BaseHandler;

public class ImageUtil {

    /**
     * A server path such as "uploads/1-1.jpg" is resolved against the server's address; a full URL
     * stays as it is.
     */
    public static String getUrl(String path) {
        // Null or empty paths, absolute http or https URLs and paths starting with "/" pass
        // through untouched; only other strings get the server prefix.
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")
                || path.startsWith("/")) {
            return path;
        }
        // With a server URL ending in "/", "uploads/1-1.jpg" is simply appended to it; the
        // application context is used here, not the caller's.
        return BaseHandler.getServerUrl(MyApplication.getContext()) + path;
    }

    public static void loadCirclePhotoIcon(Context context, String url, ImageView imageView) {
        Glide.with(context).load(getUrl(url)).asBitmap().transform(new CircleTransform(context)).into(imageView);
    }

    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output is the centred square of side min(width, height): for a 200x100 source,
            // size is 100 and the square starts at x 50, y 0. A circle of radius 50 is painted
            // with that square as shader, so the new ARGB_8888 bitmap's corners stay transparent.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size), BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in the cache key of transformed results, so every CircleTransform
            // shares cached output.
            return "circle";
        }
    }
}
