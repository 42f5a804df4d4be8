/*
 * Holds the dream-circle feed, comment and publish queries in LiveData and turns each new query
 * value into a repository request through switchMap, so whatever the screen observes always
 * follows the latest query. Paging methods change the stored query object in place and then set it
 * again, which makes the switchMap call the repository once more with the updated state. One-off
 * actions (like, collect, comment, delete, topic detail) call the repository directly and post
 * their outcome into their own LiveData fields as Result success or failure. The current user id
 * is read from SessionManager at each call.
 */
package com.galdevo.dreamschat.presentation.dream_circle;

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
import com.galdevo.dreamschat.net.query.BasePageQuery;
import com.galdevo.dreamschat.net.query.CommentsQuery;
import com.galdevo.dreamschat.net.query.DreamCirclePageQuery;
import com.galdevo.dreamschat.net.query.PublishDreamQuery;
import com.galdevo.dreamschat.presentation.collection.entry.CollectionWrapper;
import com.galdevo.dreamschat.presentation.common.BaseViewModel;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;
import com.galdevo.dreamschat.presentation.common.SingleLiveEvent;

import java.util.List;
import java.util.Map;

public class DreamCircleViewModel extends BaseViewModel {

    private DreamAndLifeCircleRepository mRepository;
    /**
     * Starts with no value, so no feed request runs and nextPage and refresh do nothing until
     * putUserId, putIsShowFriendTopic or setQueryDreamCircleData stores a query.
     */
    private MutableLiveData<DreamCirclePageQuery> queryDreamCircleData = new MutableLiveData<>();
    private MutableLiveData<PublishDreamQuery> publishDreamQuery = new MutableLiveData<>();
    private MutableLiveData<CommentsQuery> commentsQuery = new MutableLiveData<>();
    /**
     * Both sendComments overloads post here, so one observer sees plain comments and replies
     * alike.
     */
    private SingleLiveEvent<Result<Comment>> sendCommentResult = new SingleLiveEvent<>();

    private MutableLiveData<Result<DreamLifeCircle>> dreamLifeCircle = new MutableLiveData<>();

    private MutableLiveData<Result<Object>> collectionResult = new MutableLiveData<>();
    private MutableLiveData<Result<List<CollectionWrapper>>> collectionListResult = new MutableLiveData<>();
    private MutableLiveData<Result<Integer>> cancelCollectionResult = new MutableLiveData<>();

    private MutableLiveData<Result<Integer>> deleteTopicResult = new MutableLiveData<>();

    private LiveData<Result<List<DreamLifeCircle>>> dreamCircleData;
    private LiveData<Result<List<Comment>>> comments;
    private LiveData<Result<Object>> publishDreamEvent;


    public DreamCircleViewModel(DreamAndLifeCircleRepository repository) {
        mRepository = repository;
        // switchMap drops the previous repository source each time a new query value arrives, so
        // only the newest request's result reaches dreamCircleData observers; setting the same
        // mutated instance again still counts as a new value and calls getDreamCircleList again.
        dreamCircleData = Transformations.switchMap(queryDreamCircleData, repository::getDreamCircleList);
        comments = Transformations.switchMap(commentsQuery,repository::comments);
        publishDreamEvent = Transformations.switchMap(publishDreamQuery,repository::publishDreamCircle);
    }

    /**
     * ViewModelProviders keeps one instance per owner and uses the factory only when none exists
     * yet; a fragment-scoped instance is separate from the one bound to its activity.
     */
    public static DreamCircleViewModel bind(Fragment fragment) {
        MainViewModelFactory mainViewModelFactory = MainViewModelFactory.getInstance(DreamsChat.get());
        DreamCircleViewModelFactory factory = new DreamCircleViewModelFactory(mainViewModelFactory);
        return ViewModelProviders.of(fragment, factory).get(DreamCircleViewModel.class);
    }

    public static DreamCircleViewModel bind(FragmentActivity fragmentActivity) {
        MainViewModelFactory mainViewModelFactory = MainViewModelFactory.getInstance(DreamsChat.get());
        DreamCircleViewModelFactory factory = new DreamCircleViewModelFactory(mainViewModelFactory);
        return ViewModelProviders.of(fragmentActivity, factory).get(DreamCircleViewModel.class);
    }

    @MainThread
    public void nextPage() {
        DreamCirclePageQuery dreamCirclePageQuery = queryDreamCircleData.getValue();
        // The hashMore gate stops paging once setNoMore has been called; in that case the query is
        // left unchanged and no request is made.
        if (dreamCirclePageQuery != null && dreamCirclePageQuery.hashMore()) {
            dreamCirclePageQuery.nextPage();
            queryDreamCircleData.setValue(dreamCirclePageQuery);
        }
    }

    @MainThread
    public void refresh() {
        DreamCirclePageQuery dreamCirclePageQuery = queryDreamCircleData.getValue();
        if (dreamCirclePageQuery != null) {
            // reset rewinds the paging state of the same query, and setValue then sends it to
            // getDreamCircleList again, keeping the user and friend-topic settings.
            dreamCirclePageQuery.reset();
            queryDreamCircleData.setValue(dreamCirclePageQuery);
        }
    }

