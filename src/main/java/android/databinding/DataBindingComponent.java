/*
 * Declares the object through which generated bindings reach binding adapters whose methods are
 * instance methods. A binding asks the component it was given for the adapter class it needs, then
 * calls the method on the returned object. Every adapter class used that way must have a getter
 * here, and an implementation must return a usable object for each one, since the bindings call
 * straight on the result.
 */
package android.databinding;

import cn.weldato.lightning.databinding.adapter.binding.TextSpaceBetweenAdapter;
import cn.weldato.lightning.databinding.adapter.component.BottomButtonViewAdapter;
import cn.weldato.lightning.databinding.adapter.component.ClutterAdapter;
import cn.weldato.lightning.databinding.adapter.component.ImageBindingAdapter;
import cn.weldato.lightning.databinding.adapter.component.PatternLockViewAdapter;
import cn.weldato.lightning.databinding.adapter.component.RecyclerViewAdapter;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.databinding.adapter.component.SwipeRefreshLayoutAdapter;
import cn.weldato.lightning.databinding.adapter.component.VerticalIconTextViewAdapter;
import cn.weldato.lightning.databinding.adapter.component.ViewStubAdapter;
import cn.weldato.lightning.databinding.adapter.component.ViewsAdapter;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.databinding.support.adapter.TabLayoutBindingAdapter;

/**
 * The app's binding component (the data-binding compiler generates this interface): a getter for
 * each class of binding adapters that the bindings call on an instance.
 * cn.weldato.lightning.databinding.adapter.component.AppBindingComponent implements it.
 */
public interface DataBindingComponent {
    /**
     * The bindings call these getters by name, so renaming a getter means renaming it in every
     * implementing class as well. getTabLayoutAdapter and getImageAdapter do not follow their
     * classes' names.
     */
    RoundBgAdapter getRoundBgAdapter();

    StringWeaverAdapter getStringWeaverAdapter();

    ViewsAdapter getViewsAdapter();

    ViewStubAdapter getViewStubAdapter();

    VerticalIconTextViewAdapter getVerticalIconTextViewAdapter();

    ClutterAdapter getClutterAdapter();

    BottomButtonViewAdapter getBottomButtonViewAdapter();

    TabLayoutBindingAdapter getTabLayoutAdapter();

    PatternLockViewAdapter getPatternLockViewAdapter();

    ImageBindingAdapter getImageAdapter();

    TextSpaceBetweenAdapter getTextSpaceBetweenAdapter();

    SwipeRefreshLayoutAdapter getSwipeRefreshLayoutAdapter();

    RecyclerViewAdapter getRecyclerViewAdapter();
}
