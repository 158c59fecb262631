// Stand-in for OkGo 3.x (com.lzy.okgo): base of the self-typed request builders; execute() runs
// the call on OkHttp's threads and delivers the callbacks on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** Builds the OkHttp request for the given (possibly redirected) URL. */
    protected abstract okhttp3.Request generateRequest(HttpUrl url);

    /** The URL as written, or on the origin of the system property jz.server when it is set. */
    protected HttpUrl resolveUrl() {
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty("jz.server");
        if (server == null || server.isEmpty()) {
            return target;
        }
        HttpUrl origin = HttpUrl.get(server);
        return target.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest(resolveUrl()));
        } catch (final IllegalArgumentException e) {
            // A malformed URL fails like an unreachable one.
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(Request.this);
                    callback.onError(Response.<T>error(e));
                    callback.onFinish();
                }
            });
            return;
        }
        OkGo.getInstance().addCall(call, tag);

        // onStart comes on the main thread after execute returns (IntelligentConsultationActivity
        // executes before it creates the adapter its onStart uses).
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onStart(Request.this);
                }
            }
        });

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(main, call, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> response;
                try {
                    if (raw.isSuccessful()) {
                        response = Response.success(callback.convertResponse(raw));
                    } else {
                        response = Response.error(new IOException("HTTP " + raw.code()));
                    }
                } catch (Throwable t) {
                    response = Response.error(t);
                } finally {
                    raw.close();
                }
                deliver(main, call, callback, response);
            }
        });
    }

    private void deliver(Handler main, final Call call, final Callback<T> callback, final Response<T> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                OkGo.getInstance().removeCall(call);
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
