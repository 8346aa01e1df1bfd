/*
 * Shares one OkHttp client and one static base url across all requests, and get and post queue
 * each call for its callback. setBaseurl must come first, because while baseurl is empty the url
 * is the bare path, which Request.Builder rejects by throwing.
 */
package com.fenrodor.stana.util;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Requests to the server: the paths are joined to the base url that the speed test chose.
 */
public class HttpRequest {
    /**
     * Package-visible so DomainSpeedTest reuses its connections and timeouts.
     */
    static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    private static String baseurl = "";

    public static void setBaseurl(String url) {
        baseurl = url;
    }

    public static void get(String path, OkhttpCallBack callBack) {
        client.newCall(new Request.Builder().url(baseurl + path).build()).enqueue(callBack);
    }

    /**
     * A null form is sent as an empty one.
     */
    public static void post(String path, FormBody formBody, OkhttpCallBack callBack) {
        FormBody body = formBody != null ? formBody : new FormBody.Builder().build();
        client.newCall(new Request.Builder().url(baseurl + path).post(body).build()).enqueue(callBack);
    }
}
