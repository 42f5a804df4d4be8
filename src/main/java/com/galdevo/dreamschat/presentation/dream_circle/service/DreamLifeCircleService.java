/*
 * Declares the form-encoded POST endpoints for topics, comments, likes and collections, each path
 * taken from a string constant above its method. Retrofit builds the client from this interface.
 * Each @Field argument or map entry becomes one body field, and the reply is parsed into a
 * BaseEntry around the declared payload type. Returning Observable needs an RxJava call adapter
 * registered on the Retrofit instance.
 */
package com.galdevo.dreamschat.presentation.dream_circle.service;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.presentation.collection.entry.CollectionWrapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DreamLifeCircleService {
    /**
     * Paths are relative, so they resolve against the Retrofit base URL. This one backs both
     * dreamCircle and lifeCircle.
     */
    String DREAM_LIFE_CIRCLE_LIST = "topic/getTopicList";
    String TOPIC_DETAIL_BY_ID = "topic/getTopicDetailsById";
    String LIKE_OR_DISLIKE = "topic/addTopicLike";
    /**
     * A like can be removed by its own id or by the userId, topicId and likeType triple used when
     * it was added.
     */
    String DELETE_LIKE_OR_DISLIKE_BY_LIKE_ID = "topic/deleteTopicLikeById";
    String DELETE_LIKE_OR_DISLIKE_BY_USER_ID = "topic/deleteTopicLikeByUserId";
    String COLLECTION = "collect/addCollect";
    String PUBLISH_DREAM_CIRCLE = "topic/addTopic";
    String COMMENTS = "comment/getCommentListByTopicId";
    String SEND_COMMENTS = "comment/addComment";
    String DELETE_TOPIC = "topic/deleteTopic";
    String CANCEL_COLLECTION = "collect/deleteCollectByUserId";
    String ALL_COLLECTION_LIST = "collect/getCollectList";

    /**
     * Map-based calls send whatever keys the caller puts in the map. Nothing here checks the names
     * or values.
     */
    @FormUrlEncoded
    @POST(ALL_COLLECTION_LIST)
    Observable<BaseEntry<List<CollectionWrapper>>> getAllCollectionList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(CANCEL_COLLECTION)
    Observable<BaseEntry<Object>> cancelCollectionByTopicId(@FieldMap Map<String, Object> map);

    /**
     * Only the topic id is sent.
     */
    @FormUrlEncoded
    @POST(DELETE_TOPIC)
    Observable<BaseEntry<Object>> deleteTopic(@Field("topicId") int topicId);

    @FormUrlEncoded
    @POST(SEND_COMMENTS)
    Observable<BaseEntry<DreamLifeCircle.Comment>> sendComments(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(COMMENTS)
    Observable<BaseEntry<List<DreamLifeCircle.Comment>>> comments(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(PUBLISH_DREAM_CIRCLE)
    Observable<BaseEntry<Object>> publishDreamLifeCircle(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(COLLECTION)
    Observable<BaseEntry<Object>> collection(@FieldMap Map<String, Object> map);

    /**
     * Same path as lifeCircle, so the two differ only in the map entries callers pass.
     */
    @FormUrlEncoded
    @POST(DREAM_LIFE_CIRCLE_LIST)
    Observable<BaseEntry<List<DreamLifeCircle>>> dreamCircle(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(TOPIC_DETAIL_BY_ID)
    Observable<BaseEntry<DreamLifeCircle>> getTopicDetailById(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(DREAM_LIFE_CIRCLE_LIST)
    Observable<BaseEntry<List<DreamLifeCircle>>> lifeCircle(@FieldMap Map<String, Object> map);

    /**
     * likeType is sent as given, and cancelLikeByUserId takes the same three fields to undo it.
     */
    @FormUrlEncoded
    @POST(LIKE_OR_DISLIKE)
    Observable<BaseEntry<Object>> likeOrDislike(@Field("userId") int userId,
                                                @Field("topicId") int topicId, @Field("likeType") int likeType);

    @FormUrlEncoded
    @POST(DELETE_LIKE_OR_DISLIKE_BY_LIKE_ID)
    Observable<BaseEntry<Object>> cancelLikeByLikeId(@Field("likeId") int likeId);

    @FormUrlEncoded
    @POST(DELETE_LIKE_OR_DISLIKE_BY_USER_ID)
    Observable<BaseEntry<Object>> cancelLikeByUserId(@Field("userId") int userId,
                                                     @Field("topicId") int topicId, @Field("likeType") int likeType);


}
