/*
 * Creates IRepository implementations reflectively through their no-argument constructor. A class
 * without an accessible no-argument constructor fails here, with the cause wrapped in a
 * RuntimeException that names the class.
 */
package com.galdevo.dreamschat.net.data.repository;

import android.support.annotation.NonNull;

public class DefaultRepositoryFactory {

    @SuppressWarnings("unused")
    @NonNull
    public static <T extends IRepository> T newInstance(@NonNull Class<T> modelClass) {

        try {
            return modelClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
