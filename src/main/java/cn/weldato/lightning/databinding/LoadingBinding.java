/*
 * Binds a loading overlay to a ContentViewModel, showing a progress bar, a message and an icon.
 * executeBindings reads three observable fields from the view model and registers listeners on
 * them through updateRegistration; onFieldChange then turns each later change into one dirty bit,
 * so only the affected views are rewritten on the next pass. The view model bit 0x8 and the
 * initial bit 0x10 are part of every section's mask, so replacing the view model or invalidating
 * refreshes all three parts, while the overlay's rounded background is drawn only on the initial
 * or full pass.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.others.ContentViewModel;

public class LoadingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds;
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    private final FrameLayout overlayFrame;
    @NonNull
    public final RelativeLayout centerArea;
    @NonNull
    public final ImageView iconView;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final TextView messageText;
    @Nullable
    private ContentViewModel viewModel;
    /**
     * Starts with all bits set; the constructor then narrows it to 0x10 through invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_center_area, 5);
    }

    public LoadingBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // The 3 is the count of observable fields this binding watches, matching local field ids 0
        // to 2 in onFieldChange.
        super(component, root, 3);
        this.dirtyFlags = -1;
        final Object[] bindings = mapBindings(component, root, 6, includedLayouts, viewIds);
        // Rounded backgrounds come from the DataBindingComponent, so construction checks for that
        // adapter up front instead of failing later inside executeBindings.
        this.ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.iconView = (ImageView)bindings[2];
        this.iconView.setTag(null);
        this.contentFrame = (FrameLayout)bindings[0];
        this.contentFrame.setTag(null);
        this.overlayFrame = (FrameLayout)bindings[1];
        this.overlayFrame.setTag(null);
        this.progressBar = (ProgressBar)bindings[3];
        this.progressBar.setTag(null);
        this.messageText = (TextView)bindings[4];
        this.messageText.setTag(null);
        this.centerArea = (RelativeLayout)bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x10;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            this.setViewModel((ContentViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ContentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field ids are the slots passed to updateRegistration in executeBindings: 0 for
        // selected, 1 for title, 2 for icon.
        switch (localFieldId) {
            case 0 :
                return this.onLoadingChanged((ObservableField<Boolean>)obj, fieldId);
            case 1 :
                return this.onMessageChanged((ObservableField<String>)obj, fieldId);
            case 2 :
                return this.onIconChanged((ObservableField<Drawable>)obj, fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableField<Boolean> loading, int fieldId) {
        // Only field id 0, a change of the whole field value, sets the bit; returning true tells
        // the library a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onMessageChanged(ObservableField<String> message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onIconChanged(ObservableField<Drawable> icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int progressBarVisibility = 0;
        int messageTextVisibility = 0;
        String messageTextTitle = null;
        Drawable iconViewIcon = null;
        ContentViewModel ViewModel = this.viewModel;
        // flag bits: 0x1 selected, 0x2 title, 0x4 icon, 0x8 view model, 0x10 initial binding
        if ((dirtyFlags & 0x1fL) != 0) {
            // Masks 0x19, 0x1a and 0x1c each combine one field bit with the view model and initial
            // bits; for example a title change sets only 0x2, which matches 0x1a alone, so the
            // progress bar and icon are left untouched.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<Boolean> selected = ViewModel != null ? ViewModel.getSelected() : null;
                // Re-registers the listener on the current field and drops any earlier one, so
                // fields of a replaced view model stop triggering rebinds; a null field just
                // unregisters slot 0.
                this.updateRegistration(0, selected);
                // safeUnbox maps a null Boolean to false, so a missing view model or field hides
                // the progress bar (8 is GONE, 0 is VISIBLE).
                boolean selectedValue = ViewDataBinding.safeUnbox(selected != null ? selected.get() : null);
                dirtyFlags |= selectedValue ? 0x40L : 0x20L;
                progressBarVisibility = selectedValue ? 0 : 8;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> title = ViewModel != null ? ViewModel.getTitle() : null;
                this.updateRegistration(1, title);
                messageTextTitle = title != null ? title.get() : null;
                // TextUtils.isEmpty treats both null and "" as empty, so a title of "Loading"
                // shows the text while a null or empty title hides it.
                boolean titleEmpty = TextUtils.isEmpty(messageTextTitle);
                messageTextVisibility = titleEmpty ? 8 : 0;
                dirtyFlags |= titleEmpty ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Drawable> icon = ViewModel != null ? ViewModel.getIcon() : null;
                this.updateRegistration(2, icon);
                iconViewIcon = icon != null ? icon.get() : null;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconViewIcon);

        }
        // The overlay background depends only on resources, so it is applied on the initial or
        // invalidateAll pass (0x10) and not on field or view model changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.overlayFrame, this.overlayFrame.getResources().getDimension(R.dimen.size_10), (Float)null, (Float)null, (Float)null, (Float)null, this.getColorFromResource(this.overlayFrame, R.color.progressColor), (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null);


        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messageTextTitle);


            this.messageText.setVisibility(messageTextVisibility);

        }
    }
}
