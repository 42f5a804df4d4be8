/*
 * Declares the server's friend, contact-matching and match endpoints as Retrofit paths and
 * methods. Each path is a group prefix ("friend/" or "match/") joined to an action name. Each
 * method is a form-encoded POST that returns an Observable of BaseEntry around the response
 * payload. The paths are relative, so Retrofit resolves them against the base URL of the instance
 * that creates this service.
 */
package com.galdevo.dreamschat.presentation.contacts;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.presentation.chat.entry.DreamFriend;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for friends and matching; every call is a form-encoded POST.
 */
public interface ContactsService {

    /**
     * Prefix shared by the friend endpoints; the constants below concatenate it, so changing it
     * moves each of them.
     */
    String PATH_FRIEND = "friend/";

    String FRIEND_LIST = PATH_FRIEND + "getFriendList";

    /**
     * 1: the user wants to verify requests, so an IM invitation is sent; 0: friends are added at once.
     */
    String CHECK_INVITATION_STATE = PATH_FRIEND + "checkInvitationState";

    String ADD_FRIEND = PATH_FRIEND + "addFriend";

    /**
     * The keyword matches a mobile number exactly, or is contained in a nick name.
     */
    String SEARCH_FRIEND = PATH_FRIEND + "searchFriend";

    /**
     * contactsStr is a JSON array of {"realName", "mobile"}; the registered ones come back.
     */
    String CHECK_CONTACT = PATH_FRIEND + "checkContact";

    String DELETE_FRIEND = PATH_FRIEND + "deleteFriend";

    /**
     * 1: friends, 0: not.
     */
    String CHECK_FRIEND_STATE = PATH_FRIEND + "checkFriendState";

    /**
     * The only endpoint under "user/"; it does not use PATH_FRIEND.
     */
    String USER_BY_HX_NAME = "user/getUserByHxName";

    /**
     * Prefix for the match endpoints, joined the same way as PATH_FRIEND.
     */
    String PATH_MATCH = "match/";

    String DREAM_RECORD_FRIEND = PATH_MATCH + "getDreamRecordFriend";

    String UPDATE_HELLO_USER_STATUS = PATH_MATCH + "updateHelloUserStatus";

    String HELLO_LIST = PATH_MATCH + "getHelloList";

    String CHANGE_USER_STATUS = PATH_MATCH + "changeUserStatus";

    /**
     * Each map entry is sent as one form field, so callers supply the exact field names the server
     * expects.
     */
    @FormUrlEncoded
    @POST(FRIEND_LIST)
    Observable<BaseEntry<List<UserSimpleProfile>>> friendsList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(USER_BY_HX_NAME)
    Observable<BaseEntry<UserProfile>> getUserByHxName(@Field("hxUserName") String hxUserName);

    /**
     * Returns 1 or 0 as documented on CHECK_INVITATION_STATE.
     */
    @FormUrlEncoded
    @POST(CHECK_INVITATION_STATE)
    Observable<BaseEntry<Integer>> checkInvitationState(@Field("userId") int userId);

    /**
     * Both arguments are IM user names, not numeric user ids.
     */
    @FormUrlEncoded
    @POST(ADD_FRIEND)
    Observable<BaseEntry<Object>> addFriend(@Field("hxUserName") String hxUserName,
                                            @Field("friendHxUserName") String friendHxUserName);

    @FormUrlEncoded
    @POST(SEARCH_FRIEND)
    Observable<BaseEntry<List<UserSimpleProfile>>> searchFriend(@Field("keyword") String keyword);

    /**
     * The map must carry contactsStr in the JSON form described on CHECK_CONTACT.
     */
    @FormUrlEncoded
    @POST(CHECK_CONTACT)
    Observable<BaseEntry<List<UserSimpleProfile>>> checkContact(@FieldMap Map<String, Object> params);

    /**
     * The friend's id comes first and the caller's id second; both are ints, so swapped arguments
     * still compile.
     */
    @FormUrlEncoded
    @POST(DELETE_FRIEND)
    Observable<BaseEntry<Integer>> deleteFriend(@Field("friendUserId") int friendUserId, @Field("userId") int userId);

    @FormUrlEncoded
    @POST(CHECK_FRIEND_STATE)
    Observable<BaseEntry<Integer>> checkFriendState(@Field("userId") int userId, @Field("otherUserId") int otherUserId);

    @FormUrlEncoded
    @POST(DREAM_RECORD_FRIEND)
    Observable<BaseEntry<List<DreamFriend>>> getDreamRecordFriend(@Field("userId") int userId);

    /**
     * Unlike the other match calls, these ids and the status are passed as Strings.
     */
    @FormUrlEncoded
    @POST(UPDATE_HELLO_USER_STATUS)
    Observable<BaseEntry<Object>> updateHelloUserStatus(@Field("userId") String userId,
                                                        @Field("matchUserId") String matchUserId,
                                                        @Field("status") String status);

    @FormUrlEncoded
    @POST(HELLO_LIST)
    Observable<BaseEntry<List<DreamFriend>>> getHelloList(@Field("userId") int userId);

    /**
     * Sends the user id, status and type together as three form fields.
     */
    @FormUrlEncoded
    @POST(CHANGE_USER_STATUS)
    Observable<BaseEntry<Object>> changeUserStatus(@Field("userId") int userId, @Field("status") int status,
                                                   @Field("type") int type);
}
