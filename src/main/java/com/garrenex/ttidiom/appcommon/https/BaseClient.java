/*
 * Builds one Retrofit instance lazily on the first call and returns it afterwards. Its OkHttp
 * client has one interceptor that may rewrite the host and then stamps the three headers. Tokens
 * are read from UserHelper per request, so login and logout apply to the next request without
 * rebuilding the client.
 */
package com.garrenex.ttidiom.appcommon.https;

import com.evrevik.ttidiom.R;
import com.garrenex.ttidiom.appcommon.MyApplication;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.common.tool.utils.SystemUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the backend at base_url; every request carries the client_token, user_token and client_deviceid
 * headers. With route_other_hosts_to_base_url on, requests for other hosts go to base_url's host, same path.
 */
public class BaseClient {

    /**
     * base_url and the routing flag are read only when this is built.
     */
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            HttpUrl base = HttpUrl.get(MyApplication.getInstance().getString(R.string.base_url));
            boolean toBase = MyApplication.getInstance().getResources().getBoolean(R.bool.route_other_hosts_to_base_url);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        HttpUrl url = chain.request().url();
                        if (toBase && !url.host().equals(base.host())) {
                            url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                        }
                        // header replaces any existing value of the same name. Logged-out requests
                        // send an empty user_token, and an empty client_token when none is stored.
                        Request request = chain.request().newBuilder().url(url)
                                .header("client_token", UserHelper.init().getClientToken())
                                .header("user_token", UserHelper.init().getUniqueIndication())
                                .header("client_deviceid", SystemUtil.getDeviceUniqueIndicationCode(MyApplication.getInstance()))
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                    .build();
        }
        return retrofit;
    }
}
