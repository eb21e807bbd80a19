/*
 * Wraps a MaterialDialog around a data-bound login layout whose click variable is this object, so
 * the layout's buttons call the onClick methods here. QQ and WeChat delegate to LoginHandler,
 * while the phone options start RegisterActivity or LoginV5Activity, and each closes the dialog
 * afterward. The constructor only builds the dialog; show() displays it.
 */
package com.zalrobex.od.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrobex.od.R;
import com.zalrobex.od.databinding.DialogLoginBinding;
import com.zalrobex.od.ui.activity.common.LoginV5Activity;
import com.zalrobex.od.ui.activity.common.RegisterActivity;
import com.zalrobex.od.ui.logic.user.LoginHandler;

public class AuthLoginDialog {
    private Activity mActivity;

    private MaterialDialog mMaterialDialog;

    private LoginHandler mHandler;

    public AuthLoginDialog(Activity activity, LoginHandler handler) {

        mActivity = activity;

        mHandler = handler;

        DialogLoginBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_login, null, false);
        binding.setClick(this);

        // The true argument to customView wraps the custom view in a scroll view.
        mMaterialDialog = new MaterialDialog.Builder(activity)
                .customView(binding.getRoot(), true)
                .build();
        mMaterialDialog.setCanceledOnTouchOutside(true);

    }

    public void onClickQQLogin(View view) {
        mHandler.authQQ();
        mMaterialDialog.dismiss();
    }

    public void onClickWeChatLogin(View view) {
        mHandler.authWeChat();
        mMaterialDialog.dismiss();
    }

    public void onClickTelephoneRegister(View view) {
        mActivity.startActivity(new Intent(mActivity, RegisterActivity.class));
        mMaterialDialog.dismiss();
    }

    public void onClickTelephoneLogin(View view) {
        startLoginActivity();
        mMaterialDialog.dismiss();
    }

    /**
     * Public so callers can open the login screen without touching the dialog.
     */
    public void startLoginActivity() {
        mActivity.startActivity(new Intent(mActivity, LoginV5Activity.class));
    }

    public void show() {
        mMaterialDialog.show();
    }
}
