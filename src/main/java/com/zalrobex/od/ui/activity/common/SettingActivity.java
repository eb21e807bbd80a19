/*
 * Presents the user's profile settings screen and routes each edit to SettingHandler, which talks
 * to the server. Click methods bound through the layout open pickers or dialogs, show the new
 * value on screen at once and ask the handler to save it. The server's answers return as Otto
 * HttpResultEvent objects to httpResult, which switches on the event type string to show a toast
 * and tell the handler to persist the value locally. Results of photo picking, cropping and school
 * selection come back through onActivityResult and are passed to the handler for cropping or
 * upload. A stored flag and the device manufacturer decide which push SDK is turned on or off.
 */
package com.zalrobex.od.ui.activity.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.heytap.mcssdk.callback.PushAdapter;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.meizu.cloud.pushsdk.PushManager;
import com.squareup.otto.Subscribe;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zalrobex.od.DataAsyncHelper;
import com.zalrobex.od.R;
import com.zalrobex.od.databinding.ActivitySettingBinding;
import com.zalrobex.od.models.bean.CheckMobileWechatDataBean;
import com.zalrobex.od.models.bean.UserBind;
import com.zalrobex.od.modules.UserModule;
import com.zalrobex.od.stores.BaseStore;
import com.zalrobex.od.ui.activity.BaseActivity;
import com.zalrobex.od.ui.logic.user.SettingHandler;
import com.zalrobex.od.utils.ImageUtil;
import com.zalrobex.od.utils.LogUtil;
import com.zalrobex.od.utils.MyPermissionUtils;
import com.zalrobex.od.utils.PreferencesUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding mBinding;

    private SettingHandler mHandler;

    /**
     * Name of the user's school shown in the school row. It is set from the handler for teachers
     * and from the school picker result, then saved locally once the school update succeeds.
     */
    private String mSchoolName;

    /**
     * Code returned by the school picker alongside mSchoolName; it is sent to the server and later
     * saved together with the name.
     */
    private String mSchoolCode;

    /**
     * Mirrors the mobile row's bound state as set by setBindMobileView; when true, tapping that
     * row only shows a toast instead of opening the bind screen.
     */
    private boolean isBindMobile;

    /**
     * Mirrors the WeChat row's bound state as set by setWeChatView; when true, onClickBindWeChat
     * only shows a toast.
     */
    private boolean isBindWeChat;

    /**
     * True only when the user detail reports both WeChat and mobile as bound; passed to the
     * handler and to the bind-account screen.
     */
    private boolean isDoubleData;

    /**
     * Source for the account-choice radio group: its sys and tp parts supply the id and type
     * copied into mSelectDataId and mSelectDataType.
     */
    private CheckMobileWechatDataBean mCheckData;

    private String mSelectDataId;

    private String mSelectDataType;

    /**
     * Built once in onCreate and reused; both of its buttons only dismiss it.
     */
    private AlertDialog mSelectAccountDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be fetched before initViews, which writes into it; setClick(this) lets
        // the layout call the public onClick methods below.
        mBinding = (ActivitySettingBinding) getDataBinding();
        mBinding.setClick(this);
        // initViews reads from mHandler, so initDependencies has to have run before this point.
        initViews();
        initSelectAccountDialog();
        super.initSuperActivity(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initDependencies() {
        mHandler = new SettingHandler(this);
    }

    @Override
    protected void initHttpRequest() {
        // The result comes back asynchronously as a SettingHandler_get_user_detail event, handled
        // in httpResult.
        mHandler.getUserDetail();
    }

    @Override
    protected void dispatchRegister() {
        // Registers this activity so that its @Subscribe method httpResult receives the handler's
        // events; unDispatchRegister undoes this.
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    private void initViews() {
        super.initToolBar(this, "个人设置");
        setToolbarBgColor(R.color.white);
        setUserName(mHandler.getUserName());
        setUserPhoto(mHandler.getAvatar());
        setGender(mHandler.getChinaGender());
        // Only teachers see the school row; for everyone else it is hidden and mSchoolName stays
        // unset here.
        if (isTeacher()) {
            mBinding.activitySettingSchoolLl.setVisibility(View.VISIBLE);
            mSchoolName = mHandler.getSchoolName();
            mBinding.activitySettingSchoolLl.setDesc(mSchoolName);
        } else {
            mBinding.activitySettingSchoolLl.setVisibility(View.GONE);
        }

        String loginType = UserModule.getInstance().getLoginType();
        // Login type "1" is the only case that shows the WeChat binding row. Its label comes from
        // the handler's cached state until the user detail arrives.
        if ("1".equals(loginType)) {
            mBinding.activitySettingWechatLl.setVisibility(View.VISIBLE);
            setWeChatView(mHandler.IsBindWeChat());
        } else {
            mBinding.activitySettingWechatLl.setVisibility(View.GONE);
        }
        //注销账号
        mBinding.btnCancellationAccounts.setText(Html.fromHtml("<u>注销账号</u>"));

        //设置信息推送开关
        int tsSwitch = (int) PreferencesUtil.get(this, "TS_Switch", 0);
        // TS_Switch 0 means push is on and 1 means off, with 0 as the default, so a fresh install
        // with nothing stored starts with the switch checked. The listener is attached after
        // setChecked, so setting this initial state does not call setPushSwitch.
        if (tsSwitch == 0) {
            mBinding.myTsSwitch.setChecked(true);
            mBinding.myTsSwitch.setSwitchTextAppearance(this, R.style.s_true);
        } else {
            mBinding.myTsSwitch.setChecked(false);
            mBinding.myTsSwitch.setSwitchTextAppearance(this, R.style.s_false);
        }
        mBinding.myTsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The push SDK changes first, then the switch is restyled and 0 is stored for
                // checked or 1 for unchecked, matching what initViews reads back.
                setPushSwitch(isChecked);
                if (isChecked) {
                    mBinding.myTsSwitch.setSwitchTextAppearance(SettingActivity.this, R.style.s_true);
                    PreferencesUtil.put(SettingActivity.this, "TS_Switch", 0);
                } else {
                    mBinding.myTsSwitch.setSwitchTextAppearance(SettingActivity.this, R.style.s_false);
                    PreferencesUtil.put(SettingActivity.this, "TS_Switch", 1);
                }

            }
        });
    }

    private void setPushSwitch(boolean state) {

        // The SDK is chosen by an exact, case-sensitive match of Build.MANUFACTURER against the
        // four listed strings. Any other value, including a differently cased name, falls to the
        // JPush resume or stop branch.
        String manufacturer = Build.MANUFACTURER;
        String huaweiToken = (String) PreferencesUtil.get(SettingActivity.this, "huawei_token", "");
        //开始判断
        if (state) {
            //开启推送
            switch (manufacturer) {
                case "Xiaomi":
                    MiPushClient.enablePush(getApplicationContext());
                    break;
                case "HUAWEI":
                    HMSAgent.Push.deleteToken(huaweiToken, new DeleteTokenHandler() {
                        @Override
                        public void onResult(int rst) {
                            Log.i("tsfw", "==deleteToken===" + rst);
                        }
                    });
                    break;
                case "Meizu":
                    // The app id and key from resources are used to register here and again to
                    // unregister in the off branch.
                    PushManager.register(this, getResources().getString(R.string.meizu_app_id), getResources().getString(R.string.meizu_app_key));
                    break;
                case "OPPO":
                    // The registration result arrives later in onRegister and is only logged.
                    com.heytap.mcssdk.PushManager.getInstance().register(this, getResources().getString(R.string.oppo_app_key),
                            getResources().getString(R.string.oppo_app_secret), new PushAdapter() {
                                @Override
                                public void onRegister(int i, String s) {
                                    super.onRegister(i, s);
                                    Log.i("tsfw", "=====onRegister===" + s);
                                }
                            });
                    break;
                default:
                    JPushInterface.resumePush(getApplicationContext());
                    break;
            }
        } else {
            //关闭推送
            switch (manufacturer) {
                case "Xiaomi":
                    MiPushClient.disablePush(getApplicationContext());
                    break;
                case "HUAWEI":
                    HMSAgent.Push.deleteToken(huaweiToken, new DeleteTokenHandler() {
                        @Override
                        public void onResult(int rst) {
                            Log.i("tsfw", "==deleteToken===" + rst);
                        }
                    });
                    break;
                case "Meizu":
                    PushManager.unRegister(getApplicationContext(), getResources().getString(R.string.meizu_app_id), getResources().getString(R.string.meizu_app_key));
                    break;
                case "OPPO":
                    com.heytap.mcssdk.PushManager.getInstance().unRegister();
                    break;
                default:
                    JPushInterface.stopPush(getApplicationContext());
                    break;
            }
        }
    }

    /**
     * 提示绑定账户
     */
    private void initSelectAccountDialog() {
        // Builds the account-choice dialog from dialog_select_account without showing it; picking
        // a radio button only updates mSelectDataId and mSelectDataType.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_select_account, null);
        builder.setView(view);
        RadioGroup mGroup = view.findViewById(R.id.account_select_radioGroup);
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The mobile option reads from mCheckData.sys and the WeChat option from
                // mCheckData.tp, so mCheckData must be set before the user checks either button.
                if (checkedId == R.id.mobile_account_radioButton) {
                    mSelectDataId = mCheckData.sys.data_id;
                    mSelectDataType = mCheckData.sys.data_type;
                } else if (checkedId == R.id.wechat_account_radioButton) {
                    mSelectDataId = mCheckData.tp.data_id;
                    mSelectDataType = mCheckData.tp.data_type;
                }
            }
        });
        //设置弹出框
        final TextView mBtnOk = view.findViewById(R.id.dialog_btn_ok);
        final TextView mBtnCancel = view.findViewById(R.id.dialog_btn_cancel);
        builder.setCancelable(true);
        // The dialog is created before the button listeners are attached, so they can dismiss it
        // through the field.
        mSelectAccountDialog = builder.create();
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectAccountDialog.dismiss();
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectAccountDialog.dismiss();
            }
        });


    }

    private void setUserName(String name) {
        mBinding.activitySettingUsernameLl.setDesc(name);
    }

    private void setUserPhoto(String url) {
        mBinding.activitySettingPhotoImg.setPhoto(url);
    }

    private void setUserPhoto(Drawable drawable) {
        String avatarUrl = UserModule.getInstance().getAvatarUrl();
        String iconUrl = ImageUtil.getUrl(avatarUrl);
        mBinding.activitySettingPhotoImg.setPhoto(iconUrl);
    }

    /**
     * Keeps isBindMobile in step with the label, so onClickBindMobile decides from the same state
     * the user sees.
     */
    private void setBindMobileView(boolean bind) {
        this.isBindMobile = bind;
        String s = bind ? "已绑定" : "未绑定";
        mBinding.activitySettingMobileLl.setDesc(s);
    }

    private void setBirthday(String birthday) {
        mBinding.activitySettingBirthdayLl.setDesc(birthday);
    }

    private void setGender(String gender) {
        mBinding.activitySettingGenderLl.setDesc(gender);
    }

    private void setWeChatView(boolean bind) {
        this.isBindWeChat = bind;
        String s = bind ? "已绑定" : "未绑定";
        mBinding.activitySettingWechatLl.setDesc(s);
    }

    private void setBindSchool(String school) {
    }

    /**
     * 地址管理
     *
     * @param address
     */
    private void setBindAddress(String address) {
        mBinding.activitySettingAddressLl.setDesc(address);

    }

    /**
     * Storage write permission is requested first. Only when it is granted does the picker open
     * for a single non-GIF photo with camera and preview, and its result returns to
     * onActivityResult under PhotoPicker.REQUEST_CODE.
     */
    @SuppressLint("WrongConstant")
    public void onClickPhoto(View view) {
        //获取权限
        MyPermissionUtils.requestPermissions("拒绝将无法修改头像", new MyPermissionUtils.PermissionGranted() {
            @Override
            public void onGranted() {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(SettingActivity.this);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void onClickModifyPassword(View view) {
        mHandler.startModifyPasswordActivity();
    }

    //修改用户基础信息
    public void onClickUserName(View view) {
        // Input must be 2 to 10 characters. The name is shown at once and sent to the server, and
        // saveUsername runs only when the update event reports success.
        new MaterialDialog.Builder(this)
                .title("填写用户名")
                .inputRangeRes(2, 10, R.color.grey)
                .input("请输入您的用户名", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String name = input.toString();
                        mHandler.updateUserUsername(name);
                        setUserName(name);
                    }
                })
                .positiveColorRes(R.color.btn_pressed)
                .show();
    }

    //修改用户基础信息
    @SuppressLint("WrongConstant")
    public void onClickSchool(View view) {

        //获取权限
        MyPermissionUtils.requestPermissions("拒绝将无法使用定位", new MyPermissionUtils.PermissionGranted() {
            @Override
            public void onGranted() {
                mHandler.startSelectSchoolActivity();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void onClickBindMobile(View view) {
        // A bound number blocks rebinding; otherwise the bind screen is told whether both accounts
        // are already bound.
        if (isBindMobile) {
            toast("已绑定手机号!");
        } else {
            mHandler.startBindAccountActivity(isDoubleData);
        }
    }

    public void onClickBirthday(View view) {
        pickDate(view);
    }

    public void pickDate(View view) {
        Calendar cal = Calendar.getInstance();
        // The dialog opens on today's date. The null listener is replaced by explicit buttons that
        // read the picker at click time.
        final DatePickerDialog mDialog = new DatePickerDialog(this, null, cal.get(Calendar.YEAR), cal
                .get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        mDialog.setTitle("选择出生年月日");
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = mDialog.getDatePicker();
                int year = datePicker.getYear();
                // DatePicker months start at 0, so one is added: 5 March 1990 gives month 2 and
                // the string 1990-3-5, with no zero padding.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                String date = year + "-" + month + "-" + day;
                setBirthday(date);
                // The label changes before the server answers; the birthday event only toasts the
                // outcome.
                mHandler.updateUserBirthday(date);
                System.out.println(year + "," + month + "," + day);
            }
        });

        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("BUTTON_NEGATIVE~~");
            }
        });
        mDialog.show();
    }

    public void onClickSelectGender(View view) {
        showSelectGenderDialog();

    }

    public void onClickBindWeChat(View view) {
        if (isBindWeChat) {
            toast("已绑定");
        } else {
            mHandler.bindWeChat();
        }
    }

    public void onClickBindSchool(View view) {
    }

    /**
     * 地址管理
     *
     * @param view
     */
    public void onClickBindAddress(View view) {
        Intent intent = new Intent(this, AddressManageActivity.class);
        intent.putExtra("tag", "tag_manage");
        startActivity(intent);
    }

    public void onClickCancellationAccounts(View view) {
        String url = "https://app.example/web/h5/#/pages/logout/index";
        String title = "注销账号";
        // Opens the account-cancellation web page in WebActivity with sharing turned off and
        // FLAG_ACTIVITY_NEW_TASK set.
        Intent intent = new Intent(SettingActivity.this,WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShare", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //用户登出
    public void onClickLogOut(View view) {
        // Only sends the request; clearing local data and closing the screen happen in httpResult
        // after a successful logout event.
        mHandler.logOut();
    }

    private void showSelectGenderDialog() {
        new MaterialDialog.Builder(this)
                .title("选择性别")
                .titleGravity(GravityEnum.CENTER)
                .items("男", "女")
                .itemsGravity(GravityEnum.CENTER)
                .itemsIds(new int[]{1, 2})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        int id = itemView.getId();
                        mHandler.updateUserGender("" + id);
                        setGender(text.toString());
                    }
                })
                .show();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            // Ends the upload progress dialog and saves the photo path locally only after the
            // server accepts it.
            case "SettingHandler_update_photo":
                progressDialogEnd();
                toastResult(state);
                if (state) {
                    mHandler.savePhotoPath();
                } else {
                    toast("更新头像失败！");
                }
                break;
            case "SettingHandler_update_username":
                toastResult(state);
                if (state) {
                    mHandler.saveUsername();
                } else {
                    toast("更新失败！");
                }
                break;

            case "SettingHandler_update_birthday":
                toastResult(state);
                break;
            case "SettingHandler_update_gender":
                toastResult(state);
                if (state) {
                    mHandler.saveGender();
                }
                break;
            // Saves the name and code kept from the school picker result, so the fields must still
            // hold the values that were sent in updateUserSchool.
            case "SettingHandler_update_school":
                toastResult(state);
                if (state) {
                    mHandler.saveSchool(mSchoolName, mSchoolCode);
                }
                break;
            case "SettingHandler_logout":
                toast(state ? "退出成功" : "退出失败");
                if (state) {
                    // Local user data is cleared and listeners are notified before the screen
                    // closes.
                    mHandler.clearInfo();
                    DataAsyncHelper.getInstance().notifyLogOut();
                    finish();
                }
                break;

            case "SettingHandler_get_user_detail":
                // Needs both success and a non-null payload, which is cast to UserBind.
                if (state && object != null) {
                    UserBind user = (UserBind) object;
                    setUserBindData(user);
                }
                break;
            case "SettingHandler_bind_weChat":
                progressDialogEnd();
                int code = event.getCode();
                String mes;
                // Code 0 means success and 1 means that WeChat account is already in use; any
                // other code is a general failure. The row is marked bound only when the event
                // state is true.
                if (code == 0) {
                    mes = "绑定成功";
                } else if (code == 1) {
                    mes = "该微信号已绑定，请勿重复使用";
                } else {
                    mes = "绑定失败";
                }
                toast(mes);
                if (state) {
                    setWeChatView(true);
                }
                break;
        }
    }

    private void setUserBindData(UserBind user) {
        LogUtil.d("user bind data:" + user.toString());
        // A flag of 1 means bound and any other value means unbound. For example, WeChat 1 and
        // mobile 0 give isDoubleData false.
        boolean is_bindWechat = user.getIs_bindWechat() == 1;
        boolean is_bindMobile = user.getIs_bindMobile() == 1;
        isDoubleData = is_bindWechat && is_bindMobile;
        mHandler.hasBindDoubleData(isDoubleData);
        String birthday = user.getBirthday();
        String avatar = user.getAvatar();
        String sex = user.getSex();
        String username = user.getUsername();
        setWeChatView(is_bindWechat);
        setBindMobileView(is_bindMobile);
        setBirthday(birthday);
        setUserName(username);
        setGender(sex);
        setUserPhoto(avatar);
        //学校
        if (!TextUtils.isEmpty(user.getSchool_name())) {
            mBinding.activitySettingSchoolLl.setDesc(user.getSchool_name());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A canceled result for any request only shows a toast and does not reach
        // super.onActivityResult.
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
        } else {
            // When cropping reports UCrop.RESULT_ERROR as the result code, the switch uses that
            // value so the error case runs; otherwise it dispatches on the request code.
            switch (resultCode == UCrop.RESULT_ERROR ? resultCode : requestCode) {
                case UCrop.REQUEST_CROP:
                    // The cropped file path is uploaded and the local URI is shown right away; the
                    // upload outcome arrives as SettingHandler_update_photo.
                    Uri resultUri = UCrop.getOutput(intent);
                    String absolutePath = new File(resultUri.getPath()).getAbsolutePath();
                    mHandler.uploadPhoto(absolutePath);
                    mBinding.activitySettingPhotoImg.setImageURI(resultUri);
                    break;
                case UCrop.RESULT_ERROR:
                    toast("剪裁失败...");
                    break;
                // 拍照返回
                case 161:

                    if (mHandler.hasSdcard()) {
                        mHandler.cropCameraRawPhoto();
                    } else {
                        toast("没有SDCard!");
                    }
                    break;
                // 本地图片返回
                case 160:
                    Uri localImageUri = intent.getData();
                    mHandler.cropRawPhoto(localImageUri);
                    break;
                // 裁剪结果返回
                case 162:
                    if (intent != null) {
                        mHandler.setImageToHeadView(intent);
                        mBinding.activitySettingPhotoImg.setImageBitmap(mHandler.getAvatarBitmap());
                    }
                    break;

                // 选择学校返回
                case 101:
                    // Only result code 201 from the school picker is handled here. The school name
                    // is shown and kept in fields for saving later, and the code is sent to the
                    // server.
                    if (resultCode == 201) {
                        mSchoolName = intent.getStringExtra("schoolName");
                        mSchoolCode = intent.getStringExtra("schoolCode");
                        mBinding.activitySettingSchoolLl.setDesc(mSchoolName);
                        mHandler.updateUserSchool(mSchoolCode);
                    }
                    break;

                case PhotoPicker.REQUEST_CODE:
                    // The picker was limited to one photo, so only the first selected path is
                    // passed on for cropping.
                    List<String> photos = intent.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    Uri cropUri = Uri.fromFile(new File(photos.get(0)));
                    mHandler.cropRawPhoto(cropUri);
                    break;
            }
            // Forwarded for every result that was not canceled, so the base class also sees it.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


}
