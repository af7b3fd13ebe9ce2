/*
 * Sorts a Retrofit response into success or an error kind and calls the matching hook, which
 * subclasses override. A 2xx response whose body is a Result succeeds only when its code is 200;
 * any other Result code becomes a token error for 401 and an API error otherwise. Non-2xx
 * responses, and bodies that are not a Result, become token errors for HTTP 401 and server errors
 * otherwise. After any error hook, the message is shown as a toast, and a token error from a
 * BaseActivity context also logs out.
 */
package com.bellerix.rrsp.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bellerix.rrsp.activity.BaseActivity;
import com.bellerix.rrsp.model.gson.result.Result;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Response;

import unnamed.ToastHelper;

public class ErrorHandler<T> {

    private static int STATE_CODE_SUCCESS = 200;

    private static int STATE_CODE_TOKEN_ERROR = 401;

    private static int STATE_CODE_API_ERROR = 400;

    private Context mContext;

    public ErrorHandler(Context context) {
        mContext = context;
    }


    /**
     * Returns true when it reports success or an error, and false only when execute meets a type
     * it does not handle. Example: HTTP 200 with Result code 401 and message "expired" gives a
     * TOKEN error with code 401 and message "expired".
     */
    public boolean handle(Response<T> response) {
        if (response.isSuccessful() && response.body() instanceof Result) {
            int code = ((Result) response.body()).getCode();
            String message = ((Result) response.body()).getMessage();
            if (code == STATE_CODE_SUCCESS) {
                onSuccess(response.body());
                return true;
            } else {
                Error error = new Error();
                error.setType(code == STATE_CODE_TOKEN_ERROR ? Error.TOKEN : Error.API);
                error.setCode(code);
                error.setMessage(message);

                return execute(error);
            }
        } else {
            // 异常
            Error error = new Error();
            error.setType(response.code() == 401 ? Error.TOKEN : Error.SERVER);
            error.setCode(response.code());
            error.setMessage(response.message());

            return execute(error);
        }
    }


    /**
     * EMPTY falls to the default branch and returns false without a toast. handle only ever sets
     * API, TOKEN or SERVER.
     */
    private boolean execute(Error error) {
        switch (error.getType()) {
            case Error.API:
                onAPIError();
                break;
            case Error.TOKEN:
                onTokenError();
                break;
            case Error.SERVER:
                onServerError();
                break;
            case Error.UNKNOWN:
                onUnknownError();
                break;
            default:
                return false;
        }

        onErrorHandled(error);

        return true;
    }

    protected void onAPIError() {

    }

    protected void onErrorHandled(Error error) {
        if (mContext != null) {
            String content = error.getMessage();
            // Posting to the main looper lets handle be called from any thread while the toast is
            // still shown on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> ToastHelper.show(mContext, content));
        }
    }

    protected void onServerError() {

    }

    protected void onSuccess(T response) {

    }

    protected void onTokenError() {
        if (mContext != null) {
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).logout();
            }
        }
    }

    protected void onUnknownError() {

    }


    /**
     * A plain holder for the kind, code and message of one failure. type takes one of the five int
     * constants below.
     */
    public static class Error {
        public static final int EMPTY = 0;
        public static final int API = 1;
        public static final int TOKEN = 2;
        public static final int SERVER = 3;
        public static final int UNKNOWN = 4;

        @Retention(RetentionPolicy.SOURCE)
        @interface ErrorType {

        }

        private @ErrorType int type;

        private int code;
        private String message;

        /**
         * A new error starts as EMPTY, which execute does not handle until a real type is set.
         */
        public Error() {
            setType(EMPTY);
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public int getType() {
            return type;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setType(@ErrorType int type) {
            this.type = type;
        }
    }
}
