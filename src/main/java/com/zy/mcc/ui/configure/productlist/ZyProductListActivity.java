/*
 * Shows a two-pane device picker: a vertical list of product categories and a three-column grid of
 * products for the chosen category. A tapped product is routed to the matching network setup
 * screen. initEventAndData asks the presenter for level-"1" categories, and showCategories
 * reorders them and loads the products of the first one. Tapping a category reloads the grid
 * through onCategorySelect, and tapping a product calls onProductSelect, which picks a target
 * screen from the product's platform, type, bind type, link type and brand. Listeners are attached
 * in initEventAndData, which relies on initView having already created both adapters.
 */
package com.zy.mcc.ui.configure.productlist;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drarobex.configure.ConfigureConfig;
import com.drarobex.configure.ble_configure.HealthDeviceGuideActivity;
import com.drarobex.configure.zje_configure.ConfigureGuideZjeGatewayActivity;
import com.drarobex.configure.zje_configure.ConfigureGuideZjeSubDeviceActivity;
import com.seltavex.iot.common.beaninfo.ListProductCategory;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.bean.ListProductBySecondCategroyCodeSh;
import com.zy.mcc.ui.configure.ali_device_configure.AliGateWayConfigureActivity;
import com.zy.mcc.ui.configure.ali_device_configure.AliWifiConfigureActivity;
import com.zy.mcc.ui.configure.gateway_chose.GateWayChoseActivity;
import com.zy.mcc.ui.configure.haier_configure.WifiConfigureActivity;
import com.zy.mcc.ui.configure.shuncom_configure.ShConfigureGuideShuncomGatewayActivity;

import java.util.Iterator;
import java.util.List;

