/*
 * Declares the HTTP API of the app as a Retrofit service interface, in which each abstract method
 * binds one POST path to a call. Except for one multipart image upload, every call sends a
 * caller-built OkHttp RequestBody unchanged. Each call returns an RxJava 1 Observable that
 * performs the request when subscribed and emits the response converted into the BaseInfo
 * envelope. The envelope is typed by its generic argument, or left raw where only status matters.
 * The interface holds no state and fixes no call order. A path with a leading slash resolves from
 * the host root, while one without it is appended to the base URL's path.
 */
package com.zy.mcc.api;

import com.alibaba.fastjson.JSONArray;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DeviceDetail;
import com.seltavex.iot.common.beaninfo.DynamicComfortInfo;
import com.seltavex.iot.common.beaninfo.DynamicComfortPicture;
import com.seltavex.iot.common.beaninfo.DynamicDetailInfo;
import com.seltavex.iot.common.beaninfo.EzOpenTokenInfo;
import com.seltavex.iot.common.beaninfo.HealthDataDetailsByMonth;
import com.seltavex.iot.common.beaninfo.HealthDevice;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayInfo;
import com.seltavex.iot.common.beaninfo.ItemInfo;
import com.seltavex.iot.common.beaninfo.ListProductBySecondCategroyCode;
import com.seltavex.iot.common.beaninfo.ListProductCategory;
import com.seltavex.iot.common.beaninfo.LoginInfo;
import com.seltavex.iot.common.beaninfo.MessageZjeInfo;
import com.seltavex.iot.common.beaninfo.RefreshTokenInfo;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.beaninfo.RoomImgInfo;
import com.seltavex.iot.common.beaninfo.RoomListInfo;
import com.seltavex.iot.common.beaninfo.SceneIconInfo;
import com.seltavex.iot.common.beaninfo.SceneInfo;
import com.seltavex.iot.common.beaninfo.UpgradeInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.beaninfo.UserFamiyMemberInfo;
import com.seltavex.iot.common.beaninfo.UserInfo;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;
import com.zy.mcc.bean.CommunityMessageInfo;
import com.zy.mcc.bean.DeviceFirstCategoryCountListSh;
import com.zy.mcc.bean.DeviceFirstCategoryCountSh;
import com.zy.mcc.bean.DeviceProtocolInfo;
import com.zy.mcc.bean.DeviceProtocolInfoSh;
import com.zy.mcc.bean.DrugReminderItemInfo;
import com.zy.mcc.bean.DynamicComfortInfoSh;
import com.zy.mcc.bean.DynamicComfortPictureSh;
import com.zy.mcc.bean.DynamicInfo;
import com.zy.mcc.bean.ImageSubmitInfoSh;
import com.zy.mcc.bean.ListProductBySecondCategroyCodeSh;
import com.zy.mcc.bean.LoginInfoSh;
import com.zy.mcc.bean.QRInfo;
import com.zy.mcc.bean.SceneHomeDeviceInfo;
import com.zy.mcc.bean.SceneInformation;
import com.zy.mcc.bean.SceneListSh;
import com.zy.mcc.bean.SelectPictureInfo;
import com.zy.mcc.bean.ServiceMenuListInfo;
import com.zy.mcc.bean.ShareUserInfoSh;
import com.zy.mcc.bean.UpgradeInfoSh;
import com.zy.mcc.bean.UserDeviceInfoSh;
import com.zy.mcc.bean.UserDeviceToHomeLinkSh;
import com.zy.mcc.bean.UserFaceSh;
import com.zy.mcc.bean.UserFamiyMemberInfoSh;
import com.zy.mcc.bean.UserHouseInfoSh;
import com.zy.mcc.bean.UserInfoByDoorInfo;
import com.zy.mcc.bean.UserInfoSh;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.bean.UserItemDeviceListByZoneInfo;
import com.zy.mcc.bean.UserItemInfoSh;
import com.zy.mcc.bean.UserRoomAddInfoSh;
import com.zy.mcc.bean.WeatherInfoSh;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Methods take a prebuilt RequestBody rather than typed fields, so the JSON keys, encoding and
 * content type are fixed by each caller; this interface only fixes the verb, path and result type,
 * and a change to a request's shape must be made where its body is built.
 */
public interface KernerlService {
// ===================================mogen=============================================================================

    /**
     * 获取配网二维码地址
     * @param body
     * @return
     */
    @POST("smartHome/short/forward")
    Observable<BaseInfo<QRInfo>> getQrCode(@Body RequestBody body);

    /**
     * 获取网关类型
     * @param body
     * @return
     */
    @POST("smartHome/short/community-door")
    Observable<BaseInfo<JSONArray>> getGatewayType(@Body RequestBody body);

    /**
     * Because of the leading slash, this path resolves from the host root and drops any path
     * segment of the base URL, unlike the relative rest/zje entries next to it.
     */
    @POST("/rest/zje/appVersion/getUpgradeInfo")
    Observable<BaseInfo<UpgradeInfo>> getUpgradeInfo(@Body RequestBody body);

