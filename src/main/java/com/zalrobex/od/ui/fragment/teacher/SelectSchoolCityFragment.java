/*
 * City list page of the school picker, made through newInstance with no arguments. It inflates its
 * layout directly rather than through getDataBinding.
 */
package com.zalrobex.od.ui.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrobex.od.R;
import com.zalrobex.od.ui.fragment.BaseFragment;

/**
 * The school picker's city list page (setClick(1)); nothing opens it yet.
 */
public class SelectSchoolCityFragment extends BaseFragment {

    public static SelectSchoolCityFragment newInstance() {
        return new SelectSchoolCityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because this does not call super.onCreateView, the base class never records the inflater
        // for this fragment.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_select_school_city;
    }
}
