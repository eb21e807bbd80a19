/*
 * A bottom-sliding popup that walks the user through a three-level province, city and county
 * choice in one RecyclerView, swapping between three adapters as each level is picked. setData
 * supplies the tree. The three tab TextViews reopen their level, and each item click stores the
 * index and name, clears the deeper levels and loads the next level's children. In plain mode a
 * county click dismisses and reports through onSelectResult; after showInput, an OK button and
 * text field appear and OK reports the typed school name plus the three names through
 * onInputResult. Reset puts mode, indices, names and tabs back to their starting state so one
 * instance can be reused.
 */
package com.zalrobex.od.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.ProvinceBean;
import com.zalrobex.od.ui.adapter.teacher.CityListAdapter;
import com.zalrobex.od.ui.adapter.teacher.CountyListAdapter;
import com.zalrobex.od.ui.adapter.teacher.ProvinceListAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AreaSelectBottomPopup extends BasePopupWindow {
    private Context mContext;

    /**
     * onInputResult is fired only from the OK button in input mode, with the trimmed typed name;
     * onSelectResult is fired only from a county click outside input mode, after the popup has
     * been dismissed.
     */
    public interface onAreaSelectSelectedListener {
        void onInputResult(String schoolName, String province, String city, String county);

        void onSelectResult(String province, String city, String county);
    }
    /**
     * Decides what a county click does: false closes the popup and reports at once, true keeps it
     * open until OK is pressed. showInput sets it and Reset clears it.
     */
    private boolean isInput = false;
    private RecyclerView mRecyclerView;
    private ProvinceListAdapter mProvinceAdapter;
    private CityListAdapter mCityListAdapter;
    private CountyListAdapter mCountyListAdapter;
    private TextView mTvTitle, mBtnOk, mBtnCancel, mTvHint, mTvProvince, mTvCity, mTvCounty;
    private EditText mInput;
    /**
     * Three-level tree, as the click handlers index it: each ProvinceBean's children are cities,
     * and each city's children are counties.
     */
    private List<ProvinceBean> mData;
    private onAreaSelectSelectedListener onAreaSelectSelectedListener;
    private String mProvince, mCity, mCounty;
    /**
     * -1 means nothing is chosen at that level; the OK handler checks these, and the tab and item
     * handlers use them to index mData.
     */
    private int mProvinceIndex = -1, mCityIndex = -1, mCountyIndex = -1;
    public AreaSelectBottomPopup(Context context) {
        super(context);
        this.mContext = context;
        // initView finds its child views with findViewById, so it runs only after super(context)
        // has set up the popup.
        initView();
    }

    public void setOnAreaSelectSelectedListener(onAreaSelectSelectedListener listener) {
        this.onAreaSelectSelectedListener = listener;
    }

    /**
     * Only replaces the tree and shows it in the province adapter; the stored indices and names
     * are left as they are until Reset or a new click.
     */
    public void setData(List<ProvinceBean> list) {
        this.mData = list;
        mProvinceAdapter.setNewData(mData);
    }

    /**
     * Reset hides the hint again.
     */
    public void showHint() {
        mTvHint.setVisibility(View.VISIBLE);
    }
    /**
     * Switches to manual-entry mode: the title changes, the OK button and text field show, and a
     * county click no longer dismisses.
     */
    public void showInput() {
        isInput = true;
        mTvTitle.setText("手动创建学校");
        mBtnOk.setVisibility(View.VISIBLE);
        mInput.setVisibility(View.VISIBLE);
    }

    /**
     * Each index goes back to -1 and each name to an empty string, and -1 is passed to every
     * adapter's setIndex. The province list is then put back in the RecyclerView, and the city and
     * county tabs are hidden.
     */
    public void Reset() {
        isInput = false;
        mTvTitle.setText("城市选择");
        mBtnOk.setVisibility(View.GONE);
        mInput.setVisibility(View.GONE);
        mTvHint.setVisibility(View.GONE);
        mProvinceIndex = -1;
        mProvince = "";
        mProvinceAdapter.setIndex(mProvinceIndex);
        mCityIndex = -1;
        mCity = "";
        mCityListAdapter.setIndex(mCityIndex);
        mCountyIndex = -1;
        mCounty = "";
        mTvProvince.setVisibility(View.VISIBLE);
        mCountyListAdapter.setIndex(mCountyIndex);
        mTvProvince.setTextColor(Color.RED);
        mTvProvince.setText("请选择");
        mRecyclerView.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setNewData(mData);
        mTvCity.setVisibility(View.GONE);
        mTvCounty.setVisibility(View.GONE);
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnOk = (TextView) findViewById(R.id.tvBtn_ok);
        mBtnCancel = (TextView) findViewById(R.id.tvBtn_cancel);
        mInput = (EditText) findViewById(R.id.edit_input);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mTvProvince = (TextView) findViewById(R.id.tv_province_name);
        mTvCity = (TextView) findViewById(R.id.tv_city_name);
        mTvCounty = (TextView) findViewById(R.id.tv_county_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_RecyclerView);
        // A single RecyclerView serves all three levels; setAdapter swaps the adapters in and out
        // rather than using separate lists.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mProvinceAdapter = new ProvinceListAdapter(R.layout.item_area_select_list);
        mCityListAdapter = new CityListAdapter(R.layout.item_area_select_list);
        mCountyListAdapter = new CountyListAdapter(R.layout.item_area_select_list);


        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Checks run in order: name, province, city, county, and only the first failure shows a
        // toast while the popup stays open. For example, with a name typed and a province and city
        // chosen but mCountyIndex still -1, only the county toast appears.
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String schoolName = mInput.getText().toString().trim();
                if (TextUtils.isEmpty(schoolName)) {
                    Toast.makeText(mContext, "请输入学校名称", Toast.LENGTH_SHORT).show();
                }else if (mProvinceIndex == -1) {
                    Toast.makeText(mContext, "请选择省份", Toast.LENGTH_SHORT).show();
                }else if (mCityIndex == -1) {
                    Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
                }else if (mCountyIndex == -1) {
                    Toast.makeText(mContext, "请选择区县", Toast.LENGTH_SHORT).show();
                }else {
                    // The listener is optional, but the popup dismisses either way once every
                    // check passes.
                    if (onAreaSelectSelectedListener != null) {
                        onAreaSelectSelectedListener.onInputResult(schoolName, mProvince, mCity, mCounty);

                    }
                    dismiss();
                }
            }
        });

        // Same starting tab state as Reset: the province tab shows red placeholder text, and the
        // province list is in view. Red marks the level whose list is showing.
        mTvProvince.setVisibility(View.VISIBLE);
        mTvProvince.setTextColor(Color.RED);
        mTvProvince.setText("请选择");
        mRecyclerView.setAdapter(mProvinceAdapter);
        // Reopens the province list without clearing any choice; the stored index is passed to
        // setIndex again and the data is reloaded.
        mTvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvProvince.setTextColor(Color.RED);
                mTvCity.setTextColor(Color.BLACK);
                mTvCounty.setTextColor(Color.BLACK);
                mRecyclerView.setAdapter(mProvinceAdapter);
                mProvinceAdapter.setIndex(mProvinceIndex);
                mProvinceAdapter.setNewData(mData);
            }
        });
        // For example, tapping row 2 sets mProvinceIndex to 2, takes mProvince from
        // mData.get(2).name and loads mData.get(2).children as the city list. The city and county
        // indices drop to -1 because the earlier choices belonged to the old province.
        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mProvinceIndex = position;
                mProvince = mData.get(mProvinceIndex).name;
                mTvProvince.setVisibility(View.VISIBLE);
                mTvProvince.setText(mProvince);
                mTvProvince.setTextColor(Color.BLACK);

                mTvCity.setVisibility(View.VISIBLE);
                mTvCity.setText("请选择");
                mTvCity.setTextColor(Color.RED);

                mTvCounty.setVisibility(View.GONE);

                mCityIndex = -1;
                mCountyIndex = -1;
                mCityListAdapter.setIndex(mCityIndex);
                mCountyListAdapter.setIndex(mCountyIndex);
                mRecyclerView.setAdapter(mCityListAdapter);
                mCityListAdapter.setNewData(mData.get(mProvinceIndex).children);
            }
        });

        // Shows the cities of the stored province again, with mCityIndex passed to setIndex.
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvProvince.setTextColor(Color.BLACK);
                mTvCity.setTextColor(Color.RED);
                mTvCounty.setTextColor(Color.BLACK);
                mCityListAdapter.setIndex(mCityIndex);
                mRecyclerView.setAdapter(mCityListAdapter);
                mCityListAdapter.setNewData(mData.get(mProvinceIndex).children);
            }
        });
        // Mirrors the province click one level down: it stores the city, opens the county tab in
        // red and clears the county index. It then loads the chosen city's children.
        mCityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCityIndex = position;
                mCity = mData.get(mProvinceIndex).children.get(mCityIndex).name;
                mTvCity.setVisibility(View.VISIBLE);
                mTvCity.setText(mCity);
                mTvCity.setTextColor(Color.BLACK);

                mTvCounty.setVisibility(View.VISIBLE);
                mTvCounty.setText("请选择");
                mTvCounty.setTextColor(Color.RED);

                mCountyIndex = -1;
                mCountyListAdapter.setIndex(mCountyIndex);
                mRecyclerView.setAdapter(mCountyListAdapter);
                mCountyListAdapter.setNewData(mData.get(mProvinceIndex).children.get(mCityIndex).children);
            }
        });

        // Reloads the counties of the stored province and city, with the stored county index
        // passed to setIndex.
        mTvCounty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvProvince.setTextColor(Color.BLACK);
                mTvCity.setTextColor(Color.BLACK);
                mTvCounty.setTextColor(Color.RED);
                mCountyListAdapter.setIndex(mCountyIndex);
                mRecyclerView.setAdapter(mCountyListAdapter);
                mCountyListAdapter.setNewData(mData.get(mProvinceIndex).children.get(mCityIndex).children);
            }
        });
        // County is the last level, so no further list is loaded. In input mode the popup stays
        // open for OK; otherwise it dismisses first and then reports the three names.
        mCountyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCountyIndex = position;
                mCounty = mData.get(mProvinceIndex).children.get(mCityIndex).children.get(mCountyIndex).name;
                mTvCounty.setVisibility(View.VISIBLE);
                mTvCounty.setText(mCounty);
                // Unlike the other levels, the county list stays in view after the click, so the
                // adapter gets the new position directly.
                mCountyListAdapter.setIndex(mCountyIndex);
                if (!isInput) {
                    dismiss();
                    if (onAreaSelectSelectedListener != null) {
                        onAreaSelectSelectedListener.onSelectResult(mProvince, mCity, mCounty);
                    }
                }
            }
        });
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    protected Animation initShowAnimation() {
        // Show animation with vertical arguments 1 to 0; the exit animation uses the same call
        // with them reversed.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View getClickToDismissView() {
        // A tap on this view dismisses the popup.
        return findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // Every findViewById call in this class resolves against this inflated layout.
        return createPopupById(R.layout.popup_area_select);
    }
}
