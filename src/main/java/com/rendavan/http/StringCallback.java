package com.rendavan.http;

import com.lzy.okgo.model.Response;

/**
 * OkGo string callback with a concrete onSuccess, so subclasses may call super.onSuccess.
 */
public class StringCallback extends com.lzy.okgo.callback.StringCallback {

    public StringCallback() {
    }

    @Override
    public void onSuccess(Response<String> response) {
    }
}
