/*
 * Shows the about page by inflating the about layout into the content area the base activity
 * provides. The version text is filled with the app name and the version name read from the
 * package manager.
 */
package cn.weldato.lightning.activity.setting;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.utils.ResUtils;

/**
 * 关于界面
 */
public class AboutActivity extends RightDragBackBaseActivity {

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.about_lightning);
    }
    @Override
    public String getCurrentPageStatisticName() {
        return "关于页面";
    }
    @Override
    public void initNext() {
        // The base class calls initNext at the end of initView, so fl_content already exists when
        // this runs.
        View aboutView = View.inflate(AboutActivity.this, R.layout.activity_about_content, null);
        fl_content.addView(aboutView);
        TextView tv = (TextView) aboutView.findViewById(R.id.tv_about_version);
        PackageManager manager = this.getPackageManager();
        String pkName = this.getPackageName();
        try {
            // Flag 0 asks for no extra package details, since only versionName is read; on
            // NameNotFoundException the text keeps its layout default.
            String versionName = manager.getPackageInfo(pkName, 0).versionName;
            // For versionName 2.1 the text is the app name, a line break, then "V 2.1".
            tv.setText(ResUtils.getString(R.string.lightning) + "\nV" + " " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
