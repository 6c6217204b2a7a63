/*
 * Shows a map of a task's service address and lets the user hand that address to an installed
 * navigation app. The city and address come from the arguments. onCreateView sets up the MapView,
 * a marker and a GeocodeSearch, then starts an asynchronous geocode of the address while a
 * progress dialog shows. onGeocodeSearched closes the dialog, moves the camera and marker to the
 * result and stores the latitude and longitude that startAmap later puts in its route request. The
 * MapView is kept in step with the fragment through onResume, onPause, onSaveInstanceState and
 * onDestroyView.
 */
package com.brivetro.service.fragment.task;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.util.AMapUtil;
import com.brivetro.service.util.LogUtil;
import com.brivetro.service.util.PackageUtil;
import com.brivetro.service.util.ToastUtil;
import com.brivetro.service.view.CustomMapDialog;
import com.yanzhenjie.permission.AndPermission;

/**
 * Describe : 工单地图
 */
public class MapFragment extends BaseFragment {
    public static final String TAG = "MapFragment";
    @BindView(R.id.tv_map_no_address)
    TextView mTvMapNoAddress;
    @BindView(R.id.map_order)
    MapView mMapOrder;
    Unbinder unbinder;
    @BindView(R.id.tv_service_address)
    TextView mTvServiceAddress;
    private AMap aMap;
    private Marker geoMarker;
    private String addressName;
    // 传入的服务城市以及服务地址
    private static final String ARG_PARAM1 = "service_city";
    private static final String ARG_PARAM2 = "server_address";
    private String mServiceCity;
    private String mServiceAddress;
    /** 正在获取地址的对话框 */
    private ProgressDialog progDialog = null;
    private GeocodeSearch geocoderSearch;
    //目的地纬度
    private double mDLat;
    //目的地经度
    private double mDLon;
    private Intent mIntent;

    public MapFragment() {
    }

    /**
     * serviceAddress is the geocoding query text.
     */
    public static MapFragment newInstance(String serviceCity, String serviceAddress) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, serviceCity);
        args.putString(ARG_PARAM2, serviceAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mServiceCity = getArguments().getString(ARG_PARAM1);
            mServiceAddress = getArguments().getString(ARG_PARAM2);
        }
        setToolBar("工单地图", false, null);
        addPermission();
    }

    private void addPermission() {
        // Android 6.0申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            AndPermission.with(this)
                    //  申请权限
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE
                    )
                    //  开启
                    .send();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        LogUtil.e(mServiceCity + "   " + mServiceAddress);
        // The MapView must receive onCreate with the saved state before init calls getMap on it.
        mMapOrder.onCreate(savedInstanceState);
        init();
        // Starts the geocode; until onGeocodeSearched runs, mDLat and mDLon stay at 0.0.
        getLatlon(mServiceAddress);
        mTvServiceAddress.setText(mServiceAddress);

        return view;
    }

    /**
     * 地址解析失败，隐藏地图
     */
    public void showLocationError() {
        mMapOrder.setVisibility(View.GONE);
    }

    /**
     * Chooses by what is installed: with both apps the user picks in a dialog, with one it is
     * launched directly, and with none a toast asks the user to install either.
     */
    private void jumpToMapApp() {
        boolean hasBaiduMap;
        boolean hasAmapMap;
        hasBaiduMap = PackageUtil.isAvilible(mContext, "com.baidu.BaiduMap");
        hasAmapMap = PackageUtil.isAvilible(mContext, "com.autonavi.minimap");
        if (hasAmapMap && hasBaiduMap) {
            // Use the Builder class for convenient dialog construction
            CustomMapDialog.Builder builder = new CustomMapDialog.Builder(mContext);
            builder.setAmapButton(new DialogInterface.OnClickListener() {
                                      @Override
                                      public void onClick(DialogInterface dialogInterface, int i) {
                                          startAmap();
                                          dialogInterface.dismiss();
                                      }
                                  }
                    )
                    .setBaiduMapeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startBaiduMap();
                            dialogInterface.dismiss();
                        }
                    })
                    .create().show();
        } else if (hasBaiduMap) {
            startBaiduMap();
        } else if (hasAmapMap) {
            startAmap();
        } else {
            ToastUtil.showToast(mContext, "请安装高德地图或者百度地图！");
        }
    }

    private void startAmap() {
        // Builds a VIEW intent whose route URI carries mDLat and mDLon and pins it to the Amap
        // package; the coordinates are still 0.0 if no geocode result has arrived yet.
        mIntent = new Intent("android.intent.action.VIEW",
                Uri.parse("androidamap://route?sourceApplication=softname&dlat=" + mDLat
                        + "&dlon=" + mDLon
                        + "&dname=目的地&dev=0&m=0&t=1&showType=1")
        );
        mIntent.setPackage("com.autonavi.minimap");
        mContext.startActivity(mIntent);
    }

    private void startBaiduMap() {
        mIntent = new Intent();
        // Sends the address text itself, escaped with Uri.encode, so this route does not depend on
        // mDLat or mDLon; no package is set, so the system resolves the app by the URI scheme.
        mIntent.setData(Uri.parse("baidumap://map/geocoder?src=openApiDemo&address=" + Uri.encode(mServiceAddress)));
        mContext.startActivity(mIntent);
    }


    private void init() {
        // The map and marker are created only while aMap is still null: on each new view.
        if (aMap == null) {
            aMap = mMapOrder.getMap();
            // The 0.5/0.5 anchor centers the icon on the point that onGeocodeSearched later sets.
            geoMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker(240.0f)));
        }

        geocoderSearch = new GeocodeSearch(mContext);
        // Geocode results go to the host activity, not to this fragment, so the host must be a
        // MainActivity or this cast throws.
        geocoderSearch.setOnGeocodeSearchListener((MainActivity) mContext);

        // Created here because showDialog uses it without a null check, so getLatlon must run
        // after init.
        progDialog = new ProgressDialog(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView keeps its own lifecycle and needs each of these fragment callbacks passed
        // on.
        mMapOrder.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapOrder.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapOrder.onSaveInstanceState(outState);
    }

    public void showDialog() {
        // Reconfigures the same dialog on each call; because it is cancelable, the user can close
        // it before the geocode reply arrives, and the reply then dismisses it again.
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在获取地址");
        progDialog.show();
    }

    @Override
    public void dismissDialog() {
        // Guards calls made before init has created the dialog.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    public void getLatlon(String name) {
        showDialog();
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(name, mServiceCity);
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view is destroyed before unbind clears its field; a new view gets a new map.
        if (mMapOrder != null) {
            mMapOrder.onDestroy();
        }
        aMap = null;
        unbinder.unbind();
    }

    @OnClick(R.id.btn_start_navi)
    public void onClick() {
        jumpToMapApp();
    }

    /**
     * 响应地理编码
     */
    public void onGeocodeSearched(GeocodeAddress address) {
        dismissDialog();
        //更新标点位置
        aMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(address.getLatLonPoint()), 15));
        geoMarker.setPosition(AMapUtil.convertToLatLng(address.getLatLonPoint()));

        addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                + address.getFormatAddress();
        // Saved for startAmap; addressName above only feeds the log line.
        mDLat = address.getLatLonPoint().getLatitude();
        mDLon = address.getLatLonPoint().getLongitude();
        LogUtil.i("地理位置：" + addressName);
    }
}
