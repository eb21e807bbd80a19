/*
 * Setting screen handler: getters read the stored user from UserModule, and each update method
 * posts one change. The stored user changes only when the screen calls the matching save method,
 * which writes the pending value kept here. The avatar flow is crop, then uploadPhoto, then
 * savePhotoPath, which needs the path kept by onResult. The start methods open the password, bind
 * and school screens from the setting activity.
 */
package com.zalrobex.od.ui.logic.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.zalrobex.od.models.bean.UserBind;
import com.zalrobex.od.modules.UserModule;
import com.zalrobex.od.stores.BaseStore;
import com.zalrobex.od.ui.activity.common.BindAccountActivity;
import com.zalrobex.od.ui.activity.common.ModifyPasswordActivity;
import com.zalrobex.od.ui.activity.common.SettingActivity;
import com.zalrobex.od.ui.activity.teacher.SelectSchoolActivity;
import com.zalrobex.od.ui.logic.BaseHandler;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

import signin.SignIn;

/**
 * The setting screen's work: the user's stored info, the requests that change it (each answered
 * by one "SettingHandler_..." event), the photo crop and the screens it opens.
 */
public class SettingHandler extends BaseHandler {

    private static final String UPDATE_PHOTO = "SettingHandler_update_photo";

    private static final String BIND_WECHAT = "SettingHandler_bind_weChat";

    private static final String CAMERA_FILE_NAME = "avatar_camera.jpg";

    private final SettingActivity mActivity;

    /**
     * Username sent by the last updateUserUsername, kept until saveUsername stores it; a second
     * update before saving replaces it.
     */
    private String mUsername;

    private String mGender;

    /**
     * Server path of the uploaded avatar, set only by a successful upload answer and read by
     * savePhotoPath.
     */
    private String mPhotoPath;

    private boolean isDoubleData;

    private Bitmap mAvatarBitmap;

    public SettingHandler(SettingActivity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * The dialog is the screen's own; the screen ends it when the answer arrives.
     */
    @Override
    protected void startProgressDialog(String msg) {
        // The listener set through setProgressDialogListener is bypassed for this handler.
        mActivity.progressDialogStart(msg);
    }

    public String getUserName() {
        return UserModule.getInstance().getUserName();
    }

    public String getAvatar() {
        return UserModule.getInstance().getAvatarUrl();
    }

    /**
     * The stored gender id "1" or "2" as 男 or 女.
     */
    public String getChinaGender() {
        String sex = UserModule.getInstance().getSex();
        // Any other value, null included, gives an empty string.
        return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "";
    }

    public String getSchoolName() {
        return UserModule.getInstance().getSchoolName();
    }

    public boolean IsBindWeChat() {
        return UserModule.getInstance().isBindWeChat();
    }

    public void getUserDetail() {
        post("SettingHandler_get_user_detail", "api/user/detail", UserBind.class);
    }

    public void updateUserUsername(String username) {
        mUsername = username;
        // Username, birthday, gender and school all go to the same update endpoint, one field per
        // request, each under its own event type.
        post("SettingHandler_update_username", "api/user/update", null, "username", username);
    }

    public void updateUserBirthday(String birthday) {
        post("SettingHandler_update_birthday", "api/user/update", null, "birthday", birthday);
    }

    public void updateUserGender(String sex) {
        mGender = sex;
        post("SettingHandler_update_gender", "api/user/update", null, "sex", sex);
    }

    public void updateUserSchool(String schoolCode) {
        post("SettingHandler_update_school", "api/user/update", null, "school_code", schoolCode);
    }

    /**
     * Sends the file's bytes as the new avatar; the server answers the path it is served under.
     */
    public void uploadPhoto(String path) {
        startProgressDialog("正在上传头像...");
        File file = new File(path);
        // The whole file is read into memory, with its length in bytes sizing the buffer.
        byte[] bytes = new byte[(int) file.length()];
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            in.readFully(bytes);
            in.close();
        } catch (IOException e) {
            // A read failure posts the failure event directly on the calling thread and skips
            // onResult.
            BaseStore.getBus().post(new BaseStore.HttpResultEvent(UPDATE_PHOTO, false, null, e.getMessage(), -1));
            return;
        }
        // The raw bytes are sent as the body, and the answer's data is parsed as a JsonObject
        // holding the avatar field.
        request(UPDATE_PHOTO, "api/user/avatar", "application/octet-stream", bytes, JsonObject.class);
    }

