/*
 * Declares the back-end calls the common layer makes. Each is a POST whose JSON reply Gson turns
 * into a BaseInfo, typed with its data class where one is declared and raw otherwise. Every method
 * returns an rx Observable from the call adapter set in KernerlFactory, so nothing is sent until
 * it is subscribed to. Paths with a leading slash resolve from the host root and the others from
 * BASE_URL; with the default base URL, both forms reach the same place.
 */
package com.seltavex.iot.common.api;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DeviceDetail;
import com.seltavex.iot.common.beaninfo.DeviceProtocolInfo;
import com.seltavex.iot.common.beaninfo.DynamicComfortInfo;
import com.seltavex.iot.common.beaninfo.DynamicComfortPicture;
import com.seltavex.iot.common.beaninfo.DynamicDetailInfo;
import com.seltavex.iot.common.beaninfo.EzOpenTokenInfo;
import com.seltavex.iot.common.beaninfo.HealthDataDetailsByMonth;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayInfo;
import com.seltavex.iot.common.beaninfo.ListProductBySecondCategroyCode;
import com.seltavex.iot.common.beaninfo.ListProductCategory;
import com.seltavex.iot.common.beaninfo.LoginInfo;
import com.seltavex.iot.common.beaninfo.MessageZjeInfo;
import com.seltavex.iot.common.beaninfo.RefreshTokenInfo;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.beaninfo.RoomImgInfo;
import com.seltavex.iot.common.beaninfo.RoomListInfo;
import com.seltavex.iot.common.beaninfo.SceneIconInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.beaninfo.UserFamiyMemberInfo;
import com.seltavex.iot.common.beaninfo.UserInfo;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit service of the common layer, one POST per back-end call that the modules make through
 * HttpUtils.mService; the body is built by HttpUtils.getRequestBody (signed JSON).
 */
public interface KernerlService {

    @POST("rest/zje/deviceMessage/queryUserDeviceMessage")
    Observable<BaseInfo<List<MessageZjeInfo>>> getZJEUserDeviceMessage(@Body RequestBody body);

    /**
     * Sent to the root-level path even when iot.baseUrl adds a path segment, unlike the device
     * calls on either side of it.
     */
    @POST("/rest/zje/userAutomation/selectUserScenes")
    Observable<BaseInfo<List<ZjeSceneInfo>>> getZjeUserScene(@Body RequestBody body);

    @POST("rest/zje/userdevice/getDeviceDetail")
    Observable<BaseInfo<List<DeviceDetail>>> getDeviceDetail(@Body RequestBody body);

    @POST("rest/zje/userdevice/deviceControl")
    Observable<BaseInfo> deviceMogenControl(@Body RequestBody body);

    /**
     * Renames a device node; getNodeName below reads names back as DeviceProtocolInfo.
     */
    @POST("rest/zje/userdevice/updateDeviceNodeName")
    Observable<BaseInfo> setDeviceNameControl(@Body RequestBody body);

    @POST("rest/zje/userdevice/getProductProtocol")
    Observable<BaseInfo<List<DeviceProtocolInfo>>> getProductProtocol(@Body RequestBody body);

    @POST("rest/zje/userAutomation/updateUserAutomation")
    Observable<BaseInfo> updateZJEUserAutomation(@Body RequestBody body);

    /**
     * This path and the one on removeZjeManual name the same endpoint and differ only by the
     * leading slash, so under the default base URL both requests go to one place.
     */
    @POST("rest/zje/userAutomation/removeUserAutomation")
    Observable<BaseInfo> removeZJEUserAutomation(@Body RequestBody body);

    @POST("/rest/zje/userAutomation/removeUserAutomation")
    Observable<BaseInfo> removeZjeManual(@Body RequestBody body);

    /**
     * Runs a manual scene through the same userAutomation endpoints the automation calls above
     * use.
     */
    @POST("/rest/zje/userAutomation/triggerUserAutomation")
    Observable<BaseInfo> executeZjeManual(@Body RequestBody body);

    @POST("/rest/zje/userAutomation/updateUserAutomation")
    Observable<BaseInfo> updateZjeManual(@Body RequestBody body);

    @POST("rest/zje/userAutomation/enableUserAutomation")
    Observable<BaseInfo> enableZJEUserAutomation(@Body RequestBody body);

