/*
 * Hands a caught throwable to LogUtils.logException and returns without rethrowing.
 */
package cn.weldato.lightning.utils;

/**
 * Records an error a screen has stepped over; see {@link LogUtils}.
 */
public class ErrorReporter {

    public static void report(Throwable e) {
        LogUtils.logException(e);
    }
}
