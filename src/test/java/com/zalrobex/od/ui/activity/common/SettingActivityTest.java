/*
 * Robolectric tests of the settings screen against a local server started fresh for each test.
 * Each test signs a seeded user in through TestSupport and builds SettingActivity with open. It
 * then taps rows and checks the row text, the values kept in UserModule and, through detail, what
 * the server itself now returns. Asynchronous results are polled with waitFor. Screens started for
 * a result are either answered by hand or run as real activities whose results are fed back.
 */
package com.zalrobex.od.ui.activity.common;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zalrobex.od.DataAsyncHelper;
import com.zalrobex.od.R;
import com.zalrobex.od.TestSupport;
import com.zalrobex.od.databinding.ActivitySettingBinding;
import com.zalrobex.od.modules.UserModule;
import com.zalrobex.od.stores.BaseStore;
import com.zalrobex.od.ui.activity.teacher.SelectSchoolActivity;
import com.zalrobex.od.ui.logic.BaseHandler;
import com.zalrobex.od.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Scanner;

import me.iwf.photopicker.PhotoPickerActivity;
import signin.SignIn;
import stubserver.AppServer;

import static com.zalrobex.od.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private AppServer server;
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;
    /**
     * Data binding of the open activity; every row is reached through its fields.
     */
    private ActivitySettingBinding b;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Assumes each test opened the screen at least once; the WeChat account is reset and the
        // server stopped so neither carries over to the next test.
        controller.destroy();
        SignIn.WECHAT.setAccount(null);
        server.stop();
    }

    /** Opens the screen signed in as the given user and waits for the server's name when given. */
    private void open(String token, String identity, String loginType, final String name) throws Exception {
        // Only one screen is live at a time: reopening as another user destroys the previous one
        // first.
        if (controller != null) {
            controller.destroy();
        }
        TestSupport.signIn(token, identity, loginType, "");
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
        b = (ActivitySettingBinding) activity.getDataBinding();
        // A non-null name means waiting until the server's detail reply has replaced the stored
        // user name on the row. Null skips the wait, as for a token the server rejects.
        if (name != null) {
            waitFor(() -> name.equals(desc(b.activitySettingUsernameLl)));
        }
    }

    private static String desc(View row) {
        // Reads the description text that LineRelativeLayout.setDesc writes.
        return ((TextView) row.findViewById(R.id.tv_line_desc)).getText().toString();
    }

    private static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String detail(String token) throws Exception {
        // Asks the server directly, sending the token in a "token" header, so assertions see saved
        // state rather than the screen; the "\\A" delimiter makes next() return the whole body.
        URLConnection c = new URL(BaseHandler.getServerUrl(activity) + "api/user/detail").openConnection();
        c.setRequestProperty("token", token);
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private static File write(File file, int color) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        // An 8x8 picture filled with one colour and saved as PNG, so the colour can be checked
        // after crop and upload.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void open_showsStoredRowsThenServerDetail() throws Exception {
        UserModule u = UserModule.getInstance();
        u.setUserName("旧名");
        u.setSex("2");
        u.setSchool("旧学校", "S9");
        u.setBindWeChat(true);
        PreferencesUtil.put(RuntimeEnvironment.getApplication(), "TS_Switch", 1);
        open("t-invalid", "teacher", "1", null);
        assertEquals("用户名", ((TextView) b.activitySettingUsernameLl.findViewById(R.id.tv_line_title)).getText().toString());
        assertEquals("旧名", desc(b.activitySettingUsernameLl));
        assertEquals("女", desc(b.activitySettingGenderLl));
        assertEquals("旧学校", desc(b.activitySettingSchoolLl));
        assertEquals("已绑定", desc(b.activitySettingWechatLl));
        assertFalse(b.myTsSwitch.isChecked());
        // With a valid token, the server's detail replaces the stored values shown, including the
        // bound state of the WeChat row.
        open("t-teacher", "teacher", "1", "张老师");
        assertEquals("1985-3-5", desc(b.activitySettingBirthdayLl));
        assertEquals("男", desc(b.activitySettingGenderLl));
        assertEquals("北京市第一中学", desc(b.activitySettingSchoolLl));
        assertEquals("已绑定", desc(b.activitySettingMobileLl));
        assertEquals("未绑定", desc(b.activitySettingWechatLl));

        // A parent signed in with login type 2 has no school row and no WeChat row.
        open("t-parent", "parent", "2", "李家长");
        assertEquals(View.GONE, b.activitySettingSchoolLl.getVisibility());
        assertEquals(View.GONE, b.activitySettingWechatLl.getVisibility());
        assertEquals("未绑定", desc(b.activitySettingMobileLl));
    }

    @Test
    public void pushSwitch_writesFlagAndTellsTheMakersService() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        open("t-teacher", "teacher", "1", null);
        assertTrue(b.myTsSwitch.isChecked());
        b.myTsSwitch.performClick();
        assertEquals(1, PreferencesUtil.get(activity, "TS_Switch", 0));
        assertEquals("disablePush", ShadowLog.getLogsForTag("MiPush").get(0).msg);

        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        b.myTsSwitch.performClick();
        assertEquals(0, PreferencesUtil.get(activity, "TS_Switch", 1));
        assertEquals("register oppo_app_key", ShadowLog.getLogsForTag("OppoPush").get(0).msg);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photo_pickedCroppedUploadedAndSavedAsAvatar() throws Exception {
        open("t-teacher", "teacher", "1", "张老师");
        // Without the storage permission, the tap starts the system permission request. 1001 is
        // MyPermissionUtils.REQUEST_CODE, so the denied answer reaches its refusal toast.
        b.activitySettingPhotoImg.performClick();
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝将无法修改头像", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File red = write(new File(pictures, "red.png"), Color.RED);
        // With the permission held, red.png is the only picture in the folder. The crop intent
        // carries its file Uri, and a progress dialog stays up until the upload sets the first
        // server path.
        Intent crop = pickAndCrop();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(red), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "uploads/1-1.jpg".equals(UserModule.getInstance().getAvatarUrl()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(detail("t-teacher").contains("\"avatar\":\"uploads/1-1.jpg\""));
        assertShown(Color.RED);

        // Deleting red.png leaves yellow.png as the only picture. The second upload gets the next
        // path, and the server serves exactly the bytes the crop screen wrote.
        red.delete();
        File yellow = write(new File(pictures, "yellow.png"), Color.YELLOW);
        Uri output = pickAndCrop().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        waitFor(() -> "uploads/1-2.jpg".equals(UserModule.getInstance().getAvatarUrl()));
        assertShown(Color.YELLOW);
        URLConnection served = new URL(BaseHandler.getServerUrl(activity) + "uploads/1-2.jpg").openConnection();
        assertArrayEquals(Files.readAllBytes(new File(output.getPath()).toPath()), served.getInputStream().readAllBytes());

        yellow.delete();
        // A file that is not an image makes the crop screen finish with an error; the settings
        // screen shows the crop-failure toast and stays open.
        File bad = new File(pictures, "bad.jpg");
        Files.write(bad.toPath(), "not an image".getBytes());
        pickAndCrop();
        assertEquals("剪裁失败...", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        bad.delete();
        // With no pictures left, the picker returns without a pick, no crop screen starts and the
        // cancel toast shows.
        assertNull(pickAndCrop());
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the photo row, runs the picker on the app's intent and, when it picks, the real crop
     * screen up to its crop action, handing each result back; answers the crop intent, if any.
     */
    private Intent pickAndCrop() throws Exception {
        b.activitySettingPhotoImg.performClick();
        ShadowActivity sa = shadowOf(activity);
        Intent picker = sa.getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The real picker runs on the intent the app built, so that intent's extras decide what it
        // returns.
        Activity picking = Robolectric.buildActivity(PhotoPickerActivity.class, picker).setup().get();
        sa.receiveResult(picker, shadowOf(picking).getResultCode(), shadowOf(picking).getResultIntent());
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        // No crop intent means the app handled the picker result itself, as on cancel.
        if (crop == null) {
            return null;
        }
        UCropActivity cropping = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        Menu menu = ((Toolbar) cropping.findViewById(com.yalantis.ucrop.R.id.toolbar)).getMenu();
        // The crop screen either finishes by itself when it cannot load the input, or shows its
        // crop action once the image is loaded; either way the wait ends.
        waitFor(() -> cropping.isFinishing() || menu.findItem(com.yalantis.ucrop.R.id.menu_crop).isVisible());
        if (!cropping.isFinishing()) {
            shadowOf(cropping).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
            waitFor(cropping::isFinishing);
        }
        sa.receiveResult(crop.intent, shadowOf(cropping).getResultCode(), shadowOf(cropping).getResultIntent());
        return crop.intent;
    }

    /** Checks the colour at the middle of the photo row's picture. */
    private void assertShown(int color) {
        ImageView photo = b.activitySettingPhotoImg.findViewById(R.id.iv_line_photo);
        // The photo's drawable must be a BitmapDrawable for this cast; the middle pixel is sampled
        // because it lies inside any centred round crop.
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(color, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void userName_refusesOneLetterThenStoredAndSaved() throws Exception {
        open("t-teacher", "teacher", "1", "张老师");
        b.activitySettingUsernameLl.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("王");
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getInputEditText().setText("王五老师");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "王五老师".equals(UserModule.getInstance().getUserName()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail("t-teacher").contains("\"username\":\"王五老师\""));
    }

    @Test
    public void school_pickedThenStoredAndSaved() throws Exception {
        open("t-teacher", "teacher", "1", "张老师");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        b.activitySettingSchoolLl.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectSchoolActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(101, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, 201,
                new Intent().putExtra("schoolName", "广州市天河中学").putExtra("schoolCode", "S002"));
        assertEquals("广州市天河中学", desc(b.activitySettingSchoolLl));
        waitFor(() -> "S002".equals(UserModule.getInstance().getSchoolCode()));
        assertEquals("广州市天河中学", UserModule.getInstance().getSchoolName());
        assertTrue(detail("t-teacher").contains("\"school_name\":\"广州市天河中学\""));
    }

    @Test
    public void birthdayAndGender_storedOnServer() throws Exception {
        open("t-teacher", "teacher", "1", "张老师");
        b.activitySettingBirthdayLl.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here: updateDate(2001, 1, 5) is 5 February, which the row shows as
        // "2001-2-5".
        picker.updateDate(2001, 1, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2001-2-5", desc(b.activitySettingBirthdayLl));
        waitFor(() -> detail("t-teacher").contains("\"birthday\":\"2001-2-5\""));

        b.activitySettingGenderLl.performClick();
        MaterialDialog genders = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog's list lay out its rows. The second row is 女, kept locally as sex
        // "2" and on the server as the word itself.
        shadowOf(Looper.getMainLooper()).idle();
        genders.getRecyclerView().getChildAt(1).performClick();
        assertEquals("女", desc(b.activitySettingGenderLl));
        waitFor(() -> "2".equals(UserModule.getInstance().getSex()));
        assertTrue(detail("t-teacher").contains("\"sex\":\"女\""));
    }

    @Test
    public void bindMobileAndWeChat_toastBoundOrBind() throws Exception {
        open("t-teacher", "teacher", "1", "张老师");
        b.activitySettingMobileLl.performClick();
        assertEquals("已绑定手机号!", ShadowToast.getTextOfLatestToast());

        // With no WeChat account set, binding fails and its progress dialog closes. An account
        // already bound elsewhere is refused and the row stays unbound. The teacher's own account
        // binds, after which a tap only toasts.
        b.activitySettingWechatLl.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitToast("绑定失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SignIn.WECHAT.setAccount("wx-parent");
        b.activitySettingWechatLl.performClick();
        waitToast("该微信号已绑定，请勿重复使用");
        assertEquals("未绑定", desc(b.activitySettingWechatLl));
        SignIn.WECHAT.setAccount("wx-teacher");
        b.activitySettingWechatLl.performClick();
        waitToast("绑定成功");
        assertEquals("已绑定", desc(b.activitySettingWechatLl));
        b.activitySettingWechatLl.performClick();
        assertEquals("已绑定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rows_startTheirScreensWithExtras() throws Exception {
        open("t-parent", "parent", "2", "李家长");
        // The row after the WeChat row is found by its position among its siblings.
        ViewGroup rows = (ViewGroup) b.activitySettingWechatLl.getParent();
        rows.getChildAt(rows.indexOfChild(b.activitySettingWechatLl) + 1).performClick();
        started(ModifyPasswordActivity.class);
        b.activitySettingAddressLl.performClick();
        assertEquals("tag_manage", started(AddressManageActivity.class).getStringExtra("tag"));
        // For a parent, whose mobile is unbound, the mobile row opens BindAccountActivity with
        // isDoubleData false.
        b.activitySettingMobileLl.performClick();
        assertFalse(started(BindAccountActivity.class).getBooleanExtra("isDoubleData", true));
        b.btnCancellationAccounts.performClick();
        Intent web = started(WebActivity.class);
        assertEquals("注销账号", web.getStringExtra("title"));
        assertEquals("https://app.example/web/h5/#/pages/logout/index", web.getStringExtra("url"));
    }

    /** Checks the next started screen's class and answers its intent. */
    private Intent started(Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void logOut_clearsAndClosesOnSuccessElseStays() throws Exception {
        // A rejected token makes logout fail: the screen stays open and the token is kept.
        open("t-invalid", "teacher", "1", null);
        b.viewLineName.performClick();
        waitToast("退出失败");
        assertFalse(activity.isFinishing());
        assertEquals("t-invalid", UserModule.getInstance().getToken());

        open("t-teacher", "teacher", "1", "张老师");
        final boolean[] told = {false};
        // A one-off Otto subscriber records whether LogOutEvent is posted on the shared bus; it is
        // unregistered before the asserts so it does not outlive the test.
        Object listener = new Object() {
            @Subscribe
            public void onLogOut(DataAsyncHelper.LogOutEvent event) {
                told[0] = true;
            }
        };
        BaseStore.getBus().register(listener);
        b.viewLineName.performClick();
        waitFor(() -> activity.isFinishing());
        BaseStore.getBus().unregister(listener);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(told[0]);
        // On success the token is emptied, and the server no longer accepts the old one, answering
        // 401.
        assertEquals("", UserModule.getInstance().getToken());
        assertTrue(detail("t-teacher").contains("\"code\":401"));
    }
}
