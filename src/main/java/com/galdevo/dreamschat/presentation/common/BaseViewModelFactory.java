/*
 * Abstract base for feature view model factories; each subclass builds its view models from
 * repositories it looks up in the shared MainViewModelFactory it holds.
 */
package com.galdevo.dreamschat.presentation.common;

import android.arch.lifecycle.ViewModelProvider;

/**
 * 将应用共享的生命周期管理的组件以统一的扩展方式进行统一，自定义默认构造参数
 */
public abstract class BaseViewModelFactory implements ViewModelProvider.Factory {

    protected MainViewModelFactory mMainFactory;

    public BaseViewModelFactory(MainViewModelFactory factory) {
        mMainFactory = factory;
    }


}
