/*
 * Checks the expandable adapter that shows a child's report for one day. Each day has a group
 * header with the date, and its child rows show points, comments and attendance. Rows are written
 * as lenient JSON and parsed with Gson into one day of data. The row helper flattens a child view
 * into its title, content, time line and badge colour, so one string comparison covers each row.
 * The second test reuses a row view to check that a stale icon is cleared.
 */
package com.zalrobex.od.ui.adapter.teacher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.ChildReportV5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static com.zalrobex.od.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChildrenAttendanceAdapterTest {
    private final ChildrenAttendanceAdapter adapter = new ChildrenAttendanceAdapter(RuntimeEnvironment.getApplication());

    @Test
    public void bindsPointsCommentsAttendanceAndOwnSubjectDelete() {
        // Type 1 rows carry points, where bType 1 adds and bType 2 deducts, and the row with
        // class_report_type 4 and a description shows as a comment. Type 2 rows are attendance.
        String rows = "{type:1,bType:1,class_report_type:'1',score:'2',class_behavior_name:'发言'}"
                + ",{type:1,bType:2,class_report_type:'6',score:'3',class_behavior_name:'打闹'},{type:1,bType:1,class_report_type:'4',description:'好'}";
        for (int i = 1; i <= 5; i++) {
            rows += ",{type:2,bType:" + i + "}";
        }
        // The replace runs before the outer object is wrapped around the rows, so only the rows
        // gain the shared time and recorder fields.
        rows = "{date_type:'今天',data_info:[" + rows.replace("{", "{two_time:'08:05',username:'T',") + "]}";
        adapter.setData(Collections.singletonList(new Gson().fromJson(rows, ChildReportV5.DataBean.class)));
        assertEquals("今天", ((TextView) adapter.getGroupView(0, true, null, null)).getText().toString());
        assertEquals("因为 发言|获取积极点 +2|08:05 由 T 记录|ff43a047", row(0));
        assertEquals("因为 打闹|扣除积极点 -3|08:05 由 T 记录|ffe53935", row(1));
        assertEquals("T的评论|好|08:05 由 T 记录|", row(2));
        String[] titles = {"正常", "迟到", "旷课", "早退", "请假"};
        for (int i = 0; i < 5; i++) {
            // Attendance rows show one title for each bType from 1 to 5, with no content and no
            // badge.
            assertEquals(titles[i] + "||08:05 由 T 记录|", row(3 + i));
        }

        // The delete control stays hidden until setOwnSubject(true) is called.
        assertEquals(View.GONE, view(0).findViewById(R.id.item_children_attendance_del_rl).getVisibility());
        adapter.setOwnSubject(true);
        Object[] deleted = new Object[1];
        adapter.setItemClickListener(info -> deleted[0] = info);
        View del = view(1).findViewById(R.id.item_children_attendance_del_rl);
        assertEquals(View.VISIBLE, del.getVisibility());
        del.performClick();
        // assertSame checks that the listener received the adapter's own child object.
        assertSame(adapter.getChild(0, 1), deleted[0]);
    }

    @Test
    public void recycledRowWithoutIconDropsThePreviousIcon() throws Exception {
        // A real 8x8 PNG on disk gives the first row an icon file path to load.
        File png = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        adapter.setData(Collections.singletonList(new Gson().fromJson("{data_info:[{type:1,bType:1,class_report_type:'1',"
                + "class_behavior_icon:'" + png.getAbsolutePath() + "'},{type:2,bType:1}]}", ChildReportV5.DataBean.class)));
        View row = view(0);
        ImageView icon = row.findViewById(R.id.item_children_attendance_status_image);
        // The icon loads asynchronously, so the test waits for it before recycling the row.
        waitFor(() -> icon.getDrawable() != null);
        // The loaded row is passed as convertView for a child without an icon, and its old
        // drawable must be cleared.
        adapter.getChildView(0, 1, true, row, null);
        assertNull(icon.getDrawable());
    }

    private View view(int child) {
        // A null convertView forces a fresh row for every call, always in group 0.
        return adapter.getChildView(0, child, false, null, null);
    }

    /** Title|content|desc|badge colour (empty while hidden). */
    private String row(int child) {
        View row = view(child);
        String s = "";
        for (int id : new int[]{R.id.item_children_attendance_context_text, R.id.item_children_attendance_content_text,
                R.id.item_children_attendance_desc_text}) {
            s += ((TextView) row.findViewById(id)).getText() + "|";
        }
        View tip = row.findViewById(R.id.item_children_attendance_score_text);
        if (tip.getVisibility() == View.VISIBLE) {
            // The badge has never been laid out, so it is given a 40x40 size before drawing. Its
            // colour is then read from the first circle recorded on the shadow canvas.
            tip.layout(0, 0, 40, 40);
            Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
            tip.draw(canvas);
            s += Integer.toHexString(shadowOf(canvas).getDrawnCircle(0).paint.getColor());
        }
        return s;
    }
}
