/*
 * Binds a receipt detail card to a DetailItemViewModel, filling six of its eight text views from
 * the model's strings and styling two of them with TextStyle arrays through the string weaver. On
 * a full invalidation it also draws rounded backgrounds: white with min_corner radius on the root,
 * and colorBackground on textLabelA and textRate. Model changes and invalidation set bits in
 * mDirtyFlags and request a rebind. executeBindings copies and clears those bits, reads every
 * getter once, then writes the views. textLabelA and textRate receive backgrounds only, never text
 * from the model.
 */
package cn.weldato.lightning.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.weldato.lightning.R;

public class ItemReportDetailReceiptListitemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout rootLayout;
    @NonNull
    private final android.widget.TextView textPrimary;
    @NonNull
    private final android.widget.TextView textSecondary;
    @NonNull
    private final android.widget.TextView textLabelA;
    @NonNull
    private final android.widget.TextView textAmount;
    @NonNull
    private final android.widget.TextView textFee;
    @NonNull
    private final android.widget.TextView textRate;
    @NonNull
    private final android.widget.TextView textDate;
    @NonNull
    private final android.widget.TextView textTotal;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.DetailItemViewModel viewModel;
    /**
     * Bit 0x1 marks a replaced view model and 0x2 a full invalidation; the -1 start becomes 0x2
     * once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemReportDetailReceiptListitemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Nine tagged views are mapped by slot, from 0 (root) to 8 (textTotal), in the field order
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Throws at construction without a binding component, since executeBindings uses both
        // getRoundBgAdapter and getStringWeaverAdapter from it.
        this.ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter.class);
        this.rootLayout = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textPrimary = (android.widget.TextView) bindings[1];
        this.textPrimary.setTag(null);
        this.textSecondary = (android.widget.TextView) bindings[2];
        this.textSecondary.setTag(null);
        this.textLabelA = (android.widget.TextView) bindings[3];
        this.textLabelA.setTag(null);
        this.textAmount = (android.widget.TextView) bindings[4];
        this.textAmount.setTag(null);
        this.textFee = (android.widget.TextView) bindings[5];
        this.textFee.setTag(null);
        this.textRate = (android.widget.TextView) bindings[6];
        this.textRate.setTag(null);
        this.textDate = (android.widget.TextView) bindings[7];
        this.textDate.setTag(null);
        this.textTotal = (android.widget.TextView) bindings[8];
        this.textTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 40 applies here, unlike the id 19 the other row layouts accept, so
        // callers must pass the id this layout declares.
        if (40 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.item.DetailItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.item.DetailItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // ORed in so that a pending full-invalidation bit survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that variable 40 changed, then schedules the pass that writes the new
        // model into the views.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock, so a change made during the pass sets fresh bits and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        // Field
        java.lang.String viewModelDate = null;
        java.lang.String viewModelFooter = null;
        java.lang.String viewModelStatus = null;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle[] viewModelItems = null;
        cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle[] viewModelOptions = null;
        cn.weldato.lightning.viewmodel.item.DetailItemViewModel viewModel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    viewModel = this.viewModel;

                // With a null model all six strings and both style arrays stay null but are still
                // written, so setText receives null, which a TextView shows as empty.
                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                    // read viewModel.options
                    viewModelOptions = viewModel.getOptions();
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.footer
                    viewModelFooter = viewModel.getFooter();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
        }

        // The backgrounds depend only on resources, so they are drawn on a full invalidation
        // rather than on every model change. Each call fills only the corner radius and the fill
        // colour, passing null for every other adapter option.
        if ((dirtyFlags & 0x2L) != 0) {
                this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.min_corner), (Float)null, (Float)null, (Float)null, (Float)null, getColorFromResource(this.rootLayout, android.R.color.white), (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null);
                // textLabelA and textRate share the same min_corner radius and colorBackground
                // fill.
                this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.textLabelA, this.textLabelA.getResources().getDimension(R.dimen.min_corner), (Float)null, (Float)null, (Float)null, (Float)null, getColorFromResource(this.textLabelA, R.color.colorBackground), (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null);
                this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.textRate, this.textRate.getResources().getDimension(R.dimen.min_corner), (Float)null, (Float)null, (Float)null, (Float)null, getColorFromResource(this.textRate, R.color.colorBackground), (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // textPrimary receives the subtitle string, then is styled with the model's items
                // array.
                TextViewBindingAdapter.setText(this.textPrimary, viewModelSubtitle);
                // Each weaveTexts call follows the setText for the same view and passes a null
                // string array along with the model's TextStyle array.
                this.mBindingComponent.getStringWeaverAdapter().weaveTexts(this.textPrimary, (java.lang.String[])null, viewModelItems);
                TextViewBindingAdapter.setText(this.textSecondary, viewModelContent);
                // textAmount receives the title string, then is styled with the options array.
                TextViewBindingAdapter.setText(this.textAmount, viewModelTitle);
                this.mBindingComponent.getStringWeaverAdapter().weaveTexts(this.textAmount, (java.lang.String[])null, viewModelOptions);
                // The remaining strings go straight across: footer to textFee, date to textDate
                // and status to textTotal, with no styling.
                TextViewBindingAdapter.setText(this.textFee, viewModelFooter);
                TextViewBindingAdapter.setText(this.textDate, viewModelDate);
                TextViewBindingAdapter.setText(this.textTotal, viewModelStatus);
        }
    }
}
