package com.zalrobex.od.ui.activity.common;

import android.os.Bundle;

import com.zalrobex.od.R;
import com.zalrobex.od.ui.activity.BaseActivity;

/**
 * The delivery addresses; the extra tag "tag_manage" opens it in manage mode.
 */
public class AddressManageActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean manage = "tag_manage".equals(getIntent().getStringExtra("tag"));
        initToolBar(this, manage ? "管理收货地址" : "收货地址");
    }
}