    /**
     * Adds an automation, while update, remove and enable above act on existing ones.
     */
    @POST("rest/zje/userAutomation/addUserAutomation")
    Observable<BaseInfo> addUserZJEAutomation(@Body RequestBody body);

    @POST("rest/account/login?")
    Observable<BaseInfo<LoginInfo>> login(@Body RequestBody body);

    @POST("rest/account/refreshToken")
    Observable<BaseInfo<RefreshTokenInfo>> refreshToken(@Body RequestBody body);

    /**
     * Used by ResetPwdPresenter.getCode, which sends mobile and verifyCodeType in the body.
     */
    @POST("rest/account/sendVerifyCode")
    Observable<BaseInfo> getCode(@Body RequestBody body);

    /**
     * Used by ResetPwdPresenter.resetPwd with mobile, password and verifyCode.
     */
    @POST("rest/account/resetPassword")
    Observable<BaseInfo> resetPwd(@Body RequestBody body);

    @POST("rest/aliyun/product/listProductCategory")
    Observable<BaseInfo<List<ListProductCategory>>> listProductCategory(@Body RequestBody body);

    @POST("rest/aliyun/product/listProductByCategroyCode")
    Observable<BaseInfo<List<ListProductBySecondCategroyCode>>> listProductByCategroyCode(@Body RequestBody body);

    /**
     * Same endpoint as getRoomImg; the two differ only in the element type Gson builds from the
     * list.
     */
    @POST("rest/aliyun/picture/selectPictureList")
    Observable<BaseInfo<List<SceneIconInfo>>> selectPictureList(@Body RequestBody body);

    @POST("/rest/account/getUserInfo")
    Observable<BaseInfo<UserInfo>> getUserInfo(@Body RequestBody body);

    /**
     * updateUserInfo and modifyUserInfo post to one endpoint, so either can be called.
     */
    @POST("/rest/account/modifyUserInfo")
    Observable<BaseInfo> updateUserInfo(@Body RequestBody body);

    @POST("/rest/account/modifyUserInfo")
    Observable<BaseInfo> modifyUserInfo(@Body RequestBody body);

    @POST("rest/aliyun/userRoom/selectAllUserRoom")
    Observable<BaseInfo<List<RoomListInfo>>> getRoomList(@Body RequestBody body);

    @POST("rest/aliyun/userItemDevice/getUserDevicesForRoomMap")
    Observable<BaseInfo<List<RoomDeviceListInfo>>> getRoomDevice(@Body RequestBody body);

    @POST("rest/aliyun/picture/selectPictureList")
    Observable<BaseInfo<List<RoomImgInfo>>> getRoomImg(@Body RequestBody body);

    @POST("rest/aliyun/userRoom/addUserRoom")
    Observable<BaseInfo> addRoom(@Body RequestBody body);

    @POST("rest/aliyun/userRoom/deleteUserRoom")
    Observable<BaseInfo> deleteRoom(@Body RequestBody body);

    @POST("rest/aliyun/userRoom/reorder")
    Observable<BaseInfo> reorderRoom(@Body RequestBody body);

    @POST("rest/aliyun/userRoom/updateUserRoomPicture")
    Observable<BaseInfo> setRoomBackImg(@Body RequestBody body);

    @POST("rest/aliyun/userRoom/updateUserRoomName")
    Observable<BaseInfo> setRoomName(@Body RequestBody body);

    @POST("rest/aliyun/userItemDevice/moveUserDeive")
    Observable<BaseInfo> moveDevice(@Body RequestBody body);

    @POST("rest/aliyun/userItemDevice/removeUserDeviceFromRoom")
    Observable<BaseInfo> removeDevice(@Body RequestBody body);

    /**
     * Replies with DeviceProtocolInfo items, the same type getProductProtocol uses.
     */
    @POST("/rest/zje/userdevice/getNodeName")
    Observable<BaseInfo<List<DeviceProtocolInfo>>> getNodeName(@Body RequestBody body);

    /**
     * Posts to the userItemDevice base path itself, with no action segment.
     */
    @POST("rest/aliyun/userItemDevice")
    Observable<BaseInfo<List<UserDeviceInfo>>> getUserDevice(@Body RequestBody body);

