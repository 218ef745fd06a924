/*
 * Adapts SpringSwitchButton's toggle callback to the binding. Each toggle calls
 * _internalCallbackOnToggle with the source id fixed at construction and the new on or off state,
 * so one binding method serves every bound switch.
 */
package android.databinding.generated.callback;

/**
 * A toggle listener of SpringSwitchButton that hands the new state to its binding with the source
 * id of the view's expression (the data-binding compiler generates this class).
 */
public final class OnToggleListener implements cn.weldato.lightning.component.view.SpringSwitchButton.SwitchToggleListener {
    final Listener mListener;
    final int mSourceId;

    public OnToggleListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onToggle(boolean callbackArg_0) {
        mListener._internalCallbackOnToggle(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnToggle(int sourceId, boolean callbackArg_0);
    }
}
