/*
 * Ties the settings screen layout to a SettingActivity so that each tappable row sends its clicks
 * to one of that activity's handler methods. The constructor asks mapBindings for fifteen views
 * from the inflated tree, keeps references to them and marks the whole binding dirty. setClick
 * stores the activity and sets its own dirty bit. executeBindings later reads and clears those
 * bits under a lock; if either is set, it wraps the activity in cached listener objects and
 * attaches them to eleven views. The static inflate and bind factories are the entry points, and
 * bind rejects a root whose tag does not match this layout.
 */
package com.zalrobex.od.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.zalrobex.od.R;
import com.zalrobex.od.ui.activity.common.SettingActivity;

/**
 * The only bound variable is the SettingActivity held in mClick, and only click listeners depend
 * on it, so a rebind never touches text, visibility or other view state.
 */
public class ActivitySettingBinding extends android.databinding.ViewDataBinding {
  /**
   * Passed to mapBindings as null, so no included layouts are resolved into the bindings array.
   */
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view IDs to array slots for views that carry no binding tag; mapBindings puts them after
   * the tagged views, which occupy slots 0 to 11.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The toolbar lands in slot 12, the top line view in 13 and the switch in 14; the constructor
    // reads them back from exactly these indices.
    sViewsWithIds.put(R.id.top_toolbar, 12);
    sViewsWithIds.put(R.id.view_line_top_line_v, 13);
    sViewsWithIds.put(R.id.my_ts_Switch, 14);
  }
  /**
   * Root of the layout, taken from slot 0; it is held privately and only has its tag cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Taken from slot 9, it receives the modify-password listener in executeBindings.
   */
  @NonNull
  private final com.zalrobex.od.ui.widget.LineRelativeLayout mboundView9;
  @NonNull
  public final com.zalrobex.od.ui.widget.LineRelativeLayout activitySettingAddressLl;
  @NonNull
  public final com.zalrobex.od.ui.widget.LineRelativeLayout activitySettingBirthdayLl;
  @NonNull
  public final com.zalrobex.od.ui.widget.LineRelativeLayout activitySettingGenderLl;
  @NonNull
  public final com.zalrobex.od.ui.widget.LineRelativeLayout activitySettingMobileLl;
  @NonNull
  public final com.zalrobex.od.ui.widget.LineRelativeLayout activitySettingPhotoImg;
  @NonNull
  public final com.zalrobex.od.ui.widget.LineRelativeLayout activitySettingSchoolLl;
  @NonNull
  public final com.zalrobex.od.ui.widget.LineRelativeLayout activitySettingUsernameLl;
  @NonNull
  public final com.zalrobex.od.ui.widget.LineRelativeLayout activitySettingWechatLl;
  @NonNull
  public final TextView btnCancellationAccounts;
  @NonNull
  public final TextView viewLineName;
  @NonNull
  public final Switch myTsSwitch;
  /**
   * Typed as a plain View and marked nullable, so callers must cast it and null-check it before
   * use.
   */
  @Nullable
  public final View topToolbar;
  @NonNull
  public final View viewLineTopLineV;
  /**
   * The sole binding variable; null is allowed and causes every click listener set by
   * executeBindings to be removed.
   */
  @Nullable
  private SettingActivity mClick;
  /**
   * Each listener holder is created on first use and then reused on later rebinds, which only
   * repoint it at the current activity.
   */
  private OnClickListenerImpl5 mClickOnClickBindAddressAndroidViewViewOnClickListener;
  private OnClickListenerImpl9 mClickOnClickBindMobileAndroidViewViewOnClickListener;
  private OnClickListenerImpl8 mClickOnClickBindWeChatAndroidViewViewOnClickListener;
  private OnClickListenerImpl6 mClickOnClickBirthdayAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mClickOnClickCancellationAccountsAndroidViewViewOnClickListener;
  private OnClickListenerImpl7 mClickOnClickLogOutAndroidViewViewOnClickListener;
  private OnClickListenerImpl3 mClickOnClickModifyPasswordAndroidViewViewOnClickListener;
  private OnClickListenerImpl10 mClickOnClickPhotoAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mClickOnClickSchoolAndroidViewViewOnClickListener;
  private OnClickListenerImpl4 mClickOnClickSelectGenderAndroidViewViewOnClickListener;
  private OnClickListenerImpl mClickOnClickUserNameAndroidViewViewOnClickListener;

  /**
   * The 0 passed to the superclass means no observable fields are tracked, which is why
   * onFieldChange below always returns false.
   */
  public ActivitySettingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Returns a 15-slot array: tagged views sit at the index encoded in their tag, and the three
    // ID-mapped views sit at slots 12 to 14.
    final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
    this.activitySettingAddressLl = (com.zalrobex.od.ui.widget.LineRelativeLayout) bindings[4];
    // The binding tag is only needed for lookup, so it is cleared to leave the view's tag free;
    // the three views found by ID have no binding tag and are left untouched.
    this.activitySettingAddressLl.setTag(null);
    this.activitySettingBirthdayLl = (com.zalrobex.od.ui.widget.LineRelativeLayout) bindings[5];
    this.activitySettingBirthdayLl.setTag(null);
    this.activitySettingGenderLl = (com.zalrobex.od.ui.widget.LineRelativeLayout) bindings[6];
    this.activitySettingGenderLl.setTag(null);
    this.activitySettingMobileLl = (com.zalrobex.od.ui.widget.LineRelativeLayout) bindings[7];
    this.activitySettingMobileLl.setTag(null);
    this.activitySettingPhotoImg = (com.zalrobex.od.ui.widget.LineRelativeLayout) bindings[1];
    this.activitySettingPhotoImg.setTag(null);
    this.activitySettingSchoolLl = (com.zalrobex.od.ui.widget.LineRelativeLayout) bindings[3];
    this.activitySettingSchoolLl.setTag(null);
    this.activitySettingUsernameLl = (com.zalrobex.od.ui.widget.LineRelativeLayout) bindings[2];
    this.activitySettingUsernameLl.setTag(null);
    this.activitySettingWechatLl = (com.zalrobex.od.ui.widget.LineRelativeLayout) bindings[8];
    this.activitySettingWechatLl.setTag(null);
    this.btnCancellationAccounts = (TextView) bindings[11];
    this.btnCancellationAccounts.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView9 = (com.zalrobex.od.ui.widget.LineRelativeLayout) bindings[9];
    this.mboundView9.setTag(null);
    this.myTsSwitch = (Switch) bindings[14];
    this.topToolbar = (View) bindings[12];
    this.viewLineName = (TextView) bindings[10];
    this.viewLineName.setTag(null);
    this.viewLineTopLineV = (View) bindings[13];
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // Schedules the first pass; with click still null, that pass attaches null listeners until
    // setClick supplies an activity.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR also drops a pending 0x1 bit, which is harmless because
        // 0x2 alone passes the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * The dirty field starts at all ones, so this reports true before the constructor's
   * invalidateAll, and again after any setClick until executeBindings clears the bits.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (1 == variableId) {
        setClick((SettingActivity) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * The steps run in order: store the activity, set dirty bit 0x1 under the lock, notify listeners
   * of property 1, then request a rebind. The listeners themselves are attached later, in
   * executeBindings.
   */
  public void setClick(@Nullable SettingActivity Click) {
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public SettingActivity getClick() {
    return mClick;
  }

  /**
   * No observable objects are registered, so no field change can ever make the binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Copying and zeroing the flags in one locked step means a setClick that runs during this pass
   * sets a fresh bit and triggers another pass, instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickOnClickBindAddressAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnClickBindMobileAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnClickBindWeChatAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnClickBirthdayAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnClickCancellationAccountsAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnClickLogOutAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnClickModifyPasswordAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnClickPhotoAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnClickSchoolAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnClickSelectGenderAndroidViewViewOnClickListener = null;
    // Reading mClick once into a local keeps all eleven listeners bound to the same activity, even
    // if setClick runs while this method is working.
    com.zalrobex.od.ui.activity.common.SettingActivity click = mClick;
    android.view.View.OnClickListener clickOnClickUserNameAndroidViewViewOnClickListener = null;

    // Mask 0x3 covers both a click change (0x1) and a full invalidate (0x2). For example, after
    // construction the flags are 0x2, and 0x2 & 0x3 = 2, so this block runs.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null activity every local listener stays null, so the block below removes the
        // click handlers from all eleven views.
        if (click != null) {
            // read Click::onClickBindAddress
            if (mClickOnClickBindAddressAndroidViewViewOnClickListener == null) {
                mClickOnClickBindAddressAndroidViewViewOnClickListener = new OnClickListenerImpl5();
            }
            // setValue returns the holder itself here, because click is known to be non-null.
            clickOnClickBindAddressAndroidViewViewOnClickListener = mClickOnClickBindAddressAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickBindMobile
            if (mClickOnClickBindMobileAndroidViewViewOnClickListener == null) {
                mClickOnClickBindMobileAndroidViewViewOnClickListener = new OnClickListenerImpl9();
            }
            clickOnClickBindMobileAndroidViewViewOnClickListener = mClickOnClickBindMobileAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickBindWeChat
            if (mClickOnClickBindWeChatAndroidViewViewOnClickListener == null) {
                mClickOnClickBindWeChatAndroidViewViewOnClickListener = new OnClickListenerImpl8();
            }
            clickOnClickBindWeChatAndroidViewViewOnClickListener = mClickOnClickBindWeChatAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickBirthday
            if (mClickOnClickBirthdayAndroidViewViewOnClickListener == null) {
                mClickOnClickBirthdayAndroidViewViewOnClickListener = new OnClickListenerImpl6();
            }
            clickOnClickBirthdayAndroidViewViewOnClickListener = mClickOnClickBirthdayAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickCancellationAccounts
            if (mClickOnClickCancellationAccountsAndroidViewViewOnClickListener == null) {
                mClickOnClickCancellationAccountsAndroidViewViewOnClickListener = new OnClickListenerImpl2();
            }
            clickOnClickCancellationAccountsAndroidViewViewOnClickListener = mClickOnClickCancellationAccountsAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickLogOut
            if (mClickOnClickLogOutAndroidViewViewOnClickListener == null) {
                mClickOnClickLogOutAndroidViewViewOnClickListener = new OnClickListenerImpl7();
            }
            clickOnClickLogOutAndroidViewViewOnClickListener = mClickOnClickLogOutAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickModifyPassword
            if (mClickOnClickModifyPasswordAndroidViewViewOnClickListener == null) {
                mClickOnClickModifyPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl3();
            }
            clickOnClickModifyPasswordAndroidViewViewOnClickListener = mClickOnClickModifyPasswordAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickPhoto
            if (mClickOnClickPhotoAndroidViewViewOnClickListener == null) {
                mClickOnClickPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl10();
            }
            clickOnClickPhotoAndroidViewViewOnClickListener = mClickOnClickPhotoAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickSchool
            if (mClickOnClickSchoolAndroidViewViewOnClickListener == null) {
                mClickOnClickSchoolAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            clickOnClickSchoolAndroidViewViewOnClickListener = mClickOnClickSchoolAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickSelectGender
            if (mClickOnClickSelectGenderAndroidViewViewOnClickListener == null) {
                mClickOnClickSelectGenderAndroidViewViewOnClickListener = new OnClickListenerImpl4();
            }
            clickOnClickSelectGenderAndroidViewViewOnClickListener = mClickOnClickSelectGenderAndroidViewViewOnClickListener.setValue(click);
            // read Click::onClickUserName
            if (mClickOnClickUserNameAndroidViewViewOnClickListener == null) {
                mClickOnClickUserNameAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            clickOnClickUserNameAndroidViewViewOnClickListener = mClickOnClickUserNameAndroidViewViewOnClickListener.setValue(click);
        }
    }
    // Uses the same mask as the block above, so it runs whenever that block did, including when
    // click is null and the listeners are being cleared.
    if ((dirtyFlags & 0x3L) != 0) {
        this.activitySettingAddressLl.setOnClickListener(clickOnClickBindAddressAndroidViewViewOnClickListener);
        this.activitySettingBirthdayLl.setOnClickListener(clickOnClickBirthdayAndroidViewViewOnClickListener);
        this.activitySettingGenderLl.setOnClickListener(clickOnClickSelectGenderAndroidViewViewOnClickListener);
        this.activitySettingMobileLl.setOnClickListener(clickOnClickBindMobileAndroidViewViewOnClickListener);
        this.activitySettingPhotoImg.setOnClickListener(clickOnClickPhotoAndroidViewViewOnClickListener);
        this.activitySettingSchoolLl.setOnClickListener(clickOnClickSchoolAndroidViewViewOnClickListener);
        this.activitySettingUsernameLl.setOnClickListener(clickOnClickUserNameAndroidViewViewOnClickListener);
        this.activitySettingWechatLl.setOnClickListener(clickOnClickBindWeChatAndroidViewViewOnClickListener);
        // btnCancellationAccounts is wired to the account-cancellation handler.
        this.btnCancellationAccounts.setOnClickListener(clickOnClickCancellationAccountsAndroidViewViewOnClickListener);
        // The unnamed slot-9 row is the one that opens the password change.
        this.mboundView9.setOnClickListener(clickOnClickModifyPasswordAndroidViewViewOnClickListener);
        // The view exposed as viewLineName is wired to the log-out handler, whatever its name
        // suggests.
        this.viewLineName.setOnClickListener(clickOnClickLogOutAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * The activity to forward clicks to; it is replaced on every rebind.
     */
    private SettingActivity value;
    /**
     * Returning null for a null activity makes the caller pass null to setOnClickListener, which
     * removes the listener instead of installing one whose onClick would dereference null.
     */
    public OnClickListenerImpl setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Hands the clicked view straight to the activity's handler for the username row.
      this.value.onClickUserName(arg0);
    }
  }
  /**
   * Same holder pattern as above, forwarding to onClickSchool; it is attached to
   * activitySettingSchoolLl.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl1 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickSchool(arg0);
    }
  }
  /**
   * Forwards to onClickCancellationAccounts and is attached to btnCancellationAccounts.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl2 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickCancellationAccounts(arg0);
    }
  }
  /**
   * Forwards to onClickModifyPassword and is attached to the slot-9 row.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl3 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickModifyPassword(arg0);
    }
  }
  /**
   * Forwards to onClickSelectGender and is attached to activitySettingGenderLl.
   */
  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl4 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickSelectGender(arg0);
    }
  }
  /**
   * Forwards to onClickBindAddress and is attached to activitySettingAddressLl.
   */
  public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl5 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickBindAddress(arg0);
    }
  }
  /**
   * Forwards to onClickBirthday and is attached to activitySettingBirthdayLl.
   */
  public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl6 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickBirthday(arg0);
    }
  }
  /**
   * Forwards to onClickLogOut and is attached to viewLineName.
   */
  public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl7 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickLogOut(arg0);
    }
  }
  /**
   * Forwards to onClickBindWeChat and is attached to activitySettingWechatLl.
   */
  public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl8 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickBindWeChat(arg0);
    }
  }
  /**
   * Forwards to onClickBindMobile and is attached to activitySettingMobileLl.
   */
  public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl9 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickBindMobile(arg0);
    }
  }
  /**
   * Forwards to onClickPhoto and is attached to activitySettingPhotoImg.
   */
  public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
    private SettingActivity value;
    public OnClickListenerImpl10 setValue(SettingActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickPhoto(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates activity_setting into the given parent, attaching it only when
    // attachToRoot is true, and returns this binding type.
    return android.databinding.DataBindingUtil.<ActivitySettingBinding>inflate(inflater, com.zalrobex.od.R.layout.activity_setting, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload using the default binding component.
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then goes through bind, so the root-tag check
    // below still applies.
    return bind(inflater.inflate(com.zalrobex.od.R.layout.activity_setting, null, false), bindingComponent);
  }
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component; the view must be the layout's root,
    // not a descendant.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry the exact tag string this layout expects. A missing tag gives null here,
    // fails the equals test and also throws, and the exception message includes whatever tag was
    // found.
    if (!"layout/activity_setting_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // Only reached once the tag matches; the constructor then maps the views and schedules the
    // first bind.
    return new ActivitySettingBinding(bindingComponent, view);
  }
}
