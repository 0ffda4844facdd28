package com.norravio.xibaoshangcheng.network.callback;

import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;

/**
 * The answer to one request, delivered on the main thread by HttpRequestUtil.
 */
public interface HttpRequestCallback {

    /** The server answered with its success code "200". */
    void onSuccess(ResponseBean responseBean);

    /** No answer from the server: the connection failed or the answer could not be read. */
    void onFailure(String message);

    /** The server refused: code is its result code (never null, "401" = login expired) and message its reason. */
    void onDefeat(String code, String message);
}
