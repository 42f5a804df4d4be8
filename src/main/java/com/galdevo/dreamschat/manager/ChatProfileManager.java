/*
 * Keeps per-user nickname and avatar strings for chat screens, plus two per-group lists: pinned
 * groups with the time each was pinned, and do-not-disturb groups. Names and icons go into two
 * in-memory LruCaches. They are also written on an io-thread Observable to CacheManager under the
 * key username + attribute name. Lookups try memory first, then CacheManager, and fill memory on a
 * hit. The group lists are parsed from SPUtils JSON once, when the lazily built singleton is
 * created, and every change rewrites the whole list back.
 */
package com.galdevo.dreamschat.manager;

import android.util.LruCache;

import com.google.common.base.Objects;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.cache.CacheManager;
import com.galdevo.dreamschat.entry.KeyValue;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.parser.Parsers;
import com.galdevo.dreamschat.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class ChatProfileManager {
    /**
     * 内存缓存大小
     */
    private static final int DEFAULT_SIZE = 1024 * 1024;
    /**
     * 用户昵称
     */
    private static final String KEY_NICK_NAME = "nickName";
    /**
     * 用户头像
     */
    private static final String KEY_USER_ICON = "userIcon";
    /**
     * 置顶栏
     */
    private static final String KEY_TOP = "KEY_TOP";
    /**
     * 消息免打扰
     */
    private static final String KEY_NOT_DISTURB = "KEY_NOT_DISTURB";
    /**
     * 内存缓存用户昵称
     */
    private LruCache<String, String> nickNames = new LruCache<>(DEFAULT_SIZE);
    /**
     * 内存缓存用户头像
     */
    private LruCache<String, String> userIcons = new LruCache<>(DEFAULT_SIZE);
    /**
     * 缓存列表
     */
    private List<KeyValue<Long>> topGroups;
    /**
     * 免打扰缓存
     */
    private List<String> notDisturbGroups;

    /**
     * Type tokens keep the generic element types that erasure would drop. When parsing yields
     * null, an empty LinkedList is used so later add(0, …), remove and removeIf calls always have
     * a list.
     */
    private ChatProfileManager() {
        Type listType = new TypeToken<List<KeyValue<Long>>>() {
        }.getType();
        topGroups = Parsers.getDefault()
                .fromJson(SPUtils.getInstance().getString(KEY_TOP), listType);
        if (topGroups == null) {
            topGroups = Lists.newLinkedList();
        }
        Type stringListType = new TypeToken<List<String>>() {
        }.getType();
        notDisturbGroups = Parsers.getDefault()
                .fromJson(SPUtils.getInstance().getString(KEY_NOT_DISTURB), stringListType);
        if (notDisturbGroups == null) {
            notDisturbGroups = Lists.newLinkedList();
        }
    }

    /**
     * The holder class is initialised on the first get(), so the preferences are read then,
     * exactly once.
     */
    public static ChatProfileManager get() {
        return ChatProfileManagerHolder.INSTANCE;
    }

    /**
     * An empty nickname or icon leaves that memory entry as it was, yet both values are still
     * passed on to the disk write.
     */
    public void saveNickAndIcon(String username, String nickName, String userIcon) {
        if (!TextUtils.isEmpty(nickName)) {
            nickNames.put(username, nickName);
        }
        if (!TextUtils.isEmpty(userIcon)) {
            userIcons.put(username, userIcon);
        }
        saveNickAndIconToDisk(username, nickName, userIcon);
    }

    public void saveNickAndIconToDisk(Collection<EMMessage> emMessages) {
        // The writes run on Schedulers.io() and the subscription is not kept, so this returns
        // before anything is stored. Callers cannot learn when the write completes.
        Observable.fromIterable(emMessages)
                .subscribeOn(Schedulers.io())
                .doOnNext(item -> {
                    // A message lacking an attribute, such as one from a user with no avatar, keeps
                    // what was written before it, and the rest of the batch is still written.
                    try {
                        // Example key: sender "u1" gives "u1nickName". getNickName and getUserIcon
                        // build the same form.
                        CacheManager.get().put(item.getFrom() + KEY_NICK_NAME, item.getStringAttribute(KEY_NICK_NAME));
                        CacheManager.get().put(item.getFrom() + KEY_USER_ICON, item.getStringAttribute(KEY_USER_ICON));
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<EMMessage>() {
                });
    }

    public void saveNickAndIconToDisk(String username, String nickName, String userIcon) {
        // A synthetic received text message carries the three values, so a single-user save goes
        // through the same batch path.
        EMMessage emMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        emMessage.setFrom(username);
        emMessage.setAttribute(KEY_NICK_NAME, nickName);
        emMessage.setAttribute(KEY_USER_ICON, userIcon);
        saveNickAndIconToDisk(Lists.<EMMessage>newArrayList(emMessage));
    }

    /**
     * 保存nickName、userIcon信息
     *
     * @param emMessages 消息
     */
    public void saveNickAndIconByMessages(Collection<EMMessage> emMessages) {
        if (CollectionUtils.isEmpty(emMessages)) {
            return;
        }
        for (EMMessage emMessage : emMessages) {
            // Only one-to-one chat messages update the memory caches, but the disk write that
            // follows still gets every message in the collection, group ones included.
            if (emMessage.getChatType() != EMMessage.ChatType.Chat) {
                continue;
            }
            try {
                saveNickAndIcon(emMessage.getFrom(), emMessage.getStringAttribute(KEY_NICK_NAME),
                        emMessage.getStringAttribute(KEY_USER_ICON));
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        saveNickAndIconToDisk(emMessages);
    }

    public void saveNickAndIconByMessages(EMMessage emMessage) {
        saveNickAndIconByMessages(Lists.newArrayList(emMessage));
    }

    public String getUserIcon(String username) {
        // On a memory miss the disk value is used. An empty disk value returns "" without caching,
        // so the next call reads disk again.
        if (userIcons.get(username) != null) {
            return userIcons.get(username);
        }
        String userIcon = CacheManager.get().getString(username + KEY_USER_ICON);
        if (TextUtils.isEmpty(userIcon)) {
            return "";
        }
        userIcons.put(username, userIcon);
        return userIcon;
    }

    public String getNickName(String username) {
        // Same memory-then-disk lookup as getUserIcon, using the nickName key.
        if (nickNames.get(username) != null) {
            return nickNames.get(username);
        }
        String nickName = CacheManager.get().getString(username + KEY_NICK_NAME);
        if (TextUtils.isEmpty(nickName)) {
            return "";
        }
        nickNames.put(username, nickName);
        return nickName;
    }

    /**
     * 设置组是否置顶
     *
     * @param isTop 是否置顶
     */
    public void setGroupTopState(String groupId, boolean isTop) {
        // Dropping any existing entry first keeps one entry per group, and pinning again moves the
        // group to the front with a fresh time. Example: [B, A] with setGroupTopState(A, true)
        // becomes [A(now), B].
        Iterables.removeIf(topGroups, input -> Objects.equal(groupId, input != null ? input.key : null));
        if (isTop) {
            topGroups.add(0, new KeyValue<>(groupId, System.currentTimeMillis()));
        }
        // The whole list is rewritten after every call, including an unpin of a group that was
        // never pinned.
        SPUtils.getInstance().put(KEY_TOP, Parsers.getDefault().toJson(topGroups));
    }

    public boolean isGroupTop(String groupId) {
        return topIndex(groupId) != -1;
    }

    /**
     * The position follows most-recently-pinned-first order, so 0 is the latest pin and -1 means
     * not pinned.
     */
    public int topIndex(String groupId) {
        for (KeyValue<Long> item : topGroups) {
            if (Objects.equal(groupId, item.key)) {
                return topGroups.indexOf(item);
            }
        }
        return -1;
    }

    /**
     * 设置消息免打扰
     */
    public void setNotDisturb(String groupId, boolean isNotDisturb) {
        if (isNotDisturb) {
            // Removing before adding at index 0 keeps each group once and moves a re-muted group
            // to the front.
            notDisturbGroups.remove(groupId);
            notDisturbGroups.add(0, groupId);
        } else {
            notDisturbGroups.remove(groupId);
        }
        SPUtils.getInstance().put(KEY_NOT_DISTURB, Parsers.getDefault().toJson(notDisturbGroups));
    }

    public boolean isGroupNotDisturb(String groupId) {
        // An empty group id is never reported as muted.
        return TextUtils.isNotEmpty(groupId) && notDisturbGroups.contains(groupId);
    }

    private static class ChatProfileManagerHolder {
        private static final ChatProfileManager INSTANCE = new ChatProfileManager();
    }
}
