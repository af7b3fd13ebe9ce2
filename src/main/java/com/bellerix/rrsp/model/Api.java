/*
 * Declares the Retrofit endpoints of the shop backend: login, token renewal, notification token,
 * logout and password change under /v1/account, and markets, categories, cart, orders, news and
 * export under /v1/manufacturer. Every call except login sends the current access token in the
 * X-AccessToken header. Each response is wrapped in Result, whose code field ErrorHandler and
 * DecoratorInterceptor read as an application status on top of the HTTP status. DataProvider
 * builds the one implementation in use. TokenAuthenticator calls refreshToken, and its path is the
 * one DecoratorInterceptor leaves unchanged.
 */
package com.bellerix.rrsp.model;

import com.bellerix.rrsp.model.gson.BaseMarket;
import com.bellerix.rrsp.model.gson.BaseNews;
import com.bellerix.rrsp.model.gson.Category;
import com.bellerix.rrsp.model.gson.ExtendMarket;
import com.bellerix.rrsp.model.gson.Market;
import com.bellerix.rrsp.model.gson.News;
import com.bellerix.rrsp.model.gson.Order;
import com.bellerix.rrsp.model.gson.body.AddCartBody;
import com.bellerix.rrsp.model.gson.body.ChangePasswordBody;
import com.bellerix.rrsp.model.gson.body.CheckOutBody;
import com.bellerix.rrsp.model.gson.body.LoginBody;
import com.bellerix.rrsp.model.gson.body.NotificationToken;
import com.bellerix.rrsp.model.gson.body.RefreshTokenBody;
import com.bellerix.rrsp.model.gson.result.CartResult;
import com.bellerix.rrsp.model.gson.result.ListResult;
import com.bellerix.rrsp.model.gson.result.LoginResult;
import com.bellerix.rrsp.model.gson.result.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit turns each method into an HTTP call that is sent only when the returned Call is
 * executed or enqueued. The leading slash in each path makes it resolve against the host of the
 * base URL, replacing any path the base URL carries. Query names such as parameter.filter and
 * parameter.keyword are sent with those literal dotted names.
 */
public interface Api {

    /**
     * 定义需要header要附带的参数
     */
    String HEADER_ACCESS_TOKEN = "X-AccessToken";

    /**
     * 定义order status值
     */
    String ORDER_STATUS_0 = "0";
    /**
     * Status values are strings, while getOrders and export take their filter as an int.
     */
    String ORDER_STATUS_1 = "1";
    String ORDER_STATUS_2 = "2";
    String ORDER_STATUS_3 = "3";
    String ORDER_STATUS_4 = "4";
    String ORDER_STATUS_5 = "5";
    String ORDER_STATUS_6 = "6";
    String ORDER_STATUS_7 = "7";
    String ORDER_STATUS_8 = "8";
    /**
     * The codes are not contiguous: after 8 they continue at 20, so a status cannot be derived by
     * counting through these constants.
     */
    String ORDER_STATUS_20 = "20";
    String ORDER_STATUS_21 = "21";
    String ORDER_STATUS_22 = "22";
    String ORDER_STATUS_23 = "23";
    String ORDER_STATUS_24 = "24";
    String ORDER_STATUS_25 = "25";
    String ORDER_STATUS_26 = "26";

    /**
     * 登录
     */
    @POST("/v1/account/login")
    Call<Result<LoginResult>> login(@Body LoginBody body);

    /**
     * 用Refresh Token换取新的Access Token
     */
    @POST("/v1/account/renewAccessToken")
    Call<Result<LoginResult>> refreshToken(@Header(HEADER_ACCESS_TOKEN) String header, @Body RefreshTokenBody body);

    /**
     * 上传Notification ID
     */
    @POST("/v1/account/setNotificationToken")
    Call<Result<String>> setNotificationToken(@Header(HEADER_ACCESS_TOKEN) String header, @Body NotificationToken body);

    /**
     * 各品牌经销商的基础信息资料
     */
    @GET("/v1/manufacturer/market")
    Call<Result<ListResult<Market>>> getMarkets(@Header(HEADER_ACCESS_TOKEN) String header, @Query("Page") int page, @Query("PageSize") int pageSize, @Query("CategoryID") int categoryId, @Query("Keyword") String keyword);

    /**
     * 某品牌经销商扩展的基础信息资料
     */
    @GET("/v1/manufacturer/marketDetail/{MarketID}")
    Call<Result<ExtendMarket>> getExtendMarket(@Header(HEADER_ACCESS_TOKEN) String header, @Path("MarketID") String marketId);

    /**
     * 产品类别
     */
    @GET("/v1/manufacturer/Category")
    Call<Result<List<Category>>> getCategories(@Header(HEADER_ACCESS_TOKEN) String header);


    /**
     * 获取购物车列表
     */
    @GET("/v1/manufacturer/cart")
    Call<Result<CartResult>> getCart(@Header(HEADER_ACCESS_TOKEN) String header);

    /**
     * 更新购物车
     */
    @POST("/v1/manufacturer/addCart")
    Call<Result<List<BaseMarket>>> addCart(@Header(HEADER_ACCESS_TOKEN) String header, @Body AddCartBody body);

    /**
     * 提交订单
     */
    @POST("/v1/manufacturer/checkout")
    Call<Result<Order>> checkout(@Header(HEADER_ACCESS_TOKEN) String header, @Body CheckOutBody body);

    /**
     * 查询订单
     */
    @GET("/v1/manufacturer/queryOrder")
    Call<Result<List<Order>>> getOrders(@Header(HEADER_ACCESS_TOKEN) String header, @Query("parameter.filter") int orderFilter, @Query("parameter.keyword") String keyword);

    /**
     * 添加订单
     */
    @POST("/v1/manufacturer/addOrder")
    Call<Result<List<BaseMarket>>> addOrder(@Header(HEADER_ACCESS_TOKEN) String header, @Body AddCartBody body);

    /**
     * 查询订单详情
     */
    @GET("/v1/manufacturer/queryOrderDetail/{OrderNumber}")
    Call<Result<Order>> getOrderDetail(@Header(HEADER_ACCESS_TOKEN) String header, @Path("OrderNumber") String orderNumber);


    /**
     * 新闻列表
     */
    @GET("/v1/manufacturer/News")
    Call<Result<List<BaseNews>>> getNews(@Header(HEADER_ACCESS_TOKEN) String header);

    /**
     * 新闻详情
     */
    @GET("/v1/manufacturer/News/Detail/{NewsID}")
    Call<Result<News>> getNewsDetail(@Header(HEADER_ACCESS_TOKEN) String header, @Path("NewsID") int newsId);

    /**
     * 导出订单
     */
    @GET("/v1/manufacturer/exportOrder")
    Call<Result<String>> export(@Header(HEADER_ACCESS_TOKEN) String header, @Query("parameter.filter") int orderFilter);


    /**
     * 确认订单
     */
    @GET("/v1/manufacturer/confirmOrder")
    Call<Result<CartResult>> getConfirmOrder(@Header(HEADER_ACCESS_TOKEN) String header);

    /**
     * 退出登录
     */
    @POST("/v1/account/logout")
    Call<Result<String>> logout(@Header(HEADER_ACCESS_TOKEN) String accessToken);

    /**
     * 修改密码
     */
    @POST("/v1/account/changePwd")
    Call<Result<String>> changePassword(@Header(HEADER_ACCESS_TOKEN) String accessToken, @Body ChangePasswordBody body);

}
