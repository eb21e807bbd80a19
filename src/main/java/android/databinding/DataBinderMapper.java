/*
 * Maps layout ids, root-view tags and BR variable ids to one another for the app's four bound
 * layouts. getLayoutId reads the tag a bound root carries and gives the layout id, and
 * getDataBinder turns that id into the layout's binding by calling its static bind.
 * convertBrIdToString names the variable ids that the bindings' setVariable accepts.
 */
package android.databinding;

import android.view.View;

import com.zalrobex.od.R;
import com.zalrobex.od.databinding.ActivitySettingBinding;
import com.zalrobex.od.databinding.DialogLoginBinding;
import com.zalrobex.od.databinding.FragmentSelectSchoolMapBinding;
import com.zalrobex.od.databinding.FragmentSelectSchoolSearchBinding;

/**
 * Maps the app's bound layouts to their binding classes for DataBindingUtil, as data binding's
 * compiler writes it into the app. A layout with no binding gives null.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Each binding's bind checks the root's tag again and throws on a mismatch, so the view must
     * be the inflated root of that same layout.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_setting:
                return ActivitySettingBinding.bind(view, bindingComponent);
            case R.layout.dialog_login:
                return DialogLoginBinding.bind(view, bindingComponent);
            case R.layout.fragment_select_school_map:
                return FragmentSelectSchoolMapBinding.bind(view, bindingComponent);
            case R.layout.fragment_select_school_search:
                return FragmentSelectSchoolSearchBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Gives null for every layout id, so a multi-root layout never gets a binding here.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The tag has the form "layout/<layout name>_0", matching the check in each binding's bind; a
     * null or unknown tag gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_setting_0":
                return R.layout.activity_setting;
            case "layout/dialog_login_0":
                return R.layout.dialog_login;
            case "layout/fragment_select_school_map_0":
                return R.layout.fragment_select_school_map;
            case "layout/fragment_select_school_search_0":
                return R.layout.fragment_select_school_search;
        }
        return 0;
    }

    /**
     * Id 1 is the "click" variable that every binding's setVariable accepts; any id other than 0
     * or 1 gives null.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            case 0:
                return "_all";
            case 1:
                return "click";
        }
        return null;
    }
}
