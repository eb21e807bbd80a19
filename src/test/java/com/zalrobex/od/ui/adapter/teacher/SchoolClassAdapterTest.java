/*
 * Binds the three kinds of row in the school and class list: a school header with the teacher's
 * ranking, the currently selected class, and another class. The current class is matched against
 * the class subject id set on UserModule. The creator flag chooses between two tip icons.
 */
package com.zalrobex.od.ui.adapter.teacher;

import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.SchoolClassType.ClassType;
import com.zalrobex.od.models.bean.SchoolClassType.SchoolType;
import com.zalrobex.od.modules.UserModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchoolClassAdapterTest {
    private SchoolClassAdapter adapter;

    @Test
    public void highlightsCurrentClassAndTellsCreatorFromJoined() {
        // Set before the adapter is built and bound, so that cs1 counts as the current class.
        UserModule.getInstance().setCurSubID("cs1");
        Gson gson = new Gson();
        adapter = new SchoolClassAdapter(Arrays.<MultiItemEntity>asList(gson.fromJson("{sort:3}", SchoolType.class),
                gson.fromJson("{class_subject_id:'cs1',is_creator:1,score:'90'}", ClassType.class),
                gson.fromJson("{class_subject_id:'cs2'}", ClassType.class)));
        BaseViewHolder own = bind(1), joined = bind(2);
        // The header turns sort 3 into the ranking sentence.
        assertEquals("全校老师排名第3", bind(0).<TextView>getView(R.id.tv_school_sort).getText().toString());
        assertEquals("分数:90", own.<TextView>getView(R.id.tv_class_score).getText().toString());
        // Only the current class gets the coloured background, and the other class has colour 0.
        assertEquals(0xFFFFF3E0, ((ColorDrawable) own.itemView.getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) joined.itemView.getBackground()).getColor());
        // is_creator 1 picks the add tip, and a missing flag picks the join tip.
        assertEquals(R.drawable.ic_drawer_class_add_tips, tips(own));
        assertEquals(R.drawable.ic_drawer_class_join_tips, tips(joined));
    }

    private BaseViewHolder bind(int position) {
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static int tips(BaseViewHolder row) {
        // Uses the Robolectric shadow to read the resource id the drawable was created from.
        return shadowOf(row.<ImageView>getView(R.id.iv_class_tips).getDrawable()).getCreatedFromResId();
    }
}
