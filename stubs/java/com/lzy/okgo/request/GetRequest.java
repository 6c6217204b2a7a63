// Stand-in for OkGo 2.x com.lzy.okgo.request.GetRequest.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    Request build(Request.Builder builder, StringCallback callback) {
        return builder.get().build();
    }
}
