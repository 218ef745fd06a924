// Stand-in for xUtils 2's image loader (not served): downloads into a disk cache, decodes with
// BitmapFactory within the size limit, keeps a memory cache and shows the bitmap in the view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.cache.MD5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final Context context;
    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MD5FileNameGenerator names = new MD5FileNameGenerator();
    private int loadingImage;
    private int loadFailedImage;
    private BitmapSize defaultMaxSize;
    private boolean memoryCacheEnabled = true;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
        this.cacheDir = new File(context.getCacheDir(), "xBitmapCache");
    }

    public void configDefaultLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    public void configDefaultBitmapMaxSize(int maxWidth, int maxHeight) {
        defaultMaxSize = new BitmapSize(maxWidth, maxHeight);
    }

    public void configMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
    }

    /** The downloaded file of an http(s) address, or null while it is not downloaded. */
    public File getBitmapFileFromDiskCache(String uri) {
        File file = cacheFile(uri);
        return file.exists() ? file : null;
    }

    /** Forgets the address in the memory and disk caches, so the next display loads it again. */
    public void clearCache(String uri) {
        for (String key : MEMORY.snapshot().keySet()) {
            if (key.endsWith("|" + uri)) MEMORY.remove(key);
        }
        cacheFile(uri).delete();
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null, null);
    }

    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
        display(container, uri, null, callBack);
    }

    /**
     * Loads the image at uri (http(s), file: or content: address, or a file path) into container.
     * Without a callback the bitmap is shown in the view (as its background unless an ImageView);
     * with one, the callback gets it. A view that has meanwhile been given another address is left alone.
     */
    public <T extends View> void display(final T container, final String uri, BitmapDisplayConfig config,
                                         final BitmapLoadCallBack<T> callBack) {
        final BitmapDisplayConfig displayConfig = config != null ? config : new BitmapDisplayConfig();
        if (displayConfig.getBitmapMaxSize() == null) displayConfig.setBitmapMaxSize(defaultMaxSize);
        final BitmapSize max = displayConfig.getBitmapMaxSize();
        final String key = (max == null ? "0x0" : max.getWidth() + "x" + max.getHeight()) + "|" + uri;
        // The address is stored as the view's tag, replacing any tag the app set, and a late
        // result uses it to see that the view was reused. xUtils 2 leaves the tag alone and
        // instead binds the load task to the view through its drawable.
        container.setTag(uri);
        Bitmap cached = memoryCacheEnabled && uri != null ? MEMORY.get(key) : null;
        if (cached != null) {
            deliver(container, uri, cached, displayConfig, BitmapLoadFrom.MEMORY_CACHE, callBack);
            return;
        }
        if (loadingImage != 0) show(container, context.getResources().getDrawable(loadingImage));
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                BitmapLoadFrom from = BitmapLoadFrom.URI;
                Bitmap bitmap = null;
                try {
                    File file = localFile(uri);
                    if (file == null && isRemote(uri)) {
                        file = cacheFile(uri);
                        if (file.exists()) {
                            from = BitmapLoadFrom.DISK_CACHE;
                        } else {
                            download(uri, file);
                        }
                    }
                    bitmap = file != null ? decode(file, max) : decodeContent(uri, max);
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                final BitmapLoadFrom loadFrom = from;
                if (result != null && memoryCacheEnabled) MEMORY.put(key, result);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!uri.equals(container.getTag())) return;
                        if (result != null) {
                            deliver(container, uri, result, displayConfig, loadFrom, callBack);
                        } else {
                            Drawable failed = loadFailedImage != 0 ? context.getResources().getDrawable(loadFailedImage) : null;
                            if (callBack != null) {
                                callBack.onLoadFailed(container, uri, failed);
                            } else if (failed != null) {
                                show(container, failed);
                            }
                        }
                    }
                });
            }
        });
    }

    private <T extends View> void deliver(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                          BitmapLoadFrom from, BitmapLoadCallBack<T> callBack) {
        if (callBack != null) {
            callBack.onLoadCompleted(container, uri, bitmap, config, from);
        } else {
            show(container, new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private static void show(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    private static boolean isRemote(String uri) {
        String lower = uri.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The file that a file: address or a plain path names; null for other addresses. */
    private static File localFile(String uri) {
        if (uri.startsWith("file://")) return new File(Uri.parse(uri).getPath());
        if (uri.startsWith("/")) return new File(uri);
        return null;
    }

    private File cacheFile(String uri) {
        return new File(cacheDir, names.generate(String.valueOf(uri)));
    }

    private static void download(String uri, File target) throws Exception {
        File parent = target.getParentFile();
        if (!parent.exists()) parent.mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        File part = new File(parent, target.getName() + ".part");
        try {
            if (connection.getResponseCode() / 100 != 2) throw new java.io.IOException("HTTP " + connection.getResponseCode());
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(target)) throw new java.io.IOException("cannot keep " + target);
    }

    private static Bitmap decode(File file, BitmapSize max) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = sampleSize(options, max);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private Bitmap decodeContent(String uri, BitmapSize max) throws Exception {
        Uri address = Uri.parse(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(address);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        options.inSampleSize = sampleSize(options, max);
        options.inJustDecodeBounds = false;
        in = context.getContentResolver().openInputStream(address);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** The smallest power of two that brings the image within max (1 without a limit). */
    private static int sampleSize(BitmapFactory.Options bounds, BitmapSize max) {
        int sample = 1;
        if (max == null || max.getWidth() <= 0 || max.getHeight() <= 0) return sample;
        while (bounds.outWidth / sample > max.getWidth() || bounds.outHeight / sample > max.getHeight()) {
            sample *= 2;
        }
        return sample;
    }
}