    public boolean isFirstPage() {
        return queryDreamCircleData.getValue() != null && queryDreamCircleData.getValue().isFirstPage();
    }

    public boolean hasmore() {
        return queryDreamCircleData.getValue() != null && queryDreamCircleData.getValue().hashMore();
    }

    /**
     * rollBack, setNoMore and setHasMore only change the stored query and never call setValue, so
     * they make no request; they change what hashMore reports and where the next nextPage or
     * refresh starts.
     */
    public void rollBack() {
        if (queryDreamCircleData.getValue() != null) {
            queryDreamCircleData.getValue().rollback();
        }
    }

    public void setNoMore() {
        if (queryDreamCircleData.getValue() != null) {
            queryDreamCircleData.getValue().setNoMore();
        }
    }

    public void setHasMore(){
        if(queryDreamCircleData.getValue() != null ){
            queryDreamCircleData.getValue().setHasMore();
        }
    }

    /**
     * The query is set at once, so a call right after this one (such as putIsShowFriendTopic)
     * changes the same query instead of a new one.
     */
    @MainThread
    public void putUserId(int userId) {
        // Each of the two put methods calls setValue, so calling putUserId and then
        // putIsShowFriendTopic calls getDreamCircleList twice: once with only the user id and once
        // with both settings.
        DreamCirclePageQuery dreamCirclePageQuery = getDreamCircleQuery();
        dreamCirclePageQuery.putUserID(userId);
        queryDreamCircleData.setValue(dreamCirclePageQuery);
    }

    @MainThread
    public void putIsShowFriendTopic(boolean isShow) {
        DreamCirclePageQuery dreamCirclePageQuery = getDreamCircleQuery();
        dreamCirclePageQuery.putShowFriendTopic(isShow);
        queryDreamCircleData.setValue(dreamCirclePageQuery);
    }

    public DreamCirclePageQuery getDreamCircleQuery() {
        DreamCirclePageQuery value = queryDreamCircleData.getValue();
        // When no query is stored, the new instance is returned without being saved, so changes to
        // it are lost unless it is passed to setQueryDreamCircleData.
        return value == null ? new DreamCirclePageQuery() : value;
    }

    @MainThread
    public void setQueryDreamCircleData(DreamCirclePageQuery pageQuery) {
        // A null query is ignored, so the current query and its feed stay in place.
        if (pageQuery != null)
            queryDreamCircleData.setValue(pageQuery);
    }

    public LiveData<Result<List<DreamLifeCircle>>> dreamCircleData() {
        return this.dreamCircleData;
    }

    public LiveData<Result<List<Comment>>> comments(){
        return this.comments;
    }

    public void publishDream(){
        // Nothing happens until setPublishDreamQuery has run. The stored query, as filled in
        // through getPublishQuery, is posted again; postValue hands it to the main thread, and
        // only then does the switchMap call publishDreamCircle.
        if(this.publishDreamQuery.getValue() != null)
            this.publishDreamQuery.postValue(this.publishDreamQuery.getValue());
    }

    public LiveData<Result<Object>> publishDreamEvent(){
        return this.publishDreamEvent;
    }

    public void setPublishDreamQuery(PublishType.DreamCircle type){
        // The user id is taken when the query is created, not when publishDream sends it.
        this.publishDreamQuery.setValue(new PublishDreamQuery(SessionManager.get().getUserId(),type));
    }

    public PublishDreamQuery getPublishQuery(){
        return this.publishDreamQuery.getValue();
    }

    public void likeOrDislike(int topicId, boolean isLike) {
        // The like flag reaches the repository as 1 for like and 0 for dislike; no result is
        // posted by this view model.
        mRepository.likeOrDislike(SessionManager.get().getUserId(), topicId, isLike ? 1 : 0);
    }

    public void cancelLikeOrDislikeByLikeId(int likeId) {
        mRepository.cancelLikeByLikeId(likeId);
    }

    public void cancelLikeOrDislikeByUserId(int topicId, boolean isLike) {
        mRepository.cancelLikeByUserId(SessionManager.get().getUserId(), topicId, isLike ? 1 : 0);
    }

    public void getTopicDetailById(int topicId){
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("topicId",topicId);
        params.put("userId",SessionManager.get().getUserId());
        // The outcome goes to dreamLifeCircle through postValue, so the thread the observer
        // callback runs on does not matter.
        mRepository.getTopicDetailById(params).subscribe(new BaseObserver<DreamLifeCircle>() {

            @Override
            public void onSuccess(DreamLifeCircle data) {
                dreamLifeCircle.postValue(Result.success(data));
            }

            @Override
            public void onFailed(Error error) {
                dreamLifeCircle.postValue(Result.failure(error));
            }
        });
    }

    public void collection(int dreamLifeCircleId){
        mRepository.collection(dreamLifeCircleId,new BaseObserver<Object>(){

            @Override
            public void onSuccess(Object data) {
                collectionResult.postValue(Result.success(data));
            }

            @Override
            public void onFailed(Error error) {
                collectionResult.postValue(Result.failure(error));
            }
        });
    }

