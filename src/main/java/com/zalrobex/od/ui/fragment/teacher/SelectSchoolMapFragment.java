/*
 * Shows a map and lists schools, science and education services and training institutions around
 * wherever the map comes to rest, so the user can pick one. Control runs through asynchronous AMap
 * callbacks. A finished camera move starts a reverse geocode of the map centre, its result starts
 * a POI search around that same point, and the search result replaces the list. A device location
 * fix reports province, city and district to the listener. A failed fix, or a call to setCity,
 * geocodes an address and animates the camera there, which runs the same reverse-geocode and
 * search chain.
 */
package com.zalrobex.od.ui.fragment.teacher;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrobex.od.R;
import com.zalrobex.od.databinding.FragmentSelectSchoolMapBinding;
import com.zalrobex.od.ui.adapter.teacher.SelectSchoolMapAdapter;
import com.zalrobex.od.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every listener call is null-checked, so without setSelectSchoolMapListener the searches still
 * run but nothing is reported to the host.
 */
public class SelectSchoolMapFragment extends BaseFragment implements AMap
        .OnCameraChangeListener, AMap.OnMyLocationChangeListener, PoiSearch
        .OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    private FragmentSelectSchoolMapBinding mBinding;
    private AMap aMap;
    private PoiSearch mPoiSearch;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Starts as Beijing and is overwritten by the city from a successful location fix.
     */
    private String mCity = "北京市";
    /**
     * Holds the POIs currently shown; onPoiSearched replaces it as a whole and hands the same list
     * to the adapter, so click positions index the visible data.
     */
    private List<PoiItem> mData = new ArrayList<>();
    private SelectSchoolMapAdapter mAdapter;
    private SelectSchoolMapListener mSelectSchoolMapListener;
    /**
     * Pipe-separated POI type filter used by every search: schools, science/education/culture
     * services and training institutions.
     */
    private String mPoiType = "学校|科教文化服务|培训机构";

    public static SelectSchoolMapFragment newInstance() {
        return new SelectSchoolMapFragment();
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
     * Callbacks to the host: a picked POI, the outcome of locating the device, and the
     * province/city/district under the map centre after each move.
     */
    public interface SelectSchoolMapListener {
        void OnSelectMapSchoolOk(PoiItem poiItem);

        void OnLocationOk(String province, String city, String county);

        void OnLocationFailed();

        void onMapChange(String province, String city, String county);
    }


    public void setSelectSchoolMapListener(SelectSchoolMapListener selectSchoolMapListener) {
        this.mSelectSchoolMapListener = selectSchoolMapListener;
    }


    /**
     * Geocodes the joined text, with the county as the query city; for ("广东省", "广州市", "天河区") the
     * address is "广东省广州市天河区", searched in "天河区". onGeocodeSearched then moves the camera.
     * mGeocodeSearch only exists after onCreateView has run initViews.
     */
    public void setCity(String province, String city, String county) {
        GeocodeQuery geocodeQuery = new GeocodeQuery(province + city + county, county);
        mGeocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentSelectSchoolMapBinding) getDataBinding(container);
        mBinding.setClick(this);
        final View rootView = mBinding.getRoot();
        // The MapView must get the saved state before initViews asks it for the AMap.
        mBinding.mapView.onCreate(savedInstanceState);// 此方法必须重写
        initViews(rootView);
        return rootView;
    }

    /**
     * 初始化AMap对象
     */
    private void initViews(View view) {
        // The AMap is fetched only once, but the style, listeners, geocoder and adapter are built
        // anew on each call.
        if (aMap == null) {
            aMap = mBinding.mapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Turning the location layer on starts locating, and fixes then arrive in
        // onMyLocationChange.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnCameraChangeListener(this);
        // One geocoder serves setCity, the failed-location fallback and reverse geocoding of the
        // map centre; its results come back in onGeocodeSearched or onRegeocodeSearched.
        mGeocodeSearch = new GeocodeSearch(getActivity());
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        mAdapter = new SelectSchoolMapAdapter(R.layout.select_school_map_list_item, mData);
        mBinding.selectSchoolMapRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity
                ()));
        mBinding.selectSchoolMapRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mSelectSchoolMapListener != null) {
                    // The position indexes mData, the same list the adapter was last given.
                    mSelectSchoolMapListener.OnSelectMapSchoolOk(mData.get(position));
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_select_school_map;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mBinding.mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mBinding.mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.mapView.onDestroy();
    }


    /**
     * 搜索关键字传空，按城市以及以该经纬度为中心的范围进行搜索
     */
    private void doPOIQuery(double Latitude, double Longitude, String city) {
        // Only page 1 with at most 20 items is ever requested. The PoiSearch is created once and
        // later only has its query swapped, so one listener registration serves every search.
        PoiSearch.Query query = new PoiSearch.Query("", mPoiType, city);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        if (mPoiSearch == null) {
            mPoiSearch = new PoiSearch(getActivity(), query);
            mPoiSearch.setOnPoiSearchListener(this);
        } else {
            mPoiSearch.setQuery(query);
        }
        // With a 10000 m radius, results come from within 10 km of the point where the map
        // stopped.
        mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Latitude, Longitude), 10000));
        mPoiSearch.searchPOIAsyn();
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 移动地图停止后的事件
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Uses the camera target, which is the map centre and not the device position. The result
        // arrives in onRegeocodeSearched.
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition
                .target.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个
        // Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        mGeocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 地理定位事件
     */
    @Override
    public void onMyLocationChange(Location location) {
        // AMap puts an errorCode and address fields into the location extras; errorCode 0 is read
        // as success.
        Bundle bundle = location.getExtras();
        Log.i("1111", bundle.toString());
        int errorCode = bundle.getInt("errorCode");
        if (errorCode == 0) {
            String province = bundle.getString("Province");
            String city = bundle.getString("City");
            String county = bundle.getString("District");
            if (mSelectSchoolMapListener != null) {
                mSelectSchoolMapListener.OnLocationOk(province, city, county);
                // mCity is updated only when a listener is attached.
                mCity = city;
            }
        } else {
            // On failure a fixed Beijing landmark is geocoded, so the camera still moves and the
            // search chain still starts. The host is told of the failure as well.
            GeocodeQuery geocodeQuery = new GeocodeQuery("北京故宫", "北京");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼
            mGeocodeSearch.getFromLocationNameAsyn(geocodeQuery);//地址解析成经纬度
            if (mSelectSchoolMapListener != null) {
                mSelectSchoolMapListener.OnLocationFailed();
            }
        }

    }

    // POi 检索请求返回
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed search (any code but 1000) brings no result and leaves the list as it is;
        // otherwise the previous list is dropped, not appended to.
        if (i != 1000) {
            return;
        }
        // The previous list is replaced, not appended to.
        mData = poiResult.getPois();
        mAdapter.setNewData(mData);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    //逆地理编码
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // A failed lookup (any code but 1000) brings no address and starts no POI search.
        if (rCode != 1000) {
            return;
        }
        Log.i("11111", regeocodeResult.getRegeocodeAddress().getDistrict());
        // The coordinates come from the query point, the map centre, and not from the resolved
        // address. This keeps the POI search centred exactly where the map stopped.
        double Latitude = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
        double Longitude = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
        String province = regeocodeResult.getRegeocodeAddress().getProvince();
        String city = regeocodeResult.getRegeocodeAddress().getCity();
        String county = regeocodeResult.getRegeocodeAddress().getDistrict();
        // The search starts before the host hears of the new area, and its result arrives later in
        // onPoiSearched.
        doPOIQuery(Latitude, Longitude, city);
        if (mSelectSchoolMapListener != null) {
            mSelectSchoolMapListener.onMapChange(province, city, county);
        }
    }

    //地理编码
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only the first match is used, and no match leaves the camera where it is. When the
        // zoom-12 animation finishes, onCameraChangeFinish fires and searches around the new
        // centre.
        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                geocodeResult.getGeocodeAddressList().size() > 0) {
            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(address
                    .getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()),
                    12));
        }
    }
}
