// Stand-in for xUtils 2 (not served): downloads a URL into a file, through OkHttp.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Downloads url into target; the callback hears the file, or the failure, on the main thread.
     * autoRename: a name the server gives is not used here (the target name stays).
     */
    public void download(String url, String target, boolean autoResume, boolean autoRename, final RequestCallBack<File> callback) {
        // autoResume is ignored here, so the file is always written from its start, whereas xUtils
        // 2 continues an existing partial file when autoResume is true.
        final File file = new File(target);
        callback.onStart();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(new HttpException(0, String.valueOf(e)), String.valueOf(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final int code = response.code();
                if (!response.isSuccessful()) {
                    response.close();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(new HttpException(code, "HTTP " + code), "HTTP " + code);
                        }
                    });
                    return;
                }
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                out.close();
                response.close();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(new ResponseInfo<File>(code, file));
                    }
                });
            }
        });
    }
}
