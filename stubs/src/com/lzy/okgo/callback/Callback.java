// Stand-in for OkGo 3.x (com.lzy.okgo): what execute() calls, in order onStart, onSuccess or
// onError, onFinish (all on the main thread); convertResponse runs on a worker thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}
