package com.zendano.okHttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous requests to the app's server through OkHttp.
 */
public class RequestManager {
    /**
     * One instance is shared by every caller. The context is not kept, so any context may be
     * passed.
     */
    private static RequestManager instance;

    /**
     * One client, so all requests share OkHttp's connection pool and dispatcher threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * POSTs the parameters as a form (type 1, the only type the app uses) and hands the reply body
     * to callBack.onReqSuccess, or a failure to onReqFailed, on the main thread, since the
     * callbacks touch views.
     */
    @SuppressWarnings("unchecked")
    public <T> void requestAsyn(String url, int type, HashMap<String, String> params,
            final ReqCallBack<T> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        // HashMap's iteration order is unspecified, so the order of the form fields is too.
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A value the app does not have (such as a name before login) goes as an empty field.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This runs on OkHttp's thread, so the failure is posted to the main thread like a
                // success.
                deliverFailure(callBack, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body on OkHttp's thread. It is read before the
                // status check, so the body is consumed on error too.
                final String body = response.body().string();
                if (!response.isSuccessful()) {
                    deliverFailure(callBack, "HTTP " + response.code());
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unchecked cast: the result is always a String. A callBack typed other
                        // than ReqCallBack<String> fails with ClassCastException here.
                        callBack.onReqSuccess((T) body);
                    }
                });
            }
        });
    }

    private <T> void deliverFailure(final ReqCallBack<T> callBack, final String errorMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onReqFailed(errorMsg);
            }
        });
    }
}
