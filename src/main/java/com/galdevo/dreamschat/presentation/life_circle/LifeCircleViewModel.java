/*
 * Holds the life-circle feed and publishing state for one screen scope and turns query changes
 * into repository calls. The feed is driven by a LifeCirclePageQuery kept in lifeCircleQuery. Each
 * setValue makes the switchMap ask the repository for a new list, even when the same mutated
 * object is set again. Paging flags that are changed in place reload nothing. Publishing works the
 * same way: values posted to publishLifeQuery are passed to repository.publishLifeCircle.
 * Comments, topic deletion and likes are one-off repository calls, and only comments and deletions
 * report back, each through its own LiveData.
 */
package com.galdevo.dreamschat.presentation.life_circle;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.MainThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.util.ArrayMap;

import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.constant.ChangeType;
import com.galdevo.dreamschat.constant.PublishType;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.entry.DreamLifeCircle.Comment;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.data.repository.DreamAndLifeCircleRepository;
import com.galdevo.dreamschat.net.query.LifeCirclePageQuery;
import com.galdevo.dreamschat.net.query.PublishLifeQuery;
import com.galdevo.dreamschat.presentation.common.BaseViewModel;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;
import com.galdevo.dreamschat.presentation.common.SingleLiveEvent;

import java.util.List;
import java.util.Map;

public class LifeCircleViewModel extends BaseViewModel {

  /**
   * Backed by a switchMap, so it produces values only while observed and after a query has been
   * set.
   */
  private LiveData<Result<List<DreamLifeCircle>>> lifeCircleData;
  private MutableLiveData<LifeCirclePageQuery> lifeCircleQuery = new MutableLiveData<>();
  private MutableLiveData<PublishLifeQuery> publishLifeQuery = new MutableLiveData<>();
  private LiveData<Result<Object>> publishLifeResult;
  private MutableLiveData<Result<Integer>> deleteTopicResult = new MutableLiveData<>();

  private SingleLiveEvent<Result<Comment>> sendCommentResult = new SingleLiveEvent<>();
  private DreamAndLifeCircleRepository mRepository;

  public LifeCircleViewModel(DreamAndLifeCircleRepository repository) {
    mRepository = repository;
    // LiveData does not compare values, so setting the same query instance again after mutating it
    // still triggers a fresh repository load.
    lifeCircleData = Transformations.switchMap(lifeCircleQuery, query -> {
      return mRepository.getLifeCircleList(query);
    });
    // postValue applies on a later main-thread pass, so right after this call or
    // setPublishLifeQuery, getValue() can still return the old value or null, and callers must
    // null-check it.
    publishLifeQuery.postValue(null);
    publishLifeResult = Transformations.switchMap(publishLifeQuery, query -> {
      return mRepository.publishLifeCircle(query);
    });
  }

  /**
   * Scoped to the fragment. The provider returns the same instance for the same owner and calls
   * the factory only the first time.
   */
  public static LifeCircleViewModel bind(Fragment fragment) {
    MainViewModelFactory mainFactory = MainViewModelFactory.getInstance(DreamsChat.get());
    return ViewModelProviders.of(fragment, new LifeCircleViewModelFactory(mainFactory))
        .get(LifeCircleViewModel.class);
  }

  /**
   * Activity-scoped variant, so anything that binds with the same activity gets this one instance.
   */
  public static LifeCircleViewModel bind(FragmentActivity activity) {
    MainViewModelFactory mainFactory = MainViewModelFactory.getInstance(DreamsChat.get());
    return ViewModelProviders.of(activity, new LifeCircleViewModelFactory(mainFactory))
        .get(LifeCircleViewModel.class);
  }

  public LiveData<Result<List<DreamLifeCircle>>> lifeCircleData() {
    return lifeCircleData;
  }

  @MainThread
  public void refresh() {
    // Creates the query on first use, so a refresh can start the feed. query.refresh() updates the
    // query itself before setValue triggers the load.
    LifeCirclePageQuery query = lifeCircleQuery.getValue();
    if (query == null) {
      query = new LifeCirclePageQuery();
    }
    query.refresh();
    lifeCircleQuery.setValue(query);
  }

  @MainThread
  public void putIsShowUserFriends(boolean isShowUserFriends) {
    LifeCirclePageQuery query = lifeCircleQuery.getValue();
    if (query == null) {
      query = new LifeCirclePageQuery();
    }
    // Changing the friend filter also republishes the query, so the list reloads at once.
    query.putShowFriendTopic(isShowUserFriends);
    lifeCircleQuery.setValue(query);
  }

  @MainThread
  public void nextPage() {
    // Does nothing before the first refresh, filter change or putUserId, since no query exists to
    // advance.
    LifeCirclePageQuery query = lifeCircleQuery.getValue();
    if (query != null) {
      query.nextPage();
      lifeCircleQuery.setValue(query);
    }
  }

  /**
   * False while no query exists; otherwise the query's own answer.
   */
  public boolean hashMore() {
    return lifeCircleQuery.getValue() != null && lifeCircleQuery.getValue().hashMore();
  }

  public boolean isFirstPage() {
    return lifeCircleQuery.getValue() != null && lifeCircleQuery.getValue().isFirstPage();
  }

