/*
 * A request whose fields can be turned into a map of named parameters.
 */
package com.galdevo.dreamschat.net.query;

import android.support.annotation.NonNull;

import java.util.Map;

/**
 * <p>
 *     查询得接口
 * </p>
 *
 */

public interface IQuery {

    @NonNull Map<String, Object> toParams();


}
