/*
 * Sends dream-circle and life-circle requests through DreamLifeCircleService and hands the results
 * to the UI as LiveData or Observables. List, publish and comment queries return a new LiveData
 * that starts at loading and later holds success or failure. Like, comment, collect and delete
 * actions report through callbacks or returned Observables. Successful changes post the affected
 * topic id on the shared circleChanged stream, and successful publishes fire one of two event
 * streams, so screens sharing this repository can refresh. Every request goes through Io2Main, so
 * network work runs on the io scheduler and results arrive on the main thread.
 */
package com.galdevo.dreamschat.net.data.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.v4.util.Pair;
import android.util.ArrayMap;

import com.galdevo.dreamschat.constant.ChangeType;
import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.entry.DreamLifeCircle.Comment;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.RetrofitClient;
import com.galdevo.dreamschat.net.SimpleTransFormer;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.query.CommentsQuery;
import com.galdevo.dreamschat.net.query.DreamCirclePageQuery;
import com.galdevo.dreamschat.net.query.LifeCirclePageQuery;
import com.galdevo.dreamschat.net.query.PublishDreamQuery;
import com.galdevo.dreamschat.net.query.PublishLifeQuery;
import com.galdevo.dreamschat.presentation.collection.entry.CollectionWrapper;
import com.galdevo.dreamschat.presentation.dream_circle.service.DreamLifeCircleService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class DreamAndLifeCircleRepository implements IRepository {

    /**
     * Pairs a topic id with whether that topic changed or was deleted; several methods post here,
     * and circleChanged() exposes it read-only.
     */
    private MutableLiveData<Pair<Integer, ChangeType>> circleChanged;

    /**
     * The value carries no data; each new Object only signals that a dream-circle publish
     * succeeded.
     */
    private MutableLiveData<Object> publishedDreamCircleEvent;

    private MutableLiveData<Object> publishedLifeCircleEvent;

    private DreamLifeCircleService dreamCircleService;

    public DreamAndLifeCircleRepository() {
        circleChanged = new MutableLiveData<>();
        publishedDreamCircleEvent = new MutableLiveData<>();
        publishedLifeCircleEvent = new MutableLiveData<>();
        // Built from the shared Retrofit instance, so it uses the OkHttp client registered before
        // the first RetrofitClient.get().
        dreamCircleService = RetrofitClient.get().create(DreamLifeCircleService.class);
    }

    public MutableLiveData<Result<List<DreamLifeCircle>>>
    getDreamCircleList(DreamCirclePageQuery query) {
        MutableLiveData<Result<List<DreamLifeCircle>>> ld = new MutableLiveData<>();
        // setValue requires the caller to be on the main thread. The callbacks below may also use
        // setValue because Io2Main delivers them on the main thread.
        ld.setValue(Result.loading());
        dreamCircleService.dreamCircle(query.toParams())
            .compose(SimpleTransFormer.Io2Main())
            .subscribe(new BaseObserver<List<DreamLifeCircle>>() {
                           @Override
                           public void onSuccess(List<DreamLifeCircle> dreamLifeCircles) {
                               ld.setValue(Result.success(dreamLifeCircles));
                           }

                           @Override
                           public void onFailed(Error error) {
                               ld.setValue(Result.failure(error));
                           }
                       }
            );
        return ld;
    }

    public LiveData<Result<Object>> publishDreamCircle(PublishDreamQuery query) {
        MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        // A null or invalid query returns a LiveData that never receives a value, not a failure,
        // so observers see nothing.
        if (query == null || !query.checkQuery()) {
            return result;
        }
        result.setValue(Result.loading());
        // Uses the same endpoint as publishLifeCircle; the two differ only in which event fires on
        // success.
        dreamCircleService.publishDreamLifeCircle(query.toParams())
            .compose(SimpleTransFormer.Io2Main())
            .subscribe(new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    result.setValue(Result.success(o));
                    // Fired after the result is set, so the caller sees its own success before
                    // other observers are told a publish happened.
                    publishedDreamCircleEvent.setValue(new Object());
                }

                @Override
                public void onFailed(Error error) {
                    result.setValue(Result.failure(error));
                }
            });
        return result;
    }

    public LiveData<Result<Object>> publishLifeCircle(PublishLifeQuery query) {
        MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        if (query == null || !query.checkQuery()) {
            return result;
        }
        result.setValue(Result.loading());
        dreamCircleService.publishDreamLifeCircle(query.toParams())
            .compose(SimpleTransFormer.Io2Main())
            .subscribe(new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    result.setValue(Result.success(o));
                    publishedLifeCircleEvent.setValue(new Object());
                }

                @Override
                public void onFailed(Error error) {
                    result.setValue(Result.failure(error));
                }
            });
        return result;
    }

    public MutableLiveData<Result<List<DreamLifeCircle>>>
    getLifeCircleList(LifeCirclePageQuery query) {
        MutableLiveData<Result<List<DreamLifeCircle>>> resultLiveData = new MutableLiveData<>();
        // postValue works from any thread. LiveData keeps only the latest pending post, so for a
        // null query observers may receive only the failure and never the loading state.
        resultLiveData.postValue(Result.loading());
        if (query == null) {
            // Uses the BAD_REQUEST code "400" with a fixed message.
            resultLiveData.postValue(Result.failure(Error.newError(Error.Code.BAD_REQUEST, "参数错误")));
            return resultLiveData;
        }
        dreamCircleService.lifeCircle(query.toParams())
            .compose(SimpleTransFormer.Io2Main())
            .subscribe(new BaseObserver<List<DreamLifeCircle>>() {
                           @Override
                           public void onSuccess(List<DreamLifeCircle> dreamLifeCircles) {
                               resultLiveData.postValue(Result.success(dreamLifeCircles));
                           }

                           @Override
                           public void onFailed(Error error) {
                               resultLiveData.postValue(Result.failure(error));
                           }
                       }
            );
        return resultLiveData;
    }

    public void likeOrDislike(int userId, int topicId, int likeType) {
        // There is no onFailed override, so a failed like produces no signal. Success posts a
        // CHANGE for topicId.
        dreamCircleService.likeOrDislike(userId, topicId, likeType)
            .compose(SimpleTransFormer.Io2Main())
            .subscribe(new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    circleChanged.setValue(new Pair<>(topicId, ChangeType.CHANGE));
                }
            });
    }

    public void cancelLikeByLikeId(int likeId) {
        // Success posts no circleChanged event, and failures go to the empty default onFailed.
        dreamCircleService.cancelLikeByLikeId(likeId)
            .compose(SimpleTransFormer.Io2Main())
            .subscribe(new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                }
            });
    }

    public void cancelLikeByUserId(int userId, int topicId, int likeType) {
        dreamCircleService.cancelLikeByUserId(userId, topicId, likeType)
            .compose(SimpleTransFormer.Io2Main())
            .subscribe(new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    circleChanged.setValue(new Pair<>(topicId, ChangeType.CHANGE));
                }
            });
    }

    public LiveData<Result<List<Comment>>> comments(CommentsQuery query) {
        MutableLiveData<Result<List<Comment>>> resultMutableLiveData = new MutableLiveData<>();
        resultMutableLiveData.postValue(Result.loading());
        // There is no null check here, unlike getLifeCircleList, so the query must be non-null.
        dreamCircleService.comments(query.toParams())
            .compose(SimpleTransFormer.Io2Main())
            .subscribe(new BaseObserver<List<Comment>>() {
                @Override
                public void onSuccess(List<Comment> comments) {
                    resultMutableLiveData.postValue(Result.success(comments));
                }

                @Override
                public void onFailed(Error error) {
                    resultMutableLiveData.postValue(Result.failure(error));
                }
            });
        return resultMutableLiveData;
    }

    public void sendComments(Map<String, Object> params, BaseObserver<Comment> callback) {
        dreamCircleService.sendComments(params)
            .compose(SimpleTransFormer.Io2Main())
            .doOnNext(entry -> {
                // A null or non-success envelope posts nothing but still reaches the callback.
                if (entry == null || !Error.Code.isSuccess(entry.errorCode)) {
                    return;
                }
                Object topicId = params.get("topicId");
                // Only an Integer topicId triggers the event; for example, a Long 7L or the String
                // "7" posts nothing.
                if (topicId instanceof Integer) {
                    circleChanged.postValue(new Pair<>((Integer) topicId, ChangeType.CHANGE));
                }
            })
            .subscribe(callback);
    }

    public void collection(int topicId, BaseObserver<Object> callback) {
        // relationId carries the topic id and userId comes from the current session.
        Map<String, Object> params = new ArrayMap<>();
        params.put("collectType", 1);
        params.put("relationId", topicId);
        params.put("userId", SessionManager.get().getUserId());
        dreamCircleService.collection(params)
            .compose(SimpleTransFormer.Io2Main())
            .doOnNext(entry -> {
                if (entry != null && entry.isSuccess()) {
                    circleChanged.postValue(new Pair<>(topicId, ChangeType.CHANGE));
                }
            })
            .subscribe(callback);
    }

    public void cancelCollectionByTopicId(int topicId, BaseObserver<Object> callback) {
        // Sends the same parameters as collection. Success also posts CHANGE, so observers refresh
        // the same way whether an item was added or removed.
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", SessionManager.get().getUserId());
        params.put("relationId", topicId);
        params.put("collectType", 1);
        dreamCircleService.cancelCollectionByTopicId(params)
            .compose(SimpleTransFormer.Io2Main())
            .doOnNext(entry -> {
                if (entry != null && entry.isSuccess()) {
                    circleChanged.postValue(new Pair<>(topicId, ChangeType.CHANGE));
                }
            })
            .subscribe(callback);
    }

    public Observable<BaseEntry<DreamLifeCircle>> getTopicDetailById(Map<String, Object> params) {
        // No request is made until the caller subscribes, and the caller owns disposal.
        return dreamCircleService.getTopicDetailById(params)
            .compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<Object>> deleteTopic(int topicId) {
        // The DELETE event is posted only after the caller subscribes and the envelope reports
        // success.
        return dreamCircleService.deleteTopic(topicId)
            .compose(SimpleTransFormer.Io2Main())
            .doOnNext(entry -> {
                if (entry != null && entry.isSuccess()) {
                    circleChanged.postValue(new Pair<>(topicId, ChangeType.DELETE));
                }
            });
    }

    public Observable<BaseEntry<List<CollectionWrapper>>>
    getAllDreamCircleCollectionList(Map<String, Object> params) {
        // Passes the request through with no event; the caller subscribes and handles the
        // envelope.
        return dreamCircleService.getAllCollectionList(params)
            .compose(SimpleTransFormer.Io2Main());
    }

    /**
     * Read-only views of the publish event streams. Because they are LiveData, an observer that
     * starts late also receives the last published signal.
     */
    public LiveData<Object> getDreamCirclePublishEvent() {
        return publishedDreamCircleEvent;
    }

    public LiveData<Object> getLifeCirclePublishEvent() {
        return publishedLifeCircleEvent;
    }

    /**
     * Observers receive (topicId, CHANGE) after like, comment and collection changes, and
     * (topicId, DELETE) after a deletion.
     */
    public LiveData<Pair<Integer, ChangeType>> circleChanged() {
        return circleChanged;
    }
}