    /**
     * Relative path, so it is appended to the base URL's path. The payload is a list of
     * MessageZjeInfo, the same bean the smartHome message query returns, so both can feed one
     * message view.
     */
    @POST("rest/zje/deviceMessage/queryUserDeviceMessage")
    Observable<BaseInfo<List<MessageZjeInfo>>> getZJEUserDeviceMessage(@Body RequestBody body);

    /**
     * Scenes are parsed into ZjeSceneInfo, not the SceneInfo used by the rest/aliyun automation
     * calls, so the two scene lists are not interchangeable without mapping.
     */
    @POST("/rest/zje/userAutomation/selectUserScenes")
    Observable<BaseInfo<List<ZjeSceneInfo>>> getZjeUserScene(@Body RequestBody body);

    /**
     * The payload is a list of DeviceDetail even though the request targets one device, so callers
     * must read an element and handle an empty list.
     */
    @POST("rest/zje/userdevice/getDeviceDetail")
    Observable<BaseInfo<List<DeviceDetail>>> getDeviceDetail(@Body RequestBody body);

    /**
     * Raw BaseInfo leaves the payload type unbound, so callers learn only the outcome carried by
     * the envelope, not any returned data.
     */
    @POST("rest/zje/userdevice/deviceControl")
    Observable<BaseInfo> deviceMogenControl(@Body RequestBody body);

    /**
     * Renaming posts to updateDeviceNodeName, and the result carries no data, so callers must
     * refresh to see the new name.
     */
    @POST("rest/zje/userdevice/updateDeviceNodeName")
    Observable<BaseInfo> setDeviceNameControl(@Body RequestBody body);

    /**
     * Shares the DeviceProtocolInfo bean with getNodeName and getDeviceProtocol, so a change to
     * that bean affects all three responses.
     */
    @POST("rest/zje/userdevice/getProductProtocol")
    Observable<BaseInfo<List<DeviceProtocolInfo>>> getProductProtocol(@Body RequestBody body);

    /**
     * Posts to the same endpoint as updateZjeManual, but as a relative path. The two reach one URL
     * only when the base URL has no path segment.
     */
    @POST("rest/zje/userAutomation/updateUserAutomation")
    Observable<BaseInfo> updateZJEUserAutomation(@Body RequestBody body);

    /**
     * Same relation to removeZjeManual as above: the same endpoint name, but a relative path
     * instead of a root-absolute one.
     */
    @POST("rest/zje/userAutomation/removeUserAutomation")
    Observable<BaseInfo> removeZJEUserAutomation(@Body RequestBody body);

    @POST("/rest/zje/userAutomation/removeUserAutomation")
    Observable<BaseInfo> removeZjeManual(@Body RequestBody body);

    /**
     * Manual scenes are run by posting to triggerUserAutomation; success is judged from the raw
     * envelope alone.
     */
    @POST("/rest/zje/userAutomation/triggerUserAutomation")
    Observable<BaseInfo> executeZjeManual(@Body RequestBody body);

    @POST("/rest/zje/userAutomation/updateUserAutomation")
    Observable<BaseInfo> updateZjeManual(@Body RequestBody body);

    /**
     * Turns a stored automation on or off through enableUserAutomation, without changing its
     * definition.
     */
    @POST("rest/zje/userAutomation/enableUserAutomation")
    Observable<BaseInfo> enableZJEUserAutomation(@Body RequestBody body);

    @POST("rest/zje/userAutomation/addUserAutomation")
    Observable<BaseInfo> addUserZJEAutomation(@Body RequestBody body);

    /**
     * The path ends in a bare "?", so the request URL carries an empty query; the login result is
     * parsed into LoginInfo.
     */
    @POST("rest/account/login?")
    Observable<BaseInfo<LoginInfo>> login(@Body RequestBody body);

    /**
     * Returns RefreshTokenInfo, the bean refreshTokenSh also uses, so token handling can treat the
     * responses of both account systems alike.
     */
    @POST("rest/account/refreshToken")
    Observable<BaseInfo<RefreshTokenInfo>> refreshToken(@Body RequestBody body);

    /**
     * Requests a verification code and returns only the envelope; the code itself is not part of
     * the response type.
     */
    @POST("rest/account/sendVerifyCode")
    Observable<BaseInfo> getCode(@Body RequestBody body);

    @POST("rest/account/resetPassword")
    Observable<BaseInfo> resetPwd(@Body RequestBody body);

    /**
     * Reads every automation through selectAllAutomation, while getHomeScene reads
     * selectCommonAutomation; both parse into SceneInfo.
     */
    @POST("rest/aliyun/automation/selectAllAutomation")
    Observable<BaseInfo<List<SceneInfo>>> getUserScene(@Body RequestBody body);

    /**
     * Returns top-level product categories; the codes from this list are what
     * listProductByCategroyCode is then queried with.
     */
    @POST("rest/aliyun/product/listProductCategory")
    Observable<BaseInfo<List<ListProductCategory>>> listProductCategory(@Body RequestBody body);

    @POST("rest/aliyun/product/listProductByCategroyCode")
    Observable<BaseInfo<List<ListProductBySecondCategroyCode>>> listProductByCategroyCode(@Body RequestBody body);

