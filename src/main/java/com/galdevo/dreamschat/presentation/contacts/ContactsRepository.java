/*
 * Wraps each server request from ContactsService, the stored friend requests and the IM's refusal
 * call as something a view model can subscribe to. friendsList and getApplies start their work at
 * once and return LiveData that receives the outcome when the work finishes. Every other method
 * returns an Observable that does nothing until subscribed, so each subscription is a separate
 * request. The only state is the Retrofit service, created once per repository.
 */
package com.galdevo.dreamschat.presentation.contacts;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.galdevo.dreamschat.db.DreamsChatDbHelper;
import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.ContactApply;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.RetrofitClient;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.net.SimpleTransFormer;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.data.repository.IRepository;
import com.galdevo.dreamschat.presentation.chat.entry.DreamFriend;
import com.hyphenate.chat.EMClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Friends, friend requests and matching: the server calls of ContactsService, the requests stored
 * by DreamsChatDbHelper and the IM's refusal. Like ChatRepository, every call composes
 * SimpleTransFormer.Io2Main(), so work runs on io and results arrive on the main thread.
 */
public class ContactsRepository implements IRepository {

    /**
     * Built from the shared RetrofitClient when the repository is constructed, and reused by every
     * method.
     */
    private ContactsService contactsService = RetrofitClient.get().create(ContactsService.class);

    public LiveData<Result<List<UserSimpleProfile>>> friendsList(Map<String, Object> params) {
        // A fresh LiveData for each call, so each caller observes only its own request.
        MutableLiveData<Result<List<UserSimpleProfile>>> result = new MutableLiveData<>();
        contactsService.friendsList(params)
                .compose(SimpleTransFormer.Io2Main())
                .subscribe(new BaseObserver<List<UserSimpleProfile>>() {
                    @Override
                    public void onSuccess(List<UserSimpleProfile> profiles) {
                        result.setValue(Result.success(profiles));
                    }

                    @Override
                    public void onFailed(Error error) {
                        result.setValue(Result.failure(error));
                    }
                });
        return result;
    }

    /**
     * The stored friend requests, newest first, read off the main thread.
     */
    public LiveData<List<ContactApply>> getApplies() {
        MutableLiveData<List<ContactApply>> applies = new MutableLiveData<>();
        // Wrapping the database read in fromCallable makes it run on the io thread rather than on
        // the caller's thread.
        Observable.fromCallable(DreamsChatDbHelper::getApplies)
                .compose(SimpleTransFormer.Io2Main())
                .subscribe(new SimpleObserver<List<ContactApply>>() {
                    @Override
                    public void onNext(List<ContactApply> list) {
                        // On an error nothing is set and SimpleObserver only prints the error, so
                        // observers receive no value.
                        applies.setValue(list);
                    }
                });
        return applies;
    }

    public Observable<BaseEntry<UserProfile>> getContactsProfileByHxId(String hxUserName) {
        // Looks up a user's full profile by IM name.
        return contactsService.getUserByHxName(hxUserName)
                .compose(SimpleTransFormer.Io2Main());
    }

    /**
     * Refuses the user's IM invitation and emits the user's IM name.
     */
    public Observable<String> declineInvitation(String hxUserName) {
        return Observable.fromCallable(() -> {
            // A blocking IM call, which is why it runs inside fromCallable on io; a failure
            // reaches the subscriber's onError.
            EMClient.getInstance().contactManager().declineInvitation(hxUserName);
            // Returning the name tells the subscriber which invitation was refused.
            return hxUserName;
        }).compose(SimpleTransFormer.Io2Main());
    }

    /**
     * Makes the two users friends on the server, and so in the IM's contact lists.
     */
    public Observable<BaseEntry<Object>> addFriendByServer(String hxUserName, String friendHxUserName) {
        // Both users are identified by their IM names.
        return contactsService.addFriend(hxUserName, friendHxUserName)
                .compose(SimpleTransFormer.Io2Main());
    }

    /**
     * The Integer state code comes straight from the server, and this method does not interpret
     * it.
     */
    public Observable<BaseEntry<Integer>> checkUserInvitationState(int userId) {
        return contactsService.checkInvitationState(userId)
                .compose(SimpleTransFormer.Io2Main());
    }

    /**
     * The keyword goes to the server unchanged.
     */
    public Observable<BaseEntry<List<UserSimpleProfile>>> searchFriends(String keyword) {
        return contactsService.searchFriend(keyword)
                .compose(SimpleTransFormer.Io2Main());
    }

    /**
     * The params map is passed through unchanged.
     */
    public Observable<BaseEntry<List<UserSimpleProfile>>> checkContact(Map<String, Object> params) {
        return contactsService.checkContact(params)
                .compose(SimpleTransFormer.Io2Main());
    }

    /**
     * The friend's id comes first and the user's own id second, the same order the service takes
     * them in.
     */
    public Observable<BaseEntry<Integer>> deleteUser(int friendUserId, int userId) {
        return contactsService.deleteFriend(friendUserId, userId)
                .compose(SimpleTransFormer.Io2Main());
    }

    /**
     * The two ids are passed in the order given, and the returned Integer is not interpreted here.
     */
    public Observable<BaseEntry<Integer>> checkFriendState(int userId, int otherUserId) {
        return contactsService.checkFriendState(userId, otherUserId)
                .compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<List<DreamFriend>>> getDreamRecordFriend(int userId) {
        return contactsService.getDreamRecordFriend(userId)
                .compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<Object>> updateHelloUserStatus(String userId, String matchUserId, String status) {
        // The ids and the status travel as strings here, unlike the int ids in the other calls.
        return contactsService.updateHelloUserStatus(userId, matchUserId, status)
                .compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<List<DreamFriend>>> getHelloList(int userId) {
        return contactsService.getHelloList(userId)
                .compose(SimpleTransFormer.Io2Main());
    }

    /**
     * The status and type values are passed on as given.
     */
    public Observable<BaseEntry<Object>> changeUserStatus(int userId, int status, int type) {
        return contactsService.changeUserStatus(userId, status, type)
                .compose(SimpleTransFormer.Io2Main());
    }
}
