/*
 * Binds the login dialog's root LinearLayout and four TextViews, and routes their clicks to the
 * AuthLoginDialog set through setClick or setVariable(1, ...). Changes are tracked in mDirtyFlags:
 * setClick sets bit 0x1 and invalidateAll sets bit 0x2. Both ask for a rebind, and a rebind later
 * runs executeBindings. That method takes and clears the flags, then fills the four reusable
 * listener stubs with the current dialog. When no dialog is set, it removes the listeners instead.
 */
package com.zalrobex.od.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalrobex.od.ui.view.AuthLoginDialog;

/**
 * Binds the login chooser's four buttons to the AuthLoginDialog held in mClick: binding_1 QQ,
 * binding_2 WeChat, binding_3 phone login and binding_4 phone register.
 */
public class DialogLoginBinding extends android.databinding.ViewDataBinding {
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  public final TextView dialogLoginQq;
  @NonNull
  public final TextView dialogLoginWechat;
  @NonNull
  public final TextView dialogLoginTelephone;
  @NonNull
  public final TextView dialogLoginRegister;
  @Nullable
  private AuthLoginDialog mClick;
  private OnClickListenerImpl mClickOnClickQQLoginAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mClickOnClickWeChatLoginAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mClickOnClickTelephoneLoginAndroidViewViewOnClickListener;
  private OnClickListenerImpl3 mClickOnClickTelephoneRegisterAndroidViewViewOnClickListener;

  public DialogLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings walks the root and fills 5 slots: 0 is the root and 1..4 are the tagged
    // TextViews. sViewsWithIds is null because no view is found by id alone.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tag was only the marker mapBindings used to find this view, so it is cleared once the
    // view is taken.
    this.mboundView0.setTag(null);
    this.dialogLoginQq = (TextView) bindings[1];
    this.dialogLoginQq.setTag(null);
    this.dialogLoginWechat = (TextView) bindings[2];
    this.dialogLoginWechat.setTag(null);
    this.dialogLoginTelephone = (TextView) bindings[3];
    this.dialogLoginTelephone.setTag(null);
    this.dialogLoginRegister = (TextView) bindings[4];
    this.dialogLoginRegister.setTag(null);
    // Stores this binding on the root, so the root can later be resolved back to this binding.
    setRootTag(root);
    // Runs before any dialog is set, so the first executeBindings leaves all four buttons without
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means invalidate all and bit 0x1 means the click variable changed;
        // executeBindings tests both with the mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, from either setClick or invalidateAll, means a rebind has not run yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // An id other than 1 is not a variable of this layout, and false tells the caller so.
      if (1 == variableId) {
        setClick((AuthLoginDialog) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * The listeners are not touched here; they change only when the requested rebind runs
   * executeBindings.
   */
  public void setClick(@Nullable AuthLoginDialog Click) {
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public AuthLoginDialog getClick() {
    return mClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The layout observes no fields, so no field change ever marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setClick made during this pass sets a
    // fresh bit and earns another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickOnClickQQLoginAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnClickWeChatLoginAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnClickTelephoneLoginAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnClickTelephoneRegisterAndroidViewViewOnClickListener = null;
    AuthLoginDialog click = mClick;

    // For example, after setClick(dialog) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
    // stubs are refilled. Each stub is created once and then reused with the new dialog.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null dialog the four locals stay null, and the block below clears every button's
        // listener.
        if (click != null) {
            // read Click::onClickQQLogin
            if (mClickOnClickQQLoginAndroidViewViewOnClickListener == null) {
                mClickOnClickQQLoginAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            clickOnClickQQLoginAndroidViewViewOnClickListener = mClickOnClickQQLoginAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickWeChatLogin
            if (mClickOnClickWeChatLoginAndroidViewViewOnClickListener == null) {
                mClickOnClickWeChatLoginAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            clickOnClickWeChatLoginAndroidViewViewOnClickListener = mClickOnClickWeChatLoginAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickTelephoneLogin
            if (mClickOnClickTelephoneLoginAndroidViewViewOnClickListener == null) {
                mClickOnClickTelephoneLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2();
            }
            clickOnClickTelephoneLoginAndroidViewViewOnClickListener = mClickOnClickTelephoneLoginAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickTelephoneRegister
            if (mClickOnClickTelephoneRegisterAndroidViewViewOnClickListener == null) {
                mClickOnClickTelephoneRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl3();
            }
            clickOnClickTelephoneRegisterAndroidViewViewOnClickListener = mClickOnClickTelephoneRegisterAndroidViewViewOnClickListener.setValue(click);
        }
    }
    // All four listeners are set together, either all pointing at the same dialog or all null.
    if ((dirtyFlags & 0x3L) != 0) {
        this.dialogLoginQq.setOnClickListener(clickOnClickQQLoginAndroidViewViewOnClickListener);
        this.dialogLoginWechat.setOnClickListener(clickOnClickWeChatLoginAndroidViewViewOnClickListener);
        this.dialogLoginTelephone.setOnClickListener(clickOnClickTelephoneLoginAndroidViewViewOnClickListener);
        this.dialogLoginRegister.setOnClickListener(clickOnClickTelephoneRegisterAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private AuthLoginDialog value;
    /**
     * Returns itself when given a dialog and null otherwise, so a null dialog yields no listener
     * rather than a stub with nothing to call.
     */
    public OnClickListenerImpl setValue(AuthLoginDialog value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // The button's view is passed on to the dialog's matching handler.
      this.value.onClickQQLogin(arg0);
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private AuthLoginDialog value;
    public OnClickListenerImpl1 setValue(AuthLoginDialog value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickWeChatLogin(arg0);
    }
  }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private AuthLoginDialog value;
    public OnClickListenerImpl2 setValue(AuthLoginDialog value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickTelephoneLogin(arg0);
    }
  }
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private AuthLoginDialog value;
    public OnClickListenerImpl3 setValue(AuthLoginDialog value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickTelephoneRegister(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static DialogLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry the tag "layout/dialog_login_0", the same one
    // DataBinderMapper.getLayoutId maps; any other tag, null included, throws with that tag in the
    // message.
    if (!"layout/dialog_login_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogLoginBinding(bindingComponent, view);
  }
}