    /**
     * Same endpoint as getRoomImg, bound to SceneIconInfo instead of RoomImgInfo. One JSON
     * response can fill either bean, and each caller sees only the fields its bean declares.
     */
    @POST("rest/aliyun/picture/selectPictureList")
    Observable<BaseInfo<List<SceneIconInfo>>> selectPictureList(@Body RequestBody body);

    @POST("rest/aliyun/automation/addUserAutomation")
    Observable<BaseInfo> addUserAutomation(@Body RequestBody body);

    @POST("rest/aliyun/automation/updateUserAutomation")
    Observable<BaseInfo> updateUserAutomation(@Body RequestBody body);

    @POST("rest/aliyun/automation/removeUserAutomation")
    Observable<BaseInfo> removeUserAutomation(@Body RequestBody body);

    /**
     * The returned ItemInfo list is the set of homes the item and room calls below operate on.
     */
    @POST("rest/aliyun/userItem/getUserItemList")
    Observable<BaseInfo<List<ItemInfo>>> getHomeItem(@Body RequestBody body);

    @POST("rest/account/register")
    Observable<BaseInfo> register(@Body RequestBody body);

    /**
     * The profile read is parsed into UserInfo; updateUserInfo and modifyUserInfo below write to
     * the same account data.
     */
    @POST("/rest/account/getUserInfo")
    Observable<BaseInfo<UserInfo>> getUserInfo(@Body RequestBody body);

    /**
     * Posts to the same modifyUserInfo endpoint as the next method, with the same signature, so
     * either name sends an identical request.
     */
    @POST("/rest/account/modifyUserInfo")
    Observable<BaseInfo> updateUserInfo(@Body RequestBody body);

    @POST("/rest/account/modifyUserInfo")
    Observable<BaseInfo> modifyUserInfo(@Body RequestBody body);

    @POST("rest/aliyun/userItem/deleteUserItem")
    Observable<BaseInfo> deleteUserItem(@Body RequestBody body);

    /**
     * Creates a home from a template through addTemplateItem; the envelope returns no new item, so
     * callers reload getHomeItem.
     */
    @POST("rest/aliyun/userItem/addTemplateItem")
    Observable<BaseInfo> addHomeItem(@Body RequestBody body);

    @POST("rest/aliyun/userItem/updateItemName")
    Observable<BaseInfo> updateHomeItem(@Body RequestBody body);

    /**
     * Marks a home as the default; the result has no payload, so the local default must be
     * refreshed separately.
     */
    @POST("rest/aliyun/userItem/setUserItemDefault")
    Observable<BaseInfo> setUserItemDefault(@Body RequestBody body);

    @POST("rest/aliyun/automation/selectCommonAutomation")
    Observable<BaseInfo<List<SceneInfo>>> getHomeScene(@Body RequestBody body);

    /**
     * Returns the room list as RoomListInfo beans, which the room add, rename, picture and reorder
     * calls that follow act upon.
     */
    @POST("rest/aliyun/userRoom/selectAllUserRoom")
    Observable<BaseInfo<List<RoomListInfo>>> getRoomList(@Body RequestBody body);

    /**
     * The payload holds the devices grouped per room, parsed into RoomDeviceListInfo.
     */
    @POST("rest/aliyun/userItemDevice/getUserDevicesForRoomMap")
    Observable<BaseInfo<List<RoomDeviceListInfo>>> getRoomDevice(@Body RequestBody body);

    /**
     * Same selectPictureList endpoint as selectPictureList above; only the target bean differs.
     */
    @POST("rest/aliyun/picture/selectPictureList")
    Observable<BaseInfo<List<RoomImgInfo>>> getRoomImg(@Body RequestBody body);

    @POST("rest/aliyun/userRoom/addUserRoom")
    Observable<BaseInfo> addRoom(@Body RequestBody body);

    @POST("rest/aliyun/userRoom/updateUserRoomPicture")
    Observable<BaseInfo> setRoomBackImg(@Body RequestBody body);

    @POST("rest/aliyun/userRoom/updateUserRoomName")
    Observable<BaseInfo> setRoomName(@Body RequestBody body);

    @POST("rest/aliyun/userRoom/deleteUserRoom")
    Observable<BaseInfo> deleteRoom(@Body RequestBody body);

    /**
     * Room order is sent in the request body built by the caller; the server response carries no
     * list, so callers keep or reload their own ordering.
     */
    @POST("rest/aliyun/userRoom/reorder")
    Observable<BaseInfo> reorderRoom(@Body RequestBody body);

    /**
     * Unbinds a device through unbindUserDevice; this differs from removeDevice, which posts to
     * removeUserDeviceFromRoom.
     */
    @POST("rest/aliyun/userItemDevice/unbindUserDevice")
    Observable<BaseInfo> deviceDelete(@Body RequestBody body);


    /**
     * Moves a device by posting to the moveUserDeive path exactly as written; only the envelope
     * comes back.
     */
    @POST("rest/aliyun/userItemDevice/moveUserDeive")
    Observable<BaseInfo> moveDevice(@Body RequestBody body);


