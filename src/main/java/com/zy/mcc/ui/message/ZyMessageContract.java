/*
 * Declares both sides of the message screens: the presenter fetches home or community messages,
 * and the view gets each result through a refresh method when the first page is requested or
 * through a load method for later pages.
 */
package com.zy.mcc.ui.message;

import com.seltavex.iot.common.beaninfo.MessageZjeInfo;
import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.CommunityMessageInfo;

import java.util.List;

public interface ZyMessageContract {

    interface Presenter {

        /**
         * 获取家庭消息
         */
        void getHomeMessage(String level, String productSn);

        /**
         * 获取社区消息
         */
        void getCommunityMessage();
    }

    interface View extends BaseView {

        /**
         * 刷新家庭消息
         */
        void addRefreshHomeMessage(List<MessageZjeInfo> listBaseInfo);

        /**
         * 加载家庭消息
         */
        void addLoadHomeMessage(List<MessageZjeInfo> listBaseInfo);

        /**
         * 刷新社区消息
         */
        void addRefreshCommunityMessage(CommunityMessageInfo communityMessageInfo);

        /**
         * 加载社区消息
         */
        void addLoadCommunityMessage(CommunityMessageInfo communityMessageInfo);
    }
}
