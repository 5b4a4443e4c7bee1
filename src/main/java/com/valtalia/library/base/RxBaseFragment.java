/*
 * A base fragment that ties a ButterKnife binding to the life of its view and builds its presenter
 * only on demand. Bound fields are usable only from onViewCreated until onDestroyView, while the
 * presenter outlives views and stays the same across them.
 */
package com.valtalia.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtalia.library.mvp.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment frame: inflates {@link #getLayoutResId()}, binds the views with ButterKnife, then calls
 * {@link #finishCreateView(Bundle)}. The presenter is the one its {@code @RequiresPresenter} names.
 */
public abstract class RxBaseFragment<P extends BasePresenter> extends Fragment {

    protected String TAG = getClass().getSimpleName();

    private P presenter;
    private Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    public P getPresenter() {
        // Built on first use rather than in a lifecycle callback. It stays null when the class has
        // no RequiresPresenter annotation, so every later call tries create again.
        if (presenter == null) {
            presenter = BasePresenter.create(this);
        }
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding drops the bound view references of the destroyed layout, and clearing the
            // field makes a repeated onDestroyView do nothing.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
