/*
 * Pairs the requests the product-list presenter offers with the callbacks its view receives:
 * categories first, then products for a category code.
 */
package com.zy.mcc.ui.configure.productlist;

import com.seltavex.iot.common.beaninfo.ListProductCategory;
import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.ListProductBySecondCategroyCodeSh;

import java.util.List;

public class ZyProductsContract {


    /**
     * The category code passed to getProductsByCategory comes from ListProductCategory.getCatKey
     * in the view.
     */
    interface Presenter {
        void getCategories(String level);
        void getProductsByCategory(String categoryFirstCode,String extPlatform);
    }


    interface View extends BaseView {
        void showCategories(List<ListProductCategory> categories);

        void showProductsByCategory(List<ListProductBySecondCategroyCodeSh> products);
    }
}
