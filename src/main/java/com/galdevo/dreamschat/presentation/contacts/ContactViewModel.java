/*
 * Acts as the contacts screens' view model: it turns UI requests into calls on ContactsRepository
 * and the Hyphenate EMClient, and most results come back wrapped in Result on a LiveData of their
 * own for the views to observe. Two streams are driven by trigger LiveData through switchMap: a
 * post to newFriendsAction reloads friend applies, and setting a BasePageQuery reloads the friend
 * list. The remaining requests subscribe directly, and some of them also write nick names and
 * icons into ChatProfileManager or apply states into DreamsChatDbHelper. Helper methods turn
 * profiles into SortModel entries grouped by first letter and sort them.
 */
package com.galdevo.dreamschat.presentation.contacts;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.constant.ApplyState;
import com.galdevo.dreamschat.db.DreamsChatDbHelper;
import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.ContactApply;
import com.galdevo.dreamschat.entry.KeyValue;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.manager.ChatProfileManager;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.net.SimpleTransFormer;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.query.BasePageQuery;
import com.galdevo.dreamschat.parser.Parsers;
import com.galdevo.dreamschat.presentation.chat.entry.DreamFriend;
import com.galdevo.dreamschat.presentation.common.BaseViewModel;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;
import com.galdevo.dreamschat.presentation.common.SingleLiveEvent;
import com.galdevo.dreamschat.presentation.entry.SortModel;
import com.galdevo.dreamschat.utils.LogUtils;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.stream.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ContactViewModel extends BaseViewModel {

    /**
     * Receives the merged cached and fetched profiles from every getUserProfileByHxId path, plus
     * the error when getFriendsProfileByHx cannot list the contacts.
     */
    private MutableLiveData<Result<List<UserProfile>>> friendsProfile = new MutableLiveData<>();

    /**
     * Trigger for contactsData. Each setValue makes switchMap run friendsList again, even when the
     * same mutated query object is set.
     */
    private MutableLiveData<BasePageQuery> queryContacts = new MutableLiveData<>();

    /**
     * Only the emission matters here, because the switchMap in the constructor ignores the posted
     * string.
     */
    private MutableLiveData<String> newFriendsAction = new MutableLiveData<>();

    private MutableLiveData<Result<String>> addFriend = new MutableLiveData<>();

    private MutableLiveData<Result<ContactApply>> dealApplyResult = new MutableLiveData<>();

    private MutableLiveData<Result<List<UserSimpleProfile>>> checkContactsResult=new MutableLiveData<>();

    private MutableLiveData<Result<List<UserSimpleProfile>>> searchResult=new MutableLiveData<>();

    /**
     * One-shot event that pairs a Hyphenate user name with whether the server reported invitation
     * state 1.
     */
    private SingleLiveEvent<Result<KeyValue<Boolean>>> checkInvitationStates=new SingleLiveEvent<>();

    private SingleLiveEvent<Result<Integer>> deleteStatus=new SingleLiveEvent<>();

    private SingleLiveEvent<Result<DreamFriend>> dreamFriendResult=new SingleLiveEvent<>();

    private MutableLiveData<Result<List<DreamFriend>>> helloListResult=new MutableLiveData<>();

    private MutableLiveData<Result<List<DreamFriend>>> dreamFriendResultList=new MutableLiveData<>();

    /**
     * Declared as MutableLiveData but built as a SingleLiveEvent, so each result is delivered as a
     * one-shot event.
     */
    private MutableLiveData<Result<Boolean>> checkFriendStateResult=new SingleLiveEvent<>();

    private MutableLiveData<Result<Boolean>> readContacts=new SingleLiveEvent<>();

    public ContactsRepository mRepository;

    private LiveData<List<ContactApply>> friendsApplies;

    private LiveData<Result<List<UserSimpleProfile>>> contactsData;

    public ContactViewModel(ContactsRepository mRepository) {
        this.mRepository = mRepository;


        // On each trigger, switchMap moves to a fresh getApplies LiveData and stops observing the
        // previous one.
        friendsApplies = Transformations
                .switchMap(newFriendsAction, input -> this.mRepository.getApplies());


        contactsData = Transformations
                .switchMap(queryContacts, input -> {
                    Map<String, Object> map = input.toParams();
                    // These entries are put after toParams, so they override any userId or
                    // pageSize keys the query produced. The page size is fixed at 1000 whatever
                    // the query holds.
                    map.put("userId", SessionManager.get().getUserId());
                    map.put("pageSize", 1000);
                    return this.mRepository.friendsList(map);
                });




    }




    /**
     * ViewModelProviders returns the instance already stored for this fragment if there is one.
     * The factory only builds a new one on first access.
     */
    public static ContactViewModel bind(Fragment fragment) {
        MainViewModelFactory mainFactory = MainViewModelFactory.getInstance(DreamsChat.get());
        return ViewModelProviders.of(fragment,
                new ContactViewModelFactory(mainFactory)).get(ContactViewModel.class);
    }

    public static ContactViewModel bind(FragmentActivity activity) {
        MainViewModelFactory mainFactory = MainViewModelFactory.getInstance(DreamsChat.get());
        return ViewModelProviders.of(activity,
                new ContactViewModelFactory(mainFactory)).get(ContactViewModel.class);
    }



    /**
     * Wraps one name in a list and goes through the cached lookup path.
     */
    public void getUserProfileByHxId(String userName) {
        getUserProfileByHxId(Lists.newArrayList(userName));
    }

    /**
     * 通过环信账号获取聊天头像与昵称的简单信息.
     */
    public void getFriendsProfileByHx() {
        // The callback uses postValue, which works from whatever thread the SDK calls back on. On
        // success, every contact name on the server goes through the cached profile lookup.
        EMClient.getInstance().contactManager().aysncGetAllContactsFromServer(new EMValueCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> value) {
                getUserProfileByHxId(value);
            }

            @Override
            public void onError(int error, String errorMsg) {
                friendsProfile.postValue(Result.error(errorMsg));
            }
        });
    }

    public void getUserProfileByHxId(List<String> euserNames) {
        getUserProfileByHxId(euserNames, true);
    }

    /**
     * When isCache is set, names whose nick name and icon are both cached become profiles straight
     * away, and only the rest are fetched. Example: for [a, b, c], where a is fully cached, b
     * lacks an icon and c lacks a nick name, profiles holds [a] and target holds [b, c]. Two
     * requests are zipped, and the post is [a, b', c'] if both succeed. When isCache is false,
     * every name is fetched.
     */
    public void getUserProfileByHxId(List<String> euserNames, boolean isCache) {

        List<UserProfile> profiles = Lists.newLinkedList();
        List<String> target = Lists.newLinkedList();
        if (isCache) {
            for (String userName : euserNames) {
                String nickName = ChatProfileManager.get().getNickName(userName);
                // A missing nick name or a missing icon each forces a network fetch for that name.
                if (TextUtils.isEmpty(nickName)) {
                    target.add(userName);
                    continue;
                }
                String icon = ChatProfileManager.get().getUserIcon(userName);
                if (TextUtils.isEmpty(icon)) {
                    target.add(userName);
                    continue;
                }
                UserProfile simpleProfile = new UserProfile();
                simpleProfile.hxUserName = userName;
                simpleProfile.nickName = nickName;
                simpleProfile.userIcon = icon;
                profiles.add(simpleProfile);
            }

            // When everything is cached, the cached list is posted with no network call. An empty
            // input list also ends here and posts an empty success.
            if (CollectionUtils.isEmpty(target)) {
                friendsProfile.postValue(Result.success(profiles));
                return;
            }
        } else {
            target.addAll(euserNames);
        }

        // Guava's transform gives a lazy view, so each request Observable is built when zip
        // iterates the view.
        List<Observable<BaseEntry<UserProfile>>> observables = Lists.transform(target, mRepository::getContactsProfileByHxId);
        // zip waits for one emission from every request. If any request errors, the whole result
        // becomes an error and the profiles that were already cached are not posted either. With
        // isCache false and an empty list there are no sources, so no onNext arrives and nothing
        // is posted.
        Observable.zip(
                observables, // 用来传递所有被合并的Observable
                // 组合函数，用于合并这些发射出来的数据项
                objects -> {
                    List<UserProfile> temp = Lists.newLinkedList();
                    for (Object o : objects) {
                        if (o instanceof BaseEntry) {
                            BaseEntry<UserProfile> t = (BaseEntry<UserProfile>) o;
                            // Entries with a non-success code or a null result are dropped, so the
                            // fetched list can be shorter than target.
                            if (Error.Code.SUCCESS.equals(t.errorCode) && t.result instanceof UserProfile && t.result != null) {
                                temp.add(t.result);
                            }
                        }
                    }
                    return temp;
                }).compose(SimpleTransFormer.Io2Main())
                .subscribe(new SimpleObserver<List<UserProfile>>() {
                    @Override
                    public void onNext(List<UserProfile> userProfiles) {
                        if (!CollectionUtils.isEmpty(userProfiles)) {
                            for (UserProfile simpleProfile : userProfiles) {
                                // Caching each fetched profile lets later cached lookups for the
                                // same name skip the network.
                                ChatProfileManager.get().saveNickAndIcon(simpleProfile.hxUserName,
                                        simpleProfile.nickName, simpleProfile.userIcon);
                            }
                        }
                        // The cached profiles come first and the fetched ones are appended after
                        // them.
                        profiles.addAll(userProfiles);
                        friendsProfile.postValue(Result.success(profiles));
                    }

                    @Override
                    public void onError(Throwable e) {
                        friendsProfile.postValue(Result.error(e.getMessage()));
                    }
                });

    }


    public void getFriendApplies() {
        // Posting any value fires the applies reload. Several posts made before the main thread
        // runs are merged into one dispatch.
        newFriendsAction.postValue("");
    }


    /**
     * 更新好友申请处理结果.
     *
     * @param state      同意or拒绝.
     * @param helloUserId 申请中环信id.
     */
    public void updateApplyState(@ApplyState int state, String helloUserId) {
        // PASS adds the friend on the server as the current user. REFUSE declines and stores the
        // refusal. Any other state does nothing.
        switch (state) {
            case ApplyState.PASS:
                // updateDb is true, so a successful accept is also written to the applies table.
                addFriendsByServer(ProfileManger.get().getUserProfile().hxUserName, helloUserId, true);
                break;
            case ApplyState.REFUSE:
                mRepository.declineInvitation(helloUserId).subscribe(new SimpleObserver<String>() {
                    @Override
                    public void onNext(String valueHxUserName) {
                        // The refused apply is built from the user name the repository emits, not
                        // from the argument.
                        ContactApply apply = ContactApply.refuse(valueHxUserName);
                        //更新数据库apply.
                        DreamsChatDbHelper.updateApplies(apply);
                        dealApplyResult.postValue(Result.success(apply));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dealApplyResult.postValue(Result.error(e.getMessage()));
                    }
                });
                break;
            default:
                break;
        }
    }

    public void refreshState(String status,String helloHxUserId, boolean flag) {
        // Sends the current user's numeric id as a string, then the other party's id, then the
        // status. sayHelloToOthers passes the two ids in the opposite order. The response is
        // ignored.
        mRepository.updateHelloUserStatus(ProfileManger.get().getUserProfile().userId + "", helloHxUserId,status).subscribe(new SimpleObserver<BaseEntry<Object>>() {
        });
    }
    public void sayHelloToOthers(String status,String userId, boolean flag) {
        mRepository.updateHelloUserStatus(userId, ProfileManger.get().getUserProfile().userId + "",status).subscribe(new SimpleObserver<BaseEntry<Object>>() {
        });
    }

    /**
     * 服务器添加好友并处理申请
     *
     * @param loginName 登录环信账号
     * @param helloHxUserId  申请中环信id.
     * @param updateDb  是否更新数据库.
     */
    public void addFriendsByServer(String loginName, String helloHxUserId , boolean updateDb) {
        // An empty argument only shows a toast. No LiveData is posted, so observers see no result.
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(helloHxUserId )) {
            ToastUtils.showShort("添加失败，请刷新重新尝试");
            return;
        }
        mRepository.addFriendByServer(loginName, helloHxUserId).doOnNext(entry -> {
            // A null entry posts nothing. A non-success entry posts a failure carrying the
            // server's code and message.
            if (entry == null || !Objects.equal(entry.errorCode, Error.Code.SUCCESS)) {
                if (entry != null) {
                    dealApplyResult.postValue(Result.failure(Error.newError(entry.errorCode, entry.errorMessage)));
                }
            } else {
                ContactApply apply = ContactApply.pass(helloHxUserId);
                dealApplyResult.postValue(Result.success(apply));
            }
        }).observeOn(Schedulers.io())
                .filter(entry -> entry != null && Objects.equal(entry.errorCode, Error.Code.SUCCESS) && updateDb)
                .doOnNext(entry -> {
                    ContactApply apply = ContactApply.pass(helloHxUserId);
                    //更新数据库apply.
                    DreamsChatDbHelper.updateApplies(apply);
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseEntry<Object>>() {
        });

    }

    public void refreshContacts() {
        // Reusing the current query keeps its paging state across calls. An empty anonymous
        // subclass supplies a default query on first use.
        BasePageQuery query = queryContacts.getValue();
        if (query == null) {
            query = new BasePageQuery() {
            };
        }
        query.refresh();
        // setValue must be called on the main thread. It re-emits even the same object, which
        // retriggers friendsList.
        queryContacts.setValue(query);
    }

    public void contactsListNextPage() {
        BasePageQuery query = queryContacts.getValue();
        if (query == null) {
            query = new BasePageQuery() {
            };
        }
        query.nextPage();
        queryContacts.setValue(query);
    }

    public void checkContacts(List<Map<String, String>> maps){
        showLoading("正在匹配");
        Map<String, Object> po=new ArrayMap<>();
        po.put("userId",SessionManager.get().getUserId());
        // The phone contacts are sent as a single JSON string under contactsStr, together with the
        // current user id.
        po.put("contactsStr",Parsers.getDefault().toJson(maps));
        mRepository.checkContact(po).subscribe(new BaseObserver<List<UserSimpleProfile>>() {
            @Override
            public void onSuccess(List<UserSimpleProfile> value) {
                checkContactsResult.postValue(Result.success(value));
            }

            @Override
            public void onFailed(Error error) {
                checkContactsResult.postValue(Result.error(error.errorMessage));
            }

            @Override
            public void onComplete() {
               dismiss();
            }
        });

    }


    public void searchFriends(String search){
        mRepository.searchFriends(search).subscribe(new BaseObserver<List<UserSimpleProfile>>() {
            @Override
            public void onSuccess(List<UserSimpleProfile> value) {
                searchResult.postValue(Result.success(value));
            }

            @Override
            public void onFailed(Error error) {
                searchResult.postValue(Result.failure(error));
            }
        });
    }
    public void checkFriendsInvitationStates(int userId,String hxUserName){
        mRepository.checkUserInvitationState(userId).subscribe(new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                // Only a value of 1 maps to true. For example, 0 or 2 map to false.
                KeyValue<Boolean> friendState=new KeyValue<Boolean>(hxUserName,value==1);
                checkInvitationStates.postValue(Result.success(friendState));
            }

            @Override
            public void onFailed(Error error) {
                checkInvitationStates.postValue(Result.failure(error));
            }
        });
    }

    public void deleteuser(int friendUserId,int userId){
        mRepository.deleteUser(friendUserId,userId).subscribe(new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                deleteStatus.postValue(Result.success(value));
            }

            @Override
            public void onFailed(Error error) {
                deleteStatus.postValue(Result.failure(error));
            }
        });
    }


    public void addFriends(String hxId, String reason) {
        KeyValue<String> keyValue = new KeyValue<>();
        keyValue.key = hxId;
        keyValue.value = reason;
        if (TextUtils.isEmpty(hxId)) {
            addFriend.postValue(Result.error("添加失败,无法获取ID"));
            return;
        }

        // addContact runs on an io thread. An exception it throws ends the chain in onError and is
        // posted as an error message.
        Observable.just(keyValue).subscribeOn(Schedulers.io())
                .doOnNext(pair -> EMClient
                        .getInstance()
                        .contactManager()
                        .addContact(pair.key, pair.value))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<KeyValue<String>>() {
                    @Override
                    public void onNext(KeyValue<String> stringKeyValue) {
                        // The posted value is the requested hxId, not the emitted pair.
                        addFriend.postValue(Result.success(hxId));
                    }

                    @Override
                    public void onError(Throwable e) {
                        addFriend.postValue(Result.error(e.getMessage()));
                    }
                });
    }


    /**
     * Only the first DreamFriend in the list is posted. Its match user's nick name and icon are
     * cached when that user has a Hyphenate name.
     */
    public void getDreamRecordFriend() {
        showLoading();
        mRepository.getDreamRecordFriend(SessionManager.get().getUserId()).subscribe(new BaseObserver<List<DreamFriend>>() {
            @Override
            public void onSuccess(List<DreamFriend> list) {
                LogUtils.e(list);
                // An empty list posts nothing, so observers get no event at all.
                if (list.size() != 0) {
                    if (list != null && list.get(0) != null && !TextUtils.isEmpty(list.get(0).matchUser.hxUserName)) {
                        ChatProfileManager.get().saveNickAndIcon(list.get(0).matchUser.hxUserName, list.get(0).matchUser.nickName, list.get(0).matchUser.userIcon);
                    }

                    dreamFriendResult.postValue(Result.success(list.get(0)));
                }
            }

            @Override
            public void onFailed(Error error) {
                dreamFriendResult.postValue(Result.failure(error));
            }

            @Override
            public void onComplete() {
                dismiss();
            }
        });
    }

    public void getHelloList() {
        showLoading();
        mRepository.getHelloList(SessionManager.get().getUserId()).subscribe(new BaseObserver<List<DreamFriend>>() {
            @Override
            public void onSuccess(List<DreamFriend> list) {
                LogUtils.e(list);
                // A null list posts nothing, but an empty list is posted as a success.
                if (list != null) {
                    helloListResult.postValue(Result.success(list));
                }
            }

            @Override
            public void onFailed(Error error) {
                helloListResult.postValue(Result.failure(error));
            }

            @Override
            public void onComplete() {
                dismiss();
            }
        });
    }

    /**
     * Looks through the whole list for the entry whose match user has the Hyphenate name hxID. If
     * several match, the last one wins. If none match, an empty DreamFriend is posted. For
     * example, for [x, y] where only y matches, y is posted and cached.
     */
    public void getDreamRecordFriend(String hxID) {
        showLoading();
        mRepository.getDreamRecordFriend(SessionManager.get().getUserId()).subscribe(new BaseObserver<List<DreamFriend>>() {
            @Override
            public void onSuccess(List<DreamFriend> list) {
                LogUtils.e(list);
                if (list.size() != 0) {
                    DreamFriend responseUser = new DreamFriend();
                    // Matching and caching are skipped unless the first entry has a Hyphenate
                    // name.
                    if (list != null && list.get(0) != null && !TextUtils.isEmpty(list.get(0).matchUser.hxUserName)) {
                        for (DreamFriend item : list) {
                            if (item.matchUser.hxUserName.equals(hxID)) {
                                responseUser = item;
                                ChatProfileManager.get().saveNickAndIcon(item.matchUser.hxUserName, item.matchUser.nickName, item.matchUser.userIcon);
                            }
                        }
                    }
                    dreamFriendResult.postValue(Result.success(responseUser));
                }
            }

            @Override
            public void onFailed(Error error) {
                dreamFriendResult.postValue(Result.failure(error));
            }

            @Override
            public void onComplete() {
                dismiss();
            }
        });
    }


    public void getDreamRecordFriendList() {
        showLoading();
        mRepository.getDreamRecordFriend(SessionManager.get().getUserId()).subscribe(new BaseObserver<List<DreamFriend>>() {
            @Override
            public void onSuccess(List<DreamFriend> list) {
                LogUtils.e(list);
                // Only non-empty lists are posted. A null or empty result leaves observers without
                // an event.
                if (list != null && list.size() > 0) {
                    dreamFriendResultList.postValue(Result.success(list));
                }
            }

            @Override
            public void onFailed(Error error) {
                dreamFriendResultList.postValue(Result.failure(error));
            }

            @Override
            public void onComplete() {
                dismiss();
            }
        });
    }

    public void checkFriendState(int friendUserId) {

        mRepository.checkFriendState(SessionManager.get().getUserId(), friendUserId).subscribe(new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                if (value != null) {
                    // 1 maps to true and any other value to false. A null value posts nothing.
                    checkFriendStateResult.postValue(Result.success(value.equals(1)));
                }
            }

            @Override
            public void onFailed(Error error) {
                checkFriendStateResult.postValue(Result.failure(error));
            }
        });
    }

    public List<SortModel<UserSimpleProfile>> mapToSortModelList(List<? extends UserSimpleProfile> list) {
        // Guava's transform returns a lazy view, so each access builds a new SortModel from the
        // backing list instead of keeping converted copies.
        return Lists.transform(list, input -> {
            SortModel<UserSimpleProfile> sortModel = new SortModel<>();
            sortModel.setEntry(input);
            String pinyin = input != null ? StringUtils.getPinYin(input.nickName) : "";
            // No input or no pinyin falls back to "#", and "#" then groups under "#".
            if (TextUtils.isEmpty(pinyin)) {
                pinyin = "#";
            }
            // The first pinyin character, upper-cased, picks the group. For example, "wang" gives
            // "W", while a digit or "#" fails the A–Z match and goes to "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            UserSimpleProfile profile = sortModel.getEntry();
            String nickName = profile.nickName;
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(nickName)) {
                // The search content is the pinyin, the same pinyin again, then the nick name, all
                // lower-cased. For example, a nick name whose pinyin is "wang" gives "wang wang "
                // followed by the lower-cased nick name.
                sb.append(pinyin).append(" ")
                        .append(StringUtils.getPinYin(nickName)).append(" ")
                        .append(nickName);
                pinyin = sb.toString();
            }
            // When the nick name is empty, the content is only the lower-cased fallback pinyin,
            // such as "#".
            sortModel.setContent(pinyin.toLowerCase());
            return sortModel;
        });
    }

    public List<SortModel<UserSimpleProfile>> sortContacts(List<SortModel<UserSimpleProfile>> userSimpleProfiles) {
        if (CollectionUtils.isEmpty(userSimpleProfiles)) {
            // A null or empty list is returned as it is, without sorting.
            return userSimpleProfiles;
        }
        // Sorts in place by sort letter, ignoring case. Null entries or empty letters compare as
        // equal. "#" orders before "A" because its character code is lower.
        Collections.sort(userSimpleProfiles, (lhs, rhs) -> {
            if (lhs == null || rhs == null) {
                return 0;
            }
            String prop1 = lhs.getSortLetters();
            String prop2 = rhs.getSortLetters();
            if (TextUtils.isEmpty(prop1) || TextUtils.isEmpty(prop2)) {
                return 0;
            }
            return prop1.compareToIgnoreCase(prop2);
        });
        return userSimpleProfiles;
    }


    public LiveData<List<ContactApply>> friendsApplies() {
        return friendsApplies;
    }

    public LiveData<Result<List<UserProfile>>> friendsProfile() {
        return friendsProfile;
    }

    public LiveData<Result<List<UserSimpleProfile>>> contactsData() {
        return contactsData;
    }

    public LiveData<Result<List<UserSimpleProfile>>> checkContactsData(){
         return checkContactsResult;
    }

    public LiveData<Result<ContactApply>> dealApplyResult() {
        return dealApplyResult;
    }

    public LiveData<Result<String>> addFriend() {
        return addFriend;
    }

    public LiveData<Result<Integer>> deleteUser(){return deleteStatus;}

    /**
     * Returns the mutable type, so callers can also post to this stream.
     */
    public MutableLiveData<Result<List<UserSimpleProfile>>> searchResult(){return  searchResult;}

    public LiveData<Result<KeyValue<Boolean>>> checkInvitationStates(){return checkInvitationStates;};

    public LiveData<Result<DreamFriend>> dreamFriendResult() {
        return dreamFriendResult;
    }

    public LiveData<Result<List<DreamFriend>>> helloResult(){return helloListResult;}

    public LiveData<Result<List<DreamFriend>>> dreamFriendResultList() {
        return dreamFriendResultList;
    }

    public LiveData<Result<Boolean>> checkFriendStateResult() {
        return checkFriendStateResult;
    }
}
