/*
 * Binds a five-tab filter panel and a pie chart to a FilterTabItemViewModel. Setting the item, or
 * a change in one of its three observable fields (selected id, pie data, chart listener), sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits and
 * updates only the views whose inputs changed. Tab clicks go through five numbered OnClickListener
 * callbacks into _internalCallbackOnClick, which hands the clicked view to the item's
 * selectFilter; the resulting selected-id change flows back into the tabs' selected state.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import com.github.mikephil.charting.charts.MyPieChart;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.viewmodel.item.FilterTabItemViewModel;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChartPanelBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final MyPieChart pieChart;
    @NonNull
    public final TextView invoiceView;
    @NonNull
    public final TextView peopleView;
    @NonNull
    public final TextView projectView;
    @NonNull
    public final TextView stateView;
    @NonNull
    public final TextView subjectView;
    // item
    @Nullable
    private FilterTabItemViewModel item;
    /**
     * Bits are 1 for the selected-id field, 2 for the pie-data field, 4 for the chart-listener
     * field, 8 for a replaced item, and 16 for the one-time click and background setup. It starts
     * at -1, but the constructor's invalidateAll replaces that with 16 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each callback number routes clicks in _internalCallbackOnClick: 1 people, 2 subject, 3
     * project, 4 invoice, 5 state. The listeners are created once, so every rebind reuses the same
     * objects.
     */
    @Nullable
    private final View.OnClickListener mClickCallback4;
    @Nullable
    private final View.OnClickListener mClickCallback5;
    @Nullable
    private final View.OnClickListener mClickCallback2;
    @Nullable
    private final View.OnClickListener mClickCallback3;
    @Nullable
    private final View.OnClickListener mClickCallback1;

    public PieChartPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots this binding can watch, matching the local field ids
        // 0 to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // 7 tagged views are mapped, and each view's array index is fixed by the layout, so the
        // casts below depend on that order (people at 2, invoice at 5, and so on).
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        // Throws at construction if no DataBindingComponent was supplied, because executeBindings
        // calls getRoundBgAdapter on it for every tab.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tags the layout left on the views; setRootTag then stores this
        // binding on the root view so it can be found again from that view.
        this.rootLayout.setTag(null);
        this.pieChart = (MyPieChart) bindings[1];
        this.pieChart.setTag(null);
        this.invoiceView = (TextView) bindings[5];
        this.invoiceView.setTag(null);
        this.peopleView = (TextView) bindings[2];
        this.peopleView.setTag(null);
        this.projectView = (TextView) bindings[4];
        this.projectView.setTag(null);
        this.stateView = (TextView) bindings[6];
        this.stateView.setTag(null);
        this.subjectView = (TextView) bindings[3];
        this.subjectView.setTag(null);
        this.setRootTag(root);

        this.mClickCallback4 = new OnClickListener(this, 4);
        this.mClickCallback5 = new OnClickListener(this, 5);
        this.mClickCallback2 = new OnClickListener(this, 2);
        this.mClickCallback3 = new OnClickListener(this, 3);
        this.mClickCallback1 = new OnClickListener(this, 1);

        // Schedules the first full bind, which includes the one-time click and background setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 rather than OR-ing it is enough, because every recompute mask in
            // executeBindings includes bit 16. The next pass therefore re-reads all three item
            // fields as well as redoing the static setup.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, until executeBindings clears them.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 19 is the only variable id this binding accepts. Any other id returns false, so the
        // caller knows that variable does not belong to this layout.
        if (19 == variableId) {
            setItem((FilterTabItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable FilterTabItemViewModel item) {
        // Bit 8 forces all three item-derived values to be re-read and re-registered, since the
        // new item may hold different observable fields. The static setup (bit 16) is not
        // repeated. notifyPropertyChanged(19) tells listeners on this binding that the item
        // changed.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the selected id, 1 for pie
        // data, 2 for the chart listener. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return onSelectedIdChanged((ObservableField<Integer>) object, fieldId);
            }
            case 1: {
                return onDataChanged((ObservableField<PieData>) object, fieldId);
            }
            case 2: {
                return onListenerChanged((ObservableField<OnChartValueSelectedListener>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onSelectedIdChanged(ObservableField<Integer> observableField, int fieldId) {
        // fieldId 0 means the observable's whole value changed. Any other property id is ignored
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onDataChanged(ObservableField<PieData> observableField, int fieldId) {
        // Same rule as for the selected id, but it marks bit 2 for the pie data.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onListenerChanged(ObservableField<OnChartValueSelectedListener> observableField, int fieldId) {
        // Same rule again, marking bit 4 for the chart listener.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are read and cleared under the lock, so a change that arrives while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The item is read once into a local, so one pass works with a single item even if setItem
        // runs meanwhile.
        FilterTabItemViewModel itemVm = this.item;

        OnChartValueSelectedListener listener = null;

        PieData data = null;

        // These stay false when no bit in mask 25 is set, but they are then not applied, because
        // the setSelected block below uses the same mask.
        boolean invoiceSelected = false;
        boolean peopleSelected = false;
        boolean projectSelected = false;
        boolean stateSelected = false;
        boolean subjectSelected = false;

        // 31 covers all five bits. Each inner mask combines one field bit with 8 (item replaced)
        // and 16 (full invalidate): 25 is 16|8|1, 26 is 16|8|2, and 28 is 16|8|4.
        if ((dirtyFlags & 31L) != 0L) {


            if ((dirtyFlags & 25L) != 0L) {
                ObservableField<Integer> selectedId = itemVm != null ? itemVm.getSelectedId() : null;
                // Re-registering on each recompute moves the observer to the current item's field,
                // so later changes to it come back through onFieldChange with local id 0. With a
                // null item the slot is given null and nothing is watched.
                updateRegistration(0, selectedId);

                // safeUnbox turns a null item, null field or null value into 0. No resource id is
                // 0, so in that case all five tabs end up unselected.
                int selectedTabId = safeUnbox(selectedId != null ? selectedId.get() : null);

                // At most one flag can be true, since one id is compared with five distinct view
                // ids; for example, an id equal to R.id.tv_state selects only stateView.
                peopleSelected = selectedTabId == R.id.tv_people;
                stateSelected = selectedTabId == R.id.tv_state;
                projectSelected = selectedTabId == R.id.tv_project;
                subjectSelected = selectedTabId == R.id.tv_subject;
                invoiceSelected = selectedTabId == R.id.tv_invoice;
            }

            if ((dirtyFlags & 26L) != 0L) {
                ObservableField<PieData> pieData = itemVm != null ? itemVm.getPieData() : null;
                updateRegistration(1, pieData);

                // When the item or its field is null, data stays null and is still passed to the
                // chart below.
                if (pieData != null) {
                    data = pieData.get();
                }
            }

            if ((dirtyFlags & 28L) != 0L) {
                ObservableField<OnChartValueSelectedListener> chartListener = itemVm != null ? itemVm.getChartListener() : null;
                updateRegistration(2, chartListener);

                if (chartListener != null) {
                    // A null item leaves listener null, and that null replaces any earlier
                    // listener on the chart below.
                    listener = chartListener.get();
                }
            }
        }
        // Uses the same mask as the pie-data recompute, so the chart is given data only when it
        // was freshly read.
        if ((dirtyFlags & 26L) != 0) {
            BindingAdapterHelper.setPieData(this.pieChart, data);
        }
        if ((dirtyFlags & 28L) != 0) {
            this.pieChart.setOnChartValueSelectedListener(listener);
        }
        // Bit 16 is set only by invalidateAll. Click listeners and round backgrounds are therefore
        // applied on the first bind and after later full invalidations, not when the item or its
        // fields change. All five tabs get identical background arguments: the min_corner
        // dimension in three places, transparent once and colorPinkishGrey twice.
        if ((dirtyFlags & 16L) != 0) {
            this.invoiceView.setOnClickListener(this.mClickCallback4);

            this.mBindingComponent.getRoundBgAdapter()
                    .setRoundBackground(this.invoiceView, this.invoiceView.getResources().getDimension(R.dimen.min_corner), (Float) null, (Float) null,
                            (Float) null, (Float) null,
                            getColorFromResource(this.invoiceView, R.color.transparent), (Integer) null,
                            (Float) null,
                            this.invoiceView.getResources().getDimension(R.dimen.min_corner),
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            getColorFromResource(this.invoiceView, R.color.colorPinkishGrey),
                            (Integer) null,
                            (Float) null,
                            this.invoiceView.getResources().getDimension(R.dimen.min_corner),
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            getColorFromResource(this.invoiceView, R.color.colorPinkishGrey),
                            (Integer) null,
                            (Float) null);
            // Each tab's callback here must match its case number in _internalCallbackOnClick,
            // although all five cases run the same code.
            this.peopleView.setOnClickListener(this.mClickCallback1);

            this.mBindingComponent.getRoundBgAdapter()
                    .setRoundBackground(this.peopleView, this.peopleView.getResources().getDimension(R.dimen.min_corner), (Float) null, (Float) null,
                            (Float) null, (Float) null,
                            getColorFromResource(this.peopleView, R.color.transparent), (Integer) null,
                            (Float) null,
                            this.peopleView.getResources().getDimension(R.dimen.min_corner),
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            getColorFromResource(this.peopleView, R.color.colorPinkishGrey),
                            (Integer) null,
                            (Float) null,
                            this.peopleView.getResources().getDimension(R.dimen.min_corner),
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            getColorFromResource(this.peopleView, R.color.colorPinkishGrey),
                            (Integer) null,
                            (Float) null);
            this.projectView.setOnClickListener(this.mClickCallback3);

            this.mBindingComponent.getRoundBgAdapter()
                    .setRoundBackground(this.projectView, this.projectView.getResources().getDimension(R.dimen.min_corner), (Float) null, (Float) null,
                            (Float) null, (Float) null,
                            getColorFromResource(this.projectView, R.color.transparent), (Integer) null,
                            (Float) null,
                            this.projectView.getResources().getDimension(R.dimen.min_corner),
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            getColorFromResource(this.projectView, R.color.colorPinkishGrey),
                            (Integer) null,
                            (Float) null,
                            this.projectView.getResources().getDimension(R.dimen.min_corner),
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            getColorFromResource(this.projectView, R.color.colorPinkishGrey),
                            (Integer) null,
                            (Float) null);
            this.stateView.setOnClickListener(this.mClickCallback5);

            this.mBindingComponent.getRoundBgAdapter()
                    .setRoundBackground(this.stateView, this.stateView.getResources().getDimension(R.dimen.min_corner), (Float) null, (Float) null,
                            (Float) null, (Float) null,
                            getColorFromResource(this.stateView, R.color.transparent), (Integer) null,
                            (Float) null,
                            this.stateView.getResources().getDimension(R.dimen.min_corner),
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            getColorFromResource(this.stateView, R.color.colorPinkishGrey),
                            (Integer) null,
                            (Float) null,
                            this.stateView.getResources().getDimension(R.dimen.min_corner),
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            getColorFromResource(this.stateView, R.color.colorPinkishGrey),
                            (Integer) null,
                            (Float) null);
            this.subjectView.setOnClickListener(this.mClickCallback2);

            this.mBindingComponent.getRoundBgAdapter()
                    .setRoundBackground(this.subjectView, this.subjectView.getResources().getDimension(R.dimen.min_corner), (Float) null, (Float) null,
                            (Float) null, (Float) null,
                            getColorFromResource(this.subjectView, R.color.transparent), (Integer) null,
                            (Float) null,
                            this.subjectView.getResources().getDimension(R.dimen.min_corner),
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            getColorFromResource(this.subjectView, R.color.colorPinkishGrey),
                            (Integer) null,
                            (Float) null,
                            this.subjectView.getResources().getDimension(R.dimen.min_corner),
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            getColorFromResource(this.subjectView, R.color.colorPinkishGrey),
                            (Integer) null,
                            (Float) null);
        }
        // Selection is written to all five tabs together, so the previously selected tab is
        // cleared when another id is chosen.
        if ((dirtyFlags & 25L) != 0) {
            this.invoiceView.setSelected(invoiceSelected);
            this.peopleView.setSelected(peopleSelected);
            this.projectView.setSelected(projectSelected);
            this.stateView.setSelected(stateSelected);
            this.subjectView.setSelected(subjectSelected);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor. Each case reads
        // the item at click time and does nothing when it is null, so clicks before setItem are
        // dropped. Otherwise the clicked view is passed on to selectFilter.
        boolean itemBoolean0 = false;
        switch (sourceId) {
            case 1: {
                FilterTabItemViewModel item = this.item;
                itemBoolean0 = item != null;
                if (itemBoolean0) {
                    item.selectFilter(callbackArg_0);
                }
                break;
            }
            case 2: {
                FilterTabItemViewModel item = this.item;
                itemBoolean0 = item != null;
                if (itemBoolean0) {
                    item.selectFilter(callbackArg_0);
                }
                break;
            }
            case 3: {
                FilterTabItemViewModel item = this.item;
                itemBoolean0 = item != null;
                if (itemBoolean0) {
                    item.selectFilter(callbackArg_0);
                }
                break;
            }
            case 4: {
                FilterTabItemViewModel item = this.item;
                itemBoolean0 = item != null;
                if (itemBoolean0) {
                    item.selectFilter(callbackArg_0);
                }
                break;
            }
            case 5: {
                FilterTabItemViewModel item = this.item;
                itemBoolean0 = item != null;
                if (itemBoolean0) {
                    item.selectFilter(callbackArg_0);
                }
                break;
            }
        }
    }
}
