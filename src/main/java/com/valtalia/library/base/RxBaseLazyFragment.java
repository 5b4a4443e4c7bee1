package com.valtalia.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.valtalia.library.mvp.BasePresenter;

/**
 * A fragment that loads its data in {@link #lazyLoad()} when it is first shown to the user (in a
 * pager: when its page is selected) rather than when it is created. With {@link #isAlways} set it
 * loads every time it is shown again.
 */
public abstract class RxBaseLazyFragment<P extends BasePresenter> extends RxBaseFragment<P> {

    protected boolean isAlways;

    private boolean viewReady;
    private boolean loaded;

    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        loadIfShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view starts empty, so it loads again when shown.
        viewReady = false;
        loaded = false;
    }

    private void loadIfShown() {
        if (viewReady && getUserVisibleHint() && (isAlways || !loaded)) {
            loaded = true;
            lazyLoad();
        }
    }
}
