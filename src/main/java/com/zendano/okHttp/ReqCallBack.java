package com.zendano.okHttp;

/**
 * The answer to RequestManager.requestAsyn, delivered on the main thread.
 */
public interface ReqCallBack<T> {
    /** The reply's body. */
    void onReqSuccess(T result);

    /** No usable reply: the connection failed or the server answered with an error status. */
    void onReqFailed(String errorMsg);
}
