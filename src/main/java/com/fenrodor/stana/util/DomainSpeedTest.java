/*
 * Queues one GET per url on the shared HttpRequest client and decides under a lock on left whether
 * each answer is the best. left counts the answers still due, and answered records whether a
 * success has come. Every result, best or not, is posted to the main looper. An empty list queues
 * nothing and reports nothing.
 */
package com.fenrodor.stana.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests url + path for every url at once. Each url gets one result on the main thread; the first to
 * answer is the best. When none answers, the last failure is the best, with status false.
 */
public class DomainSpeedTest {
    private final String path;

    public DomainSpeedTest(String path) {
        this.path = path;
    }

    public void speedTest(List<String> urls, SpeedTestListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        int[] left = {urls.size()};
        boolean[] answered = {false};
        for (String url : urls) {
            HttpRequest.client.newCall(new Request.Builder().url(url + path).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    result(false);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                    result(response.isSuccessful());
                }

                private void result(boolean status) {
                    boolean isBest;
                    synchronized (left) {
                        // Take urls a, b and c. If a fails, left is 3 and it is not best. If b
                        // then succeeds, it is best and sets answered. c comes after and is not
                        // best. If all three fail, only the last sees left 1.
                        isBest = !answered[0] && (status || left[0] == 1);
                        answered[0] |= status;
                        left[0]--;
                    }
                    mainHandler.post(() -> listener.onResult(status, url, isBest));
                }
            });
        }
    }

    public static class SpeedTestListener {
        public void onResult(boolean status, String url, boolean isBest) {
        }
    }
}
