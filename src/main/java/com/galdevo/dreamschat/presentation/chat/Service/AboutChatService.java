/*
 * Declares the Retrofit endpoints for chat groups, each posting form-encoded fields and returning
 * an RxJava Observable of the server's BaseEntry wrapper. Every path is relative, built from a
 * "groupMember/" or "group/" prefix plus an action name, and resolved against the base URL of the
 * Retrofit instance that creates the proxy. Member-list and membership-edit calls take the numeric
 * groupId, while profile, delete and membership-check calls take the string hxGroupId.
 */
package com.galdevo.dreamschat.presentation.chat.Service;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.presentation.chat.entry.GroupInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AboutChatService {
    String PATH_GROUP_MEMBER = "groupMember/";

    String ADD_GROUP_MEMBER = PATH_GROUP_MEMBER + "addGroupMember";

    String DELETE_GROUP_MEMBER = PATH_GROUP_MEMBER + "deleteGroupMember";

    String IS_USER_IN_GROUP = PATH_GROUP_MEMBER + "checkGroupMemberByHxGroupId";

    String GET_GROUP_MEMBER = PATH_GROUP_MEMBER + "getGroupMemberListByGroupId";

    String PATH_GROUP = "group/";

    String DELETE_GROUP = PATH_GROUP + "deleteGroup";

    String GET_GROUP_PROFILE = PATH_GROUP + "getGroupByHxGroupId";

    String UPDATE_GROUP_INFO = PATH_GROUP + "modifyGroupInfo";

    String CREATE_GROUP = PATH_GROUP + "addGroup";

    /**
     * Each map entry is sent as one form field, so the caller decides which group fields go in the
     * request.
     */
    @FormUrlEncoded
    @POST(CREATE_GROUP)
    Observable<BaseEntry<GroupInfo>> createGroup(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_GROUP_MEMBER)
    Observable<BaseEntry<List<UserSimpleProfile>>> getGroupMembers(@Field("groupId") int groupId);

    @FormUrlEncoded
    @POST(GET_GROUP_PROFILE)
    Observable<BaseEntry<GroupInfo>> getGroupProfile(@Field("hxGroupId") String hxGroupId);

    /**
     * All member ids travel in the single "members" string field, in whatever format the caller
     * builds.
     */
    @FormUrlEncoded
    @POST(ADD_GROUP_MEMBER)
    Observable<BaseEntry<Object>> addGroupMember(@Field("groupId") int groupId, @Field("members") String usersIds);

    @FormUrlEncoded
    @POST(DELETE_GROUP_MEMBER)
    Observable<BaseEntry<Object>> deleteGroupMember(@Field("groupId") int groupId, @Field("members") String usersIds);

    @FormUrlEncoded
    @POST(DELETE_GROUP)
    Observable<BaseEntry<Object>> deleteGroup(@Field("hxGroupId") String groupId);

    @FormUrlEncoded
    @POST(UPDATE_GROUP_INFO)
    Observable<BaseEntry<GroupInfo>> modifyGroupInfo(@FieldMap Map<String, Object> params);

    /**
     * The Integer in the response is passed through as the server sends it, with no interpretation
     * here.
     */
    @FormUrlEncoded
    @POST(IS_USER_IN_GROUP)
    Observable<BaseEntry<Integer>> checkUserIsInGroup(@Field("hxGroupId") String groupId, @Field("userId") int userId);
}
