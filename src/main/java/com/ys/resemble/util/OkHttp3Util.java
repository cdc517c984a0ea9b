/*
 * Wraps one shared OkHttpClient for asynchronous GET requests whose results go to a small
 * two-method OkHttpCallBack. getClient builds the client once, with equal read, connect and write
 * timeouts, no proxy and a network interceptor. get and getWithHeaders then enqueue requests on
 * that client. Each request gets its own wrapper, which adapts OkHttp's Callback to OkHttpCallBack
 * and drops the Call argument.
 */
package com.ys.resemble.util;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseApplication;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp3Util {
    /**
     * Passes failures and responses through unchanged; OkHttp invokes it on one of its worker
     * threads, not the main thread.
     */
    static class OkHttpCallbackWrapper implements Callback {
        //包装okHttp的回调
        private OkHttpCallBack callback;

        public OkHttpCallbackWrapper(OkHttpCallBack okHttpCallBack) {
            this.callback = okHttpCallBack;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            //请求失败
            callback.onFailure(e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            //请求成功
            callback.onSuccess(response);
        }
    }


    public interface OkHttpCallBack {

        void onFailure(IOException e);

        /**
         * Receives the raw Response, including non-2xx codes, because OkHttp treats any received
         * response as success; closing its body is up to the implementer.
         */
        void onSuccess(Response response);

    }

    /**
     * getClient() must run before get or getWithHeaders, because both read this field directly.
     */
    public static OkHttpClient client;//OkHttpClient实例，由getClient()创建
    /**
     * Used for the read, connect and write timeouts alike, and only when getClient first builds
     * the client.
     */
    private static int timeoutSeconds = 10;//网络超时时间，单位秒


    public static void get(String url, OkHttpCallBack callback) {
        final OkHttpCallbackWrapper okHttpCallbackWrapper = new OkHttpCallbackWrapper(callback);

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once; the wrapper is invoked later from OkHttp's dispatcher.
        call.enqueue(okHttpCallbackWrapper);
    }
    public static void getWithHeaders(String url, OkHttpCallBack callback) {
        final OkHttpCallbackWrapper okHttpCallbackWrapper = new OkHttpCallbackWrapper(callback);
        // Read once so that the cur_time header and the sign input use the same value; two
        // separate reads could differ by a millisecond.
        long curTime = System.currentTimeMillis();
        Request request = new Request.Builder()
                .url(url)
                .tag("requestV")
                .addHeader("app_id","APP_ID_PLACEHOLDER")//应用标识
                .addHeader("version","33000")//版本号
                .addHeader("sys_platform","2")//系统平台，安卓为2
                .addHeader("mob_mfr",android.os.Build.MANUFACTURER.toLowerCase())//手机厂商
                .addHeader("mobmodel",android.os.Build.MODEL)//手机型号
                .addHeader("sysrelease",android.os.Build.VERSION.RELEASE)//手机系统版本
                .addHeader("device_id", AppInfoUtil.getDeviceId(BaseApplication.getInstance()))//设备标识
                .addHeader("channel_code",AppInfoUtil.getChannelCode(BaseApplication.getInstance()))//渠道编码

                .addHeader("cur_time",curTime+"")//当前时间戳 毫秒
                .addHeader("token", UserUtil.getToken())//请求凭证
                .addHeader("sign", AppInfoUtil.digest(AppInfoUtil.getSignSource(curTime+"")).toUpperCase())
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(okHttpCallbackWrapper);
    }

    /**
     * synchronized makes the null check and the build one atomic step, so concurrent first calls
     * still create only one client.
     */
    public static synchronized OkHttpClient getClient() {
        //单例模式
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)//不使用代理
                    .retryOnConnectionFailure(true)//连接失败后是否重新连接
                    .addNetworkInterceptor(new NetInterceptor())//拦截器
                    .build();
        }
        return client;
    }
}
