/*
 * Checks that the school list adapter puts each school's name into its row, using data parsed from
 * a JSON array of two schools.
 */
package com.zalrobex.od.ui.adapter.teacher;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.ClassAndSchool.SchoolInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SchoolListAdapterTest {

    @Test
    public void bindsSchoolNames() {
        SchoolListAdapter adapter = new SchoolListAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(Arrays.asList(new Gson().fromJson("[{school_name:'一中'},{school_name:'二中'}]", SchoolInfoBean[].class)));
        for (int i = 0; i < 2; i++) {
            // A fresh holder of view type 0 is created for each position, so no text carries over
            // from the previous bind.
            SchoolListAdapter.ItemCommonBinder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.bindViewHolder(row, i);
            assertEquals(i == 0 ? "一中" : "二中", ((TextView) row.itemView.findViewById(R.id.tv_school_name)).getText().toString());
        }
    }
}
