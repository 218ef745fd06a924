/*
 * Lets the user create a company by name. The submit button checks that the name is not empty,
 * then sends a create request for the session user. On success it stores the returned company id
 * and the typed name in SessionInfo.
 */
package cn.weldato.lightning.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.domain.protocol.BindCompanyList;
import cn.weldato.lightning.net.ProgressDialogRequestListener;
import cn.weldato.lightning.net.request.BindCompanyRequest;
import cn.weldato.lightning.utils.EditTextHelper;
import cn.weldato.lightning.utils.ToastUtils;

public class CreateCompanyFragment extends BaseFragment implements View.OnClickListener {

    private EditText nameInput;
    private View rootView;
    private TextView submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_company_info, null);
        nameInput = (EditText) rootView.findViewById(R.id.et_company_name);
        submitButton = (TextView) rootView.findViewById(R.id.cpb_complete);
        // The shared company-info layout is reused, and the submit button's text is replaced for
        // creation.
        submitButton.setText("创建");
        submitButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cpb_complete:
                submitCompany(nameInput.getText().toString());
                break;

        }
    }

    /**
     * The name is final so the success callback stores exactly the text that was submitted, not
     * whatever the field holds when the response arrives.
     */
    private void submitCompany(final String name) {
        // Only an empty string is rejected: it shows a toast and opens the keyboard on the field
        // without sending anything. A name of only spaces is not empty and is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getActivity(), "请输入企业名", Toast.LENGTH_SHORT);
            EditTextHelper.showSoftInput(getActivity(), nameInput);
        } else {
            // The third argument is always an empty string here.
            new BindCompanyRequest().createCompany(SessionInfo.getUserId(), name, "",
                    new ProgressDialogRequestListener<BindCompanyList.BindCompany>(getActivity()) {
                        @Override
                        public void onResponsePublish(BindCompanyList.BindCompany result) {
                            super.onResponsePublish(result);
                            // The id comes from the server response, while the name comes from the
                            // local input.
                            SessionInfo.setCompanyId(result.companyId);
                            SessionInfo.setCompanyName(name);

                        }
                    });
        }
    }

}
