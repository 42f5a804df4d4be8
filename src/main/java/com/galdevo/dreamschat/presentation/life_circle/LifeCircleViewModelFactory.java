/*
 * Builds LifeCircleViewModel instances for ViewModelProviders, taking the repository from the
 * shared MainViewModelFactory passed in.
 */
package com.galdevo.dreamschat.presentation.life_circle;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.galdevo.dreamschat.net.data.repository.DreamAndLifeCircleRepository;
import com.galdevo.dreamschat.presentation.common.BaseViewModelFactory;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

public class LifeCircleViewModelFactory extends BaseViewModelFactory {

  public LifeCircleViewModelFactory(MainViewModelFactory mainFactory) {
    super(mainFactory);
  }

  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    // Accepts any requested class that LifeCircleViewModel can be assigned to. Every other class
    // throws IllegalArgumentException.
    if (modelClass.isAssignableFrom(LifeCircleViewModel.class)) {
      return (T) new LifeCircleViewModel(mMainFactory
          .getRepository(DreamAndLifeCircleRepository.class));
    } else {
      throw new IllegalArgumentException("unknown view model for: " + modelClass + " !\n");
    }
  }
}
