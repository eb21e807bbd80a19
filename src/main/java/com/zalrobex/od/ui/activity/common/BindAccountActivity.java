package com.zalrobex.od.ui.activity.common;

import android.os.Bundle;

import com.zalrobex.od.R;
import com.zalrobex.od.ui.activity.BaseActivity;

/**
 * Binds a mobile number; started with the extra isDoubleData (WeChat and mobile both bound).
 */
public class BindAccountActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(this, "绑定手机号");
    }
}
