package com.norravio.xibaoshangcheng.network;

import com.norravio.tcp.client.YunLanTcpClient;
import com.norravio.xibaoshangcheng.TestBean;
import com.norravio.xibaoshangcheng.globle.Global;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service of the shop server at Global.BASE_URL. Every request carries the
 * header "token: Global.token" while a member is logged in. init() also connects the chat client
 * (TestBean handles what it receives) for the member logged in.
 */
public class NetWorkManager {

    private static NetWorkManager mInstance;
    private static Request request;

    public static synchronized NetWorkManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetWorkManager();
            mInstance.init();
        }
        return mInstance;
    }

    /** (Re)builds the service, for the current Global.BASE_URL. */
    public void init() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    okhttp3.Request.Builder builder = chain.request().newBuilder();
                    if (Global.token != null) {
                        builder.header("token", Global.token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        request = new Retrofit.Builder()
                .baseUrl(Global.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Request.class);
        if (Global.memberCode != null) {
            YunLanTcpClient.getInstance().setMessageProcessor(new TestBean());
            YunLanTcpClient.getInstance().connect(YunLanTcpClient.TCP_HOST, YunLanTcpClient.TCP_PORT, Global.memberCode);
        }
    }

    public static Request getRequest() {
        return request;
    }
}
