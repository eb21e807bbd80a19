/*
 * Web page screen on the activity_web layout: onCreate titles the toolbar from the intent and
 * loads the page into the layout's WebView.
 */
package com.zalrobex.od.ui.activity.common;

import android.os.Bundle;
import android.webkit.WebView;

import com.zalrobex.od.R;
import com.zalrobex.od.ui.activity.BaseActivity;

/**
 * Shows the page of the extra url under the extra title.
 */
public class WebActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar relies on the base activity's setup in super.onCreate, so it comes after
        // that call.
        initToolBar(this, getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