    @POST("rest/aliyun/userItemDevice/removeUserDeviceFromRoom")
    Observable<BaseInfo> removeDevice(@Body RequestBody body);

    /**
     * Root-absolute path under rest/zje, parsed into DeviceProtocolInfo like getProductProtocol.
     */
    @POST("/rest/zje/userdevice/getNodeName")
    Observable<BaseInfo<List<DeviceProtocolInfo>>> getNodeName(@Body RequestBody body);

    /**
     * Identical path, body and result type to userItemDevice below, so the two are
     * interchangeable.
     */
    @POST("rest/aliyun/userItemDevice")
    Observable<BaseInfo<List<UserDeviceInfo>>> getUserDevice(@Body RequestBody body);

    @POST("rest/aliyun/userItemDevice")
    Observable<BaseInfo<List<UserDeviceInfo>>> userItemDevice(@Body RequestBody body);

    /**
     * Unlike most write calls, this one returns the added device as a single UserDeviceInfo, the
     * same bean addUserItemDeviceSh returns.
     */
    @POST("rest/aliyun/userItemDevice/addUserItemDevice")
    Observable<BaseInfo<UserDeviceInfo>> addUserItemDevice(@Body RequestBody body);

    /**
     * Returns devices as UserDeviceInfo, the same bean as getUserDevice, so one adapter can show
     * both lists.
     */
    @POST("rest/aliyun/userItemDevice/getNewUserDevices")
    Observable<BaseInfo<List<UserDeviceInfo>>> getNewUserDevices(@Body RequestBody body);

    @POST("rest/aliyun/userItemDevice/updateAliyunUserDevice")
    Observable<BaseInfo> updateUserDeviceName(@Body RequestBody body);

    /**
     * The raw envelope means any session data is read by callers from the untyped BaseInfo, not
     * from a bound type.
     */
    @POST("rest/aliyun/userItemDevice/getJoin")
    Observable<BaseInfo> getJoin(@Body RequestBody body);

    @POST("rest/aliyun/feedback/saveUserFeedback")
    Observable<BaseInfo> feedBack(@Body RequestBody body);

    /**
     * The token response is parsed into EzOpenTokenInfo.
     */
    @POST("rest/aliyun/userItemDevice/getYsToken")
    Observable<BaseInfo<EzOpenTokenInfo>> getEzOpenToken(@Body RequestBody body);


    /**
     * The comfort setting is sent as a body; the result has no payload, so getDynamicComfortInfo
     * is how a caller reads the stored value back.
     */
    @POST("rest/userRoomDynamic/setDynamicComfort")
    Observable<BaseInfo> setDynamicComfort(@Body RequestBody body);

    @POST("rest/userRoomDynamic/getDynamicComfortInfo")
    Observable<BaseInfo<DynamicComfortInfo>> getDynamicComfortInfo(@Body RequestBody body);

    @POST("rest/userRoomDynamic/getDynamicComfortPicture")
    Observable<BaseInfo<DynamicComfortPicture>> getDynamicComfortPicture(@Body RequestBody body);

    /**
     * Returns BaseInfo<String>, whereas setSwitchSh on the smartHome path returns a raw envelope,
     * so callers of the two differ in what they can read.
     */
    @POST("rest/userRoomDynamic/setSwitch")
    Observable<BaseInfo<String>> setSwitch(@Body RequestBody body);

    /**
     * Same endpoint as getDynamicDetail; one parses into DynamicDetailInfo and the other into
     * DynamicInfo, and each caller sees only its bean's fields.
     */
    @POST("smartHome/userItemDevice/getUserDeviceDetail")
    Observable<BaseInfo<List<DynamicDetailInfo>>> getDynamicDeviceDetail(@Body RequestBody body);

    @POST("smartHome/userItemDevice/getUserDeviceDetail")
    Observable<BaseInfo<List<DynamicInfo>>> getDynamicDetail(@Body RequestBody body);

    /**
     * Family members are read as UserFamiyMemberInfo; the update, add and delete calls below
     * return only the envelope.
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
     * Uses the lowercase smarthome prefix; URL paths are case-sensitive, so these reminder
     * endpoints are distinct from the smartHome ones.
     */
    @POST("/smarthome/member/drugRemind/getAllDrugRemind")
    Observable<BaseInfo<List<DrugReminderItemInfo>>> getRemindInfoList(@Body RequestBody body);

    /**
     * Toggles a reminder on or off through drugRemindSwitch, separately from modifyDrugRemind,
     * which edits its contents.
     */
    @POST("/smarthome/member/drugRemind/drugRemindSwitch")
    Observable<BaseInfo> changeRemindStatus(@Body RequestBody body);

    @POST("/smarthome/member/drugRemind/modifyDrugRemind")
    Observable<BaseInfo> changeRemindInfo(@Body RequestBody body);

    @POST("/smarthome/member/drugRemind/deleteDrugRemind")
    Observable<BaseInfo> deleteRemindInfo(@Body RequestBody body);

