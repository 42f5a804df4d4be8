/*
 * Supplies WalletViewModel instances built with a WalletRepository taken from the shared main
 * factory. It rejects every other ViewModel class.
 */
package com.galdevo.dreamschat.presentation.vip;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.galdevo.dreamschat.presentation.common.BaseViewModelFactory;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

public class VipViewModelFactory extends BaseViewModelFactory {

    public VipViewModelFactory(MainViewModelFactory mainFactory) {
        super(mainFactory);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also holds when modelClass is a supertype of WalletViewModel, such as
        // ViewModel itself, so such requests get a WalletViewModel too.
        if (modelClass.isAssignableFrom(WalletViewModel.class)) {
            return (T) new WalletViewModel(mMainFactory.getRepository(WalletRepository.class));
        } else {
            throw new IllegalArgumentException("unknown view model for: "
                + modelClass
                + " !\n");
        }
    }
}
