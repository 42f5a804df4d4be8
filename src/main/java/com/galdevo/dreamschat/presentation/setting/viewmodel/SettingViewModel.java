/*
 * Exposes settings state to an activity as LiveData: the privacy config, the message-notification
 * switches, the blacklist, and the outcome of blacklist changes. Privacy and blacklist calls go
 * through SettingRepository, and their observers post Result.success or Result.failure. Successful
 * privacy responses are also written to the local cache. Message switches never reach the network
 * and are kept only in shared preferences as JSON. Every LiveData write uses postValue, so values
 * reach observers asynchronously on the main thread.
 */
package com.galdevo.dreamschat.presentation.setting.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.util.ArrayMap;

import com.google.common.collect.Lists;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.entry.Bool;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.parser.Parsers;
import com.galdevo.dreamschat.presentation.common.BaseViewModel;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;
import com.galdevo.dreamschat.presentation.setting.entry.BlackType;
import com.galdevo.dreamschat.presentation.setting.entry.ConcealConfig;
import com.galdevo.dreamschat.presentation.setting.entry.MessageConfig;
import com.galdevo.dreamschat.utils.SPUtils;

import java.util.List;
import java.util.Map;

public class SettingViewModel extends BaseViewModel {
    /**
     * Written by getConcealConfig and both privacy update methods, so cached values, fetches and
     * update responses all arrive on one stream.
     */
    private MutableLiveData<Result<ConcealConfig>> concealConfig = new MutableLiveData<>();
    private MutableLiveData<MessageConfig> messageConfigAction = new MutableLiveData<>();
    private MutableLiveData<Result<List<UserSimpleProfile>>> blackListData = new MutableLiveData<>();
    /**
     * Shared by add and delete, so its value alone does not say which of the two finished.
     */
    private MutableLiveData<Result> blackControlResult = new MutableLiveData<>();
    private SettingRepository mRepository;

    public SettingViewModel(SettingRepository mRepository) {
        this.mRepository = mRepository;
    }

    /**
     * ViewModelProviders keeps one instance per activity and builds it through
     * SettingViewModelFactory only on the first request.
     */
    public static SettingViewModel bind(FragmentActivity activity) {
        MainViewModelFactory mainViewModelFactory = MainViewModelFactory.getInstance(DreamsChat.get());
        return ViewModelProviders.of(activity, new SettingViewModelFactory(mainViewModelFactory)).get(SettingViewModel.class);
    }

    public void getConcealConfig() {
        // Posts the cached config first, if there is one, and then fetches. Observers can get two
        // values, such as cache then server result, or cache then failure.
        ConcealConfig cache = mRepository.getConcealConfigFromSp();
        if (cache != null) {
            concealConfig.postValue(Result.success(cache));
        }
        mRepository.getConcealConfig(SessionManager.get().getUserId(), new BaseObserver<ConcealConfig>() {
            @Override
            public void onSuccess(ConcealConfig result) {
                // Because an observer is passed, the repository does not cache the result, so it
                // is saved here.
                mRepository.saveConcealConfigToSp(result);
                concealConfig.postValue(Result.success(result));
            }

            @Override
            public void onFailed(Error error) {
                concealConfig.postValue(Result.failure(error));
            }
        });
    }

    public void updateConcealConfig(@Bool int flag, @ConcealConfig.Target int target) {
        Map<String, Integer> params = new ArrayMap<>();
        // Each target maps to one server field name. A target outside these four adds nothing, and
        // the request then carries only userId.
        switch (target) {
            case ConcealConfig.Target.ADD_PERMIT_NEED:
                params.put("addFriendPermitNeeded", flag);
                break;
            case ConcealConfig.Target.RECOMMEND_FRIENDS:
                params.put("recommendFriendNeeded", flag);
                break;
            case ConcealConfig.Target.LIFE_CIRCLE_NOTIFY:
                params.put("lifeCircleReminderNeeded", flag);
                break;
            case ConcealConfig.Target.LIFE_CIRCLE_STRANGER_ALLOWED:
                params.put("lifeCircleStrangerAllowed", flag);
                break;
        }
        // The response is cached and posted like a fetch, so observers see the config the server
        // returned, not the local flag.
        mRepository.updateConcealConfig(SessionManager.get().getUserId(), params).subscribe(new BaseObserver<ConcealConfig>() {
            @Override
            public void onSuccess(ConcealConfig result) {
                mRepository.saveConcealConfigToSp(result);
                concealConfig.postValue(Result.success(result));
            }

            @Override
            public void onFailed(Error error) {
                concealConfig.postValue(Result.failure(error));
            }
        });
    }

