/*
 * Holds shared state for list view models: a fixed page size of 10 and four Boolean LiveData flags
 * for the empty, error, hidden and loading states, each with a getter that observers can bind to,
 * plus a helper for building request parameter maps.
 */
package com.evtetro.android.eugo.activity.ui.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Map;

public class BaseViewModel extends ViewModel {
    public static final int PAGE_SIZE = 10;
    protected MutableLiveData<Boolean> showEmptyHolder = new MutableLiveData<Boolean>();
    protected MutableLiveData<Boolean> showErrorHolder = new MutableLiveData<Boolean>();
    protected MutableLiveData<Boolean> hideHolder = new MutableLiveData<Boolean>();
    protected MutableLiveData<Boolean> loadingProgress = new MutableLiveData<Boolean>();

    public MutableLiveData<Boolean> getShowEmptyHolder() {
        return showEmptyHolder;
    }

    public MutableLiveData<Boolean> getShowErrorHolder() {
        return showErrorHolder;
    }

    public MutableLiveData<Boolean> getHideHolder() {
        return hideHolder;
    }

    /**
     * Puts the entry only when obj is non-null, so a null value stores nothing and leaves any
     * earlier mapping for key as it was.
     */
    public static void putNonNullData(Map<String, Object> params, String key, Object obj) {
        if (obj != null) {
            params.put(key, obj);
        }
    }

    public MutableLiveData<Boolean> getLoadingProgress() {
        return loadingProgress;
    }

}
