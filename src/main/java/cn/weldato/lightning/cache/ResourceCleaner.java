package cn.weldato.lightning.cache;

import cn.weldato.lightning.utils.ResUtils;

import java.io.File;

/**
 * Frees what the app cached on disk while it ran (attachments downloaded for viewing, kept in the
 * external cache directory); called when the home screen closes.
 */
public class ResourceCleaner {

    public static void clean() {
        delete(ResUtils.getContext().getExternalCacheDir(), false);
    }

    private static void delete(File file, boolean self) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
