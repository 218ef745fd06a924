/*
 * Takes the apkUri extra from the broadcast and passes it to StringUtils.installApk. Any exception
 * is logged rather than thrown out of onReceive.
 */
package cn.weldato.lightning.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.StringUtils;

/**
 * 用来响应apk下载完成后安装的广播接收器
 */
public class UpdateInstaller extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String uri = intent.getStringExtra("apkUri");

        //发出安装指令
        try {
            StringUtils.installApk(uri);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
