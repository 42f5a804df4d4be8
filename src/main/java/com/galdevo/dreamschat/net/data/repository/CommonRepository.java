/*
 * Exposes a complaint request. It sends the given parameter map through CommonService and returns
 * an Observable moved from the io scheduler to the main thread. The service is created from the
 * shared Retrofit instance when the repository is constructed.
 */
package com.galdevo.dreamschat.net.data.repository;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.net.RetrofitClient;
import com.galdevo.dreamschat.net.SimpleTransFormer;
import com.galdevo.dreamschat.presentation.common_view_model.CommonService;

import io.reactivex.Observable;

import java.util.Map;

public class CommonRepository implements IRepository {
    private CommonService commonService;

    public CommonRepository() {
        commonService = RetrofitClient.get().create(CommonService.class);
    }

    public Observable<BaseEntry<Object>> complaint(Map<String, Object> params) {
        return commonService.complanint(params)
            .compose(SimpleTransFormer.Io2Main());
    }
}