    public void updateConcealLifeCircleConfig(@ConcealConfig.LifeCirclePeriod int period) {
        Map<String, Integer> params = new ArrayMap<>();
        // Sends only this one field; for example, LAST_THREE_DAYS sends 3. The response is handled
        // the same way as in updateConcealConfig.
        params.put("lifeCircleDisplayPeriod", period);
        mRepository.updateConcealConfig(SessionManager.get().getUserId(), params).subscribe(new BaseObserver<ConcealConfig>() {
            @Override
            public void onSuccess(ConcealConfig result) {
                mRepository.saveConcealConfigToSp(result);
                concealConfig.postValue(Result.success(result));
            }

            @Override
            public void onFailed(Error error) {
                concealConfig.postValue(Result.failure(error));
            }
        });
    }

    public void getMessageConfig() {
        messageConfigAction.postValue(storedMessageConfig());
    }

    /**
     * Static, so it can be read without a view model instance. When the stored JSON parses to
     * null, a default config with all four switches on is saved first, so later reads find a
     * stored value.
     */
    public static MessageConfig storedMessageConfig() {
        MessageConfig messageConfig = Parsers.getDefault().fromJson(SPUtils.getInstance().getString("KEY_MESSAGE_CONFIG"), MessageConfig.class);
        if (messageConfig == null) {
            messageConfig = new MessageConfig();
            SPUtils.getInstance().put("KEY_MESSAGE_CONFIG", Parsers.getDefault().toJson(messageConfig));
        }
        return messageConfig;
    }

    /**
     * Changes the object held by messageConfigAction in place and saves it, but posts no new
     * value, so observers are not notified. Because getMessageConfig uses postValue, the value can
     * still be null right after that call, and the stored settings are then used.
     */
    public void updateMessageConfig(@MessageConfig.Target int target, boolean flag) {
        MessageConfig messageConfig = messageConfigAction.getValue();
        if (messageConfig == null) {
            messageConfig = storedMessageConfig();
        }
        // Only the chosen switch changes; the others keep their current values.
        switch (target) {
            case MessageConfig.Target.MESSAGE_NOTIFY:
                messageConfig.isNeedMessageNotify = flag;
                break;
            case MessageConfig.Target.SHOW_DETAIL:
                messageConfig.isNotificationShowMessageDetail = flag;
                break;
            case MessageConfig.Target.VOICE:
                messageConfig.isNeedVoice = flag;
                break;
            case MessageConfig.Target.SHAKE:
                messageConfig.isNeedShake = flag;
                break;
        }

        // Writes the whole object back, so the stored JSON holds all four switches.
        SPUtils.getInstance().put("KEY_MESSAGE_CONFIG", Parsers.getDefault().toJson(messageConfig));
    }

    public void addBlackList(List<Integer> userIds, @BlackType int type) {
        mRepository.addUserToBlackList(userIds, type).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The posted Result carries the server's result object, not the ids that were
                // added.
                blackControlResult.postValue(Result.success(result));
            }

            @Override
            public void onFailed(Error error) {
                blackControlResult.postValue(Result.failure(error));
            }
        });
    }

    public void deleteBlackList(List<Integer> userIds) {
        mRepository.deleteUserToBlackList(userIds).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                blackControlResult.postValue(Result.success(result));
            }

            @Override
            public void onFailed(Error error) {
                blackControlResult.postValue(Result.failure(error));
            }
        });
    }

    public void getAllBlackList(@BlackType int type) {
        mRepository.getAllBlackList(type).subscribe(new BaseObserver<List<UserSimpleProfile>>() {
            @Override
            public void onSuccess(List<UserSimpleProfile> result) {
                // A null or empty list posts nothing, so observers keep their last value. An empty
                // list reaches them only through the NO_BLACK_LIST branch below.
                if (!CollectionUtils.isEmpty(result)) {
                    blackListData.postValue(Result.success(result));
                }
            }

            @Override
            public void onFailed(Error error) {
                // The server reports an empty list as the NO_BLACK_LIST error code, and it is
                // turned here into a success with an empty LinkedList.
                if (error != null && Error.Code.NO_BLACK_LIST.equals(error.errorCode)) {
                    blackListData.postValue(Result.success(Lists.newLinkedList()));
                } else {
                    blackListData.postValue(Result.failure(error));
                }
            }
        });
    }

    /**
     * Returned as LiveData, so callers cannot set values through this type.
     */
    public LiveData<Result<ConcealConfig>> concealConfig() {
        return concealConfig;
    }

    public LiveData<MessageConfig> messageConfig() {
        return messageConfigAction;
    }

    public LiveData<Result<List<UserSimpleProfile>>> blackListData() {
        return blackListData;
    }

    public LiveData<Result> blackControlResult() {
        return blackControlResult;
    }
}
