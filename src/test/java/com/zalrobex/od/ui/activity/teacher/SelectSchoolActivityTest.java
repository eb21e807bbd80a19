/*
 * Robolectric tests of the school picker against the local server. The device's last GPS fix and
 * the location permission are set before each activity is built. Tests drive the map list, the
 * search list and the area popup. They lay the RecyclerViews out by hand, find rows by their text
 * and tap them. They then check the result the finishing activity sets or the toasts it shows.
 * Every opened activity is kept so tearDown can close it.
 */
package com.zalrobex.od.ui.activity.teacher;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrobex.od.R;
import com.zalrobex.od.TestSupport;
import com.zalrobex.od.ui.fragment.teacher.SelectSchoolMapFragment;
import com.zalrobex.od.ui.fragment.teacher.SelectSchoolSearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.AppServer;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.zalrobex.od.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectSchoolActivityTest {
    /**
     * The four places expected near the default fix in 东城区.
     */
    private static final HashSet<String> DONGCHENG = new HashSet<>(Arrays.asList(
            "北京市第二中学", "东城区史家胡同小学", "东城启航教育培训中心", "北京市第一中学"));
    /**
     * School codes already in the seed data; a code outside this list shows the server created a
     * new school.
     */
    private static final List<String> SEEDED_CODES = Arrays.asList("S001", "S002", "S004");
    private static final int MAP = R.id.select_school_map_RecyclerView;
    private static final int SEARCH = R.id.select_school_search_RecyclerView;
    private static final int AREAS = R.id.my_RecyclerView;
    private final List<ActivityController<SelectSchoolActivity>> opened = new ArrayList<>();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.signIn("t-teacher", "teacher", "1", "cs1");
    }

    @After
    public void tearDown() {
        for (ActivityController<SelectSchoolActivity> c : opened) {
            c.close();
        }
        server.stop();
    }

    /** Opens the picker with the device's last fix in 东城区. */
    private SelectSchoolActivity open() {
        return open(39.9288, 116.4160, true);
    }

    /** Opens the picker with the device's last fix at lat, lng, and the location permission granted or refused. */
    private SelectSchoolActivity open(double lat, double lng, boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Set before the activity is built, so the fix is already there when it starts.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        ActivityController<SelectSchoolActivity> c = Robolectric.buildActivity(SelectSchoolActivity.class).setup();
        opened.add(c);
        return c.get();
    }

    /** Lays the list out and maps each row's text (the view with textId) to its row. */
    private static Map<String, View> rows(View root, int listId, int textId) {
        RecyclerView list = root.findViewById(listId);
        // Measures and lays the list out at an exact 1080x5000 so its rows exist and are bound
        // before they are read; only rows that fit in 5000 pixels are seen.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(5000, EXACTLY));
        list.layout(0, 0, 1080, 5000);
        Map<String, View> out = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(textId);
            // Rows without the text view, such as a footer, are skipped. Rows with the same text
            // collapse into one entry, and LinkedHashMap keeps on-screen order.
            if (t != null) {
                out.put(t.getText().toString(), list.getChildAt(i));
            }
        }
        return out;
    }

    private static Map<String, View> schools(View root, int listId) {
        return rows(root, listId, R.id.tv_school_name);
    }

    private static void tapArea(View popup, String name) {
        rows(popup, AREAS, R.id.tv_name).get(name).performClick();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idleSecond() {
        // Moves the main looper's clock a second on, so delayed work such as a popup's dismissal
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** Taps the school on the list and answers the code that the finished picker returns with it. */
    private static String pick(final SelectSchoolActivity a, final int listId, String name) throws Exception {
        // Polls first, since the list may still be waiting for its lookup.
        waitFor(() -> schools(a.getWindow().getDecorView(), listId).containsKey(name));
        schools(a.getWindow().getDecorView(), listId).get(name).performClick();
        waitFor(a::isFinishing);
        assertEquals(201, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(name, result.getStringExtra("schoolName"));
        return result.getStringExtra("schoolCode");
    }

    @Test
    public void fixNamesCityListsNearbySchoolsAndTapReturnsServerCode() throws Exception {
        final SelectSchoolActivity a = open();
        final View root = a.getWindow().getDecorView();
        // Waits for exactly the four 东城区 places before checking the city and an address.
        waitFor(() -> schools(root, MAP).keySet().equals(DONGCHENG));
        assertEquals("北京市", text(root, R.id.tvBtn_city));
        assertEquals("安定门内大街宝钞胡同甲15号",
                text(schools(root, MAP).get("北京市第一中学"), R.id.tv_school_address));
        assertEquals("S001", pick(a, MAP, "北京市第一中学"));
        // 北京市第二中学 is not in the seed, so the first pick creates a new code. Picking it again from
        // a fresh picker returns that same code instead of another new one.
        String code = pick(open(), MAP, "北京市第二中学");
        assertTrue(code.matches("S\\d{3}") && !SEEDED_CODES.contains(code));
        assertEquals(code, pick(open(), MAP, "北京市第二中学"));
    }

    @Test
    public void failedLookupsLeaveTheListsAsTheyWere() throws Exception {
        final SelectSchoolActivity a = open();
        final View root = a.getWindow().getDecorView();
        waitFor(() -> schools(root, MAP).keySet().equals(DONGCHENG));
        SelectSchoolMapFragment map = (SelectSchoolMapFragment) a.getSupportFragmentManager().getFragments().get(0);
        // Feeds the map fragment a null result with error code 1804 for both lookups; the list
        // must keep its earlier rows.
        map.onRegeocodeSearched(null, 1804);
        map.onPoiSearched(null, 1804);
        assertEquals(DONGCHENG, schools(root, MAP).keySet());
        root.findViewById(R.id.ll_btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) root.findViewById(R.id.edit_search)).setText("中学");
        waitFor(() -> schools(root, SEARCH).size() == 7);
        ((SelectSchoolSearchFragment) a.getSupportFragmentManager().getFragments().get(1)).onPoiSearched(null, 1804);
        assertEquals(7, schools(root, SEARCH).size());
    }

    @Test
    public void cityPopupWalksServerAreasAndCountyMovesMap() throws Exception {
        // At this fix the map lists seven places and names the city 广州市.
        final SelectSchoolActivity a = open(23.13, 113.30, true); // 1.5 km from the nearest listed place
        final View root = a.getWindow().getDecorView();
        waitFor(() -> schools(root, MAP).size() == 7);
        assertTrue(schools(root, MAP).containsKey("广州市天河中学"));
        assertEquals("广州市", text(root, R.id.tvBtn_city));
        root.findViewById(R.id.tvBtn_city).performClick();
        final View p = popup().getContentView();
        assertTrue(popup().isShowing());
        // The popup's first level comes from the server's area list.
        waitFor(() -> rows(p, AREAS, R.id.tv_name).keySet().equals(
                new HashSet<>(Arrays.asList("北京市", "广东省", "上海市"))));
        // The first tap on a province narrows the list to that province; a second tap opens its
        // districts.
        tapArea(p, "北京市");
        assertEquals(Arrays.asList("北京市"), new ArrayList<>(rows(p, AREAS, R.id.tv_name).keySet()));
        tapArea(p, "北京市");
        assertEquals(Arrays.asList("东城区", "海淀区"), new ArrayList<>(rows(p, AREAS, R.id.tv_name).keySet()));
        // Choosing a district closes the popup after its delay and moves the map there, reloading
        // the 东城区 places.
        tapArea(p, "东城区");
        idleSecond();
        assertFalse(popup().isShowing());
        waitFor(() -> schools(root, MAP).keySet().equals(DONGCHENG));
        assertEquals("北京市", text(root, R.id.tvBtn_city));
    }

    @Test
    public void searchListsMatchesAndEmptyViewOpensInput() throws Exception {
        final SelectSchoolActivity a = open();
        final View root = a.getWindow().getDecorView();
        root.findViewById(R.id.ll_btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = root.findViewById(R.id.edit_search);
        search.setText("中学");
        waitFor(() -> schools(root, SEARCH).size() == 7);
        search.setText("火星学校");
        // With no match the list is empty, and its empty view offers a button to add a school.
        waitFor(() -> schools(root, SEARCH).isEmpty() && root.findViewById(R.id.tvBtn_add_school) != null);
        root.findViewById(R.id.tvBtn_add_school).performClick();
        View p = popup().getContentView();
        assertTrue(popup().isShowing());
        assertEquals("手动创建学校", text(p, R.id.tv_title));
        assertEquals(View.VISIBLE, p.findViewById(R.id.edit_input).getVisibility());
        p.findViewById(R.id.tvBtn_cancel).performClick();
        idleSecond();
        assertFalse(popup().isShowing());
        search.setText("天河中学");
        // The narrower query finds the seeded school with code S002.
        assertEquals("S002", pick(a, SEARCH, "广州市天河中学"));
    }

    @Test
    public void manualEntryNamesMissingInputThenCreatesSchool() throws Exception {
        final SelectSchoolActivity a = open();
        final View root = a.getWindow().getDecorView();
        root.findViewById(R.id.ll_btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) root.findViewById(R.id.edit_search)).setText("中学");
        waitFor(() -> schools(root, SEARCH).size() == 7);
        RecyclerView list = root.findViewById(SEARCH);
        ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0).performClick(); // the footer
        View p = popup().getContentView();
        // OK with no name asks for a name; with a name but no area, it asks for a province.
        p.findViewById(R.id.tvBtn_ok).performClick();
        assertEquals("请输入学校名称", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.edit_input)).setText("育英实验学校");
        p.findViewById(R.id.tvBtn_ok).performClick();
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        waitFor(() -> rows(p, AREAS, R.id.tv_name).containsKey("北京市"));
        tapArea(p, "北京市");
        tapArea(p, "北京市");
        tapArea(p, "海淀区");
        // Unlike on the map, choosing a district here leaves the popup open so OK can be pressed.
        idleSecond();
        assertTrue(popup().isShowing());
        p.findViewById(R.id.tvBtn_ok).performClick();
        waitFor(a::isFinishing);
        assertEquals(201, shadowOf(a).getResultCode());
        assertEquals("育英实验学校", shadowOf(a).getResultIntent().getStringExtra("schoolName"));
        // The created school gets a new code in the same form, S followed by three digits.
        String code = shadowOf(a).getResultIntent().getStringExtra("schoolCode");
        assertTrue(code.matches("S\\d{3}") && !SEEDED_CODES.contains(code));
    }

    @Test
    public void noFixOpensPopupWithHintAndMapFallsBackToBeijing() throws Exception {
        // With permission refused, the city popup opens with the failure hint, while the map still
        // lists the 东城区 places.
        final SelectSchoolActivity a = open(39.9288, 116.4160, false);
        final View root = a.getWindow().getDecorView();
        assertHint();
        waitFor(() -> schools(root, MAP).keySet().equals(DONGCHENG));
        popup().dismiss();
        // A fix far from every listed place also fails to name a city and shows the hint.
        open(30.259, 120.13, true); // 170 km from every listed place
        assertHint();
    }

    private static void assertHint() {
        // Idles first, so a popup posted during start-up is already showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup().isShowing());
        View hint = popup().getContentView().findViewById(R.id.tv_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("定位失败，请手动选择城市", ((TextView) hint).getText().toString());
    }
}
