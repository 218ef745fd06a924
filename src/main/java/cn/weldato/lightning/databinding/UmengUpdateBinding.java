/*
 * Binds a fixed layout with no variables or observed fields: the constructor gathers the root,
 * message and confirm text views, an icon, title, subtitle and a button bar, and executeBindings
 * only styles the message and confirm views with rounded backgrounds built from color and
 * dimension resources. That styling runs once after each invalidateAll, because 0x1 is the only
 * dirty bit this class uses.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;

public class UmengUpdateBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Four views without binding expressions are found by id into slots 3 to 6; slots 0 to 2 are
     * the tagged root, message and confirm views.
     */
    private static final SparseIntArray viewIds;
    /**
     * Bit 0x1 is the only flag; it marks that the resource-based backgrounds must be applied.
     */
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final LinearLayout buttonBar;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.umeng_update_frame, 3);
        viewIds.put(R.id.iv_icon, 4);
        viewIds.put(R.id.tv_title, 5);
        viewIds.put(R.id.tv_subtitle, 6);
    }

    @NonNull
    public final ImageView iconView;

    public UmengUpdateBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.dirtyFlags = -1;
        final Object[] bindings = mapBindings(component, root, 7, includedLayouts, viewIds);
        // Fails early in construction if the binding component lacks the adapter, since
        // executeBindings fetches the round background adapter from it.
        this.ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView)bindings[5];
        this.subtitleView = (TextView)bindings[6];
        this.buttonBar = (LinearLayout)bindings[3];
        this.iconView = (ImageView)bindings[4];
        // Assigned here although declared at the end of the class; as final fields they need only
        // be set once in the constructor.
        this.messageView = (TextView)bindings[1];
        this.messageView.setTag(null);
        this.confirmView = (TextView)bindings[2];
        this.confirmView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so an invalidateAll arriving mid-pass sets the
            // bit again and causes another pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // Colors and the dimension are resolved through each view's resources at bind
                // time, so nothing is cached between passes.
                this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.messageView, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, this.getColorFromResource(this.messageView, R.color.colorContentText), this.getColorFromResource(this.messageView, R.color.white), this.messageView.getResources().getDimension(R.dimen.line_height_1), (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null);
                this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.confirmView, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, this.getColorFromResource(this.confirmView, R.color.colorPrimary), (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null);

        }
    }
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView confirmView;
}
