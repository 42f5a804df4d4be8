/*
 * Forms the data layer for chat-group screens. One AboutChatService proxy is created from
 * RetrofitClient when the repository is constructed and shared by all methods. Each method
 * forwards its arguments unchanged to the matching endpoint and applies the same
 * SimpleTransFormer.Io2Main() transformer, so every caller gets a stream shaped the same way. No
 * request is sent when a method is called. Retrofit's RxJava Observables issue the HTTP call only
 * when subscribed, and again on each further subscription.
 */
package com.galdevo.dreamschat.presentation.chat.viewmodel;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.net.RetrofitClient;
import com.galdevo.dreamschat.net.SimpleTransFormer;
import com.galdevo.dreamschat.net.data.repository.IRepository;
import com.galdevo.dreamschat.presentation.chat.Service.AboutChatService;
import com.galdevo.dreamschat.presentation.chat.entry.GroupInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ChatRepository implements IRepository {

    /**
     * Created in the field initializer, so the proxy exists before any method runs and lives as
     * long as this repository.
     */
    private AboutChatService chatService = RetrofitClient.get().create(AboutChatService.class);

    /**
     * Passes the caller's field map through unchanged, with nothing checked or added here.
     */
    public Observable<BaseEntry<GroupInfo>> createGroup(Map<String, Object> params) {
        return chatService.createGroup(params)
                .compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<List<UserSimpleProfile>>> getGroupMembers(int groupId) {
        return chatService.getGroupMembers(groupId)
                .compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<GroupInfo>> getGroupProfile(String hxGroupId) {
        return chatService.getGroupProfile(hxGroupId)
                .compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<Object>> addGroupMember(int groupId, String usersIds) {
        return chatService.addGroupMember(groupId, usersIds)
                .compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<Object>> deleteGroupMember(int groupId, String usersIds) {
        return chatService.deleteGroupMember(groupId, usersIds)
                .compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<Object>> deleteGroup(String hxGroupId) {
        return chatService.deleteGroup(hxGroupId)
                .compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<GroupInfo>> modifyGroupInfo(Map<String, Object> params) {
        return chatService.modifyGroupInfo(params)
                .compose(SimpleTransFormer.Io2Main());
    }

    /**
     * Looks up the group by its string hxGroupId but the user by numeric id, mirroring the service
     * signature.
     */
    public Observable<BaseEntry<Integer>> checkUserIsInGroup(String hxGroupId, int userId) {
        return chatService.checkUserIsInGroup(hxGroupId, userId)
                .compose(SimpleTransFormer.Io2Main());
    }
}
