/*
 * Runs the login screen. When the activity first comes up, it either opens company creation and
 * binding, if the launching intent sets isShowWaitCheck, or tries to sign in from a cached login.
 * A cached login rebuilds UserSession from stored JSON, hands off to LoginWaitActivity with any
 * push data, then finishes this activity. A manual login reads the two fields on a button tap,
 * checks them in order and only then sends them through AccountApi with a LoginCallback. Click
 * listeners exist only between onResume and onPause, and the fragment stays on the default
 * EventBus from onCreate to onDestroy.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.LoginWaitActivity;
import cn.weldato.lightning.activity.companyInfo.CompanyCreateAndBoundActivity;
import cn.weldato.lightning.activity.mobile.MobileRegisterResetActivity;
import cn.weldato.lightning.api.AccountApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.common.GlobalConfig;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.SignupLoginInfo;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.FeedbackHelper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.SlideAnimator;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.utils.ValidateUtils;
import cn.weldato.lightning.view.NewProgressView;

import com.google.gson.Gson;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Fetched once when the fragment is constructed and reused for each login attempt.
     */
    private AccountApi loginApi = ApiClient.getAccountApi();
    private EditText usernameInput;
    private EditText passwordInput;
    private TextView loginButton;
    private TextView forgetText;
    private TextView registerText;
    private ViewGroup rootView;
    /**
     * Also shows the validation messages, not only progress, and is handed to LoginCallback along
     * with the request.
     */
    NewProgressView progressBar;

    @Override
    public String getPageName() {
        return "登陆页面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void onEvent(EventBusObject messageEvent) {
        if (messageEvent.eventCode == 14) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SlideAnimator animator = new SlideAnimator();
        // rootView is set in onCreateView, which runs before this, so the animation has its view.
        animator.animate(rootView, SlideAnimator.SlideDirection.HORIZION_LEFT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) View.inflate(getActivity(), R.layout.fragment_login, null);
        progressBar = (NewProgressView) rootView.findViewById(R.id.progress_bar);
        loginButton = (TextView) rootView.findViewById(R.id.cpb_login);
        usernameInput = (EditText) rootView.findViewById(R.id.et_username);
        passwordInput = (EditText) rootView.findViewById(R.id.et_password);
        forgetText = (TextView) rootView.findViewById(R.id.tv_forget);
        registerText = (TextView) rootView.findViewById(R.id.tv_register);

        // Fills in the stored username before the view is returned.
        fillSavedUsername();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are attached on each resume and removed in onPause, so taps while the fragment
        // is paused do nothing.
        forgetText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        forgetText.setOnClickListener(null);
        loginButton.setOnClickListener(null);
        registerText.setOnClickListener(null);
    }

    private void fillSavedUsername() {
        String savedPhone = AppConfig.getSavedUsername();
        usernameInput.setText(savedPhone);
        // Puts the cursor at the end of the filled text; for a 5-character name the selection
        // index is 5.
        usernameInput.setSelection(savedPhone.length());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Defaults to false when the extra is absent, which leads to the cached-login path.
        boolean isShowWaitCheck = getActivity().getIntent().getBooleanExtra("isShowWaitCheck", false);
        if (isShowWaitCheck) {
            Intent intent = new Intent(activity, CompanyCreateAndBoundActivity.class);
            // Auto-login is skipped on this path, and the login form stays behind the started
            // activity.
            activity.startActivity(intent);
        } else {
            autoLogin();
        }
    }

    private void autoLogin() {
        String cachedLoginJson = AppConfig.getCachedLoginInfo();

        // TextUtils.isEmpty treats both null and an empty string as no cache, which sends the user
        // to StringUtils.goToLogin.
        if (!TextUtils.isEmpty(cachedLoginJson)) {
            UserSession.loginInfo = new Gson().fromJson(cachedLoginJson, SignupLoginInfo.class);
            // Session state is restored before LoginWaitActivity starts, so that screen sees the
            // cached user and company.
            UserSession.companyId = AppConfig.getCachedCompanyId();

            Intent intent = new Intent(getActivity(), LoginWaitActivity.class);
            intent.putExtra("isLoginFromCache", true);
            // The push payload is forwarded unchanged, even when null, so the next screen can
            // still act on a notification that launched the app.
            intent.putExtra("INTENT_PUSH_DATA", getActivity().getIntent().getSerializableExtra("INTENT_PUSH_DATA"));
            startActivity(intent);
            // Finishing removes this screen from the back stack after the handoff.
            getActivity().finish();
        } else {
            StringUtils.goToLogin(getActivity());
        }
    }

    public void attemptLogin(String username, String password) {
        // Checks run in order and stop at the first failure: empty username, empty password, then
        // username format; each failure shows a message and focuses the field to correct.
        if (TextUtils.isEmpty(username)) {
            progressBar.showMessage(ResUtils.getString(R.string.please_input_username));
            FeedbackHelper.focusInput(getActivity(), usernameInput);
        } else if (TextUtils.isEmpty(password)) {
            progressBar.showMessage(ResUtils.getString(R.string.please_input_password));
            FeedbackHelper.focusInput(getActivity(), passwordInput);
        } else {
            // numeric names are checked as phone numbers, others as e-mail addresses
            boolean numeric = ValidateUtils.isNumeric(username);
            // For example, "12345" is numeric, so only isValidPhone decides; "abc" is not, so only
            // isValidEmail decides; both failures show the same message.
            if (numeric && !ValidateUtils.isValidPhone(username)) {
                progressBar.showMessage(ResUtils.getString(R.string.please_input_one_email_or_phonenum));
                FeedbackHelper.focusInput(getActivity(), usernameInput);
            } else if (!numeric && !ValidateUtils.isValidEmail(username)) {
                progressBar.showMessage(ResUtils.getString(R.string.please_input_one_email_or_phonenum));
                FeedbackHelper.focusInput(getActivity(), usernameInput);
            } else {
                // The username also goes to the callback, alongside the parse type
                // SignupLoginInfo.
                loginApi.login(username, password, new LoginCallback(this, progressBar, SignupLoginInfo.class, username));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cpb_login:
                ResUtils.closeKeyboard(loginButton);

                // The push registration id is read on each tap and stored in GlobalConfig before
                // validation and the request.
                GlobalConfig.registrationId = PushAgent.getInstance(ResUtils.getContext()).getRegistrationId();
                attemptLogin(usernameInput.getText().toString(), passwordInput.getText().toString());
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(getActivity(), MobileRegisterResetActivity.class);
                // state 1 opens the shared mobile screen with the typed username, while the
                // register link below sends state 0 without it.
                intent.putExtra("state", 1);
                intent.putExtra("username", usernameInput.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_register:
                intent = new Intent(getActivity(), MobileRegisterResetActivity.class);
                intent.putExtra("state", 0);
                startActivity(intent);
                break;
            case R.id.tv_right_first_text:
                intent = new Intent(getActivity(), MobileRegisterResetActivity.class);
                intent.putExtra("state", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
