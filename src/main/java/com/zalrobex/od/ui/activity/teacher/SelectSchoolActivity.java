/*
 * Lets a teacher pick or create a school and returns it to the caller. A map fragment, a search
 * fragment and a city fragment share one container, and setClick switches between them. An area
 * popup lets the user choose a region or type a school name. Every selection path ends in a
 * creation request on mHandler. httpResult, subscribed to the event bus, then returns the created
 * school's name and code with result code 201. mSchoolName is written before each request because
 * the success branch reads the name from it and only the code from the response.
 */
package com.zalrobex.od.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.squareup.otto.Subscribe;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.CreateSchoolBean;
import com.zalrobex.od.models.bean.ProvinceBean;
import com.zalrobex.od.stores.BaseStore;
import com.zalrobex.od.ui.activity.BaseActivity;
import com.zalrobex.od.ui.fragment.teacher.SelectSchoolCityFragment;
import com.zalrobex.od.ui.fragment.teacher.SelectSchoolMapFragment;
import com.zalrobex.od.ui.fragment.teacher.SelectSchoolSearchFragment;
import com.zalrobex.od.ui.logic.BaseHandler;
import com.zalrobex.od.ui.logic.classes.SelectSchoolHandler;
import com.zalrobex.od.ui.view.AreaSelectBottomPopup;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolActivity extends BaseActivity implements SelectSchoolMapFragment.SelectSchoolMapListener,
        SelectSchoolSearchFragment.SelectSchoolSearchListener, BaseHandler.ProgressDialogListener {

    private LinearLayout mBtnSearch;
    private ImageView mBtnBack;
    private TextView mBtnCity;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private SelectSchoolMapFragment mMapFragment;
    private SelectSchoolCityFragment mCityFragment;
    private boolean isClickCity = false;
    private SelectSchoolSearchFragment mSearchFragment;
    private LinearLayout mSearchLayout;
    private TextView mBtnCancel;
    private AreaSelectBottomPopup mBottomPopup;
    private SelectSchoolHandler mHandler;
    private List<ProvinceBean> mAreaData = new ArrayList<>();
    private String mSchoolName;
    private EditText mEditSearch;
    private ImageView mBtnClose;

    /**
     * Uses mHandler, which initDependencies creates, so that must have run first. The area list is
     * requested at the start so its data can reach the popup through httpResult before the user
     * opens it. The popup is built before setClick(0) creates the map fragment, because the map's
     * listener callbacks use it.
     */
    private void initViews() {

        mHandler.getAreaAll();
        mBottomPopup = new AreaSelectBottomPopup(this);
        mBottomPopup.setOnAreaSelectSelectedListener(new AreaSelectBottomPopup.onAreaSelectSelectedListener() {
            // Choosing a region moves the map to it and shows the city on the button; the province
            // and district go only to the map.
            @Override
            public void onSelectResult(String local_province, String local_city, String local_district) {
                mMapFragment.setCity(local_province, local_city, local_district);
                mBtnCity.setText(local_city);
            }

            // On the typed-name path the name is kept so the result handler can return it.
            // Creation uses the typed name plus the chosen region instead of a map point.
            @Override
            public void onInputResult(String schoolName, String local_province, String local_city, String local_district) {
                mSchoolName = schoolName;
                mHandler.createNewSchoolByUser(mSchoolName, local_province, local_city, local_district);
            }
        });


        mFragmentManager = getSupportFragmentManager();
        mBtnSearch = findViewById(R.id.ll_btn_search);
        mSearchLayout = findViewById(R.id.ll_search_layout);
        mBtnCancel = findViewById(R.id.tvBtn_cancel);
        mBtnCity = findViewById(R.id.tvBtn_city);
        mBtnBack = findViewById(R.id.ivBtn_back);
        mEditSearch = findViewById(R.id.edit_search);
        mBtnClose = findViewById(R.id.ivBtn_close);

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reset is called before every showing of the popup, here and on the two other paths that
        // open it.
        mBtnCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPopup.Reset();
                mBottomPopup.showPopupWindow();
            }
        });

        // Entering search hides the search and city buttons, shows the input bar and switches the
        // container to the search fragment, creating it on first use.
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnSearch.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
                mBtnCity.setVisibility(View.GONE);
                setClick(2);

            }
        });

        // Undoes the search button's changes and returns to the map, which is shown again rather
        // than recreated. The typed text is left in the box.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);
                mBtnSearch.setVisibility(View.VISIBLE);
                mSearchLayout.setVisibility(View.GONE);
                mBtnCity.setVisibility(View.VISIBLE);
                setClick(0);
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit, including the clear done by the close button. The close button
            // shows only while the trimmed text is non-empty. The trimmed text, even when empty,
            // is passed to the search fragment's query.
            @Override
            public void afterTextChanged(Editable s) {

                String inPutStr = mEditSearch.getText().toString().trim();
                if (TextUtils.isEmpty(inPutStr)){
                    mBtnClose.setVisibility(View.GONE);
                }else{
                    mBtnClose.setVisibility(View.VISIBLE);
                }
                mSearchFragment.doPOIQuery(inPutStr);
            }
        });

        // Clearing the text fires afterTextChanged, which hides this button and re-runs the query
        // with an empty string.
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditSearch.setText("");
            }
        });
        // Starts on the map, which is created and added at this point.
        setClick(0);
    }


    /**
     * Receives results posted for the handler's requests; any type not matched here is ignored.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        Object object = event.getObject();
        boolean state = event.isState();
        switch (type) {
            // On success the launching intent is reused as the result. On failure the activity
            // stays open for another attempt, and progressDialogEnd runs for both outcomes.
            case "SelectSchoolHandler_get_create_new_school":
                if (state) {
                    CreateSchoolBean bean = (CreateSchoolBean) object;
                    Intent intent = getIntent();
                    intent.putExtra("schoolName", mSchoolName);
                    intent.putExtra("schoolCode", bean.school_code);
                    setResult(201, intent);
                    finish();
                } else {
                    toast("创建失败，请重试");
                }
                progressDialogEnd();
                break;
            // getAreaAll is called only once, in initViews, so a failed load is not repeated here
            // and the popup gets no data.
            case "SelectSchoolHandler_get_area_all":
                if (state) {
                    mAreaData = (List<ProvinceBean>) object;
                    mBottomPopup.setData(mAreaData);
                }
                break;
        }
    }

    /**
     * Type 0 shows the map, 1 the city list, and 2 the search page. Each fragment is added on
     * first use and later only shown or hidden, so it keeps its state between switches. Any other
     * value leaves every fragment hidden.
     */
    private void setClick(int type) {
        // Each call uses a fresh transaction. All existing fragments are hidden first so only the
        // chosen one ends up visible, and the single commit applies both steps together. Example:
        // setClick(2) after setClick(0) hides the map and adds the search fragment.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(mFragmentTransaction);
        switch (type) {
            case 0: //地图选择页面
                isClickCity = false;
                if (mMapFragment == null) {
                    mMapFragment = SelectSchoolMapFragment.newInstance();
                    mMapFragment.setSelectSchoolMapListener(this);
                    mFragmentTransaction.add(R.id.fl_fragment, mMapFragment);
                } else {
                    mFragmentTransaction.show(mMapFragment);
                }
                break;
            case 1: //城市列表选择页面
                isClickCity = true;
                if (mCityFragment == null) {
                    mCityFragment = SelectSchoolCityFragment.newInstance();
                    mFragmentTransaction.add(R.id.fl_fragment, mCityFragment);
                } else {
                    mFragmentTransaction.show(mCityFragment);
                }
                break;
            case 2: //搜索学校页面
                isClickCity = false;
                if (mSearchFragment == null) {
                    mSearchFragment = SelectSchoolSearchFragment.newInstance();
                    mSearchFragment.setSelectSchoolSearchListener(this);
                    mFragmentTransaction.add(R.id.fl_fragment, mSearchFragment);
                } else {
                    mFragmentTransaction.show(mSearchFragment);
                }
                break;
        }
        mFragmentTransaction.commit();
    }

    /**
     * The null checks skip fragments not yet created; hiding keeps each fragment attached with its
     * state.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (mMapFragment != null) {
            fragmentTransaction.hide(mMapFragment);
        }
        if (mCityFragment != null) {
            fragmentTransaction.hide(mCityFragment);
        }
        if (mSearchFragment != null) {
            fragmentTransaction.hide(mSearchFragment);
        }
    }

    //***************************************Override********************************************
    @Override
    public int getContentViewId() {
        return R.layout.activity_select_school;
    }

    @Override
    protected void initDependencies() {
        mHandler = new SelectSchoolHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    /**
     * Start requests from the handler show nothing here, while creation results still call
     * progressDialogEnd.
     */
    @Override
    public void startProgressDialog(String msg) {
    }

    /**
     * Only the city is shown on the button; the province and district are not used here.
     */
    @Override
    public void OnLocationOk(String local_province, String local_city, String local_district) {
        mBtnCity.setText(local_city);
    }

    /**
     * When locating fails, the popup opens with its hint so the user can pick a region by hand.
     */
    @Override
    public void OnLocationFailed() {
        mBottomPopup.Reset();
        mBottomPopup.showHint();
        mBottomPopup.showPopupWindow();
    }

    /**
     * Keeps the city button in step with the area the map is showing.
     */
    @Override
    public void onMapChange(String province, String city, String district) {
        mBtnCity.setText(city);
    }

    /**
     * Map picks and search picks take the same path: the POI title becomes the returned name, and
     * the handler creates the school from the POI.
     */
    @Override
    public void OnSelectMapSchoolOk(PoiItem poiItem) {
        mSchoolName = poiItem.getTitle();
        mHandler.createNewSchoolByPOI(poiItem);
    }

    @Override
    public void OnSelectSearchSchoolOk(PoiItem poiItem) {
        mSchoolName = poiItem.getTitle();
        mHandler.createNewSchoolByPOI(poiItem);
    }

    /**
     * Opens the popup in typed-name mode; the entered name arrives in onInputResult.
     */
    @Override
    public void OnInPutSchool() {
        mBottomPopup.Reset();
        mBottomPopup.showInput();
        mBottomPopup.showPopupWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes the window pan instead of resizing when the keyboard opens for the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        initViews();
    }
}
