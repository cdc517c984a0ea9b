// Stand-in for the MVVM base library's API response (me.goldze.mvvmhabit.http.BaseResponse), written from the
// app's callers: the JSON keys code, message and result that the API server sends; code 200 means success.
package me.goldze.mvvmhabit.http;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private int code;
    private String message;
    private T result;

    public boolean isOk() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
