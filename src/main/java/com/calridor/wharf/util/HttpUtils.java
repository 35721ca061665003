/*
 * Each request builds one form body from params and queues it on the shared client. A transport
 * failure goes to onFail. A response with a 2xx status goes to onSuccess with the body text, and
 * any other status goes to onError with the status code.
 */
package com.calridor.wharf.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

/**
 * 网络请求：以表单POST异步提交，回调在主线程执行
 */
public class HttpUtils {

    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every callback runs on the UI thread and may touch views.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public void post(String url, Map<String, String> params, final BaseCallBack callBack) {
        FormEncodingBuilder body = new FormEncodingBuilder();
        // params must not be null because its entries are iterated; each entry becomes one form
        // field.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                handler.post(() -> callBack.onFail(request, e));
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                // The body is read on the network thread because string() blocks on I/O and can be
                // consumed only once. It is read even for a failing status, though only onSuccess
                // receives it.
                final String json = response.body().string();
                handler.post(() -> {
                    if (response.isSuccessful()) {
                        callBack.onSuccess(response, json);
                    } else {
                        callBack.onError(response, response.code());
                    }
                });
            }
        });
    }

    public abstract static class BaseCallBack {
        public abstract void onSuccess(Response response, String json);

        public abstract void onFail(Request request, IOException e);

        public abstract void onError(Response response, int code);
    }
}
