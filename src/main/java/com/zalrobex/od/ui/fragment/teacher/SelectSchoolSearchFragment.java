/*
 * Lists places that match a typed keyword, limited to schools, science and education services and
 * training institutions, and hands the chosen one to a listener. The host calls doPOIQuery with
 * the keyword. The result arrives asynchronously in onPoiSearched, which replaces mData and the
 * adapter's list. A footer, and an empty view with its own button, both ask the host for manual
 * school entry through OnInPutSchool. The soft keyboard is toggled when the views are built and
 * again each time the fragment is shown.
 */
package com.zalrobex.od.ui.fragment.teacher;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrobex.od.R;
import com.zalrobex.od.databinding.FragmentSelectSchoolSearchBinding;
import com.zalrobex.od.ui.adapter.teacher.SelectSchoolSearchAdapter;
import com.zalrobex.od.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every listener call is null-checked, so clicks do nothing toward the host until
 * setSelectSchoolSearchListener is called.
 */
public class SelectSchoolSearchFragment extends BaseFragment implements PoiSearch
        .OnPoiSearchListener {
    private FragmentSelectSchoolSearchBinding mBinding;
    private SelectSchoolSearchListener mSelectSchoolSearchListener;
    private PoiSearch mPoiSearch;
    private SelectSchoolSearchAdapter mAdapter;
    /**
     * Replaced by each successful search; item clicks index into whatever list was last handed to
     * the adapter.
     */
    private List<PoiItem> mData = new ArrayList<>();
    private TextView mBtnAddSchool;
    private View mEmpty;
    private View mFooter;
    private String mPoiType = "学校|科教文化服务|培训机构";
    /**
     * Reassigned on every showInputDialog call to that dialog's area-select button.
     */
    private TextView mBtnSelect;

    public void setSelectSchoolSearchListener(SelectSchoolSearchListener selectSchoolSearchListener) {
        this.mSelectSchoolSearchListener = selectSchoolSearchListener;

    }

    @Override
    protected void initDependencies() {

    }

    @Override
    protected void dispatchRegister() {

    }

    @Override
    protected void unDispatchRegister() {

    }

    /**
     * The host either receives the picked POI or is asked to let the user type a school by hand.
     */
    public interface SelectSchoolSearchListener {
        void OnSelectSearchSchoolOk(PoiItem poiItem);

        void OnInPutSchool();
    }

    public static SelectSchoolSearchFragment newInstance() {
        return new SelectSchoolSearchFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentSelectSchoolSearchBinding) getDataBinding(container);
        mBinding.setClick(this);
        final View rootView = mBinding.getRoot();
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        // The keyboard is toggled before the list is built, so it is up as soon as the search view
        // appears.
        forceOpenSoftKeyboard(getActivity());
        // Inflated without a parent and added as a footer below the result items; clicking it asks
        // for manual entry.
        mFooter = View.inflate(getActivity(), R.layout.select_school_search_footer, null);
        mFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectSchoolSearchListener != null) {
                    mSelectSchoolSearchListener.OnInPutSchool();
                }
            }
        });
        // The adapter's empty view for when it has no data; its add button makes the same
        // manual-entry request as the footer.
        mEmpty = View.inflate(getActivity(), R.layout.select_school_search_empty_view, null);
        mBtnAddSchool = mEmpty.findViewById(R.id.tvBtn_add_school);
        mBtnAddSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectSchoolSearchListener != null) {
                    mSelectSchoolSearchListener.OnInPutSchool();
                }
            }
        });
        // Reuses the map fragment's list item layout and starts with the shared mData list.
        mAdapter = new SelectSchoolSearchAdapter(R.layout.select_school_map_list_item, mData);
        mAdapter.addFooterView(mFooter);
        mAdapter.setEmptyView(mEmpty);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mSelectSchoolSearchListener != null) {
                    // The position indexes mData, the same list the adapter was last given.
                    mSelectSchoolSearchListener.OnSelectSearchSchoolOk(mData.get(position));
                }
            }
        });
        mBinding.selectSchoolSearchRecyclerView.setLayoutManager(new LinearLayoutManager
                (getActivity()));
        mBinding.selectSchoolSearchRecyclerView.setAdapter(mAdapter);
    }

    /**
     * builder.show() both creates and displays the dialog and returns it, so the Cancel handler
     * can dismiss it. mInput is final so the OK handler can read it.
     */
    public void showInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_select_school_input, null);
        builder.setView(view);
        final EditText mInput = view.findViewById(R.id.edit_dialog_input);
        mBtnSelect = view.findViewById(R.id.btn_area_select);
        TextView mBtnOk = view.findViewById(R.id.dialog_btn_ok);
        TextView mBtnCancel = view.findViewById(R.id.dialog_btn_cancel);
        final AlertDialog mDialog = builder.show();

        mBtnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, which triggers the prompt
                // toast.
                String schoolName = mInput.getText().toString().trim();
                if (TextUtils.isEmpty(schoolName)) {
                    toast("请输入学校名称");
                }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * Each call builds a fresh first-page query of at most 20 items. The PoiSearch is created on
     * the first call and afterwards only its query is replaced, so one listener registration
     * serves every search.
     */
    public void doPOIQuery(String key) {
        // Keyword plus type filter with an empty city and, unlike the map fragment, no search
        // bound around a point.
        PoiSearch.Query query = new PoiSearch.Query(key, mPoiType, "");
        query.setCityLimit(true);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        if (mPoiSearch == null) {
            mPoiSearch = new PoiSearch(getActivity(), query);
            mPoiSearch.setOnPoiSearchListener(this);
        } else {
            mPoiSearch.setQuery(query);
        }
        mPoiSearch.searchPOIAsyn();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_select_school_search;
    }

    //打开键盘流程
    public void forceOpenSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than only opening it:
        // SHOW_IMPLICIT applies when it is hidden, HIDE_NOT_ALWAYS when it is showing.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //fragment显示或隐藏时调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible; hiding leaves the keyboard alone.
        if (!hidden) {
            forceOpenSoftKeyboard(getActivity());
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed search (any code but 1000) brings no result and leaves the list as it is.
        if (i != 1000) {
            return;
        }
        mData = poiResult.getPois();
        // The guard keeps get(0) off an empty result; the first POI's area codes and names are
        // only logged.
        if (!mData.isEmpty()) {
            PoiItem firstPoi = mData.get(0);
            Log.i("123", firstPoi.getAdCode());
            Log.i("123", firstPoi.getAdName());
            Log.i("123", firstPoi.getCityCode());
            Log.i("123", firstPoi.getCityName());
            Log.i("123", firstPoi.getProvinceCode());
            Log.i("123", firstPoi.getProvinceName());
        }
        // Hands the adapter the new list, which is empty when the search found nothing, so the
        // empty view's manual-entry button can take over.
        mAdapter.setNewData(mData);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
