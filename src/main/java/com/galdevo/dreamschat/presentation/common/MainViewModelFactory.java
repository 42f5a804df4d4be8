/*
 * Process-wide registry of repository instances keyed by repository class, reached through a
 * lazily created singleton. Feature factories extending BaseViewModelFactory call getRepository,
 * which returns the registered instance or creates one with DefaultRepositoryFactory and stores
 * it, so later view models share that instance. Its own create throws for every class, so view
 * models are built only through those feature factories. destroy drops the singleton, and the next
 * getInstance then builds a fresh, empty registry.
 */
package com.galdevo.dreamschat.presentation.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.ArrayMap;

import com.galdevo.dreamschat.net.data.repository.DefaultRepositoryFactory;
import com.galdevo.dreamschat.net.data.repository.IRepository;

import java.util.Map;

/**
 * 将应用共享的生命周期管理的组件以统一的扩展方式进行统一，自定义默认构造参数
 */
public class MainViewModelFactory implements ViewModelProvider.Factory {


    @SuppressLint("StaticFieldLeak")
    private static volatile MainViewModelFactory sInstance;

    private Map<Class<? extends IRepository>, IRepository> mRepoPools = new ArrayMap<>();

    public MainViewModelFactory(Application application) {

    }

    /**
     * Double-checked locking on the volatile field means concurrent first calls create only one
     * instance; the application argument is only passed to the constructor on that first call.
     */
    public static MainViewModelFactory getInstance(Application application) {
        if (sInstance == null) {
            synchronized (MainViewModelFactory.class) {
                if (sInstance == null) {
                    sInstance = new MainViewModelFactory(application);
                }
            }
        }
        return sInstance;
    }


    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @VisibleForTesting
    public void destroy() {
        sInstance = null;
    }

    /**
     * 注册存储仓库
     *
     * @param repository 仓库的类对象
     * @param <T>        继承IRepository接口的子类
     */
    public <T extends IRepository> MainViewModelFactory putRepository(Class<T> repository) {
        return putRepository(repository, null);
    }

    public <T extends IRepository> MainViewModelFactory putRepository(Class<T> clazz, @Nullable IRepository repository) {
        if (clazz == null) {
            throw new NullPointerException("repository class can not be null: ");
        }
        // Null instances and repeated keys are accepted; put replaces any earlier entry for the
        // same class.
        mRepoPools.put(clazz, repository);
        return this;
    }

    /**
     * 根据参数repository获取对应仓库，不存在时会返回一个默认实例化对象
     *
     * @param repository 仓库的类对象
     * @param <T>        继承IRepository接口的子类
     */
    @SuppressWarnings("unchecked")
    public <T extends IRepository> T getRepository(Class<T> repository) {
        // Locks the same class monitor that getInstance uses, so two threads asking for a missing
        // repository do not both create one.
        synchronized (MainViewModelFactory.class) {
            IRepository ret = null;
            // A class registered without an instance, for example through putRepository(X.class),
            // finds its key but a null value. It therefore falls through to default creation, and
            // the new instance replaces the null entry.
            if (mRepoPools.containsKey(repository)) {
                ret = mRepoPools.get(repository);
            }
            if (ret == null) {
                ret = DefaultRepositoryFactory.newInstance(repository);
                putRepository(repository, ret);
            }
            // Unchecked cast that relies on the instance stored under a class being of that class.
            return (T) ret;
        }
    }


}
