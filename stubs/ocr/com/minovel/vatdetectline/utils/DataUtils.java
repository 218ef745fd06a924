// Stand-in for the minovel OCR SDK's hand-over of the last photo (a native SDK, not rebuilt).
package com.minovel.vatdetectline.utils;

public class DataUtils {

    private static byte[] data;

    /** Keeps the photo's bytes for the next screen. */
    public static void setData(byte[] bytes) {
        data = bytes;
    }
}