public class ZyProductListActivity extends BaseActivity<ZyProductsPresenter> implements ZyProductsContract.View, ZyCategoriesAdapter.OnCategorySelectedListener,
        ZyProductsByCategoryAdapter.OnProductSelectedListener {
    private ZActionBar listTitle;
    private RecyclerView rvCategories;
    private RecyclerView rvProducts;
    private ZyCategoriesAdapter zyCategoriesAdapter;
    private ZyProductsByCategoryAdapter zyProductsByCategoryAdapter;
    /**
     * Platform read from shared preferences, defaulting to "ZJEIOT". It is sent with each product
     * request, but routing uses each product's own platform instead.
     */
    private String extPlatform;
    /**
     * Layout shown in place of the product grid when a category has no products.
     */
    private RelativeLayout tvEmpty;

    /**
     * Category key forwarded as "catKey" to the setup screens. It is set only in onCategorySelect,
     * so the first category loaded automatically by showCategories leaves it null until the user
     * taps a category.
     */
    private String mCurrentCatKey;

    @Override
    protected ZyProductsPresenter getPresenter() {
        // The presenter shares this activity's customDialog, so the presenter's requests start and
        // stop its loading indicator.
        return new ZyProductsPresenter(mActivity, this, customDialog);
    }

    @Override
    protected void initView() {
        listTitle = findViewById(R.id.list_title);
        rvCategories = findViewById(R.id.rv_categories);
        rvProducts = findViewById(R.id.rv_products);
        tvEmpty = findViewById(R.id.empty);
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        listTitle.setTitleName("添加设备");
        listTitle.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        // Categories stack in a single vertical column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCategories.setLayoutManager(linearLayoutManager);
        zyCategoriesAdapter = new ZyCategoriesAdapter(this);
        rvCategories.setAdapter(zyCategoriesAdapter);


        // Products are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvProducts.setLayoutManager(gridLayoutManager);
        zyProductsByCategoryAdapter = new ZyProductsByCategoryAdapter(this);
        rvProducts.setAdapter(zyProductsByCategoryAdapter);

    }

    @Override
    protected void initEventAndData() {
        extPlatform = SharedPreferencesUtils.getInstance().getStringParam("extPlatform", "ZJEIOT");
        zyCategoriesAdapter.setOnCategorySelectedListener(this);
        zyProductsByCategoryAdapter.setOnProductSelectedListener(this);
        // The response arrives in showCategories, which also triggers the first product load.
        mPresenter.getCategories("1");
    }

    @Override
    public void showData(Object o) {

    }

    @Override
    public void showCategories(List<ListProductCategory> categories) {
        // 去掉分类"19"，并把分类"10"移到末尾
        ListProductCategory myProductCate = null;
        // Removing through the iterator allows removal during the scan without a
        // ConcurrentModificationException. Example: keys [10, 3, 19, 5] become [3, 5] in the loop,
        // then [3, 5, 10] after the re-add. The list passed in is changed in place, so it must be
        // mutable.
        Iterator<ListProductCategory> iterator = categories.iterator();
        while (iterator.hasNext()) {
            ListProductCategory next = iterator.next();
            if ("19".equals(next.getCatKey())) {
                iterator.remove();
            } else if ("10".equals(next.getCatKey())) {
                myProductCate = next;
                iterator.remove();
            }
        }

        // If several categories have key "10", only the last one seen is re-added and the others
        // are dropped.
        if (myProductCate != null) {
            categories.add(myProductCate);
        }
        zyCategoriesAdapter.addRefreshData(categories);
        //默认请求第一个分类的产品
        if (!categories.isEmpty()) {
            // After reordering, index 0 is the first remaining category, so the example above
            // loads key "3". An empty list loads nothing and leaves the grid as it was.
            mPresenter.getProductsByCategory(categories.get(0).getCatKey(),extPlatform);
        }
    }

    @Override
    public void showProductsByCategory(List<ListProductBySecondCategroyCodeSh> products) {
        // A null list is handled like an empty one: the grid is hidden and the empty layout shown,
        // and the adapter keeps its previous items.
        if (products != null && products.size() > 0) {
            rvProducts.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            zyProductsByCategoryAdapter.addRefreshData(products);
        } else {
            rvProducts.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoData(String msg) {

    }

    @Override
    public void showLoad() {

    }

    @Override
    public void onCategorySelect(String catKey) {
        // Stored before the request, so a product tapped afterwards carries this category as
        // "catKey".
        mCurrentCatKey = catKey;
        mPresenter.getProductsByCategory(mCurrentCatKey,extPlatform);
    }


    // 按平台、产品类型及绑定方式进入对应的配网页面
    @Override
    public void onProductSelect(String sn, String type, String shortModle, String networkConfigPic, String extPlatform, String extBindType, String extLinkType, String brand, String name,String productVersion) {
        // The extPlatform parameter is the product's own platform and hides the field of the same
        // name. For ZJEIOT, an independent product goes to the health-device guide when linked by
        // Bluetooth and to the sub-device guide otherwise. A SUB product goes to gateway selection
        // tagged "zje" or "modbus", and any other type goes to a gateway guide chosen by brand.
        if ("ZJEIOT".equals(extPlatform)) {
            if ("INDEPENDENT".equals(type)) {
                if ("BLUETOOTH".equals(extLinkType)) {
                    // Only this route adds the "name" and "productVersion" extras. Every route
                    // passes the product sn under the "model" key.
                    IntentUtil.startnofinishwithbundle(mActivity, HealthDeviceGuideActivity.class, "name", name ,"model", sn, "device_Type", type, "shortModel", shortModle, "networkConfigPic", networkConfigPic, "catKey", mCurrentCatKey, "extPlatform", extPlatform, "extBindType", extBindType, "extLinkType", extLinkType, "productBrand", brand,"productVersion",productVersion);
                } else {
                    IntentUtil.startnofinishwithbundle(mActivity, ConfigureGuideZjeSubDeviceActivity.class, "model", sn, "device_Type", type, "shortModel", shortModle, "networkConfigPic", networkConfigPic, "catKey", mCurrentCatKey, "extPlatform", extPlatform, "extBindType", extBindType, "extLinkType", extLinkType, "productBrand", brand);
                }
            } else if ("SUB".equals(type)) {
                // A SUB product whose bind type is not ZIG_BEE, MODBUS or ETHERNET starts no
                // screen and shows no message.
                if ("ZIG_BEE".equals(extBindType)) {
                    IntentUtil.startnofinishwithbundle(mActivity, GateWayChoseActivity.class, "model", sn, "device_Type", type, "shortModel", shortModle, "networkConfigPic", networkConfigPic, "catKey", mCurrentCatKey, "extPlatform", extPlatform, "extBindType", extBindType, "extLinkType", extLinkType, "productBrand", brand, "type", "zje");
                } else if ("MODBUS".equals(extBindType) || "ETHERNET".equals(extBindType)) {
                    IntentUtil.startnofinishwithbundle(mActivity, GateWayChoseActivity.class, "model", sn, "device_Type", type, "shortModel", shortModle, "networkConfigPic", networkConfigPic, "catKey", mCurrentCatKey, "extPlatform", extPlatform, "extBindType", extBindType, "extLinkType", extLinkType, "productBrand", brand, "type", "modbus");
                }
            } else {
                if ("shuncom".equals(brand)) {
                    IntentUtil.startnofinishwithbundle(mActivity, ShConfigureGuideShuncomGatewayActivity.class, "model", sn, "device_Type", type, "shortModel", shortModle, "networkConfigPic", networkConfigPic, "catKey", mCurrentCatKey, "extPlatform", extPlatform, "extBindType", extBindType, "extLinkType", extLinkType, "productBrand", brand);
                } else {
                    IntentUtil.startnofinishwithbundle(mActivity, ConfigureGuideZjeGatewayActivity.class, "model", sn, "device_Type", type, "shortModel", shortModle, "networkConfigPic", networkConfigPic, "catKey", mCurrentCatKey, "extPlatform", extPlatform, "extBindType", extBindType, "extLinkType", extLinkType, "productBrand", brand);
                }
            }
        } else if ("HOMELINK".equals(extPlatform)) {
            // For HOMELINK, independent products go to Wi-Fi setup, SUB products go to gateway
            // selection tagged "ali", and any other type goes to gateway setup.
            if ("INDEPENDENT".equals(type)) {
                IntentUtil.startnofinishwithbundle(mActivity, AliWifiConfigureActivity.class, "model", sn, "device_Type", type, "shortModel", shortModle, "networkConfigPic", networkConfigPic, "catKey", mCurrentCatKey, "extPlatform", extPlatform, "extBindType", extBindType, "extLinkType", extLinkType, "productBrand", brand);
            } else if ("SUB".equals(type)) {
                IntentUtil.startnofinishwithbundle(mActivity, GateWayChoseActivity.class, "model", sn, "device_Type", type, "shortModel", shortModle, "networkConfigPic", networkConfigPic, "catKey", mCurrentCatKey, "extPlatform", extPlatform, "extBindType", extBindType, "extLinkType", extLinkType, "productBrand", brand, "type", "ali");
            } else {
                IntentUtil.startnofinishwithbundle(mActivity, AliGateWayConfigureActivity.class, "model", sn, "device_Type", type, "shortModel", shortModle, "networkConfigPic", networkConfigPic, "catKey", mCurrentCatKey, "extPlatform", extPlatform, "extBindType", extBindType, "extLinkType", extLinkType, "productBrand", brand);
            }
        } else if ("HAIGEEK".equals(extPlatform)) {
            // HAIGEEK handles only independent products and passes just the product name. Other
            // types start nothing.
            if ("INDEPENDENT".equals(type)) {
                IntentUtil.startnofinishwithbundle(mActivity, WifiConfigureActivity.class, "name", name);
            }
        } else {
            // Any other platform, including null, gets a short toast saying this device cannot be
            // configured yet.
            Toast.makeText(this, "暂不支持此设备配网", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zyproduct_list;
    }
}
