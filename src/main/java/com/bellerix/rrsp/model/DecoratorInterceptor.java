/*
 * Rewrites a response's status to 401 when the server answers with another status but a gzip JSON
 * body whose Result code is 401. OkHttp then treats it as unauthorized and runs its authenticator.
 * The body is only peeked, so the caller still reads the original stream. Requests to the
 * token-renewal path are left alone, so a refused renewal cannot start another renewal.
 */
package com.bellerix.rrsp.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bellerix.rrsp.model.gson.result.Result;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.GzipSource;
import okio.Okio;

import unnamed.Logs;

public class DecoratorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        /**
         * 以下是处理API标示失败你却返回200状态码的问题
         */
        if (!isRefreshTokenAPI(request) && isUnauthorizedResponse(response)) {

            try {
                // Response has no setter for its status, so its private code field is changed
                // through reflection. If that fails, the response passes through with its original
                // status.
                Field field = response.getClass().getDeclaredField("code");
                field.setAccessible(true);
                field.set(response, 401);
            } catch (Exception e) {

            }

        }

        return response;
    }

    private boolean isUnauthorizedResponse(Response response) {
        String contentEncoding = response.header("Content-Encoding");

        if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
            try {
                // peekBody copies the body into memory without consuming it. The copy is unzipped
                // here because a network interceptor sees compressed bytes. Bodies not marked gzip
                // are never parsed, so they are never rewritten.
                GzipSource source = new GzipSource(response.peekBody(Long.MAX_VALUE).source());

                String content = Okio.buffer(source).readUtf8();
                Gson gson = new Gson();
                Result result = gson.fromJson(content, Result.class);

                if (result.getCode() == 401) {
                    return true;
                }

                return false;
            } catch (IOException | JsonParseException e) {
                Logs.log(e);
                return false;
            }
        }


        return false;
    }

    /**
     * refresh token的接口不需要进行该判断逻辑
     */
    private boolean isRefreshTokenAPI(Request request) {
        String path = request.url().encodedPath();

        return path.contains("/v1/account/renewAccessToken");
    }
}