    @POST("/smarthome/member/drugRemind/addDrugRemind")
    Observable<BaseInfo> addRemindInfo(@Body RequestBody body);


    /**
     * Runs a member scene through triggerMemberScene; the result is the envelope only.
     */
    @POST("/smartHome/memberScene/triggerMemberScene")
    Observable<BaseInfo> executeScene(@Body RequestBody body);

    @POST("/smartHome/memberScene/addMemberScene")
    Observable<BaseInfo> addScene(@Body RequestBody body);

    @POST("/smartHome/memberScene/updateMemberScene")
    Observable<BaseInfo> updateScene(@Body RequestBody body);

    @POST("/smartHome/memberScene/enableMemberScene")
    Observable<BaseInfo> enableScene(@Body RequestBody body);


    @POST("/smartHome/memberScene/removeMemberScene")
    Observable<BaseInfo> deleteScene(@Body RequestBody body);

    /**
     * Updates only the scene's base record through updateMemberSceneBaseInfo, while updateScene
     * posts to updateMemberScene.
     */
    @POST("/smartHome/memberScene/updateMemberSceneBaseInfo")
    Observable<BaseInfo> editSceneFrequently(@Body RequestBody body);

    /**
     * Scenes are returned as SceneInformation, a bean separate from both SceneInfo and
     * ZjeSceneInfo.
     */
    @POST("/smartHome/memberScene/selectMemberScenes")
    Observable<BaseInfo<List<SceneInformation>>> getSceneList(@Body RequestBody body);




    /**
     * Also under lowercase smarthome; the devices are grouped by room into SceneHomeDeviceInfo for
     * scene editing.
     */
    @POST("/smarthome/device/userDevice/userItemDeviceListByRoom")
    Observable<BaseInfo<List<SceneHomeDeviceInfo>>> getDeviceListSortByRoom(@Body RequestBody body);

    /**
     * Returns DeviceProtocolInfo, the same bean as the rest/zje protocol calls, so the scene code
     * can reuse protocol parsing.
     */
    @POST("/smarthome/device/userDevice/getDeviceProtocol")
    Observable<BaseInfo<List<DeviceProtocolInfo>>> getDeviceProtocol(@Body RequestBody body);

    /**
     * Health devices are listed as HealthDevice; the data and statistics calls below use
     * root-absolute rest/zje/health paths too.
     */
    @POST("/rest/zje/health/getHealthList")
    Observable<BaseInfo<List<HealthDevice>>> getHealthDeviceList(@Body RequestBody body);

    @POST("/rest/zje/health/addHealthData")
    Observable<BaseInfo> addHealthData(@Body RequestBody body);

    /**
     * The payload is a map from string keys to lists of monthly detail records, so callers look
     * entries up by key rather than by index.
     */
    @POST("/rest/zje/health/getHealthDataDetailsByMonth")
    Observable<BaseInfo<Map<String, List<HealthDataDetailsByMonth>>>> getHealthDataDetailsByMonth(@Body RequestBody body);

    /**
     * Shares HealthStatisticsByDayInfo with the yearly call below, so the day and year statistics
     * must fit one bean.
     */
    @POST("/rest/zje/health/getHealthStatisticsByDay")
    Observable<BaseInfo<HealthStatisticsByDayInfo>> getHealthStatisticsByDay(@Body RequestBody body);

    @POST("/rest/zje/health/getHealthStatisticsByYear")
    Observable<BaseInfo<HealthStatisticsByDayInfo>> getHealthStatisticsByYear(@Body RequestBody body);

    /**
     * The payload is a list of lists of Double, so each inner list is one row of numbers, and
     * callers must check row lengths before indexing.
     */
    @POST("/rest/zje/health/getDataSourceById")
    Observable<BaseInfo<List<List<Double>>>> getSourceDataById(@Body RequestBody body);

//======================================以下是新增接口=====================================================

    @POST("/smartHome/picture/selectPictureList")
    Observable<BaseInfo<List<SelectPictureInfo>>> selectPictureListSh(@Body RequestBody body);
    /**
     * Returns the upload token as a bare string inside the envelope.
     */
    @POST("/smartHome/user/getUpLoadToken")
    Observable<BaseInfo<String>> getUpLoadTokenSh(@Body RequestBody body);
    @POST("/smartHome/user/register")
    Observable<BaseInfo> registerSh(@Body RequestBody body);

    /**
     * Raw envelope; any token it carries is read by callers from the untyped result.
     */
    @POST("/smartHome/user/getHaigeekToken")
    Observable<BaseInfo> getTokenOfHaigeek(@Body RequestBody body);

    @Multipart
    @POST("/smartHome/community/uploadImg")
    Observable<BaseInfo<ImageSubmitInfoSh>> uploadImgSh(@Part List<MultipartBody.Part> photos);

    /**
     * The smartHome refresh parses into the same RefreshTokenInfo as the rest/account refresh.
     */
    @POST("/smartHome/user/refreshToken")
    Observable<BaseInfo<RefreshTokenInfo>> refreshTokenSh(@Body RequestBody body);

