/*
 * Shows a centered, non-touchable popup while a voice clip is being recorded, and swaps its hint
 * text and icon as the caller reports volume, cancel, resume or too-short states. The constructor
 * caches dimensions, strings and drawable ids, and show() inflates the layout and starts a
 * once-per-second count on the main-thread handler. After about a minute the count ends the
 * recording through UdeskTimeEndCallback, and the too-short hint ends it the same way after a
 * short delay. Dismissal and both endings call recycleResource, which drops the handler, callback,
 * context and hint strings, so each instance serves one recording.
 */
package cn.udesk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.udesk.R;

public class UdeskPopVoiceWindow extends PopupWindow implements
		PopupWindow.OnDismissListener {
	private Context mContext;
	private ImageView mIvState;
	private TextView mRecordHint;
	private ImageView mIvCancle;
	private int ID_udesk_im_record_cancel;
	private int ID_udesk_im_record_too_short;
	private int ID_udesk_im_recording;
	private String udeskHintRecording;
	private String udeskHintCancel;
	private String udeskHintTooShort;
	/**
	 * Counts ticks since show(). The first tick runs at once, so the value is 1 right after
	 * showing and reaches 60 about 59 seconds later.
	 */
	int videoTime=0;

	UdeskTimeEndCallback mCallback;
	private View stateLinear;

	public UdeskPopVoiceWindow(Context mContext, UdeskTimeEndCallback mCallback) {
		super(mContext);
		this.mContext = mContext;
		this.mCallback = mCallback;
		init(mContext);
	}

	private void init(Context mContext) {
		initResId(mContext);
		setFocusable(false);
		setTouchable(false);
		setOutsideTouchable(false);
		setBackgroundDrawable(new ColorDrawable(
				android.R.color.transparent));
	}
	
	/**
	 * Must be called before any state method, because the view fields are bound only here. Width
	 * and height come from initResId, and the tick count is reset before the first tick is posted.
	 */
	public void show(Context mContext, View mAnchor) {
		View contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(
				R.layout.udesk_im_record_popup, null);
		setContentView(contentView);
		mRecordHint = (TextView) contentView.findViewById(R.id.udesk_im_record_hint);
		mIvState = (ImageView) contentView.findViewById( R.id.udesk_im_record_state);
		mIvCancle = (ImageView) contentView.findViewById( R.id.udesk_im_record_cancle);
		stateLinear=contentView.findViewById(R.id.udesk_record_linearLayout);
		setOnDismissListener(this);
		setWidth(WIDTH);
		setHeight(HEIGHT);
		videoTime=0;
		showAtLocation(mAnchor, Gravity.CENTER, 0, 0);
		// Posts the first tick with no delay, and each tick then re-posts itself one second later.
		mTimeHandler.sendEmptyMessage(HandleTypeTimeOver);
	}

	private final int HandleTypeTimeOver = 0;
	private final int HandleTypeShowTooShort = 1;

	Handler mTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HandleTypeTimeOver:
				videoTime++;
				// At 60 no further tick is posted, so the count stops. The callback is read before
				// recycleResource clears it.
				if (videoTime == 60) {
					/* 停止录音，发送语音 */
					if (null != mCallback) {
						mCallback.onTimeOver();
					}
					recycleResource();
				} else {
					if (videoTime >= 50) {// 最后十秒钟就开始提示
						// For ticks 50 to 59 the hint shows 60 - videoTime, which counts down from
						// 10 to 1 seconds left.
						mRecordHint.setText(mContext.getString(
								R.string.udesk_last_time_tips, 60 - videoTime));
					}
					mTimeHandler.sendEmptyMessageDelayed(HandleTypeTimeOver,
							1000);
				}
				break;
			case HandleTypeShowTooShort:
				if (null != mCallback) {
					mCallback.onTimeOver();
				}
				recycleResource();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Removes every pending tick and delayed too-short message before dropping the handler, so
	 * nothing fires after dismissal. The view fields stay set.
	 */
	private void recycleResource() {
		if (mTimeHandler != null) {
			mTimeHandler.removeCallbacksAndMessages(null);
		}
		mCallback = null;
		udeskHintRecording = null;
		udeskHintCancel = null;
		mTimeHandler = null;
		mContext = null;
		udeskHintTooShort=null;		
		
	}

	/**
	 * Restores the recording state and resets the icon id to the full-level drawable, which lets
	 * updateRecordStatus change the icon again.
	 */
	public void readyToContinue() {
		mRecordHint.setText(udeskHintRecording);
		stateLinear.setVisibility(View.VISIBLE);
		mIvCancle.setVisibility(View.GONE);
		mIvState.setImageResource(ID_udesk_im_recording);	
		this.mAudioTipsImgId = ID_udesk_im_recording;
				
	}

	/**
	 * Hides the level indicator and shows the cancel icon. Storing the cancel id makes
	 * updateRecordStatus ignore level reports until readyToContinue.
	 */
	public void readyToCancelRecord() {

		mRecordHint.setText(udeskHintCancel);
		stateLinear.setVisibility(View.GONE);
		mIvCancle.setVisibility(View.VISIBLE);
		mIvCancle.setImageResource(ID_udesk_im_record_cancel);
		this.mAudioTipsImgId = ID_udesk_im_record_cancel;
	}

	public void showTooShortHint() {
		mRecordHint.setText(udeskHintTooShort);
		stateLinear.setVisibility(View.GONE);
		mIvCancle.setVisibility(View.VISIBLE);
		mIvCancle.setImageResource(ID_udesk_im_record_too_short);
		this.mAudioTipsImgId = ID_udesk_im_record_cancel;
		// After 600 ms the handler fires the time-over callback and releases resources, which ends
		// the recording just as the timeout does.
		mTimeHandler.sendEmptyMessageDelayed(HandleTypeShowTooShort, 600);
	}

	@Override
	public void onDismiss() {
		recycleResource();
	}

	private void initResId(Context context) {

		Resources resources = context.getResources();
		WIDTH = resources
				.getDimensionPixelOffset(R.dimen.udesk_im_record_popup_width);
		HEIGHT = resources
				.getDimensionPixelOffset(R.dimen.udesk_im_record_popup_height);

		udeskHintRecording = resources.getString(R.string.udesk_label_hint_recording);
		udeskHintCancel = resources.getString(R.string.udesk_label_hint_cancel);
		udeskHintTooShort = resources.getString(R.string.udesk_label_hint_too_short);
	

		ID_udesk_im_record_cancel = R.drawable.udesk_im_record_cancel;
		ID_udesk_im_record_too_short = R.drawable.udesk_im_record_too_short;
		ID_udesk_im_recording = R.drawable.udesk_im_recording10;

	}


	/**
	 * Levels 1 to 8 map to drawables recording2 to recording9, so level 3 selects recording4. Any
	 * other value, including 0 or anything above 8, shows recording10.
	 */
	public void updateRecordStatus(int voiceLevel) {
		
		if(mAudioTipsImgId == ID_udesk_im_record_cancel || mAudioTipsImgId==ID_udesk_im_record_too_short ){
			return;
		}
		
	
		switch (voiceLevel) {
		
		case 1:
			changePopupTips(R.drawable.udesk_im_recording2);
			break;

		case 2:
			changePopupTips(R.drawable.udesk_im_recording3);
			break;

		case 3:
			changePopupTips(R.drawable.udesk_im_recording4);
			break;

		case 4:
			changePopupTips(R.drawable.udesk_im_recording5);
			break;

		case 5:
			changePopupTips(R.drawable.udesk_im_recording6);
			break;
		case 6:
			changePopupTips(R.drawable.udesk_im_recording7);
			break;

		case 7:
			changePopupTips(R.drawable.udesk_im_recording8);
			break;

		case 8:
			changePopupTips(R.drawable.udesk_im_recording9);
			break;

		default :
			changePopupTips(R.drawable.udesk_im_recording10);
			break;
		}
	}

    private int mAudioTipsImgId = 0;
	private int WIDTH;
	private int HEIGHT;
	/**
	 * Touches the ImageView only when the id changes, so repeated reports of the same level cause
	 * no redraw.
	 */
	private void changePopupTips(int newId) {
		if (newId != mAudioTipsImgId) {
			mAudioTipsImgId = newId;
			mIvState.setImageResource(newId);
		}
	}


	public int getVideoTime() {
		return videoTime;
	}

	/**
	 * Called on the handler's thread when the minute runs out or the too-short hint expires.
	 */
	public interface UdeskTimeEndCallback {
		void onTimeOver();
	}
}
