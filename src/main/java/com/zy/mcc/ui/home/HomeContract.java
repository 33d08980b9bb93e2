/*
 * Pairs two interfaces for the home screen: View declares callbacks that each receive one finished
 * result, such as a list, a map keyed by string or a single info object, while Presenter declares
 * requests that take string ids or coordinates and return nothing. The result of a Presenter
 * request therefore reaches the screen only through a View callback or, for the two voice methods,
 * through the VoiceControlCallback passed in.
 */
package com.zy.mcc.ui.home;

import com.alibaba.fastjson.JSONArray;
import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.CommunityMessageInfo;
import com.zy.mcc.bean.SceneInformation;
import com.zy.mcc.bean.ServiceMenuListInfo;
import com.zy.mcc.bean.UpgradeInfoSh;
import com.zy.mcc.bean.UserHouseInfoSh;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.bean.UserItemInfoSh;
import com.zy.mcc.bean.WeatherInfoSh;

import java.util.List;
import java.util.Map;

public interface HomeContract {

    interface View extends BaseView {

        void showUserItemList(List<UserItemInfoSh> itemList);

        void setTypeArray(JSONArray array);

        void updateItemList();

        void showSuccess(String msg);

        void showAllUserRoom(Map<String,UserHouseInfoSh> map);

        void showUserDeviceList(List<UserItemDeviceListByRoomSh> data);

        void showUpdateInfo(UpgradeInfoSh info);

        void addCommunityMessage(CommunityMessageInfo info);

        void showWeather(WeatherInfoSh weatherInfo);

        void showUserSceneList(List<SceneInformation> sceneList);

        void showServiceMenuList(ServiceMenuListInfo serviceMenuListInfo);

    }

    interface Presenter {

        void getUserItemList();

        void getGatewayType();

        void getAllUserRoom(String itemId);

        void setUserItemDefault(String itemId);

        void getUserDeviceList(String roomId);

        void getUpdateInfo(String type);

        void getCommunityMessage(String position);

        /**
         * Takes latitude before longitude, the reverse of getServiceMenuList.
         */
        void getWeather(String latitude, String longitude);

        void getUserSceneList(String itemId);

        void executeScene(String itemId, String sceneId, String sceneType);

        /**
         * Reports its outcome to the given callback rather than through View.
         */
        void executeManualByVoice(String roomId, VoiceControlCallback callback);

        void controlDeviceByVoice(String itemId, String roomId, String type, String deviceType, String isOpen, VoiceControlCallback callback);

        /**
         * Takes longitude before latitude, unlike getWeather.
         */
        void getServiceMenuList(String longitude, String latitude);

        void qrShareHouseCode(String itemId);

    }

}