    /**
     * Homes on the smartHome side come back as UserItemInfoSh, which the share, default and delete
     * calls below act upon.
     */
    @POST("/smartHome/userItem/getUserItemList")
    Observable<BaseInfo<List<UserItemInfoSh>>> getUserItemListSh(@Body RequestBody body);

    @POST("/smartHome/user/getUserInfo")
    Observable<BaseInfo<UserInfoSh>> getUserInfoSh(@Body RequestBody body);

    /**
     * Unlike the rest/account profile update, this returns a string payload inside the envelope.
     */
    @POST("/smartHome/user/modifyUserInfo")
    Observable<BaseInfo<String>> modifyUserInfoSh(@Body RequestBody body);

    @POST("/smartHome/userItem/setUserItemDefault")
    Observable<BaseInfo> setUserItemDefaultSh(@Body RequestBody body);

    @POST("/smartHome/userItem/deleteUserItem")
    Observable<BaseInfo> deleteUserItemSh(@Body RequestBody body);

    /**
     * Returns a string code for sharing a home; scanCodeShareSh is the call that takes a scanned
     * code to join.
     */
    @POST("/smartHome/userItem/generateCode")
    Observable<BaseInfo<String>> generateCodeSh(@Body RequestBody body);

    @POST("/smartHome/userItem/scanCodeShare")
    Observable<BaseInfo> scanCodeShareSh(@Body RequestBody body);

    /**
     * Ends a home share; listShareUsersSh returns the users currently sharing, as ShareUserInfoSh.
     */
    @POST("/smartHome/userItem/cancelShareHouse")
    Observable<BaseInfo> cancelShareHouseSh(@Body RequestBody body);

    @POST("/smartHome/userItem/listShareUsers")
    Observable<BaseInfo<List<ShareUserInfoSh>>> listShareUsersSh(@Body RequestBody body);

    @POST("/smartHome/user/resetPassword")
    Observable<BaseInfo> resetPwdSh(@Body RequestBody body);

    /**
     * Login on the smartHome side parses into LoginInfoSh, not LoginInfo, so the session fields of
     * the two logins differ by bean.
     */
    @POST("/smartHome/user/login")
    Observable<BaseInfo<LoginInfoSh>> loginSh(@Body RequestBody body);

    /**
     * Returns a string payload from bindCustomerNumber.
     */
    @POST("/smartHome/user/bindCustomerNumber")
    Observable<BaseInfo<String>> bindCustomerNumberSh(@Body RequestBody body);

    /**
     * The payload is a map from string keys to UserHouseInfoSh rather than a list, so room data is
     * looked up by key.
     */
    @POST("/smartHome/userRoom/selectAllUserRoom")
    Observable<BaseInfo<Map<String, UserHouseInfoSh>>> selectAllUserRoomSh(@Body RequestBody body);

    /**
     * Same addUserRoom endpoint as addUserRoomSh below; this form drops the payload, while that
     * form parses it into UserRoomAddInfoSh.
     */
    @POST("/smartHome/userRoom/addUserRoom")
    Observable<BaseInfo> addUserItemSh(@Body RequestBody body);

    @POST("/smartHome/userRoom/addUserRoom")
    Observable<BaseInfo<UserRoomAddInfoSh>> addUserRoomSh(@Body RequestBody body);

    @POST("/smartHome/userRoom/updateUserRoomPicture")
    Observable<BaseInfo> updateUserRoomPictureSh(@Body RequestBody body);

    @POST("/smartHome/userRoom/updateUserRoomName")
    Observable<BaseInfo> updateUserRoomNameSh(@Body RequestBody body);

    /**
     * Posts to updateUserRoomXY; like the other room edits, it returns only the envelope.
     */
    @POST("/smartHome/userRoom/updateUserRoomXY")
    Observable<BaseInfo> updateUserRoomXYSh(@Body RequestBody body);

    /**
     * Returns suggested room names as plain strings.
     */
    @POST("/smartHome/userRoom/getRecommendRoom")
    Observable<BaseInfo<List<String>>> getRecommendUserRoomNameSh(@Body RequestBody body);

    @POST("/smartHome/userRoom/reorder")
    Observable<BaseInfo> reorderUserRoomSh(@Body RequestBody body);

    @POST("/smartHome/userRoom/deleteUserRoom")
    Observable<BaseInfo> deleteUserRoomSh(@Body RequestBody body);

    /**
     * The comfort info and picture reads below parse into the Sh beans, not the
     * rest/userRoomDynamic beans.
     */
    @POST("/smartHome/userRoomDynamic/getDynamicComfortInfo")
    Observable<BaseInfo<DynamicComfortInfoSh>> getDynamicComfortInfoSh(@Body RequestBody body);

    @POST("/smartHome/userRoomDynamic/getDynamicComfortPicture")
    Observable<BaseInfo<DynamicComfortPictureSh>> getDynamicComfortPictureSh(@Body RequestBody body);

    @POST("/smartHome/userRoomDynamic/setDynamicComfort")
    Observable<BaseInfo> setDynamicComfortSh(@Body RequestBody body);

