/*
 * Source-only int constants for Result status. The IntDef lets lint flag any int other than 0, 1
 * or 2.
 */
package com.galdevo.dreamschat.net.data;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({StatusValue.SUCCESS, StatusValue.FAILURE, StatusValue.LOADING})
public @interface StatusValue {
    int SUCCESS = 0;
    int FAILURE = 1;
    int LOADING = 2;
}
