/*
 * Binds a ChartItemViewModel to a MyLineChart, the only view in the layout. The view model's
 * LineData observable supplies the chart data through BindingAdapterHelper.setChartData, and its
 * listener observable becomes the chart's value-selected listener. Both observables are registered
 * in slots 0 and 1, so setting either one marks a bit and schedules a rebind. The bits are 0x1
 * data, 0x2 listener, 0x4 view model replaced and 0x8 full refresh, with 0xf covering all four.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.component.view.charts.MyLineChart;
import cn.weldato.lightning.viewmodel.item.ChartItemViewModel;

public class ViewLineChartBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray views = null;
    // views
    @NonNull
    public final cn.weldato.lightning.component.view.charts.MyLineChart chart;
    // variables
    @Nullable
    private ChartItemViewModel viewModel;
    private long dirtyFlags = -1;

    public ViewLineChartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the line data and 1 for the listener.
        super(bindingComponent, root, 2);
        // Only one view is mapped, at index 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, views);
        this.chart = (MyLineChart) bindings[0];
        this.chart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8, which both masks in executeBindings include.
            dirtyFlags = 0x8L;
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
        // Only variable id 19 is accepted; other ids return false and a value of the wrong type
        // fails the cast.
        if (19 == variableId) {
            setViewModel(((ChartItemViewModel) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ChartItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model rereads the data and the
            // listener.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes to the data handler and slot 1 to the listener handler; unknown slots
        // return false.
        switch (localFieldId) {
            case 0: {
                return onDataChanged(((android.databinding.ObservableField<com.github.mikephil.charting.data.LineData>) object), fieldId);
            }
            case 1: {
                return onListenerChanged(((android.databinding.ObservableField<com.github.mikephil.charting.listener.OnChartValueSelectedListener>) object), fieldId);
            }
        }
        return false;
    }

    private boolean onDataChanged(android.databinding.ObservableField<com.github.mikephil.charting.data.LineData> Data, int fieldId) {
        // Only field id 0, the id ObservableField.set notifies with, marks the data bit.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onListenerChanged(android.databinding.ObservableField<com.github.mikephil.charting.listener.OnChartValueSelectedListener> Listener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change during the pass sets fresh
        // bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.github.mikephil.charting.data.LineData data = null;
        android.databinding.ObservableField<com.github.mikephil.charting.data.LineData> viewModelData = null;
        com.github.mikephil.charting.listener.OnChartValueSelectedListener viewModelListenerGet = null;
        ChartItemViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<com.github.mikephil.charting.listener.OnChartValueSelectedListener> viewModelListener = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: publishing new LineData sets 0x1; 0x1 & 0xd is nonzero and 0x1 & 0xe is
            // zero, so only the chart data is set again.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelData = viewModel.getLineData();
                }
                // Points slot 0 at the current data observable, or at null when there is no view
                // model.
                updateRegistration(0, viewModelData);

                boolean viewModelDataNotNull = (viewModelData) != (null);
                if (viewModelDataNotNull) {
                    data = viewModelData.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelListener = viewModel.getListener();
                }
                updateRegistration(1, viewModelListener);

                boolean viewModelListenerNotNull = (viewModelListener) != (null);
                if (viewModelListenerNotNull) {
                    viewModelListenerGet = viewModelListener.get();
                }
            }
        }
        // With no view model or an empty observable, null data is passed to setChartData.
        if ((dirtyFlags & 0xdL) != 0) {
            cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.setChartData(this.chart, data);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null listener, from a missing view model or an empty observable, is passed to the
            // chart as it is.
            this.chart.setOnChartValueSelectedListener(viewModelListenerGet);
        }
    }
}