    public MutableLiveData<Result<Object>> collectionResult(){
        return this.collectionResult;
    }

    public void cancelCollection(final int dreamLifeCircleId){
        mRepository.cancelCollectionByTopicId(dreamLifeCircleId,new BaseObserver<Object>(){

            @Override
            public void onSuccess(Object data) {
                // On success the posted value is the topic id the caller passed in, not the
                // server's data, so observers learn which item was removed from the collection.
                cancelCollectionResult.postValue(Result.success(dreamLifeCircleId));
            }

            @Override
            public void onFailed(Error error) {
                cancelCollectionResult.postValue(Result.failure(error));
            }
        });
    }

    public MutableLiveData<Result<Integer>> cancelCollectionResult(){
        return this.cancelCollectionResult;
    }

    /**
     * 发送评论
     * @param topicId
     * @param content
     */
    public void sendComments(int topicId,String content){
        ArrayMap<String,Object> params = new ArrayMap<>();
        params.put("userId",SessionManager.get().getUserId());
        params.put("topicId",topicId);
        params.put("commentContent",content);
        // commentType 0 marks a comment on the topic; the reply overload sends 1 together with
        // toUserId.
        params.put("commentType",0);
        mRepository.sendComments(params,new BaseObserver<Comment>(){

            @Override
            public void onSuccess(Comment data) {
                sendCommentResult.postValue(Result.success(data));
            }

            @Override
            public void onFailed(Error error) {
                sendCommentResult.postValue(Result.failure(error));
            }
        });
    }

    /**
     * 评论回复
     * @param topicId
     * @param content
     * @param toUserId
     */
    public void sendComments(int topicId,String content,int toUserId){
        ArrayMap<String,Object> params = new ArrayMap<>();
        params.put("userId",SessionManager.get().getUserId());
        params.put("topicId",topicId);
        params.put("commentContent",content);
        // Same request as the plain comment except for commentType 1 and the added toUserId of the
        // user being answered.
        params.put("commentType",1);
        params.put("toUserId",toUserId);
        mRepository.sendComments(params,new BaseObserver<Comment>(){

            @Override
            public void onSuccess(Comment data) {
                sendCommentResult.postValue(Result.success(data));
            }

            @Override
            public void onFailed(Error error) {
                sendCommentResult.postValue(Result.failure(error));
            }
        });
    }

    public void deleteTopic(int topicId){
        mRepository.deleteTopic(topicId).subscribe(new BaseObserver<Object>(){

            @Override
            public void onSuccess(Object data) {
                // topicId is captured by the observer so the success value names the deleted
                // topic.
                deleteTopicResult.postValue(Result.success(topicId));
            }

            @Override
            public void onFailed(Error error) {
                deleteTopicResult.postValue(Result.failure(error));
            }
        });
    }

    public MutableLiveData<Result<Comment>> sendCommentResult(){
        return this.sendCommentResult;
    }

    public LiveData<Result<Integer>> deleteTopicResult(){
        return this.deleteTopicResult;
    }

    public void commentsRefresh(int topicId){
        CommentsQuery query = commentsQuery.getValue();
        // topicId is used only to create the first query; once a comments query exists, it is
        // reset and sent again whatever topicId is passed.
        if(query == null){
            query = new CommentsQuery(topicId);
        }
        query.reset();
        commentsQuery.postValue(query);
    }

    public void commentsNextPage(){
        // Unlike the feed's nextPage, there is no has-more check here, so each call moves the
        // comments query on by a page and fetches again.
        CommentsQuery query = commentsQuery.getValue();
        if(query != null) {
            query.nextPage();
            commentsQuery.postValue(query);
        }
    }

    public void getDreamCircleCollectionList(BasePageQuery query){
        // The map from toParams is changed in place: pageSize is fixed at 100, replacing any page
        // size it held, and the current user id is added.
        Map<String, Object> params = query.toParams();
        params.put("pageSize",100);
        params.put("userId",SessionManager.get().getUserId());
        mRepository.getAllDreamCircleCollectionList(params).subscribe(new BaseObserver<List<CollectionWrapper>>() {
            @Override
            public void onSuccess(List<CollectionWrapper> data) {
                collectionListResult.postValue(Result.success(data));
            }

            @Override
            public void onFailed(Error error) {
                collectionListResult.postValue(Result.failure(error));
            }
        });
    }

    public LiveData<Result<List<CollectionWrapper>>> collectionListResult(){
        return this.collectionListResult;
    }

    public LiveData<Result<DreamLifeCircle>> dreamLifeCircle(){
        return this.dreamLifeCircle;
    }

    public LiveData<Object> getDreamCirclePublishEvent(){
        // This LiveData and the one returned by circleChanged come straight from the repository
        // and are not stored in this view model.
        return this.mRepository.getDreamCirclePublishEvent();
    }

    public LiveData<Pair<Integer, ChangeType>> circleChanged(){
        return this.mRepository.circleChanged();
    }

}
