/*
 * Shows a weather summary handed in through the Intent and, when no coordinates are stored yet,
 * obtains the device location and saves it to preferences. initEventAndData reads the stored
 * longitude and latitude, and if either is empty it runs the permission check. That check's
 * callback tests GPS with isOPen and then calls getLocation. getLocation uses a last known fix
 * when there is one and otherwise registers mListener, and either way showLocation writes rounded
 * coordinates back to the same preference keys. The locationManager field holds the manager that
 * mListener was registered with, so onDestroy can unregister it.
 */
package com.zy.mcc.ui.home.weather;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.WeatherInfoSh;
import com.zy.mcc.tools.CheckPermissionUtils;

import java.math.BigDecimal;
import java.util.List;

public class WeatherActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivWeather;
    private View viewCenter;
    private TextView tvCity;
    private TextView tvTem;
    private TextView tvWeatherLevel;
    private TextView tvWind;
    private RelativeLayout rlWeatherInfo;
    private TextView tvClothes;
    private TextView tvSport;
    private TextView tvWashCar;
    private TextView tvLimit;
    private WeatherInfoSh weatherInfoShValue;
    private ImageView ivBack;
    /**
     * Stored coordinate strings read at startup; an empty value for either one starts the location
     * flow.
     */
    private String longitude;
    private String latitude;
    /**
     * Provider chosen by getLocation, reused for both getLastKnownLocation and
     * requestLocationUpdates.
     */
    private String locationProvider;
    /**
     * Stays null unless getLocation ran, so onDestroy skips removeUpdates when it never did.
     */
    private LocationManager locationManager;

    @Override
    protected int getLayout() {
        return R.layout.activity_weather;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ivWeather = (ImageView) findViewById(R.id.iv_weather);
        viewCenter = findViewById(R.id.view_center);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvTem = (TextView) findViewById(R.id.tv_tem);
        tvWeatherLevel = (TextView) findViewById(R.id.tv_weather_level);
        tvWind = (TextView) findViewById(R.id.tv_wind);
        rlWeatherInfo = (RelativeLayout) findViewById(R.id.rl_weather_info);
        tvClothes = (TextView) findViewById(R.id.tv_clothes);
        tvSport = (TextView) findViewById(R.id.tv_sport);
        tvWashCar = (TextView) findViewById(R.id.tv_wash_car);
        tvLimit = (TextView) findViewById(R.id.tv_limit);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        longitude = SharedPreferencesUtils.getInstance().getStringParam("longitude");
        latitude = SharedPreferencesUtils.getInstance().getStringParam("latitude");
        // Either key being empty means no location has been saved yet, so the permission and
        // location flow starts; the weather display below does not wait for it.
        if (longitude.length() <= 0 || latitude.length() <= 0) {
            initPermission();
        }
        // The weather shown comes only from this extra; if it is absent, every view keeps its
        // layout default.
        weatherInfoShValue = (WeatherInfoSh) getIntent().getSerializableExtra("weatherValue");
        if (weatherInfoShValue != null) {
            Glide.with(mActivity).load(weatherInfoShValue.getWeather().getIcon())
                    .placeholder(R.drawable.img_load_error_100x100px)
                    .error(R.drawable.img_load_error_100x100px)
                    .into(ivWeather);
            tvCity.setText(weatherInfoShValue.getWeather().getCity());
            tvTem.setText(weatherInfoShValue.getWeather().getTemp() + "℃");
            tvWeatherLevel.setText(weatherInfoShValue.getWeather().getCondition());
            // The wind line is the direction, two spaces, then the level with the 级 suffix, so
            // level 3 shows as "3级" after the direction.
            tvWind.setText(weatherInfoShValue.getWeather().getWindDir() + "  " +
                    weatherInfoShValue.getWeather().getWindLevel() + "级");
            tvClothes.setText(weatherInfoShValue.getSuggest().getClothes());
            tvLimit.setText(weatherInfoShValue.getLimit());
            tvSport.setText(weatherInfoShValue.getSuggest().getSport());
            tvWashCar.setText(weatherInfoShValue.getSuggest().getCar());
        }
    }

    private void initPermission() {
        // Request code 321 tags this request; when the helper calls permissionNext, getLocation
        // runs only if isOPen reports GPS enabled, and otherwise a toast asks the user to turn it
        // on.
        CheckPermissionUtils.getInstance().initPermission(mActivity, 321, new PermissionCallBack() {
            @Override
            public void permissionNext() {
                if (isOPen(mActivity)) {
                    getLocation(mActivity);
                } else {
                    ToastUtils.showShort("没有开启GPS定位，请开启");
                }
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

    }

    /**
     * Only ivBack registers this listener, so any click closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * True exactly when the GPS provider is enabled; a null LocationManager leaves the result
     * false.
     */
    private boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        boolean gps = false;
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        boolean network = false;
        if (locationManager != null) {
            gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        if (gps) { //开启定位后
            return true;
        } else {
            return false;
        }
    }

    private void getLocation(Context context) {
        // 获取位置管理服务
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // 获取当前可用的位置控制器
            List<String> listProviders = locationManager.getProviders(true);
            // The network provider wins when both are enabled: with gps and network available the
            // choice is network, with only gps it is gps, and with neither a toast shows and
            // nothing is registered.
            if (listProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                // 如果是网络定位
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else if (listProviders.contains(LocationManager.GPS_PROVIDER)) {
                // 如果是GPS定位
                locationProvider = LocationManager.GPS_PROVIDER;
            } else {
                ToastUtils.showShort("没有可用的位置提供器");
                return;
            }
        } else {
            return;
        }
        // Only coarse permission is checked here; if it is not granted the method returns quietly,
        // without a toast.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // 获得location对象
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // A cached fix is saved at once with no listener registered; otherwise updates with zero
        // time and distance thresholds deliver every fix to mListener until onDestroy removes it.
        if (location != null) {
            // 展示位置信息
            showLocation(location);
        } else {
            // 绑定定位事件，监听位置是否改变
            // 第一个参数为提供器类型
            // 第二个参数为监听位置变化的时间间隔（单位：毫秒）
            // 第三个参数为位置变化的间隔（单位：米）
            // 第四个参数为位置监听器
            locationManager.requestLocationUpdates(locationProvider, 0, 0, mListener);
        }
    }

    /**
     * 创建位置监听器
     */
    private final LocationListener mListener = new LocationListener() {
        // Each new fix overwrites the stored coordinates through showLocation.
        @Override
        public void onLocationChanged(Location location) {
            // 位置发生改变后调用
            showLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            // provider被用户关闭后调用
        }

        @Override
        public void onProviderEnabled(String provider) {
            // provider被用户开启后调用
        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {// provider状态变化时调用
        }
    };

    /**
     * 展示位置的经纬度信息
     */
    private void showLocation(Location location) {
        if (location != null) {
            //经度
            BigDecimal longitudeTemp = BigDecimal.valueOf(location.getLongitude());
            //纬度
            BigDecimal latitudeTemp = BigDecimal.valueOf(location.getLatitude());
            // Rounds each coordinate to six decimals with HALF_DOWN, so an exact tie drops:
            // 121.4737015 becomes 121.473701, while 121.4737016 becomes 121.473702. The value
            // passes through doubleValue before it becomes a string, so trailing zeros vanish:
            // 121.5 is stored as "121.5", not "121.500000".
            SharedPreferencesUtils.getInstance().putStringParam("longitude", longitudeTemp.setScale(6, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "");
            SharedPreferencesUtils.getInstance().putStringParam("latitude", latitudeTemp.setScale(6, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results to CheckPermissionUtils, the same helper initPermission used with
        // code 321, so it receives the user's answer.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CheckPermissionUtils.getInstance().permissionsResultAnd(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Unregisters mListener so updates stop reaching this destroyed activity; locationManager
        // is null when getLocation never ran.
        if (locationManager != null) {
            locationManager.removeUpdates(mListener);
        }
        super.onDestroy();
    }

}
