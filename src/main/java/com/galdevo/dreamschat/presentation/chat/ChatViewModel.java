/*
 * Holds the chat and group logic behind the chat screens. Most action methods start a request
 * through ChatRepository, through the Hyphenate EMClient or as a local computation, then report
 * the outcome by posting to one private LiveData field. Screens read that field through a matching
 * getter. Most outcomes are wrapped in Result as success, as failure with an Error, or as error
 * with a message, while message search posts a bare list. Instances come from bind(), which scopes
 * the model to an activity or a fragment through ChatViewModelFactory.
 */
package com.galdevo.dreamschat.presentation.chat;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.MainThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.ArrayMap;

import com.google.common.base.Objects;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.entry.KeyValue;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.net.SimpleTransFormer;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.chat.entry.GroupInfo;
import com.galdevo.dreamschat.presentation.chat.viewmodel.ChatRepository;
import com.galdevo.dreamschat.presentation.chat.viewmodel.ChatViewModelFactory;
import com.galdevo.dreamschat.presentation.common.BaseViewModel;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;
import com.galdevo.dreamschat.presentation.common.SingleLiveEvent;
import com.galdevo.dreamschat.utils.stream.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChatViewModel extends BaseViewModel {
    /**
     * Set once in the constructor and never replaced; every server-side group call goes through
     * it.
     */
    private ChatRepository mRepository;
    /**
     * getGroups can post here twice: first the locally cached groups, then the list fetched from
     * the server.
     */
    private MutableLiveData<Result<List<EMGroup>>> groupListData = new MutableLiveData<>();
    private MutableLiveData<Result<List<UserSimpleProfile>>> groupMemberData = new MutableLiveData<>();
    private MutableLiveData<Result<GroupInfo>> groupProfile = new MutableLiveData<>();
    private SingleLiveEvent<Result<String>> removeResult = new SingleLiveEvent<>();
    private SingleLiveEvent<Result<String>> inviteResult = new SingleLiveEvent<>();
    private SingleLiveEvent<Result<String>> modifyGroupName = new SingleLiveEvent<>();
    private SingleLiveEvent<Result<GroupInfo>> createGroupResult = new SingleLiveEvent<>();
    private SingleLiveEvent<Result<EMGroup>> changeGroupExtResult = new SingleLiveEvent<>();
    /**
     * Holds a bare list, not a Result; an empty list means either no such conversation or no
     * matching messages.
     */
    private MutableLiveData<List<EMMessage>> searchResultMessage = new MutableLiveData<>();
    private MutableLiveData<Result<Object>> exitGroupResult = new MutableLiveData<>();
    private MutableLiveData<Result<Object>> deleteGroupResult = new MutableLiveData<>();
    /**
     * The KeyValue pairs the queried group id with the membership flag, so observers can tell
     * which check answered.
     */
    private MutableLiveData<Result<KeyValue<Boolean>>> checkIsInGroupResult = new MutableLiveData<>();

    public ChatViewModel(ChatRepository repository) {
        mRepository = repository;
    }

    /**
     * ViewModelProviders keeps one instance per activity, so repeated calls from the same
     * activity, including after a configuration change, share this model and its LiveData.
     */
    public static ChatViewModel bind(FragmentActivity activity) {
        MainViewModelFactory viewModelFactory = MainViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, new ChatViewModelFactory(viewModelFactory)).get(ChatViewModel.class);
    }

    /**
     * Scoped to the fragment rather than to its activity, so it does not share state with an
     * activity-bound instance; the factory is built from the application object returned by
     * DreamsChat.get().
     */
    public static ChatViewModel bind(Fragment fragment) {
        MainViewModelFactory viewModelFactory = MainViewModelFactory.getInstance(DreamsChat.get());
        return ViewModelProviders.of(fragment, new ChatViewModelFactory(viewModelFactory)).get(ChatViewModel.class);
    }

    public void createNormalGroup(String groupName, List<Integer> members) {
        // Passes type 2 and a size of -1, so no groupSizeInd field is sent.
        createGroup(2, -1, groupName, members);
    }

    /**
     * Builds the request body. managerId comes from the current session and isOpen is always 1. A
     * groupSize of -1 leaves out groupSizeInd, and a null or empty member list leaves out members.
     * The member ids are joined by StringUtils.transferListToString with a comma separator.
     */
    public void createGroup(int groupType, int groupSize, String groupName, List<Integer> members) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("groupName", groupName);
        map.put("managerId", SessionManager.get().getUserId());
        map.put("groupType", groupType);
        map.put("isOpen", 1);
        if (groupSize != -1) {
            map.put("groupSizeInd", groupSize);
        }
        if (!CollectionUtils.isEmpty(members)) {
            map.put("members", StringUtils.transferListToString(members, ",", false));
        }
        mRepository.createGroup(map).subscribe(new BaseObserver<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo data) {
                createGroupResult.postValue(Result.success(data));
            }

            @Override
            public void onFailed(Error error) {
                createGroupResult.postValue(Result.failure(error));
            }
        });
    }

    public void getGroups() {
        // Posts the cached local groups at once, so the screen has data before the network call
        // returns.
        groupListData.postValue(Result.success(EMClient.getInstance().groupManager().getAllGroups()));
        // Because observeOn(io) comes before map, the server fetch runs on an IO thread; the empty
        // string only serves as the trigger item.
        Observable.just("")
                .observeOn(Schedulers.io())
                .map(s -> EMClient.getInstance().groupManager().getJoinedGroupsFromServer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<EMGroup>>() {
                    @Override
                    public void onNext(List<EMGroup> groups) {
                        // A null or empty server list is dropped, leaving the cached list from the
                        // first post in place.
                        if (!CollectionUtils.isEmpty(groups)) {
                            groupListData.postValue(Result.success(groups));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error Result replaces whichever group list was last posted.
                        groupListData.postValue(Result.error(e.getMessage()));
                    }
                });
    }

    public void getGroupProfile(String hxGroupId) {
        mRepository.getGroupProfile(hxGroupId).subscribe(new BaseObserver<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo data) {
                groupProfile.postValue(Result.success(data));
            }

            @Override
            public void onError(Throwable throwable) {
                groupProfile.postValue(Result.error(throwable.getMessage()));
            }
        });
    }

    /**
     * Keeps only text messages whose body contains currentKeyword, using case-sensitive
     * String.contains, and posts the matches in conversation order.
     */
    public void searchHistoryMessage(String currentKeyword, String conversationId, EMConversation.EMConversationType conversationType) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId, conversationType);
        if (conversation != null) {
            // getAllMessages runs on the calling thread when just() is built; only the filtering
            // below runs on the IO scheduler.
            Observable.just(conversation.getAllMessages())
                    .subscribeOn(Schedulers.io())
                    .map(messages -> {
                        List<EMMessage> result = new LinkedList<>();
                        for (EMMessage message :
                                messages) {
                            EMMessageBody body = message.getBody();
                            // Any body that is not an EMTextMessageBody is skipped.
                            if (!(body instanceof EMTextMessageBody)) {
                                continue;
                            }
                            String text = ((EMTextMessageBody) body).getMessage();
                            // Example: with keyword "ab", the texts "xaby" and "AB" yield only the
                            // first, and an empty or null text never matches. An empty keyword
                            // would match every non-empty text, which the record screen avoids by
                            // clearing instead of searching.
                            if (TextUtils.isNotEmpty(text) && text.contains(currentKeyword)) {
                                result.add(message);
                            }
                        }
                        return result;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<List<EMMessage>>() {
                        @Override
                        public void onNext(List<EMMessage> messages) {
                            searchResultMessage.postValue(messages);
                        }
                    });
        } else {
            // An unknown conversation still posts a result, an empty list, so the observer clears
            // the screen.
            searchResultMessage.postValue(Lists.newLinkedList());
        }
    }

    public void getGroupMembers(int groupId) {
        mRepository.getGroupMembers(groupId).subscribe(new BaseObserver<List<UserSimpleProfile>>() {
            @Override
            public void onSuccess(List<UserSimpleProfile> data) {
                groupMemberData.postValue(Result.success(data));
            }

            @Override
            public void onFailed(Error error) {
                groupMemberData.postValue(Result.failure(error));
            }
        });
    }

    /**
     * Looks the conversation up by id alone; an unknown id does nothing, and nothing is posted
     * either way.
     */
    public void clearMessage(String conversationId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
    }

    public void checkUserIsInGroup(String hxGroupId, int userId) {
        mRepository.checkUserIsInGroup(hxGroupId, userId)
                .compose(SimpleTransFormer.Io2Main())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        // The flag is true only when the server returns 1, and null or any other
                        // value gives false. setValue, unlike the postValue used elsewhere, must
                        // be called on the main thread.
                        checkIsInGroupResult.setValue(Result.success(new KeyValue<>(hxGroupId, Objects.equal(data, 1))));
                    }

                    @Override
                    public void onFailed(Error error) {
                        checkIsInGroupResult.postValue(Result.failure(error));
                    }
                });
    }


    /**
     * 修改群名称
     */
    @MainThread
    public void modifyGroupName(String hxGroupId, String newName) {
        // An empty or null name shows a toast and sends no request, so modifyGroupName gets no
        // result for that attempt.
        if (TextUtils.isEmpty(newName)) {
            showToast("请输入名称");
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("hxGroupId", hxGroupId);
        map.put("groupName", newName);
        mRepository.modifyGroupInfo(map)
                .compose(SimpleTransFormer.Io2Main())
                .subscribe(new BaseObserver<GroupInfo>() {
                    @Override
                    public void onSuccess(GroupInfo data) {
                        // Posts the name taken from the server's GroupInfo rather than the newName
                        // argument.
                        modifyGroupName.postValue(Result.success(data.groupName));
                    }

                    @Override
                    public void onFailed(Error error) {
                        modifyGroupName.postValue(Result.failure(error));
                    }
                });
    }


    public void modifyGroupExt(String hxGroupId, String groupExt) {
        // The extension update runs through the Hyphenate group manager on an IO thread, and the
        // updated EMGroup or the error message is posted from the main thread.
        Observable.just(hxGroupId).subscribeOn(Schedulers.io())
                .map(groupId -> EMClient.getInstance().groupManager().updateGroupExtension(hxGroupId, groupExt))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<EMGroup>() {
            @Override
            public void onNext(EMGroup emGroup) {
                changeGroupExtResult.postValue(Result.success(emGroup));
            }

            @Override
            public void onError(Throwable e) {
                changeGroupExtResult.postValue(Result.error(e.getMessage()));
            }
        });
    }

    public void deleteMember(int groupId, Collection<Integer> userIds) {
        // A null or empty collection returns early without posting, which also keeps deleteCharAt
        // from running on an empty builder.
        if (CollectionUtils.isEmpty(userIds)) {
            return;
        }
        StringBuilder b = new StringBuilder();
        for (Integer i : userIds) {
            b.append(i).append(",");
        }
        // Drops the trailing comma; for example, ids 3 and 7 build "3,7," and then become "3,7".
        b.deleteCharAt(b.length() - 1);
        mRepository.deleteGroupMember(groupId, b.toString())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        removeResult.postValue(Result.success(""));
                    }

                    @Override
                    public void onFailed(Error error) {
                        removeResult.postValue(Result.failure(error));
                    }
                });
    }

    public void exitGroup(int groupId) {
        // Leaving a group reuses the member-removal call with only the current user's id formatted
        // as a string, and it reports through exitGroupResult rather than removeResult.
        mRepository.deleteGroupMember(groupId, String.format("%1$s", SessionManager.get().getUserId()))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        exitGroupResult.postValue(Result.success(""));
                    }

                    @Override
                    public void onFailed(Error error) {
                        exitGroupResult.postValue(Result.failure(error));
                    }
                });
    }

    public void deleteGroup(String hxGroupId) {
        mRepository.deleteGroup(hxGroupId)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Observers receive Result.success with an empty string, and the response
                        // data is not passed on.
                        deleteGroupResult.postValue(Result.success(""));
                    }

                    @Override
                    public void onFailed(Error error) {
                        deleteGroupResult.postValue(Result.failure(error));
                    }
                });
    }

    /**
     * Joins ids the same way as deleteMember, so 4 and 8 become "4,8". An empty input posts
     * nothing, and outcomes go to inviteResult.
     */
    public void addMembers(int groupId, Collection<Integer> userIds) {
        if (CollectionUtils.isEmpty(userIds)) {
            return;
        }
        StringBuilder b = new StringBuilder();
        for (Integer i : userIds) {
            b.append(i).append(",");
        }
        b.deleteCharAt(b.length() - 1);
        mRepository.addGroupMember(groupId, b.toString())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        inviteResult.postValue(Result.success(""));
                    }

                    @Override
                    public void onFailed(Error error) {
                        inviteResult.postValue(Result.failure(error));
                    }
                });
    }

    /**
     * The getters below expose each field as LiveData, so callers can observe but cannot post.
     */
    public LiveData<Result<GroupInfo>> createGroupResult() {
        return createGroupResult;
    }

    public LiveData<Result<List<UserSimpleProfile>>> memberData() {
        return groupMemberData;
    }

    public LiveData<Result<GroupInfo>> groupProfile() {
        return groupProfile;
    }

    public LiveData<Result<String>> modifyGroupNameResult() {
        return modifyGroupName;
    }

    public LiveData<Result<String>> invitiMemberResult() {
        return inviteResult;
    }

    public LiveData<Result<String>> deleteMemberResult() {
        return removeResult;
    }

    public LiveData<Result<EMGroup>> changeGroupExtResult() {
        return changeGroupExtResult;
    }

    public LiveData<List<EMMessage>> searchResultMessage() {
        return searchResultMessage;
    }

    public LiveData<Result<Object>> exitGroupResult() {
        return exitGroupResult;
    }

    public LiveData<Result<Object>> deleteGroupResult() {
        return deleteGroupResult;
    }

    public LiveData<Result<KeyValue<Boolean>>> checkIsInGroupResult() {
        return checkIsInGroupResult;
    }

    /**
     * Builds a JSON object keyed by hxUserName for at most the first four members, each entry
     * holding nickName and userIcon; a null or empty list gives an empty string.
     */
    public String transformMemberToNickAndIconJson(List<UserSimpleProfile> members) {
        if (CollectionUtils.isEmpty(members)) {
            return "";
        }
        // allNames is a filtered view of the non-empty user names, so the check below admits only
        // members with a non-empty hxUserName.
        Collection<String> allNames = Collections2.filter(Lists.transform(members, input -> input != null && !TextUtils.isEmpty(input.hxUserName) ? input.hxUserName : ""), s -> TextUtils.isNotEmpty(s));
        JsonObject json = new JsonObject();
        // Example: members a, one with an empty name, b, c and d give the keys a, b and c. The
        // empty-named member still uses one of the four slots, and d is fifth. A repeated name
        // keeps only the last entry added.
        for (int i = 0; i < 4 && i < members.size(); ++i) {
            if (allNames.contains(members.get(i).hxUserName)) {
                JsonObject nickAndIcon = new JsonObject();
                nickAndIcon.addProperty("nickName", members.get(i).nickName);
                nickAndIcon.addProperty("userIcon", members.get(i).userIcon);
                json.add(members.get(i).hxUserName, nickAndIcon);
            }
        }
        return json.toString();
    }

    public void sendMessage(String message, String hxUSerOrGroupId, EMMessage.ChatType chatType) {
        // Null or empty text sends nothing. The chat type is set before sending, so the same
        // method serves one-to-one and group targets.
        if (TextUtils.isNotEmpty(message)) {
            EMMessage emMessage = EMMessage.createTxtSendMessage(message, hxUSerOrGroupId);
            emMessage.setChatType(chatType);
            EMClient.getInstance().chatManager().sendMessage(emMessage);
        }
    }

    /**
     * Sorts the given list in place by the localTime of each last message, newest first, and
     * returns the same list; a null or empty input is returned as is.
     */
    public List<EMConversation> sortConversationByLastMessage(List<EMConversation> chatHistory) {
        if (CollectionUtils.isEmpty(chatHistory)) {
            return chatHistory;
        }
        Collections.sort(chatHistory, (lhs, rhs) -> {
            if (lhs != null && rhs != null) {
                EMMessage message1 = lhs.getLastMessage(), message2 = rhs.getLastMessage();
                if (message1 == null && message2 == null) {
                    return 0;
                } else if (message1 == null) {
                    return 1;
                } else if (message2 == null) {
                    return -1;
                } else {
                    // Negating the comparison gives descending order; for example, times 100 and
                    // 300 plus one conversation without a message sort as 300, 100, then the one
                    // without.
                    return -Longs.compare(message1.localTime(), message2.localTime());
                }
            } else {
                return 0;
            }
        });
        return chatHistory;
    }

}
