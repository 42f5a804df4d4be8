/*
 * Retrofit interface for multipart file uploads. One method sends a single file part and gets back
 * one string; the other sends a map of named parts and gets back a list of strings. Both are
 * streamed and return RxJava Observables of BaseEntry.
 */
package com.galdevo.dreamschat.presentation.common_view_model;

import com.galdevo.dreamschat.entry.BaseEntry;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;

public interface UploadService {

    String UPLOAD_SINGLE_FILE = "file/fileUpload";

    String UPLOAD_MULTI_FILE = "files/multiFileUpload";

    @POST(UPLOAD_SINGLE_FILE)
    @Streaming
    @Multipart
    Observable<BaseEntry<String>> uploadFile(@Part MultipartBody.Part file);


    /**
     * Overloaded by parameter type; each map key becomes the name of a multipart part.
     */
    @POST(UPLOAD_MULTI_FILE)
    @Streaming
    @Multipart
    Observable<BaseEntry<List<String>>> uploadFile(@PartMap() Map<String, RequestBody> params);
}
