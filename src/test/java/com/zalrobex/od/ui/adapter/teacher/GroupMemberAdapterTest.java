/*
 * Exercises two quick adapters from the group member screen by creating and binding view holders
 * directly, without a RecyclerView. The select adapter mixes group headers with member rows.
 * Tapping a member row flips the member's checked flag together with its checkbox, unless the
 * member is disabled. The recycler adapter shows a student's name and starts an avatar load.
 */
package com.zalrobex.od.ui.adapter.teacher;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.SelectGroupMemberType.GroupMemberInfoBean;
import com.zalrobex.od.models.bean.SelectGroupMemberType.GroupType;
import com.zalrobex.od.models.bean.SelectGroupMemberType.MemberType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** GroupMemberSelectAdapter and GroupRecyclerAdapter. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberAdapterTest {
    private final Gson gson = new Gson();

    @Test
    public void memberTapTogglesCheckedAndDisabledStaysUnchecked() {
        MemberType member = gson.fromJson("{name:'小明',isEnabled:true}", MemberType.class);
        // Left with its field defaults, so, unlike the parsed member, it is not enabled.
        MemberType disabled = new MemberType();
        GroupMemberSelectAdapter adapter = new GroupMemberSelectAdapter(Arrays.<MultiItemEntity>asList(
                gson.fromJson("{name:'一组'}", GroupType.class), member, disabled));
        assertEquals("一组", bind(adapter, 0).<TextView>getView(R.id.tv_group_name).getText().toString());
        BaseViewHolder row = bind(adapter, 1);
        CheckBox box = row.getView(R.id.membe_checbox);
        assertEquals("小明", row.<TextView>getView(R.id.tv_member_name).getText().toString());
        // The box starts unchecked. The first tap checks both the bean and the box, and the second
        // tap clears both.
        assertFalse(box.isChecked());
        row.getView(R.id.item_layout).performClick();
        assertTrue(member.isChecked && box.isChecked());
        row.getView(R.id.item_layout).performClick();
        assertFalse(member.isChecked || box.isChecked());

        row = bind(adapter, 2);
        // A tap on a disabled row leaves the bean and the box unchecked, and the box itself stays
        // disabled.
        row.getView(R.id.item_layout).performClick();
        box = row.getView(R.id.membe_checbox);
        assertFalse(disabled.isChecked || box.isChecked() || box.isEnabled());
    }

    @Test
    public void recyclerRowShowsNameAndLoadsAvatar() {
        GroupMemberInfoBean info = gson.fromJson("{student_name:'小红',icon_class:'uploads/2.jpg'}", GroupMemberInfoBean.class);
        BaseViewHolder row = bind(new GroupRecyclerAdapter(R.layout.item_group_member, Arrays.asList(info)), 0);
        assertEquals("小红", row.<TextView>getView(R.id.item_name).getText().toString());
        // Glide keeps its request as the image view's tag, so a Request there shows that the
        // avatar load was started.
        assertTrue(row.getView(R.id.item_iv).getTag() instanceof Request);
    }

    /**
     * Creates a holder for the view type at that position inside a throwaway parent, then binds
     * it, which runs the adapter's convert for that item.
     */
    private static BaseViewHolder bind(BaseQuickAdapter<?, BaseViewHolder> adapter, int position) {
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
