/*
 * The network thread reads the whole body and closes the response. Both outcomes then move to the
 * activity's UI thread, where the loading dialog is dismissed before the subclass hook runs.
 * onHttpFailure takes network errors, unreadable bodies and bodies that are not a JSON object.
 * onHttpResponse takes the rest, with isSuccess from the HTTP status, so a 503 with a JSON body
 * still arrives there with isSuccess false.
 */
package com.fenrodor.stana.util;

import com.fenrodor.stana.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the answer of a request, parsed as a JSON object, to the activity's main thread. With showLoading
 * the activity's loading dialog shows until the request ends.
 */
public abstract class OkhttpCallBack implements Callback {
    private final boolean showLoading;
    private final BaseActivity activity;

    public OkhttpCallBack(boolean showLoading, BaseActivity activity) {
        this.showLoading = showLoading;
        this.activity = activity;
        // Shown when the callback is built, before the call is even queued.
        if (showLoading) {
            activity.showLoading();
        }
    }

    public abstract void onHttpFailure(Call call, IOException e);

    public abstract void onHttpResponse(Call call, JSONObject jsonObject, boolean isSuccess, String msg);

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(() -> {
            end();
            onHttpFailure(call, e);
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        String body;
        try (response) {
            body = response.body().string();
        } catch (IOException e) {
            // Routed through onFailure, which makes the hop to the UI thread.
            onFailure(call, e);
            return;
        }
        activity.runOnUiThread(() -> {
            end();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(body);
            } catch (JSONException e) {
                onHttpFailure(call, new IOException("not a JSON object: " + body, e));
                return;
            }
            onHttpResponse(call, jsonObject, response.isSuccessful(), response.message());
        });
    }

    private void end() {
        if (showLoading) {
            activity.dismissLoading();
        }
    }
}
