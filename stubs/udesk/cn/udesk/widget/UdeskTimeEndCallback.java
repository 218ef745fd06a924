// Stand-in for the udesk chat SDK (an external service): what the voice-recording popup calls when time is up.
package cn.udesk.widget;

public interface UdeskTimeEndCallback {

    void onTimeOver();
}