    /**
     * Returns one UserDeviceInfo rather than a list, unlike the device queries next to it.
     */
    @POST("rest/aliyun/userItemDevice/addUserItemDevice")
    Observable<BaseInfo<UserDeviceInfo>> addUserItemDevice(@Body RequestBody body);

    /**
     * Typed the same as getUserDevice, as a list of UserDeviceInfo.
     */
    @POST("rest/aliyun/userItemDevice/getNewUserDevices")
    Observable<BaseInfo<List<UserDeviceInfo>>> getNewUserDevices(@Body RequestBody body);

    /**
     * Renames a user device entry, separate from setDeviceNameControl, which renames a node.
     */
    @POST("rest/aliyun/userItemDevice/updateAliyunUserDevice")
    Observable<BaseInfo> updateUserDeviceName(@Body RequestBody body);

    @POST("rest/aliyun/userItemDevice/getJoin")
    Observable<BaseInfo> getJoin(@Body RequestBody body);

    @POST("rest/aliyun/userItemDevice/getYsToken")
    Observable<BaseInfo<EzOpenTokenInfo>> getEzOpenToken(@Body RequestBody body);

    /**
     * The userRoomDynamic calls sit directly under rest rather than under a second-level group
     * such as zje.
     */
    @POST("rest/userRoomDynamic/setDynamicComfort")
    Observable<BaseInfo> setDynamicComfort(@Body RequestBody body);

    @POST("rest/userRoomDynamic/getDynamicComfortInfo")
    Observable<BaseInfo<DynamicComfortInfo>> getDynamicComfortInfo(@Body RequestBody body);

    @POST("rest/userRoomDynamic/getDynamicComfortPicture")
    Observable<BaseInfo<DynamicComfortPicture>> getDynamicComfortPicture(@Body RequestBody body);

    /**
     * The only call here whose data is typed as a plain String.
     */
    @POST("rest/userRoomDynamic/setSwitch")
    Observable<BaseInfo<String>> setSwitch(@Body RequestBody body);

    /**
     * Lives under smartHome rather than rest, so it shares no path prefix with the other calls.
     */
    @POST("smartHome/userItemDevice/getUserDeviceDetail")
    Observable<BaseInfo<List<DynamicDetailInfo>>> getDynamicDeviceDetail(@Body RequestBody body);

    /**
     * Only this read has a typed reply; add, update and delete return raw BaseInfo.
     */
    @POST("rest/userFamilyMember/getUserFamilyMemberList")
    Observable<BaseInfo<List<UserFamiyMemberInfo>>> getUserFamilyMemberList(@Body RequestBody body);

    @POST("rest/userFamilyMember/updateUserFamilyMember")
    Observable<BaseInfo> updateUserFamilyMember(@Body RequestBody body);

    @POST("rest/userFamilyMember/addUserFamilyMember")
    Observable<BaseInfo> addUserFamilyMember(@Body RequestBody body);

    @POST("rest/userFamilyMember/deleteUserFamilyMember")
    Observable<BaseInfo> deleteUserFamilyMember(@Body RequestBody body);

    /**
     * Every health call uses a root-level path.
     */
    @POST("/rest/zje/health/addHealthData")
    Observable<BaseInfo> addHealthData(@Body RequestBody body);

    /**
     * Data is a map from String keys to lists of HealthDataDetailsByMonth, which Gson builds from
     * the generic signature.
     */
    @POST("/rest/zje/health/getHealthDataDetailsByMonth")
    Observable<BaseInfo<Map<String, List<HealthDataDetailsByMonth>>>> getHealthDataDetailsByMonth(@Body RequestBody body);

    @POST("/rest/zje/health/getHealthStatisticsByDay")
    Observable<BaseInfo<HealthStatisticsByDayInfo>> getHealthStatisticsByDay(@Body RequestBody body);

    /**
     * Reuses HealthStatisticsByDayInfo for yearly statistics, so both replies must share its
     * shape.
     */
    @POST("/rest/zje/health/getHealthStatisticsByYear")
    Observable<BaseInfo<HealthStatisticsByDayInfo>> getHealthStatisticsByYear(@Body RequestBody body);

    /**
     * Data is a nested list of Doubles; Gson reads a JSON array of number arrays into it.
     */
    @POST("/rest/zje/health/getDataSourceById")
    Observable<BaseInfo<List<List<Double>>>> getSourceDataById(@Body RequestBody body);
}
