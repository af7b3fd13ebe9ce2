/*
 * Lazily builds one Retrofit implementation of Api and hands it out through a single instance. Its
 * OkHttp client carries TokenAuthenticator and DecoratorInterceptor.
 */
package com.bellerix.rrsp.model;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataProvider {
    /**
     * Static, so every DataProvider shares it. It is created on the first getApi call, not in
     * getInstance.
     */
    private static Api mApi;
    private static DataProvider mInstance;

    private DataProvider() {

    }

    public static DataProvider getInstance() {
        if (mInstance == null) {
            mInstance = new DataProvider();
        }

        return mInstance;
    }

    public Api getApi() {
        if (mApi == null) {
            // The base URL comes from the rrsp.baseUrl system property when it is set. It is read
            // only once, when the Api is first built.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(System.getProperty("rrsp.baseUrl", "https://api.shop.example"))
                    .addConverterFactory(GsonConverterFactory.create());

            // DecoratorInterceptor is added as a network interceptor, so it sees the raw gzip
            // body. A 401 it writes in then makes OkHttp call TokenAuthenticator.
            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
            // 处理token过期
            okBuilder.authenticator(new TokenAuthenticator());
            // 将API返回体中的401错误码映射为HTTP状态码
            okBuilder.addNetworkInterceptor(new DecoratorInterceptor());


            builder.client(okBuilder.build());

            Retrofit retrofit = builder.build();
            mApi = retrofit.create(Api.class);
        }

        return mApi;
    }
}