  /**
   * Marks the query in place without setValue, so no reload is triggered; a missing query is
   * ignored.
   */
  public void setNoMore() {
    if (lifeCircleQuery.getValue() != null) {
      lifeCircleQuery.getValue().setNoMore();
    }
  }

  public void setHasMore() {
    if (lifeCircleQuery.getValue() != null) {
      lifeCircleQuery.getValue().setHasMore();
    }
  }

  public void sendComments(int topicId, String content) {
    // userId is read from the current session at call time. The result is posted, so the observer
    // callback may arrive from any thread.
    Map<String, Object> params = new ArrayMap<>();
    params.put("userId", SessionManager.get().getUserId());
    params.put("topicId", topicId);
    params.put("commentContent", content);
    params.put("commentType", 0);//评论类型：0评论 1回复
    mRepository.sendComments(params, new BaseObserver<Comment>() {
      @Override
      public void onSuccess(Comment comment) {
        sendCommentResult.postValue(Result.success(comment));
      }

      @Override
      public void onFailed(Error error) {
        sendCommentResult.postValue(Result.failure(error));
      }
    });
  }

  /**
   * Reply variant with the same parameters plus toUserId. Its result goes to the same
   * sendCommentResult stream as plain comments.
   */
  public void sendComments(int topicId, int toUserId, String content) {
    Map<String, Object> params = new ArrayMap<>();
    params.put("userId", SessionManager.get().getUserId());
    params.put("topicId", topicId);
    params.put("commentContent", content);
    params.put("commentType", 1);//评论类型：0评论 1回复
    params.put("toUserId", toUserId);
    mRepository.sendComments(params, new BaseObserver<Comment>() {
      @Override
      public void onSuccess(Comment comment) {
        sendCommentResult.postValue(Result.success(comment));
      }

      @Override
      public void onFailed(Error error) {
        sendCommentResult.postValue(Result.failure(error));
      }
    });
  }

  public void setPublishLifeQuery(PublishType.LifeCircle lifeCircleType) {
    // A fresh query object replaces any previous one, dropping any content, images or video
    // already put on it.
    publishLifeQuery.postValue(new PublishLifeQuery(SessionManager.get().getUserId(), lifeCircleType));
  }

  public void publishLifeCircle() {
    // Re-posting the same query object is what sends it, because the switchMap hands it to
    // repository.publishLifeCircle again. Nothing happens if no query has been set yet.
    if (publishLifeQuery.getValue() != null) {
      publishLifeQuery.postValue(publishLifeQuery.getValue());
    }
  }

  public void likeOrDislike(int topicId, boolean isLikeType) {
    // The boolean is sent as 1 for like and 0 for dislike; this view model exposes no result for
    // it.
    mRepository.likeOrDislike(SessionManager.get().getUserId(),
        topicId, isLikeType ? 1 : 0);
  }

  public void cancelLikeOrDislikeByUserId(int topicId, boolean isLikeAction) {
    // Same 1/0 encoding, chosen by whether a like or a dislike is being cancelled.
    mRepository.cancelLikeByUserId(SessionManager.get().getUserId(),
        topicId, isLikeAction ? 1 : 0);
  }

  public LiveData<Result<Object>> publishLifeResult() {
    return publishLifeResult;
  }

  public LiveData<PublishLifeQuery> publishLifeQuery() {
    return publishLifeQuery;
  }

  public void deleteTopic(int topicId) {
    // On success the returned data is ignored and the deleted topicId is posted instead, so
    // observers learn which topic went away.
    mRepository.deleteTopic(topicId)
        .subscribe(new BaseObserver<Object>() {
          @Override
          public void onSuccess(Object data) {
            deleteTopicResult.postValue(Result.success(topicId));
          }

          @Override
          public void onFailed(Error error) {
            deleteTopicResult.postValue(Result.failure(error));
          }
        });
  }

  public MutableLiveData<Result<Integer>> deleteTopicResult() {
    return deleteTopicResult;
  }

  public void rollBack() {
    // Changes the query in place only; no reload follows, and nothing happens without a query.
    LifeCirclePageQuery query = lifeCircleQuery.getValue();
    if (query != null) {
      query.rollback();
    }
  }

  /**
   * When a query exists it is changed in place and not published. The next refresh or nextPage
   * sends it. With none yet, the new query is set, so later loads keep the user id.
   */
  @MainThread
  public void putUserId(int userId) {
    LifeCirclePageQuery query = lifeCircleQuery.getValue();
    if (query == null) {
      query = new LifeCirclePageQuery();
    }
    query.putUserID(userId);
    if (lifeCircleQuery.getValue() == null) lifeCircleQuery.setValue(query);
  }

  public MutableLiveData<LifeCirclePageQuery> getLifeCircleQuery() {
    return lifeCircleQuery;
  }


  public LiveData<Result<Comment>> sendCommentResult() {
    return sendCommentResult;
  }

  /**
   * Repository streams are passed straight through; this view model keeps no copy of them.
   */
  public LiveData<Object> getLifeCirclePublishEvent() {
    return mRepository.getLifeCirclePublishEvent();
  }

  public LiveData<Pair<Integer, ChangeType>> circleChange() {
    return mRepository.circleChanged();
  }
}
