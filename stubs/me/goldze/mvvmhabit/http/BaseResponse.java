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

    public T getResult() {
        return result;
    }
}
