/*
 * Supplies a reusable transformer that subscribes upstream on the RxJava io scheduler and delivers
 * emissions on the Android main thread.
 */
package com.galdevo.dreamschat.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SimpleTransFormer {
    private SimpleTransFormer() {
    }

    public static<T> ObservableTransformer<T,T> Io2Main(){
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
