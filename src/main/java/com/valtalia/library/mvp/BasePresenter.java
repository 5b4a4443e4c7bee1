package com.valtalia.library.mvp;

/**
 * Holds the view (the activity or fragment) that created it. The view is kept for the presenter's
 * whole life, so a reply that comes back late still finds it.
 */
public class BasePresenter<V> {

    private V view;

    public V getView() {
        return view;
    }

    /**
     * Makes the presenter that the view's {@link RequiresPresenter} names and hands it the view.
     * A view without the annotation gets none (null).
     */
    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> P create(Object view) {
        RequiresPresenter requires = view.getClass().getAnnotation(RequiresPresenter.class);
        if (requires == null) {
            return null;
        }
        try {
            BasePresenter presenter = requires.value().newInstance();
            presenter.view = view;
            return (P) presenter;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + requires.value().getName(), e);
        }
    }
}