    @Override
    protected void onResult(BaseStore.HttpResultEvent event) {
        if (UPDATE_PHOTO.equals(event.getType()) && event.isState()) {
            // Only a successful upload updates mPhotoPath; other events of this handler pass
            // through untouched.
            mPhotoPath = ((JsonObject) event.getObject()).get("avatar").getAsString();
        }
    }

    public void logOut() {
        // Logging out does not clear the stored user; clearInfo does that separately.
        post("SettingHandler_logout", "api/user/logout", null);
    }

    /**
     * Signs in with WeChat and binds that account; a cancelled sign-in answers as a failed bind.
     */
    public void bindWeChat() {
        // The dialog opens before authorization, so a cancel still produces an event the screen
        // can use to close it.
        startProgressDialog("正在绑定微信...");
        SignIn.WECHAT.authorize(mActivity, new SignIn.Callback() {
            @Override
            public void onComplete(String openid) {
                post(BIND_WECHAT, "api/user/bind_wechat", null, "openid", openid);
            }

            @Override
            public void onCancel() {
                BaseStore.getBus().post(new BaseStore.HttpResultEvent(BIND_WECHAT, false, null, "cancelled", -1));
            }
        });
    }

    public void saveUsername() {
        // Writes null if no username update has been sent yet.
        UserModule.getInstance().setUserName(mUsername);
    }

    public void saveGender() {
        UserModule.getInstance().setSex(mGender);
    }

    public void saveSchool(String schoolName, String schoolCode) {
        UserModule.getInstance().setSchool(schoolName, schoolCode);
    }

    public void savePhotoPath() {
        UserModule.getInstance().setAvatarUrl(mPhotoPath);
    }

    public void clearInfo() {
        UserModule.getInstance().clear();
    }

    public void hasBindDoubleData(boolean isDoubleData) {
        this.isDoubleData = isDoubleData;
    }

    /**
     * Crops the picture square with uCrop into a new file each time; the result comes back for UCrop.REQUEST_CROP.
     */
    public void cropRawPhoto(Uri uri) {
        // Output goes to the app's cache directory, and uCrop returns to the activity's
        // onActivityResult.
        Uri output = Uri.fromFile(new File(mActivity.getCacheDir(), "avatar_crop_" + UUID.randomUUID() + ".jpg"));
        UCrop.of(uri, output).withAspectRatio(1, 1).start(mActivity);
    }

    public void cropCameraRawPhoto() {
        // Expects the camera to have written avatar_camera.jpg at the root of external storage;
        // hasSdcard reports whether that storage is mounted.
        cropRawPhoto(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), CAMERA_FILE_NAME)));
    }

    public boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Keeps the bitmap of a crop result that carries it as the extra "data".
     */
    public void setImageToHeadView(Intent intent) {
        mAvatarBitmap = intent.getParcelableExtra("data");
    }

    public Bitmap getAvatarBitmap() {
        return mAvatarBitmap;
    }

    public void startModifyPasswordActivity() {
        mActivity.startActivity(new Intent(mActivity, ModifyPasswordActivity.class));
    }

    public void startBindAccountActivity(boolean isDoubleData) {
        Intent intent = new Intent(mActivity, BindAccountActivity.class);
        intent.putExtra("isDoubleData", isDoubleData);
        mActivity.startActivity(intent);
    }

    public void startSelectSchoolActivity() {
        // The screen must recognise request code 101 in onActivityResult to read the chosen
        // school.
        mActivity.startActivityForResult(new Intent(mActivity, SelectSchoolActivity.class), 101);
    }
}
