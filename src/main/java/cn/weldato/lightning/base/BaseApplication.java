/*
 * Application that records the main thread, its id, a handler and its looper in static fields for
 * use anywhere. It then registers the WeChat API, installs a Picasso singleton that downloads
 * through OkHttp with a network interceptor, configures the share platform and sets the default
 * data binding component.
 */
package cn.weldato.lightning.base;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.multidex.MultiDexApplication;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import cn.weldato.lightning.databinding.adapter.component.AppBindingComponent;

public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance;
    private static Thread mainThread;
    private static Handler mainHandler;
    private static Looper mainLooper;
    private static int mainThreadId = -1;

    @Override
    public void onCreate() {
        // These are captured before super.onCreate and the library setup; until this runs the
        // getters return null, or -1 for the thread id.
        mainThreadId = Process.myTid();
        mainThread = Thread.currentThread();
        // A Handler built without a looper binds to the calling thread's looper, which here is the
        // main thread.
        mainHandler = new Handler();
        mainLooper = getMainLooper();
        instance = this;
        super.onCreate();

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        initPicasso();
        initShareSdk();
        // The bindings reach their binding adapters through the default component.
        DataBindingUtil.setDefaultComponent(new AppBindingComponent());
    }

    private void initShareSdk() {
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
    }

    private void initPicasso() {
        OkHttpClient client = new OkHttpClient();
        client.networkInterceptors().add(new NetworkInterceptor(this));
        Picasso picasso = new Picasso.Builder(this).downloader(new OkHttpDownloader(client)).build();
        // Must run before anything else obtains Picasso's singleton, or Picasso throws because a
        // singleton already exists.
        Picasso.setSingletonInstance(picasso);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Looper getMainThreadLooper() {
        return mainLooper;
    }
}
