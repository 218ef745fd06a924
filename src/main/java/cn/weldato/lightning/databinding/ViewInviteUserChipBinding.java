/*
 * Binds a plain String and Drawable to a chip, a FrameLayout around a TextView label. The text
 * fills the label, and the drawable is set on the label through the views adapter with a size
 * taken from the size_10 dimension. A rounded background built from the radius_2 dimension and the
 * primary color is applied only on a full refresh. No observables are watched, so only the two
 * setters and invalidateAll mark dirtyFlags: 0x1 text, 0x2 background, 0x4 full refresh.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.R;

public class ViewInviteUserChipBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray views = null;
    // views
    @NonNull
    private final android.widget.FrameLayout root;
    @NonNull
    private final android.widget.TextView label;
    // variables
    @Nullable
    private String text;
    @Nullable
    private android.graphics.drawable.Drawable background;
    private long dirtyFlags = -1;

    public ViewInviteUserChipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves zero observable slots, which is why onFieldChange handles no ids.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, views);
        // Fails early when the binding component is null, since executeBindings calls its round
        // background and views adapters.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter.class);
        this.root = ((android.widget.FrameLayout) bindings[0]);
        this.root.setTag(null);
        this.label = ((android.widget.TextView) bindings[1]);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, which every mask in executeBindings includes.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 36 sets the text and 17 the background; any other id returns false.
        if (36 == variableId) {
            setText(((String) (variable)));
        } else if (17 == variableId) {
            setBackground(((android.graphics.drawable.Drawable) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setBackground(@Nullable android.graphics.drawable.Drawable background) {
        this.background = background;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * With no registered observables, every call returns false and no rebind is requested from
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;
        android.graphics.drawable.Drawable background = this.background;

        // 0x5 joins the text bit with the full-refresh bit, so a text change alone rewrites only
        // the label's text.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
        }
        // The rounded background depends only on resources, not on the variables, so it is applied
        // only on a full refresh, which the constructor triggers once.
        if ((dirtyFlags & 0x4L) != 0) {
            cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter roundBgAdapter = mBindingComponent.getRoundBgAdapter();
            android.widget.TextView label = this.label;
            // getDimension returns the radius_2 dimension already converted to pixels.
            Float radius = this.label.getResources().getDimension(R.dimen.radius_2);
            Float noFloat = (Float) null;
            Integer color = getColorFromResource(this.label, R.color.colorPrimary);
            Integer noColor = (Integer) null;
            roundBgAdapter.setRoundBackground(label, radius, noFloat, noFloat, noFloat, noFloat, color, noColor, noFloat,
                    noFloat, noFloat, noFloat, noFloat, noFloat, noColor, noColor, noFloat, noFloat, noFloat, noFloat,
                    noFloat, noFloat, noColor, noColor, noFloat);
        }
        // Runs when the background changes or on a full refresh, and a null background is passed
        // as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getViewsAdapter()
                    .setDrawable(this.label, background, (android.view.View.OnClickListener) null,
                    Float.valueOf(this.label.getResources().getDimension(R.dimen.size_10)));
        }
    }
}
