/*
 * Lets the user bind to a company by entering a six-character binding code. The field masks what
 * is typed and accepts at most six characters. The button validates the code, and a passing code
 * is sent with the session user id through BindCompanyRequest, with BindCompanyCallback taking the
 * reply.
 */
package cn.weldato.lightning.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.net.request.BindCompanyRequest;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.utils.EditTextHelper;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.utils.text.MaskTransformation;

public class BoundCompanyFragment extends BaseFragment implements
		OnClickListener {
	private View rootView;
	private EditText companyInput;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_company_info, null);
		
		companyInput = (EditText)rootView.findViewById(R.id.et_company_name);
		companyInput.setHint("请输入企业的用户绑定码");
		// A TransformationMethod changes only how the text is displayed; getText still returns the
		// typed code.
		companyInput.setTransformationMethod(new MaskTransformation());
		// LengthFilter(6) blocks input beyond six characters, so the later length check only
		// rejects shorter codes.
		InputFilter[] filters = { new LengthFilter(6) };
		companyInput.setFilters(filters);
		
		//设置按钮样式；
		TextView button = (TextView)rootView.findViewById(R.id.cpb_complete);
		button.setText("绑定");
		button.setOnClickListener(this);
		return rootView;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cpb_complete:
			submitCode(companyInput.getText().toString());
			break;
		}
	}
	private void submitCode(String code) {
		if (TextUtils.isEmpty(code)){ 
			ToastUtils.show(getActivity(), "请输入绑定码", Toast.LENGTH_SHORT);
			EditTextHelper.focus(getActivity(), companyInput);
			return;
		}
		// E.g. a four-character code fails here: a toast is shown, the field is refocused and
		// nothing is sent.
		if(code.length()!=6){
			ToastUtils.show(getActivity(), "请输入6位绑定码!", Toast.LENGTH_SHORT);
			EditTextHelper.focus(getActivity(), companyInput);
			return;
		}
		new BindCompanyRequest().bindCompany(
				SessionInfo.getUserId(), 
				code, 
				"",
				new BindCompanyCallback(this, getActivity()));
	}
}
