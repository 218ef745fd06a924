// Stand-in for the minovel OCR SDK's error (a native SDK, not rebuilt): its message is a string resource.
package com.minovel.vatdetectline.exception;

import android.content.Context;

public class OCRException extends Exception {

    public OCRException(int messageResId, Context context) {
        super(context.getString(messageResId));
    }
}
