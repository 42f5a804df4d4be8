/*
 * Builds DreamCircleViewModel with the DreamAndLifeCircleRepository taken from the shared
 * MainViewModelFactory; both bind methods create one of these for ViewModelProviders.
 */
package com.galdevo.dreamschat.presentation.dream_circle;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.galdevo.dreamschat.net.data.repository.DreamAndLifeCircleRepository;
import com.galdevo.dreamschat.presentation.common.BaseViewModelFactory;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

public class DreamCircleViewModelFactory extends BaseViewModelFactory{
    public DreamCircleViewModelFactory(MainViewModelFactory mainViewModelFactory) {
        super(mainViewModelFactory);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if(modelClass.isAssignableFrom(DreamCircleViewModel.class)){
           // The unchecked cast holds because modelClass is DreamCircleViewModel or one of its
           // supertypes.
           return (T)(new DreamCircleViewModel(mMainFactory.getRepository(DreamAndLifeCircleRepository.class))) ;
        }
        // Any other view model class is rejected.
        throw new IllegalArgumentException("unknown view model for: " + modelClass + " !\n");
    }
}
