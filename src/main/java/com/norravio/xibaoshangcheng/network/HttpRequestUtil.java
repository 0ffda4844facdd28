package com.norravio.xibaoshangcheng.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.norravio.xibaoshangcheng.bean.WeChatPayBean;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request of NetWorkManager.getRequest() off the main thread and answers on the main
 * thread: onSuccess when the server's code is "200", onDefeat(code, message) for any other code,
 * onFailure when no answer could be had or read. The four wrappers differ in what they leave in
 * ResponseBean.data on success.
 */
public class HttpRequestUtil {

    private static final String TAG = "HttpRequestUtil";
    private static final String SUCCESS = "200";

    private static final Type DATA_LIST = new TypeToken<List<Data>>() {
    }.getType();

    // The raw data holds every JSON number as a Double. A whole one is written back as an integer,
    // so that a number read into a String field of Data gives "3" and not "3.0".
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (number, type, context) ->
                    number == Math.rint(number) && !number.isInfinite()
                            ? new JsonPrimitive(number.longValue()) : new JsonPrimitive(number))
            .create();

    /** data as parsed: a JSON number as Double, a string as String, an object as a Map, an array as a List. */
    public static void httpRequest(Observable<ResponseBean> observable, HttpRequestCallback callback) {
        request(observable, callback, null);
    }

    /** data as a Data (null when the server sends none). */
    public static void httpRequestForData(Observable<ResponseBean> observable, HttpRequestCallback callback) {
        request(observable, callback, Data.class);
    }

    /** data as a List&lt;Data&gt;, empty when the server sends none. */
    public static void httpRequestForList(Observable<ResponseBean> observable, HttpRequestCallback callback) {
        request(observable, callback, DATA_LIST);
    }

    /** data as a WeChatPayBean whose data holds the server's payment parameters. */
    public static void httpRequestWeChatPay(Observable<ResponseBean> observable, HttpRequestCallback callback) {
        request(observable, callback, WeChatPayBean.class);
    }

    private static void request(Observable<ResponseBean> observable, HttpRequestCallback callback, Type type) {
        observable.subscribeOn(Schedulers.io())
                .map(responseBean -> {
                    if (SUCCESS.equals(responseBean.code) && type != null) {
                        responseBean.data = convert(responseBean.data, type);
                    }
                    return responseBean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "request sent");
                    }

                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (SUCCESS.equals(responseBean.code)) {
                            callback.onSuccess(responseBean);
                        } else {
                            callback.onDefeat(responseBean.code == null ? "" : responseBean.code, responseBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "request failed: " + e);
                        callback.onFailure("网络请求失败");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "request done");
                    }
                });
    }

    private static Object convert(Object data, Type type) {
        if (type == WeChatPayBean.class) {
            WeChatPayBean bean = new WeChatPayBean();
            bean.data = GSON.fromJson(GSON.toJsonTree(data), WeChatPayBean.WeChatPayData.class);
            return bean;
        }
        if (data == null) {
            return type == DATA_LIST ? new ArrayList<Data>() : null;
        }
        return GSON.fromJson(GSON.toJsonTree(data), type);
    }
}
