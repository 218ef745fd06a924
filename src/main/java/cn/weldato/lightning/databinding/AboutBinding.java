/*
 * Binds an about screen layout to an AboutVM: the constructor finds the root, logo and version
 * views, and executeBindings copies the view model's version string into the version text. Setting
 * the view model or invalidating only raises bits in dirtyFlags and asks the library to rebind, so
 * the text is written later, in executeBindings.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.viewmodel.fragment.enterprise.AboutVM;

public class AboutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to binding slots for views found by id rather than by binding tag; the logo
     * has no bound attribute, so it is looked up this way into slot 2.
     */
    private static final SparseIntArray viewIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView logoView;
    @NonNull
    private final TextView versionText;
    @Nullable
    private AboutVM aboutVm;
    private long dirtyFlags = -1;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_logo, 2);
    }

    public AboutBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.dirtyFlags = -1;
        // Slot 0 is the root and slot 1 the version text, both found by their binding tags; those
        // tags are cleared below once the views are held.
        final Object[] bindings = mapBindings(component, root, 3, includedLayouts, viewIds);
        this.logoView = (ImageView)bindings[2];
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.versionText = (TextView)bindings[1];
        this.versionText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x2 alone already falls inside the 0x3 mask that
            // executeBindings checks, so a pending 0x1 bit is covered anyway.
            this.dirtyFlags = 0x2;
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
        // Only variable id 19 is accepted; any other id returns false so the caller knows this
        // binding has no such variable.
        if (19 == variableId) {
            this.setAboutVm((AboutVM)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAboutVm(@Nullable AboutVM AboutVm) {
        this.aboutVm = AboutVm;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setAboutVm call during binding raises a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AboutVM AboutVm = this.aboutVm;
        String versionTextS = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model leaves the string null, which clears the version text.
            if(AboutVm != null) {
                versionTextS = AboutVm.getVersion();
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, versionTextS);

        }
    }
}
