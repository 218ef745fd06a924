/*
 * Binds a page with a web view to a WebViewVM: two observable ints set the visibility of two
 * layouts, an observable string is loaded into the web view, and two text views forward clicks to
 * the view model. Changes in the view model or its three observables set bits in dirtyFlags and
 * request a rebind, and executeBindings then applies only the flagged parts. Click listeners and
 * the rounded background are set up once per full invalidate, and clicks come back through
 * _internalCallbackOnClick, which reads the current view model each time.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.fragment.WebViewVM;

/**
 * Implementing the generated listener interface lets both click listeners route to
 * _internalCallbackOnClick with their source id.
 */
public class WebViewBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        // These views have no binding expressions. They are found by id and stored at indexes 6 to
        // 8, after the five tagged views at 0 to 4 and the clear view at 5 (6: the refresh layout).
        viewIds = new SparseIntArray();
        viewIds.put(R.id.swipe, 6);
        viewIds.put(R.id.tv_hangxin, 7);
        viewIds.put(R.id.tv_hangxin1, 8);
    }
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView clearTextView;
    @NonNull
    public final TextView hangxinTextView;
    @NonNull
    public final TextView hangxin1TextView;
    @NonNull
    public final TextView deleteTextView;
    @NonNull
    public final WebView webView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final RelativeLayout headerLayout;
    @NonNull
    private final RelativeLayout panelLayout;
    // viewModel
    @Nullable
    private WebViewVM viewModel;
    /**
     * Bit map: 0x1 first int (local id 0), 0x2 second int (local id 1), 0x4 string (local id 2),
     * 0x8 new view model, 0x10 full invalidate.
     */
    private long dirtyFlags = -1;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;

    public WebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, local ids 0 to 2.
        super(bindingComponent, root, 3);
        // Nine view slots: indexes 0 to 5 are found by tag and 6 to 8 by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIds);
        // executeBindings gets the RoundBgAdapter from the component, so this check fails at
        // construction instead of during binding.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.headerLayout = ((RelativeLayout) bindings[0]);
        this.headerLayout.setTag(null);
        this.panelLayout = ((RelativeLayout) bindings[4]);
        this.panelLayout.setTag(null);
        this.contentLayout = ((RelativeLayout) bindings[1]);
        this.contentLayout.setTag(null);
        this.refreshLayout = ((SwipeRefreshLayout) bindings[6]);
        this.clearTextView = ((TextView) bindings[5]);
        this.clearTextView.setTag(null);
        this.hangxinTextView = ((TextView) bindings[7]);
        this.hangxin1TextView = ((TextView) bindings[8]);
        this.deleteTextView = ((TextView) bindings[2]);
        this.deleteTextView.setTag(null);
        this.webView = ((WebView) bindings[3]);
        this.webView.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 pick the branch in _internalCallbackOnClick: 1 is used for the delete
        // view and 2 for the clear view.
        secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Queues the first full bind, which attaches the click listeners and the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask that executeBindings tests, so assigning it covers all
                // parts.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the variable id of the view model
        if (19 == variableId) {
            setViewModel((WebViewVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WebViewVM viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in the masks 0x19, 0x1a and 0x1c, so a new view model re-reads all three
            // observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 first int, 1 second int, 2 string; other
        // ids cause no rebind.
        switch (localFieldId) {
            case  0 :
                return onFirstIntChanged((ObservableInt) object, fieldId);
            case  1 :
                return onSecondIntChanged((ObservableInt) object, fieldId);
            case  2 :
                return onStringChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstIntChanged(ObservableInt ObservableInt, int fieldId) {
        // Only field id 0, a whole-value change, flags the observable.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondIntChanged(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock so changes during binding trigger a later
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stringChangedGet = null;
        int secondIntChangedGet = 0;
        // viewModel
        WebViewVM viewModel = this.viewModel;
        int firstIntChangedGet = 0;
        // viewModel.getStringChanged()
        ObservableField<String> stringChanged = null;
        // viewModel.getFirstIntChanged()
        ObservableInt firstIntChanged = null;
        // viewModel.getSecondIntChanged()
        ObservableInt secondIntChanged = null;

        // 0x1f covers all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {

            // For example, after only the first int changes the mask is 0x1, which matches 0x19
            // but not 0x1a or 0x1c, so only the content layout's visibility is updated.
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getFirstIntChanged()
                        firstIntChanged = viewModel.getFirstIntChanged();
                    }
                updateRegistration(0, firstIntChanged);


                if (firstIntChanged != null) {
                    // read viewModel.getFirstIntChanged().get()
                    firstIntChangedGet = firstIntChanged.get();
                }
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getSecondIntChanged()
                        secondIntChanged = viewModel.getSecondIntChanged();
                    }
                updateRegistration(1, secondIntChanged);


                if (secondIntChanged != null) {
                    // read viewModel.getSecondIntChanged().get()
                    secondIntChangedGet = secondIntChanged.get();
                }
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getStringChanged()
                        stringChanged = viewModel.getStringChanged();
                    }
                updateRegistration(2, stringChanged);


                if (stringChanged != null) {
                    // read viewModel.getStringChanged().get()
                    stringChangedGet = stringChanged.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // The int goes straight to setVisibility; with no view model it stays 0, which is
            // View.VISIBLE.
            this.panelLayout.setVisibility(secondIntChangedGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.contentLayout.setVisibility(firstIntChangedGet);
        }
        // Click listeners and the background depend on nothing observable, so they are set only on
        // a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.clearTextView.setOnClickListener(secondClickListener);
            // rounded background in the delete colors
            RoundBgAdapter roundBgAdapter = mBindingComponent.getRoundBgAdapter();
            TextView view = this.clearTextView;
            Float noValue = (Float) null;
            Integer bgColor = getColorFromResource(this.clearTextView, R.color.colorImgListDeleteBg);
            Integer strokeColor = getColorFromResource(this.clearTextView, R.color.colorImgListDeleteFg);
            Float radius = this.clearTextView.getResources().getDimension(R.dimen.margin_2);
            Integer noColor = (Integer) null;
            // Only the fill color, stroke color and corner radius are given; every other argument
            // is null.
            roundBgAdapter.bindRoundBg(view, noValue, noValue, noValue, noValue, noValue, bgColor, strokeColor, radius, noValue, noValue, noValue, noValue, noValue, noColor, noColor, noValue,
                    noValue, noValue, noValue, noValue, noValue, noColor, noColor, noValue);
            this.deleteTextView.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Loads whatever string the observable holds when this pass runs.
            this.webView.loadUrl(stringChangedGet);
        }
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel
        WebViewVM viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Reads the view model at click time, so a view model set later is used without
        // reattaching the listeners.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


                // A click with no view model bound does nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDeleteClick();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


                // The clear view's click goes to onClearClick, under the same null check.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClearClick();
                }
                break;
            }
        }
    }

}
