/*
 * Pairs the view and presenter of a message list that is fetched by level and product.
 */
package com.drarobex.iot.message_model.zy;

import com.seltavex.iot.common.base.BaseView;
import com.seltavex.iot.common.beaninfo.MessageZjeInfo;

import java.util.List;

public interface ZyMessageContract {

    interface View extends BaseView {
        /**
         * Receives the first page of results, while addLoadZjeMessage receives every later page.
         */
        void addRefreshZjeMessage(List<MessageZjeInfo> data);
        void addLoadZjeMessage(List<MessageZjeInfo> data);
    }

    interface Presenter {
        void getZjeMessage(String level, String productId);
    }
}
