/*
 * Wraps a UserListViewModel as an activity bridge that routes five event codes to its methods.
 * Codes -3, -4 and -2 each pass the data cast to a matching event type.
 */
package cn.weldato.lightning.viewmodel.fragment;

import cn.weldato.lightning.activity_bridge.BridgeInter;
import cn.weldato.lightning.event.ApproveEvent;
import cn.weldato.lightning.event.FlowChartChangedEvent;
import cn.weldato.lightning.event.SubmitEvent;

import java.util.Random;

public final class UserListViewModel_ACTIVITY_BRIDGE extends BridgeInter{



    private final UserListViewModel target;

    public UserListViewModel_ACTIVITY_BRIDGE(UserListViewModel target){
        this.target = target;
    }

    /**
     * Current milliseconds and a random long joined by an underscore, such as 1234_-5678, fixed
     * once per instance.
     */
    private final String id = System.currentTimeMillis() +"_"+new Random().nextLong();
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int what, Object data) {
        switch (what){
            case -3:
                // A null value or a value of the wrong type fails instanceof, so the call is
                // skipped and the case still breaks.
                if(data instanceof SubmitEvent){
                    target.submitToChange((SubmitEvent)data);
                }
                break;
            case -4:
                // Only an ApproveEvent reaches approveToChange; any other data for -4 is dropped.
                if(data instanceof ApproveEvent){
                    target.approveToChange((ApproveEvent)data);
                }
                break;
            case -2:
                // Only a FlowChartChangedEvent reaches flowChartChanged; any other data for -2 is
                // dropped.
                if(data instanceof FlowChartChangedEvent){
                    target.flowChartChanged((FlowChartChangedEvent)data);
                }
                break;
            // Codes -1 and -12 ignore the data argument, and any unlisted code does nothing.
            case -1:
                target.flushData();
                break;
            case -12:
                target.reduceUserTodo();
                break;
        }
    }
}
