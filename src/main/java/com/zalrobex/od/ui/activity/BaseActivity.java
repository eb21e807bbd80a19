/*
 * Subclasses supply the layout id and may override hooks that run in a fixed order.
 * initDependencies runs before the content is set, dispatchRegister runs after it, and
 * unDispatchRegister runs first on destroy. The class also offers shared helpers: a toolbar whose
 * back arrow finishes the screen, short toasts, one reused blocking progress dialog, the soft
 * keyboard, and forwarding permission results to MyPermissionUtils.
 */
package com.zalrobex.od.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zalrobex.od.R;
import com.zalrobex.od.modules.UserModule;
import com.zalrobex.od.utils.MyPermissionUtils;

/**
 * Base of every screen: the content goes through data binding (null for a layout with no
 * binding), and the screen registers on the event bus after its dependencies are made.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null for a layout that DataBinderMapper does not know.
     */
    private ViewDataBinding mDataBinding;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the content view exists, so an override must not touch views.
        initDependencies();
        mDataBinding = DataBindingUtil.setContentView(this, getContentViewId());
        // Runs after the content is set, so a subscriber registered here can update views as soon
        // as events arrive.
        dispatchRegister();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before anything else, so no event reaches a screen that is being destroyed.
        // Any showing dialog is then dismissed before the activity is gone.
        unDispatchRegister();
        progressDialogEnd();
        super.onDestroy();
    }

    public abstract int getContentViewId();

    protected void initDependencies() {
    }

    protected void dispatchRegister() {
    }

    protected void unDispatchRegister() {
    }

    protected void initHttpRequest() {
    }

    public ViewDataBinding getDataBinding() {
        return mDataBinding;
    }

    /**
     * Makes this the activity that permission requests are asked from, then runs the screen's
     * first requests.
     */
    protected void initSuperActivity(Activity activity) {
        MyPermissionUtils.init(activity);
        initHttpRequest();
    }

    protected void initToolBar(AppCompatActivity activity, String title) {
        // The given activity's layout must contain a Toolbar with id top_toolbar; without one,
        // findViewById gives null and setTitle throws.
        Toolbar toolbar = activity.findViewById(R.id.top_toolbar);
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity, the one the method was called on.
                finish();
            }
        });
    }

    protected void setToolbarBgColor(int colorRes) {
        // colorRes is a color resource id, resolved through ContextCompat.
        findViewById(R.id.top_toolbar).setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    protected boolean isTeacher() {
        // Only the exact string "teacher" counts, so "parent" or an empty identity gives false.
        return "teacher".equals(UserModule.getInstance().getIdentity());
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void toastResult(boolean state) {
        // Shows the success message when state is true and the failure message otherwise, both
        // about a change.
        toast(state ? "修改成功" : "修改失败");
    }

    public void progressDialogStart(String msg) {
        // The dialog is made once and reused with a new message each time. Because it is not
        // cancelable, the back key cannot close it; progressDialogEnd must.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    protected void progressDialogEnd() {
        // Does nothing if the dialog was never made or is already hidden, so it can be called more
        // than once.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to hide.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result reaches MyPermissionUtils after the framework has handled it, whatever the
        // request code.
        MyPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
