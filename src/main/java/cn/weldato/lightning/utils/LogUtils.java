/*
 * Logs a throwable at error level under one fixed tag, with its message and stack trace; log is
 * only another name for logException.
 */
package cn.weldato.lightning.utils;

import android.util.Log;

/**
 * Writes caught exceptions to the log, so a failure that a screen steps over still leaves a trace.
 */
public class LogUtils {

    private static final String TAG = "Lightning";

    public static void logException(Throwable e) {
        Log.e(TAG, e.getMessage(), e);
    }

    public static void log(Throwable e) {
        logException(e);
    }
}
