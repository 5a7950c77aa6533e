package com.garrenex.ttidiom.appcommon.https;

import com.evrevik.ttidiom.R;
import com.garrenex.ttidiom.appcommon.MyApplication;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.common.tool.utils.SystemUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the backend (base URL from the string resource base_url). Every request carries
 * the client_token, user_token and client_deviceid headers.
 */
public class BaseClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request().newBuilder()
                                .header("client_token", UserHelper.init().getClientToken())
                                .header("user_token", UserHelper.init().getUniqueIndication())
                                .header("client_deviceid", SystemUtil.getDeviceUniqueIndicationCode(MyApplication.getInstance()))
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.getInstance().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
