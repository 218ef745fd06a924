/*
 * Builds one horizontal row, ready to be a RecyclerView item, from an inflated layout, and fills
 * its five text views from plain strings through setData; setLog only forwards to it.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;

/**
 * One step of an application's history: who (with a round initial), what they did, their comment
 * and when the step started and finished.
 */
public class LogItemView extends LinearLayout {

    private final TextView avatarView;
    private final TextView nameView;
    private final TextView actionView;
    private final TextView commentView;
    private final TextView timeView;
    /**
     * Kept so that setData, which sets the avatar visibility on each bind, re-applies the last
     * choice.
     */
    private boolean showImage = true;

    public LogItemView(Context context) {
        this(context, null);
    }

    public LogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = ResUtils.dp2px(12);
        setPadding(padding, padding, padding, padding);
        // RecyclerView layout params let the view be handed straight to a RecyclerView adapter at
        // full width.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.view_log_item, this);
        avatarView = (TextView) findViewById(R.id.tv_log_avatar);
        nameView = (TextView) findViewById(R.id.tv_log_name);
        actionView = (TextView) findViewById(R.id.tv_log_action);
        commentView = (TextView) findViewById(R.id.tv_log_comment);
        timeView = (TextView) findViewById(R.id.tv_log_time);
    }

    /** Whether the round initial of the person shows. */
    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        avatarView.setVisibility(showImage ? VISIBLE : GONE);
    }

    public void setData(String realName, String action, String comment, String start, String finish) {
        nameView.setText(realName);
        // The avatar shows only the first character of the name, and is blank for a null or empty
        // name.
        avatarView.setText(TextUtils.isEmpty(realName) ? "" : realName.substring(0, 1));
        avatarView.setVisibility(showImage ? VISIBLE : GONE);
        actionView.setText(action);
        // An empty comment hides its line rather than leaving a blank gap.
        commentView.setVisibility(TextUtils.isEmpty(comment) ? GONE : VISIBLE);
        commentView.setText(comment);
        // A single time shows when finish is missing or equal to start, and finish alone when
        // start is missing; otherwise a range shows, e.g. start 09:00 and finish 10:30 give 09:00
        // ~ 10:30.
        String time = TextUtils.isEmpty(finish) || finish.equals(start) ? start : (TextUtils.isEmpty(start) ? finish : start + " ~ " + finish);
        timeView.setText(time);
    }

    public void setLog(String realName, String action, String comment, String start, String finish) {
        setData(realName, action, comment, start, finish);
    }
}