    /**
     * Raw envelope, unlike setSwitch on rest/userRoomDynamic, which returns a string.
     */
    @POST("/smartHome/userRoomDynamic/setSwitch")
    Observable<BaseInfo> setSwitchSh(@Body RequestBody body);

    /**
     * Returns the added device as UserDeviceInfo, the same bean as the rest/aliyun add call.
     */
    @POST("/smartHome/userItemDevice/addUserItemDevice")
    Observable<BaseInfo<UserDeviceInfo>> addUserItemDeviceSh(@Body RequestBody body);

    /**
     * The moveUserDevice path is under smartHome/userItemDevice; only the envelope comes back.
     */
    @POST("/smartHome/userItemDevice/moveUserDevice")
    Observable<BaseInfo> moveUserDeviceSh(@Body RequestBody body);

    /**
     * 获取会话Token
     * @param body
     * @return
     */
    @POST("/smartHome/userItemDevice/getJoin")
    Observable<BaseInfo> getJoinSh(@Body RequestBody body);

    /**
     * 查询住户家庭成员列表
     * @param body
     * @return
     */
    @POST("/smartHome/userFamilyMember/getUserFamilyMemberList")
    Observable<BaseInfo<List<UserFamiyMemberInfoSh>>> getUserFamilyMemberListSh(@Body RequestBody body);

    /**
     * 添加住户家庭成员
     * @param body
     * @return
     */
    @POST("/smartHome/userFamilyMember/addUserFamilyMember")
    Observable<BaseInfo> addUserFamilyMemberSh(@Body RequestBody body);

    /**
     * 修改住户信息
     * @param body
     * @return
     */
    @POST("/smartHome/userFamilyMember/updateUserFamilyMember")
    Observable<BaseInfo> updateUserFamilyMemberSh(@Body RequestBody body);

    /**
     * 删除住户
     */
    @POST("/smartHome/userFamilyMember/deleteUserFamilyMember")
    Observable<BaseInfo> deleteUserFamilyMemberSh(@Body RequestBody body);

    /**
     * 更新设备信息
     * @param body
     * @return
     */
    @POST("/smartHome/userItemDevice/updateUserDevice")
    Observable<BaseInfo> updateUserDeviceSh(@Body RequestBody body);

    /**
     *删除设备
     */
    @POST("/smartHome/userItemDevice/unbindUserDevice")
    Observable<BaseInfo> deviceDeleteSh(@Body RequestBody body);

    /**
     * 获取设备协议
     * @param body
     * @return
     */
    @POST("/smartHome/userItemDevice/getDeviceProtocol")
    Observable<BaseInfo<List<DeviceProtocolInfoSh>>> getDeviceProtocolSh(@Body RequestBody body);

    /**
     * Messages are queried by parent device id and parsed into MessageZjeInfo, the same bean as
     * getZJEUserDeviceMessage.
     */
    @POST("/smartHome/message/queryUserDeviceMessageByParentDeviceId")
    Observable<BaseInfo<List<MessageZjeInfo>>> getZJEUserDeviceMessageSh(@Body RequestBody body);



    /**
     * The smartHome automation update, enable, add, trigger and remove calls return only the
     * envelope; selectUserScenesSh is the read side.
     */
    @POST("/smartHome/userAutomation/updateUserAutomation")
    Observable<BaseInfo> updateUserAutomationSh(@Body RequestBody body);

    @POST("/smartHome/userAutomation/enableUserAutomation")
    Observable<BaseInfo> enableUserAutomationSh(@Body RequestBody body);


    /**
     * Creates a home from a template on the smartHome side; the result has no payload, so
     * getUserItemListSh is reloaded to see it.
     */
    @POST("/smartHome/userItem/addTemplateItem")
    Observable<BaseInfo> addTemplateItemSh(@Body RequestBody body);

    @POST("/smartHome/userItem/updateItemName")
    Observable<BaseInfo> updateItemNameSh(@Body RequestBody body);

    /**
     * Adds an automation through addUserAutomation; the new automation appears in
     * selectUserScenesSh, not in this call's result.
     */
    @POST("/smartHome/userAutomation/addUserAutomation")
    Observable<BaseInfo> addUserAutomationSh(@Body RequestBody body);

    /**
     * 模板归类接口
     * @param body
     * @return
     */
    @POST("/smartHome/product/listProductCategoryByLevelByCategoryCode")
    Observable<BaseInfo<List<ListProductCategory>>> listProductCategorySh(@Body RequestBody body);

    /**
     * 根据模板名称获取模板列表
     * @param body
     * @return
     */
    @POST("/smartHome/product/listProductByCategroyCodeByAppKey")
    Observable<BaseInfo<List<ListProductBySecondCategroyCodeSh>>> listProductByCategroyCodeSh(@Body RequestBody body);

    /**
     * Scenes come back as SceneListSh, a bean separate from SceneInfo, ZjeSceneInfo and
     * SceneInformation.
     */
    @POST("/smartHome/userAutomation/selectUserScenes")
    Observable<BaseInfo<List<SceneListSh>>> selectUserScenesSh(@Body RequestBody body);

