/*
 * Generic response envelope: an int code, a message and a Response payload of type T.
 */
package com.bellerix.rrsp.model.gson.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result<T> {
    private int Code;
    @SerializedName("Desc")
    @Expose
    private String Message;
    private T Response;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public T getResponse() {
        return Response;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResponse(T response) {
        Response = response;
    }
}
