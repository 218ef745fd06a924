/*
 * Hands every call of the library's binder mapper to the app's own mapper. The four public methods
 * pass their arguments unchanged to a DataBinderMapperImpl and return its answer. That mapper is
 * made on first use.
 */
package android.databinding;

import android.view.View;

/**
 * The binder mapper that library 1.3.1 wants from the app: its DataBindingUtil creates it with
 * {@code new} and calls these four methods, and its ViewDataBinding reads TARGET_MIN_SDK (the 1.x
 * compiler generated this class into the app). The app's generated mapper is 3.x style,
 * DataBinderMapperImpl extends DataBinderMapper, so an instance made by DataBindingUtil forwards to
 * one DataBinderMapperImpl.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion; ViewDataBinding uses view tags by id when it is 14 or more. */
    public static final int TARGET_MIN_SDK = 19;

    private DataBinderMapper impl;

    /**
     * Creates the DataBinderMapperImpl on the first call and keeps it, so each instance forwards
     * to one mapper for its whole life. The field stays unset until one of the four public methods
     * is called.
     */
    private DataBinderMapper impl() {
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
