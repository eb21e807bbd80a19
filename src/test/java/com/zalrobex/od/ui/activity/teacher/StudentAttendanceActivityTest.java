/*
 * Drives the teacher's attendance screen end to end against a stub server, signed in as a teacher
 * for class subject cs1. Each test starts from the six students that setUp waits for. The helpers
 * touch the letter side bar, type into the search box or tap a status on a row, then wait for the
 * list to lay out again before the test checks names, letter tags or what the server stored. The
 * small 360dp square screen keeps some rows off screen, and the side bar test relies on that.
 */
package com.zalrobex.od.ui.activity.teacher;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrobex.od.R;
import com.zalrobex.od.TestSupport;
import com.zalrobex.od.models.bean.StudentAttendanceBean;
import com.zalrobex.od.ui.adapter.teacher.StudentAttendanceAdapter;
import com.zalrobex.od.ui.logic.BaseHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h360dp")
public class StudentAttendanceActivityTest {
    /**
     * Started fresh for each test and stopped in tearDown, so no server outlives its test.
     */
    private AppServer server;
    private StudentAttendanceActivity activity;
    private RecyclerView list;
    private StudentAttendanceAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Signs in before the activity is built, so its first load reaches the stub server with
        // this teacher's token and class subject.
        TestSupport.signIn("t-teacher", "teacher", "1", "cs1");
        activity = Robolectric.buildActivity(StudentAttendanceActivity.class).setup().get();
        list = activity.findViewById(R.id.attendance_RecyclerView);
        adapter = (StudentAttendanceAdapter) list.getAdapter();
        // The list loads asynchronously, and every test assumes all six students are already
        // present.
        TestSupport.waitFor(() -> adapter.getData().size() == 6);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Joins the student names with commas in adapter order, so a whole expected string can be
     * compared at once.
     */
    private String names() {
        List<String> names = new ArrayList<>();
        for (StudentAttendanceBean bean : adapter.getData()) {
            names.add(bean.name_class);
        }
        return String.join(",", names);
    }

    private void touchBar(String letter) throws Exception {
        View bar = activity.findViewById(R.id.attendance_side_bar);
        // Maps a letter to the vertical centre of its slot, treating the bar as 27 equal slots of
        // A to Z and then #. For "A" y is 0.5/27 of the height, and for "#" it is 26.5/27.
        float y = bar.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) / 27;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // While the finger is down the overlay shows the touched letter, and after ACTION_UP it
        // must be hidden again.
        assertEquals(letter, ((TextView) activity.findViewById(R.id.txt_dialog)).getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        assertFalse(activity.findViewById(R.id.txt_dialog).isShown());
        // Waits for the scroll caused by the touch to be laid out before any row is looked up.
        TestSupport.waitFor(() -> !list.isLayoutRequested());
    }

    private TextView tag(int row) {
        // findViewByPosition returns null for rows that are not laid out, so callers ask only for
        // rows on screen.
        return (TextView) list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_tag);
    }

    private void type(String text) throws Exception {
        ((EditText) activity.findViewById(R.id.edit_search)).setText(text);
        TestSupport.waitFor(() -> !list.isLayoutRequested());
    }

    /**
     * Scrolls first because a row has a view holder only once it is laid out. It then clicks the
     * first view in that row whose text equals the status label.
     */
    private void mark(int row, String status) throws Exception {
        list.scrollToPosition(row);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        ArrayList<View> found = new ArrayList<>();
        item.findViewsWithText(found, status, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void studentsSortByPinyinAndTheBarScrollsToALetter() throws Exception {
        // "3班长" starts with a digit, so it sorts last under # instead of among the letters.
        assertEquals("阿明,李四,王五,张三,赵六,3班长", names());
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Row 5 is off screen at first, so the jump to # below is what brings it into view.
        assertNull(layout.findViewByPosition(5));
        touchBar("#");
        assertNull(layout.findViewByPosition(0));
        assertEquals("#", tag(5).getText().toString());
        assertTrue(tag(5).isShown());
        // Row 4 shares the Z group with row 3, and only the first row of a group shows its tag.
        assertFalse(tag(4).isShown());
        touchBar("A");
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
        assertTrue(tag(0).isShown());
    }

    @Test
    public void searchMatchesNameInitialsAndPinyinAndCancelRestores() throws Exception {
        activity.findViewById(R.id.ll_btn_search).performClick();
        type("王");
        assertEquals("王五", names());
        // Tags stay hidden in filtered results.
        assertFalse(tag(0).isShown());
        // "zs" matches by pinyin initials, "zhaoliu" by full pinyin, and "3b" mixes a digit with
        // an initial.
        type("zs");
        assertEquals("张三", names());
        type("zhaoliu");
        assertEquals("赵六", names());
        type("3b");
        assertEquals("3班长", names());
        activity.findViewById(R.id.tvBtn_cancel).performClick();
        assertEquals("阿明,李四,王五,张三,赵六,3班长", names());
    }

    @Test
    public void releaseStoresTheMarksAndAFailureStays() throws Exception {
        // The marks are made once, before the failed release, so the later successful release
        // shows they survived the failure.
        mark(1, "迟到");
        mark(0, "请假");
        // The stub server refuses this token, so the first release fails. The screen must stay
        // open and its progress dialog must be dismissed.
        TestSupport.signIn("t-refused", "teacher", "1", "cs1");
        activity.findViewById(R.id.tvBtn_release).performClick();
        TestSupport.waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        TestSupport.signIn("t-teacher", "teacher", "1", "cs1");
        activity.findViewById(R.id.tvBtn_release).performClick();
        TestSupport.waitFor(() -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());

        // Reads the stored records straight from the server with the teacher token, without going
        // through the app.
        HttpURLConnection connection = (HttpURLConnection) new URL(BaseHandler.getServerUrl(activity)
                + "api/attendance/list?class_subject_id=cs1").openConnection();
        connection.setRequestProperty("token", "t-teacher");
        InputStream in = connection.getInputStream();
        // The \A delimiter makes Scanner return the whole body as one token.
        String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // The array must hold exactly two records, student 102 with status 2 followed by student
        // 104 with status 5. Any other fields are left unchecked.
        assertTrue(answer, answer.matches(".*\\[\\{\"student_id\":\"102\",\"status\":2,[^}]*\\},"
                + "\\{\"student_id\":\"104\",\"status\":5,[^}]*\\}\\].*"));
    }
}
