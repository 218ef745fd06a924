/*
 * Shows an update prompt filled from intent extras and handles its three buttons. onCreate writes
 * the release notes and the version name into the layout and keeps the version code. onClick then
 * installs a local package or downloads from the URL extra, records the version code as ignored,
 * or just closes; every button finishes the activity.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

public class UpdateDialogActivity extends Activity implements View.OnClickListener {
	
	public static final String EXTRA_UPDATE_INFO = "INTENT_UPDATE_INFO";
	public static final String EXTRA_UPDATE_CODE = "INTENT_UPDATE_CODE";
	public static final String EXTRA_UPDATE_NAME = "INTENT_UPDATE_NAME";
	public static final String EXTRA_UPDATE_URL = "INTENT_UPDATE_URL";
	public static final String EXTRA_LOCAL_APK_PATH = "INTENT_LOCAL_APK_PATH";
	private TextView contentView;
	private int updateCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.anim_alpha_enter, R.anim.anim_alpha_exit);
		String info = getIntent().getStringExtra(EXTRA_UPDATE_INFO);
		// Falls back to -1 when the extra is absent, so pressing ignore then records -1.
		updateCode = getIntent().getIntExtra(EXTRA_UPDATE_CODE, -1);

		setContentView(R.layout.umeng_update_dialog);
		TextView newVersionView = (TextView)findViewById(R.id.tv_newest_version);
		// The version name is appended to the localized prefix; a missing extra is shown as the
		// text "null" by string concatenation.
		newVersionView.setText(ResUtils.getString(R.string.xml_newest_version) + getIntent().getStringExtra(EXTRA_UPDATE_NAME));
		contentView = (TextView) findViewById(R.id.umeng_update_content);
		contentView.setText(info);
		findViewById(R.id.umeng_update_id_ok).setOnClickListener(this);
		findViewById(R.id.umeng_update_id_cancel).setOnClickListener(this);
		findViewById(R.id.umeng_update_id_ignore).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.umeng_update_id_ok:
			String localApkPath = getIntent().getStringExtra(EXTRA_LOCAL_APK_PATH);
			// An empty or missing local path selects a download from the URL extra; any other path
			// goes straight to the installer.
			if(TextUtils.isEmpty(localApkPath)) {
				StringUtils.downloadApk(getIntent().getStringExtra(EXTRA_UPDATE_URL), this);
			} else {
				StringUtils.installApk(localApkPath);
			}
			finish();
			break;
		case R.id.umeng_update_id_cancel:
			finish();
			break;
		case R.id.umeng_update_id_ignore:
			AppConfig.ignoreVersion(updateCode);
			finish();
			break;
		}
	}

}
