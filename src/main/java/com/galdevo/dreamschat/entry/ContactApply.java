/*
 * Room entity that keeps one contact application per hxUserName together with its ApplyState,
 * which starts as PENDING.
 */
package com.galdevo.dreamschat.entry;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.galdevo.dreamschat.constant.ApplyState;

@Entity
public class ContactApply {
    @PrimaryKey
    @NonNull
    public String hxUserName;
    @ApplyState
    public int state = ApplyState.PENDING;

    public ContactApply(@NonNull String hxUserName) {
        this.hxUserName = hxUserName;
    }

    /**
     * Room ignores this constructor and builds rows through the one-argument one; callers use it
     * to set a state directly.
     */
    @Ignore
    public ContactApply(@NonNull String hxUserName, @ApplyState int state) {
        this(hxUserName);
        this.state = state;
    }

    /**
     * Shortcut for a row already in the PASS state; refuse below does the same with REFUSE.
     */
    public static ContactApply pass(String hxUserName) {
        return new ContactApply(hxUserName, ApplyState.PASS);
    }

    public static ContactApply refuse(String hxUserName) {
        return new ContactApply(hxUserName, ApplyState.REFUSE);
    }

}
