/*
 * An OkHttp interceptor that logs each call's method, URL, status code and elapsed milliseconds.
 */
package com.ys.resemble.util;

import java.io.IOException;

import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截器：记录请求地址和响应状态
 */
public class NetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The timing wraps proceed, so it includes later interceptors and the network round trip.
        long start = System.currentTimeMillis();
        // If proceed throws, nothing is logged and the exception propagates.
        Response response = chain.proceed(request);
        KLog.d("NetInterceptor", request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.currentTimeMillis() - start) + "ms)");
        // Returns the response untouched; the body is not read.
        return response;
    }
}
