/*
 * Declares the app's server calls as a Retrofit interface: each method maps one HTTP route, and
 * Retrofit builds the request from the annotated query, path, body or multipart arguments. Every
 * method returns Flowable<Object>, so nothing is typed at this layer. The consumers in this
 * package later write such a value back to JSON and parse it into a typed response wrapper. Routes
 * begin with a slash, so Retrofit resolves them from the host root of the base URL rather than
 * under any base path. Calls that send a body with PUT or DELETE declare it through @HTTP with
 * hasBody = true, because Retrofit rejects a @Body on a plain @DELETE.
 */
package com.zenledor.halfMin.net;

import com.zenledor.halfMin.module.main.InfoHa;
import com.zenledor.halfMin.module.main.NetHa;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit creates the implementation of this interface at run time. Calling a method only builds
 * a Flowable, and the request is sent when that Flowable is subscribed, so each subscription sends
 * a new request.
 */
public interface Api {

    /**
     * The route comes from HttpConstants.Path.login, which can serve as an annotation value only
     * because it is a compile-time constant. The NetHa body is serialized by whatever converter
     * the Retrofit instance was built with.
     */
    @POST(HttpConstants.Path.login)
    Flowable<Object> login(@Body NetHa netHa);

    /**
     * 获取包含编号的类级参数字典
     * @param type
     * @return
     */
    @GET("/v1/common/commDictionary")
    Flowable<Object> commDictionary(@Query("type") int type);
    /**
     * 模糊查询地区列表
     * @return
     */
    @GET("/v1/common/sms/InternationalTelephoneCode")
    Flowable<Object> areaList();

    /**
     * 获取最新版本
     */
    @GET("/v1/common/NewestVersion")
    Flowable<Object> newestVersion(@Query("originPlatform") int originPlatform, @Query("env") String env);
    /**
     * APP首次启动
     */
    @GET("/v1/common/data/AppLaunch")
    Flowable<Object> appLaunch(@Query("originPlatform") int type, @Query("version") String version, @Query("deviceId") String deviceId, @Query("channel") int channel);
    /**
     * 发送短信验证码
     */
    @POST("/v1/common/sms/SendCode")
    Flowable<Object> sendCode(@Body NetHa netHa);
    /**
     * 校验短信验证码
     */
    @POST("/v1/common/sms/verifyCode")
    Flowable<Object> verifyCode(@Body NetHa netHa);
    /**
     * 发送意见反馈
     */
    @POST("/v1/common/CommFeedback")
    Flowable<Object> commFeedback(@Body NetHa netHa);

    /**
     * 忘记密码（根据新密码）
     */
    @POST("/v1/user/modifyPwd")
    Flowable<Object> forgetPwdNew(@Body NetHa netHa);
    /**
     * 获取我的用户信息
     */
    @GET("/v1/user/UserInfo/{userId}")
    Flowable<Object> getUser(@Path("userId") Integer userId);

    /**
     * 更新我的用户信息
     */
    @HTTP(method = "PUT", path = "/v1/user/UserInfo/{userId}", hasBody = true)
    Flowable<Object> userInfoUpdate(@Path("userId") Integer userId, @Body InfoHa infoHa);

    /**
     * 用户操作
     */
    @POST("/v1/user/UserOperation")
    Flowable<Object> userDo(@Body NetHa netHa);

    /**
     *  我的广告-浏览
     */
    @GET("/v1/user/UserPlayedAdvert")
    Flowable<Object> userPlayedAdvert(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 我的广告-待播
     */
    @GET("/v1/user/UserWatchLaterAdvert")
    Flowable<Object> userWatchLaterAdvert(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * 删除待播广告
     */
    @HTTP(method = "DELETE", path = "/v1/user/UserWatchLaterAdvert", hasBody = true)
    Flowable<Object> userWatchLaterDelete(@Body NetHa netHa);

    /**
     * 我的广告-收藏
     */
    @GET("/v1/user/UserCollectedAdvert")
    Flowable<Object> userCollectedAdvert(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * 我的品牌
     */
    @GET("/v1/user/UserCollectedBrand")
    Flowable<Object> userCollectedBrand(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * 卡券详情
     */
    @GET("/v1/user/UserSearchCoupon")
    Flowable<Object> netUserCoupons(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("keyword") String keyword);
    /**
     * 消息通知列表
     */
    @GET("/v1/user/UserMsg")
    Flowable<Object> userMsg(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * 消息已读
     */
    @POST("/v1/user/ReadUserMsg")
    Flowable<Object> readUserMsg(@Body NetHa netHa);

    /**
     * 删除消息
     */
    @HTTP(method = "DELETE", path = "/v1/user/UserMsgs", hasBody = true)
    Flowable<Object> userMsgsDelet(@Body NetHa netHa);
    /**
     * 绑定手机号
     */
    @HTTP(method = "PUT", path = "/v1/user/{userId}/bindMobile", hasBody = true)
    Flowable<Object> bindMobile(@Path("userId") Integer userId, @Body InfoHa infoHa);
    /**
     * 上传文件
     */
    @Multipart
    @POST(HttpConstants.Path.uploadImage)
    Flowable<Object> upload(@Part MultipartBody.Part file);
    /**
     *  扫码使用卡券
     */
    @POST("/v1/content/CouponVerification")
    Flowable<Object> saoUse(@Body NetHa netCoupons);
    /**
     * app首页数据
     */
    @GET("/v2/content/Home")
    Flowable<Object> getMain(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type);
    /**
     * 发现话题-搜索话题列表
     */
    @GET("/v1/content/Topic")
    Flowable<Object> findTopic(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("keyword") String keyword);
    /**
     * 发现品牌-搜索品牌列表
     */
    @GET("/v1/content/Brand")
    Flowable<Object> findBrand(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type, @Query("keyword") String keyword);
    /**
     * 发现行业-搜索行业列表
     */
    @GET("/v1/content/Topic")
    Flowable<Object> findIndustry(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type,@Query("keyword") String keyword);
    /**
     *  搜索页面-初始化数据
     */
    @GET("/v1/content/searchPage/Init")
    Flowable<Object> findInit();
    /**
     *  搜索页面-模糊查询
     */
    @GET("/v1/content/searchPage/Result")
    Flowable<Object> findTab(@Query("keyword") String keyword);
    /**
     * 广告推荐
     */
    @GET("/v1/content/Advert")
    Flowable<Object> foryouList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type, @Query("keyword") String keyword);
    /**
     *  广告详情
     */
    @GET("/v1/content/Advert/{id}")
    Flowable<Object> adDetail(@Path("id") Integer id);
    /**
     *  品牌详情
     */
    @GET("/v1/content/Brand/{id}")
    Flowable<Object> brandDetail(@Path("id") Integer id);


    /**
     * The route text matches HttpConstants.Path.getPayPrice but is written out here, so a change
     * to either one does not reach the other. The call takes no arguments and sends no request
     * fields.
     */
    @POST("/api/java-banquet-offer/portal/banquetScheme/getPayPrice")
    Flowable<Object> getPayPrice();

    /**
     * Like getPayPrice, this repeats the text of HttpConstants.Path.collect. The id is a boxed
     * Integer, and Retrofit leaves a query parameter out of the URL when its value is null, so
     * collect(null) requests the route without an id.
     */
    @GET("/api/java-banquet-offer/portal/banquetCase/collect")
    Flowable<Object> collect(@Query("id")Integer id);

}
