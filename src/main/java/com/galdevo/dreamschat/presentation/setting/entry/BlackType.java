/*
 * Three int blacklist kinds, as IntDef constants, which are sent as the type field of blacklist
 * requests.
 */
package com.galdevo.dreamschat.presentation.setting.entry;

import android.support.annotation.IntDef;

@IntDef({BlackType.NORMAL, BlackType.DONT_LET_THEM_SEE, BlackType.DONT_WANT_TO_SEE})
public @interface BlackType {
    int NORMAL = 1, DONT_LET_THEM_SEE = 2, DONT_WANT_TO_SEE = 3;
}