    /**
     * Runs an automation through triggerUserAutomation; success is read from the envelope.
     */
    @POST("/smartHome/userAutomation/triggerUserAutomation")
    Observable<BaseInfo> triggerUserAutomationSh(@Body RequestBody body);

    /**
     * Deletion returns the envelope only, so the scene list must be re-read or pruned locally.
     */
    @POST("/smartHome/userAutomation/removeUserAutomation")
    Observable<BaseInfo> removeUserAutomationSh(@Body RequestBody body);

    /**
     * 绑定用户人脸
     * @param body
     * @return
     */
    @POST("/smartHome/community/bindUserFace")
    Observable<BaseInfo> bindUserFaceSh(@Body RequestBody body);

    /**
     * 获取用户对应的摄像头人脸信息
     *
     */
    @POST("/smartHome/community/getUserFace")
    Observable<BaseInfo<UserFaceSh>> getUserFaceSh(@Body RequestBody body);

    /**
     * 查询小区信息
     * @param body
     * @return
     */
    @POST("/smartHome/community/getUserInfo")
    Observable<BaseInfo<UserInfoByDoorInfo>> getUserInfoByDoor(@Body RequestBody body);

    /**
     * 查询服务菜单列表
     * @param body
     * @return
     */
    @POST("/smartHome/community/getServiceMenuList")
    Observable<BaseInfo<ServiceMenuListInfo>> getServiceMenuListSh(@Body RequestBody body);

    /**
     * 查询公告
     * @param body
     * @return
     */
    @POST("/smartHome/community/getNoticeList")
    Observable<BaseInfo<CommunityMessageInfo>> getCommunityMessageSh(@Body RequestBody body);

    /**
     * 发送身份验证码
     * @param body
     * @return
     */
    @POST("/smartHome/user/sendVerifyCode")
    Observable<BaseInfo> getCodeSh(@Body RequestBody body);

    /**
     * 根据小区代码查询设备
     * @param body
     * @return
     */
    @POST("/smartHome/community/getUserItemDeviceListByZone")
    Observable<BaseInfo<List<UserItemDeviceListByZoneInfo>>> getUserItemDeviceListByZone(@Body RequestBody body);

    /**
     * 根据房间查询设备
     * @param body
     * @return
     */
    @POST("/smartHome/userItemDevice/userItemDeviceListByRoom")
    Observable<BaseInfo<List<UserItemDeviceListByRoomSh>>> userItemDeviceListByRoomSh(@Body RequestBody body);

    /**
     * 获取天气信息
     * @param body
     * @return
     */
    @POST("/smartHome/community/getWeatherByGeo")
    Observable<BaseInfo<WeatherInfoSh>> getWeatherByGeoSh(@Body RequestBody body);

    /**
     * Parses into the same UserItemDeviceListByRoomSh bean as userItemDeviceListByRoomSh, so one
     * per-room adapter can show both the device list and the weather list.
     */
    @POST("/smartHome/userItemDevice/userItemWeatherListByRoom")
    Observable<BaseInfo<List<UserItemDeviceListByRoomSh>>> userItemWeatherListByRoom(@Body RequestBody body);

    /**
     * app更新
     * @param body
     * @return
     */
    @POST("/smartHome/app/getUpgradeInfo")
    Observable<BaseInfo<UpgradeInfoSh>> getUpgradeInfoSh(@Body RequestBody body);

    /**
     * 添加海格码
     * @param body
     * @return
     */
    @POST("/smartHome/userItemDevice/addUserDeviceToHaigeek")
    Observable<BaseInfo> addUserDeviceToHaigeek(@Body RequestBody body);

    /**
     * 查询设备数量
     * @param body
     * @return
     */
    @POST("/smartHome/userItemDevice/deviceFirstCategoryCountList")
    Observable<BaseInfo<DeviceFirstCategoryCountListSh>> deviceFirstCategoryCountListSh(@Body RequestBody body);

    /**
     * 查询设备数量
     * @param body
     * @return
     */
    @POST("/smartHome/userItemDevice/deviceFirstCategoryCount")
    Observable<BaseInfo<List<DeviceFirstCategoryCountSh>>> deviceFirstCategoryCountSh(@Body RequestBody body);

    /**
     * 添加设备
     * @param body
     * @return
     */
    @POST("/smartHome/userItemDevice/addUserDeviceToHomeLink")
    Observable<BaseInfo<UserDeviceToHomeLinkSh>> addUserDeviceToHomeLinkSh(@Body RequestBody body);


    /**
     * 语音控制设备
     * @param body
     * @return
     */
    @POST("/aiUi/controlDevice")
    Observable<BaseInfo>  controlDeviceByVoiceSh(@Body RequestBody body);

    /**
     * 语音执行情景
     * @param body
     * @return
     */
    @POST("/aiUi/controlScene")
    Observable<BaseInfo>  executeManualByVoiceSh(@Body RequestBody body);

    /**
     * 查询设备
     * @param body
     * @return
     */
    @POST("/smartHome/userItemDevice/userItemDeviceList")
    Observable<BaseInfo<List<UserDeviceInfoSh>>>  getUserDeviceSh(@Body RequestBody body);

}
