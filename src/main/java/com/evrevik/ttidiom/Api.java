/*
 * Declares the server endpoints as a Retrofit interface, one annotated method per request, each
 * returning a Flowable of HttpResult that wraps a raw Gson JsonObject, so every caller picks its
 * own fields out of the response. GET methods put their arguments in the query string, while
 * methods marked FormUrlEncoded send their Field or FieldMap values as a form body. Relative paths
 * resolve against the base URL of the Retrofit instance that builds this interface; doPoint alone
 * gives an absolute URL, which Retrofit uses as is. With the RxJava call adapter, no request is
 * sent until the returned Flowable is subscribed.
 */
package com.evrevik.ttidiom;

import com.garrenex.ttidiom.appcommon.https.HttpResult;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * APIServer
 */
public interface Api {

    /*----个人中心-----*/

    /**
     * 获取用户信息
     */
    @GET("v2/account/user/info")
    Flowable<HttpResult<JsonObject>> getUserInfo();


    /*----登录-----*/

    /**
     * 登录
     *
     * @param phone   手机号
     * @param code    验证码
     * @param channel 下载渠道
     */
    @FormUrlEncoded
    @POST("v3/account/sign/phone")
    Flowable<HttpResult<JsonObject>> login(@Field("phone") String phone, @Field("code") String code, @Field("app_source") int channel);

    /**
     * 闪验登录
     *
     * @param token 闪验返回code
     * @param appId 闪验appid
     */
    @FormUrlEncoded
    @POST("v3/account/flashsign")
    Flowable<HttpResult<JsonObject>> loginFromShanYan(@Field("token") String token, @Field("appid") String appId);


    /**
     * 登录--获取验证码
     *
     * @param phone 手机号
     */
    @FormUrlEncoded
    @POST("v2/sign/code")
    Flowable<HttpResult<JsonObject>> getVerifyCode(@Field("phone") String phone);

    /**
     * 第三方登录
     *
     * @param options 参数集合
     */
    @FormUrlEncoded
    @POST("v3/account/sign/authorization")
    Flowable<HttpResult<JsonObject>> thirdPartyLogin(@FieldMap Map<String, Object> options);

    /**
     * 注册
     *
     * @param options 参数集合
     */
    @FormUrlEncoded
    @POST("v3/app/register")
    Flowable<HttpResult<JsonObject>> register(@FieldMap Map<String, Object> options);


    /*------------STATUS-----------*/

    /**
     * 获取第一页数据
     */
    @GET("v2/chengyu/chapter/list")
    Flowable<HttpResult<JsonObject>> getIndexList();

    /**
     * 获取章节数据
     */
    @GET("v2/chengyu/section/list")
    Flowable<HttpResult<JsonObject>> getStageList(@QueryMap Map<String, Object> options);

    /**
     * 获取单个成语数据
     */
    @GET("v2/chengyu/section/info")
    Flowable<HttpResult<JsonObject>> getIdiomInfo(@QueryMap Map<String, Object> options);

    /**
     * 获取成语故事书数据
     */
    @GET("v2/chengyu/story/list")
    Flowable<HttpResult<JsonObject>> getStoryData();

    /**
     * 获取技能卡
     */
    @GET("v2/chengyu/card/info")
    Flowable<HttpResult<JsonObject>> getCardInfo(@QueryMap Map<String, Object> options);

    /**
     * 获取成语收集状态
     */
    @GET("v2/chengyu/section/collect")
    Flowable<HttpResult<JsonObject>> getCollectInfo(@QueryMap Map<String, Object> options);

    /**
     * 获取用户卡数据
     */
    @GET("v2/chengyu/card/list")
    Flowable<HttpResult<JsonObject>> getMyCard(@QueryMap Map<String, Object> options);

    /**
     * 兑换课程
     */
    @GET("v2/account/redeem/check")
    Flowable<HttpResult<JsonObject>> exchangeCourse(@QueryMap Map<String, Object> options);

    /**
     * 获取任务状态
     */
    @GET("v2/chengyu/task/info")
    Flowable<HttpResult<JsonObject>> getStepState(@QueryMap Map<String, Object> options);


    /**
     * Sends a GET to v2/business/announcement/query with every entry of options appended as a
     * query parameter, each value turned into text by Retrofit's string conversion; an empty map
     * sends the bare path. Retrofit rejects a null map, or a null key or value, with
     * IllegalArgumentException when the request is built, so absent values should be left out of
     * the map rather than passed as null. The announcement payload comes back unparsed inside
     * HttpResult as a JsonObject, like every other response here.
     */
    @GET("v2/business/announcement/query")
    Flowable<HttpResult<JsonObject>> getDialogData(@QueryMap Map<String, Object> options);

    /**
     * 数据打点
     */
    @GET("v2/chengyu/action")
    Flowable<HttpResult<JsonObject>> dataPoint();

    /**
     * 上传学习状态
     */
    @FormUrlEncoded
    @POST("v2/chengyu/task/update")
    Flowable<HttpResult<JsonObject>> postStudyRecord(@FieldMap Map<String, Object> options);

    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("v2/account/update")
    Flowable<HttpResult<JsonObject>> updateInfo(@FieldMap Map<String, Object> options);


    /*-----获取音效文件请求----*/

    /**
     * 音效下载链接接口
     */
    @GET("v2/chengyu/sound")
    Flowable<HttpResult<JsonObject>> getSounds();


    /*-------------ORDER----------*/

    /**
     * 请求支付订单
     */
    @FormUrlEncoded
    @POST("v2/pay/order")
    Flowable<HttpResult<JsonObject>> getPayOrderApi(@FieldMap Map<String, Object> options);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("v2/pay/unifiedorder")
    Flowable<HttpResult<JsonObject>> paymentOrderApi(@FieldMap Map<String, Object> options);

    /**
     * 获取会员商品列表
     */
    @GET("v2/vip/goods")
    Flowable<HttpResult<JsonObject>> getGoodsList(@QueryMap Map<String, Object> options);


    /*------------版本更新----------*/

    /**
     * 版本号
     */
    @GET("v2/version")
    Flowable<HttpResult<JsonObject>> compareVersion(@QueryMap Map<String, Object> options);


    /*-----分享接口----*/

    /**
     * 分享->获取背景图数据
     */
    @GET("v2/szj/share/data")
    Flowable<HttpResult<JsonObject>> getShareInfo(@Query("share_type") String type);

    /**
     * 获取提交学习记录数据
     */
    @FormUrlEncoded
    @POST("v2/szj/post/sound")
    Flowable<HttpResult<JsonObject>> uploadRecord(@FieldMap Map<String, Object> options);


    /*------新版本数据------*/

    /**
     * 数据打点v2
     */
    @GET("https://sapi.vendor.example/v1/page/data/statistics")
    Flowable<HttpResult<JsonObject>> doPoint(@QueryMap Map<String, Object> options);

    /**
     * 获取分享邀请码
     */
    @GET("v2/chengyu/invite")
    Flowable<HttpResult<JsonObject>> getInviteShare();

    /*-----报告------*/

    @GET("v2/chengyu/report")
    Flowable<HttpResult<JsonObject>> getReport();
}
