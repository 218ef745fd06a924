/*
 * Shows a feedback screen inside the base activity's content frame and sends the typed text to the
 * server. initNext inflates the layout and wires the submit button. A click reads the input and
 * posts it with the session's user id, and SuggestSubmitCallback handles the reply.
 */
package cn.weldato.lightning.activity.setting;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.net.request.DayStatisticApi;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.session.SessionInfo;

public class SuggestActivity extends RightDragBackBaseActivity implements OnClickListener {

	private TextView submitButton;
	private EditText suggestInput;

	@Override
	public void initNext() {
		View rootView = View.inflate(this, R.layout.activity_suggest, null);
		fl_content.addView(rootView);
		
		suggestInput = (EditText) rootView.findViewById(R.id.et_suggest);
		submitButton = (TextView) rootView.findViewById(R.id.cpb_submit);
		submitButton.setOnClickListener(this);
	}

	@Override
	public String titleText() {
		return "意见反馈";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cpb_submit:
			submitSuggestion();
			break;
		}
	}

	private void submitSuggestion() {
		// The input is read at click time, so each tap posts whatever the field holds at that
		// moment.
		new DayStatisticApi().postSuggestion(SessionInfo.getUserId(),
				suggestInput.getText().toString(), 
				new SuggestSubmitCallback(this, this));
	}

}
