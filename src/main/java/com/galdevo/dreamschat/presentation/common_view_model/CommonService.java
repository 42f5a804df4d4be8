/*
 * Retrofit interface for the complaint endpoint: one form-encoded POST whose fields come from the
 * supplied map, returning an RxJava Observable of the server's BaseEntry wrapper.
 */
package com.galdevo.dreamschat.presentation.common_view_model;

import com.galdevo.dreamschat.entry.BaseEntry;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonService {
    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    String PATH_COMPLAINT = "complaint/addComplaint";

    /**
     * @param options {@link com.galdevo.dreamschat.constant.ComplaintType}
     *                "fromUserId":1,
     *                "complaintType":1,
     *                "relationId":11,
     *                "complaintContent":"fasfas",
     */
    @FormUrlEncoded
    @POST(PATH_COMPLAINT)
    Observable<BaseEntry<Object>> complanint(@FieldMap Map<String, Object> options);
}
