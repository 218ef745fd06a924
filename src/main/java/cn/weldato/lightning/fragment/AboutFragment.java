/*
 * Fills the about page once its activity exists: it sets the title, hides the right top button,
 * adds the about layout to the content container and writes the app name and installed version
 * into it.
 */
package cn.weldato.lightning.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.SlidingMenuItemBaseFragment;
import cn.weldato.lightning.utils.ResUtils;

/**
 * 关于页面
 *
 */
public class AboutFragment extends SlidingMenuItemBaseFragment {

	@Override
	public String getPageTitle() {
		return "关于页面";
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar.getTitleView().setTitle(ResUtils.getString(R.string.about));
		// Hides the right top button, since this page has no action for it.
		titleBar.setRightTopFirstButtonVisibility(false);
		// Inflated with no parent, so addView alone places it in the container.
		View aboutView = View.inflate(getActivity(), R.layout.activity_about_content, null);
		contentContainer.addView(aboutView);
		TextView appVersion = (TextView) aboutView.findViewById(R.id.tv_about_version);
		PackageManager packageManager = getActivity().getPackageManager();
		String packageName = getActivity().getPackageName();
		try {
			// Flags 0 ask only for the basic package info, where versionName is found.
			String version = packageManager.getPackageInfo(packageName, 0).versionName;
			// The text is the app name string, a newline, then "V " and the versionName.
			appVersion.setText(ResUtils.getString(R.string.lightning) + "\n" + "V " + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
