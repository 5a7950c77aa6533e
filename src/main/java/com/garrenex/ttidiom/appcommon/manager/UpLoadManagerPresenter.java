/*
 * uploadFile may show a reusable loading dialog, builds a three-part multipart body and subscribes
 * through DirectRequestApiManager. Both outcomes dismiss the dialog before the callback runs. The
 * callback defaults to a helper that does nothing, and the field is read when the answer arrives,
 * so a listener set before then still receives it.
 */
package com.garrenex.ttidiom.appcommon.manager;

import android.content.Context;

import com.garrenex.ttidiom.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResult;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.manager.callback.OSSUpLoadCallbackHelper;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Collections;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads a local file to the backend (multipart POST v2/upload) and hands its URL to the callback.
 */
public class UpLoadManagerPresenter {

    interface UploadApi {
        @Multipart
        @POST("v2/upload")
        Flowable<HttpResult<JsonObject>> upload(@Part MultipartBody.Part file, @Part("type") RequestBody type,
                                                @Part("dir") RequestBody dir);
    }

    private final Context context;
    private boolean showLoading = true;
    /**
     * Created on the first upload that shows loading and reused afterwards, so one dialog serves
     * every upload of this presenter.
     */
    private LoadingRemindDialog loadingDialog;
    private OSSUpLoadCallbackHelper callback = new OSSUpLoadCallbackHelper();

    public UpLoadManagerPresenter(Context context) {
        this.context = context;
    }

    /** Whether a loading dialog shows while uploading (on by default). */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public UpLoadManagerPresenter setOssUpLoadCallListener(OSSUpLoadCallbackHelper callback) {
        this.callback = callback;
        return this;
    }

    /** Uploads localPath with the form fields "type" (kind of file) and "dir" (folder on the server). */
    public void uploadFile(String localPath, String type, String dir) {
        if (showLoading) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingRemindDialog(context);
            }
            loadingDialog.showLoading("上传中...");
        }
        // The file is read when OkHttp writes the request body, not here. A missing path therefore
        // fails during the request and ends in onFailure.
        File file = new File(localPath);
        MediaType text = MediaType.parse("text/plain");
        // The server receives the form fields file (with the local file name), type and dir, the
        // last two as plain text.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(UploadApi.class)
                        .upload(part, RequestBody.create(text, type), RequestBody.create(text, dir)),
                new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data, String msg) {
                        dismissLoading();
                        // A 200 answer without a url key counts as failure. On success the list
                        // holds exactly one URL.
                        if (data != null && data.has("url")) {
                            callback.onSuccess(Collections.singletonList(data.get("url").getAsString()));
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(int code, Throwable e) {
                        dismissLoading();
                        // Non-200 codes and transport errors all become the same failure with no
                        // arguments, so the code and message never reach the callback.
                        callback.onFailure();
                    }
                });
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
