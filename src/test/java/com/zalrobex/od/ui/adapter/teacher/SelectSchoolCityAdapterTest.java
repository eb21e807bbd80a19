/*
 * Checks the expandable province and city list. Tapping a province inserts or removes its cities
 * in the adapter data, and tapping a city reports the city with its province to the listener. The
 * list sits in a real RecyclerView inside an activity, so taps go through the adapter's own click
 * handling.
 */
package com.zalrobex.od.ui.adapter.teacher;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrobex.od.models.bean.SelectSchoolType.CityType;
import com.zalrobex.od.models.bean.SelectSchoolType.ProvinceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SelectSchoolCityAdapterTest {
    private RecyclerView list;

    @Test
    public void provinceTapTogglesCitiesAndCityTapReportsBoth() {
        List<MultiItemEntity> data = new ArrayList<>();
        for (String[] names : new String[][]{{"广东", "广州", "深圳"}, {"浙江", "杭州"}}) {
            final List<CityType> cities = new ArrayList<>();
            // The initializer block points the inherited mSubItems at the list that the loop below
            // fills.
            ProvinceType province = new ProvinceType() {
                {
                    mSubItems = cities;
                }
            };
            province.name = names[0];
            for (int i = 1; i < names.length; i++) {
                CityType city = new CityType();
                city.name = names[i];
                cities.add(city);
            }
            data.add(province);
        }
        SelectSchoolCityAdapter adapter = new SelectSchoolCityAdapter(data);
        List<String> clicks = new ArrayList<>();
        adapter.setCityClickListener((p, c) -> clicks.add(p.name + c.name));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        // Expanding 广东 inserts its two cities, giving 广东, 广州, 深圳, 浙江.
        tap(0);
        assertEquals(4, adapter.getData().size());
        // Expands 浙江, now at position 3, then taps 杭州 at position 4 and 深圳 at position 2.
        tap(3);
        tap(4);
        tap(2);
        assertEquals(Arrays.asList("浙江杭州", "广东深圳"), clicks);
        // Collapsing 广东 removes its cities, leaving 广东, 浙江, 杭州, with 浙江 at index 1.
        tap(0);
        assertEquals(3, adapter.getData().size());
        assertEquals("浙江", ((ProvinceType) adapter.getData().get(1)).name);
    }

    private void tap(int position) {
        // Measures and lays out by hand so that holders exist for the data as changed by the last
        // tap. Without this, the lookup can return null.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
