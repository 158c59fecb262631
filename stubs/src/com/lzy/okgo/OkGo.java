// Stand-in for OkGo 3.x (com.lzy.okgo): entry point; requests run through OkHttp.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient();
    /** Calls not yet finished (callbacks pending), with their tags. */
    private final List<Object[]> calls = new ArrayList<>();
    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public OkGo init(Application app) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Cancels the calls made with this tag; their callbacks no longer fire. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (calls) {
            Iterator<Object[]> it = calls.iterator();
            while (it.hasNext()) {
                Object[] entry = it.next();
                if (tag.equals(entry[1])) {
                    ((Call) entry[0]).cancel();
                    it.remove();
                }
            }
        }
    }

    public void addCall(Call call, Object tag) {
        synchronized (calls) {
            calls.add(new Object[]{call, tag});
        }
    }

    public void removeCall(Call call) {
        synchronized (calls) {
            Iterator<Object[]> it = calls.iterator();
            while (it.hasNext()) {
                if (it.next()[0] == call) {
                    it.remove();
                }
            }
        }
    }
}
