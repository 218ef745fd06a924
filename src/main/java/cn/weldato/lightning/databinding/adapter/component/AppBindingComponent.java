/*
 * Gives the generated bindings the instances their non-static binding adapters run on. For each
 * adapter class, a binding asks this component for the instance through its getter and calls the
 * adapter method on it. Every adapter is created once with the component, and each getter returns
 * that same instance, so all bindings using one component share the same adapter objects. The
 * static adapters in BindingAdapterHelper need no instance and have no entry here.
 */
package cn.weldato.lightning.databinding.adapter.component;

import android.databinding.DataBindingComponent;

import cn.weldato.lightning.databinding.adapter.binding.TextSpaceBetweenAdapter;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.databinding.support.adapter.TabLayoutBindingAdapter;

/**
 * The app's DataBindingComponent: one instance of each class of binding adapters. The application
 * makes it data binding's default component, so every binding gets it.
 */
public class AppBindingComponent implements DataBindingComponent {
    /**
     * Final and built eagerly, so a getter never returns null or builds a second instance; any
     * state an adapter holds is shared by all bindings of this component.
     */
    private final RoundBgAdapter roundBgAdapter = new RoundBgAdapter();
    private final StringWeaverAdapter stringWeaverAdapter = new StringWeaverAdapter();
    private final ViewsAdapter viewsAdapter = new ViewsAdapter();
    private final ViewStubAdapter viewStubAdapter = new ViewStubAdapter();
    private final VerticalIconTextViewAdapter verticalIconTextViewAdapter = new VerticalIconTextViewAdapter();
    private final ClutterAdapter clutterAdapter = new ClutterAdapter();
    private final BottomButtonViewAdapter bottomButtonViewAdapter = new BottomButtonViewAdapter();
    private final TabLayoutBindingAdapter tabLayoutAdapter = new TabLayoutBindingAdapter();
    private final PatternLockViewAdapter patternLockViewAdapter = new PatternLockViewAdapter();
    private final ImageBindingAdapter imageAdapter = new ImageBindingAdapter();
    private final TextSpaceBetweenAdapter textSpaceBetweenAdapter = new TextSpaceBetweenAdapter();
    private final SwipeRefreshLayoutAdapter swipeRefreshLayoutAdapter = new SwipeRefreshLayoutAdapter();
    private final RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter();

    /**
     * DataBindingComponent declares one getter per adapter class that has instance binding
     * adapters. A new such class therefore needs both a field and a getter here, or this class no
     * longer implements the interface.
     */
    @Override
    public RoundBgAdapter getRoundBgAdapter() {
        return roundBgAdapter;
    }

    @Override
    public StringWeaverAdapter getStringWeaverAdapter() {
        return stringWeaverAdapter;
    }

    @Override
    public ViewsAdapter getViewsAdapter() {
        return viewsAdapter;
    }

    @Override
    public ViewStubAdapter getViewStubAdapter() {
        return viewStubAdapter;
    }

    @Override
    public VerticalIconTextViewAdapter getVerticalIconTextViewAdapter() {
        return verticalIconTextViewAdapter;
    }

    @Override
    public ClutterAdapter getClutterAdapter() {
        return clutterAdapter;
    }

    @Override
    public BottomButtonViewAdapter getBottomButtonViewAdapter() {
        return bottomButtonViewAdapter;
    }

    @Override
    public TabLayoutBindingAdapter getTabLayoutAdapter() {
        return tabLayoutAdapter;
    }

    @Override
    public PatternLockViewAdapter getPatternLockViewAdapter() {
        return patternLockViewAdapter;
    }

    @Override
    public ImageBindingAdapter getImageAdapter() {
        return imageAdapter;
    }

    @Override
    public TextSpaceBetweenAdapter getTextSpaceBetweenAdapter() {
        return textSpaceBetweenAdapter;
    }

    @Override
    public SwipeRefreshLayoutAdapter getSwipeRefreshLayoutAdapter() {
        return swipeRefreshLayoutAdapter;
    }

    @Override
    public RecyclerViewAdapter getRecyclerViewAdapter() {
        return recyclerViewAdapter;
    }
}
