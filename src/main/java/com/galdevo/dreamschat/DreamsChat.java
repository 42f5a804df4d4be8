/*
 * Application subclass that sets up process-wide services once at startup and exposes itself
 * through a static accessor. onCreate stores the instance first. It then configures the chat SDK
 * and its UI layer, then the shared HTTP client, then the image, X5 web, crash-report and utility
 * libraries. Last, it loads stored profile and session state, opens the database helper and
 * registers an incoming-call receiver. The connection listener registered here relies on the
 * static instance, the profile and session managers and the database helper when it fires, so it
 * depends on onCreate having finished.
 */
package com.galdevo.dreamschat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.meituan.android.walle.WalleChannelReader;
import com.galdevo.dreamschat.cache.CacheManager;
import com.galdevo.dreamschat.db.DreamsChatDbHelper;
import com.galdevo.dreamschat.imagepicker.DCImagePicker;
import com.galdevo.dreamschat.imagepicker.DCPickerConfig;
import com.galdevo.dreamschat.imagepicker.FrescoImageLoader;
import com.galdevo.dreamschat.manager.ChatProfileManager;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.OkHttpClientImpl;
import com.galdevo.dreamschat.net.RetrofitClient;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.net.interceptor.SessionInterceptor;
import com.galdevo.dreamschat.net.interceptor.UrlDoInterceptor;
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;
import com.galdevo.dreamschat.presentation.message.ChatMessageRepository;
import com.galdevo.dreamschat.receiver.CallReceiver;
import com.galdevo.dreamschat.utils.HMSPushHelper;
import com.galdevo.dreamschat.utils.SystemUtils;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class DreamsChat extends Application {

    /**
     * Null until onCreate runs; get() returns whatever is stored here.
     */
    private static DreamsChat INSTANCE;

    public static DreamsChat get() {
        return INSTANCE;
    }

    /**
     * Kept so onTerminate can unregister the same receiver instance that initReceiver registered.
     */
    private CallReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init step so that callbacks registered below, such as the
        // forced-logout path, can reach the application through get().
        INSTANCE = this;
        initIM();
        initNet();
        initThird();
        initDataState();
    }

    private void initIM() {
        HMSPushHelper.getInstance().initHMSAgent(this);
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        options.setRequireAck(false);
        EMPushConfig.Builder builder = new EMPushConfig.Builder(this);
        builder
                .enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
                .enableHWPush()
        ;
        options.setPushConfig(builder.build());
        options.setAcceptInvitationAlways(false);
        options.setAutoTransferMessageAttachments(true);
        options.setAutoDownloadThumbnail(true);
        EMClient.getInstance().sendHMSPushTokenToServer("");
        EaseUI.getInstance().init(this,options);
        // Resolves the name and avatar for a chat user id. The signed-in user's own values come
        // from the locally loaded profile. Anyone else comes from ChatProfileManager, and so does
        // the signed-in user while no profile is loaded.
        EaseUI.getInstance().setUserProfileProvider(userId -> {
            String userName = EMClient.getInstance().getCurrentUser();
            EaseUser user = new EaseUser(userId);
            if (userId.equals(userName) && ProfileManger.get().getUserProfile() != null) {
                user.setAvatar(ProfileManger.get().getUserProfile().userIcon);
                user.setNickname(ProfileManger.get().getUserProfile().nickName);
            } else {
                user.setAvatar(ChatProfileManager.get().getUserIcon(userId));
                user.setNickname(ChatProfileManager.get().getNickName(userId));
            }
            return user;
        });
        EaseAvatarOptions avatarOptions = new EaseAvatarOptions();
        avatarOptions.setAvatarShape(1);
        EaseUI.getInstance().setAvatarOptions(avatarOptions);
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            /**
             * 当连接到服务器
             */
            @Override
            public void onConnected() {

            }

            /**
             * 当与服务器断开连接
             * 错误代码 206、207 时退出登录并回到主界面
             *
             * @param error 错误代码
             */
            @Override
            public void onDisconnected(int error) {
                // Only these two codes start the forced logout below; any other disconnect code
                // falls through to default and does nothing here.
                switch (error) {
                    case 206:
                    case 207:
                        ToastUtils.showLong("您的账号正在其他设备中登录！");
                        // Passing true asks the SDK to unbind the push token on logout; local
                        // clean-up runs only in onSuccess, and onError leaves profile, session and
                        // database untouched.
                        EMClient.getInstance().logout(true,new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                ProfileManger.get().clear();
                                SessionManager.get().clear();
                                // The emitted empty string is only a trigger that map ignores; the
                                // deletion runs on an IO thread and the observer does nothing with
                                // the returned count.
                                Observable.just("")
                                        .subscribeOn(Schedulers.io())
                                        .map(s-> DreamsChatDbHelper.deleteAllApplies())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SimpleObserver<Integer>() {

                                        });
                                Intent intent = new Intent(DreamsChat.get(), MainActivity.class);
                                // Needed because the activity is started from the application
                                // context rather than from an activity; the extra below marks this
                                // launch as a re-login.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("KEY_IS_RE_LOGIN", true);
                                DreamsChat.get().startActivity(intent);
                            }

                            @Override
                            public void onError(int code, String error) {

                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        EMPushHelper.getInstance().setPushListener(new PushListener() {
            @Override
            public void onError(EMPushType pushType, long errorCode) {
                System.out.println();
            }

            @Override
            public boolean isSupportPush(EMPushType pushType, EMPushConfig pushConfig) {
                return super.isSupportPush(pushType, pushConfig);
            }
        });
    }


    private void initDataState() {
        // Runs last in onCreate, after networking and libraries are set up, and registers the call
        // receiver only once the database helper has been initialised.
        ProfileManger.get().readProfile();
        SessionManager.get().readSession();
        DreamsChatDbHelper.init(this);
        //注册callReceiver
        initReceiver();
    }

    private void initReceiver() {
        // Filters on the SDK's incoming-call broadcast action, so CallReceiver is invoked for
        // those broadcasts while it stays registered.
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        receiver = new CallReceiver();
        registerReceiver(receiver,callFilter);
    }

    private void initThird() {
        DCImagePicker.init(new DCPickerConfig.Builder()
                .setAppContext(this)
                .setImageLoader(new FrescoImageLoader(this))
                .build());
        MainViewModelFactory.getInstance(this).putRepository(ChatMessageRepository.class);
        // ARGB_4444 stores a pixel in 2 bytes instead of the 4 used by ARGB_8888, halving decoded
        // bitmap memory at the cost of colour depth; downsampling shrinks images decoded for
        // smaller views.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setBitmapsConfig(Bitmap.Config.ARGB_4444)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
        CacheManager.init(this);
        QbSdk.initX5Environment(this, null);
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(this);
        // Crash reports are tagged with the channel name read by Walle from the installed APK and
        // with the app's version name.
        userStrategy.setAppChannel(WalleChannelReader.getChannel(this));
        userStrategy.setAppVersion(SystemUtils.getVersionName(this));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, userStrategy);
        Utils.init(this);
    }

    private void initNet() {
        // OkHttp runs application interceptors in the order added. The logger therefore comes
        // last, sees each request after the session and URL interceptors have changed it, and logs
        // full bodies at BODY level.
        OkHttpClient.Builder okHttpBuilder = OkHttpClientImpl.get().getBuilder();
        okHttpBuilder.addInterceptor(SessionInterceptor.get());
        okHttpBuilder.addInterceptor(UrlDoInterceptor.get());
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpBuilder.addInterceptor(httpLoggingInterceptor);
        // The builder goes to RetrofitClient only after all three interceptors are in place.
        RetrofitClient.register(okHttpBuilder);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(receiver);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded once the init code reaches them.
        MultiDex.install(this);
    }
}
