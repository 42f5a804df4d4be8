/*
 * Int constants for picker modes, checked only by lint because source retention drops the
 * annotation from compiled code.
 */
package com.galdevo.dreamschat.imagepicker;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({SelectionMode.MODE_IMAGE,SelectionMode.MODE_AVATAR})
public @interface SelectionMode {
    int MODE_IMAGE = 0x1;
    int MODE_AVATAR = 0x2;
}
