// Stand-in for the minovel VAT-invoice OCR kernel (a native SDK behind a licence check, not rebuilt):
// the licence check always refuses, so the kernel never starts and detects nothing.
package com.minovel.einvoice;

import android.content.Context;
import android.telephony.TelephonyManager;

public class EInvoiceAPI {

    /** The answer of a kernel that has no valid licence. */
    public static final int ERROR_NOT_ACTIVATED = -1;

    /** Checks the licence and starts the kernel: always refused here (non-zero). */
    public int EIKernalInit(String dataPath, String licencePath, String userName, int version, int type,
                            TelephonyManager telephonyManager, Context context) {
        return ERROR_NOT_ACTIVATED;
    }

    /** Finds the invoice's corners in an NV21 preview frame; without a started kernel it finds none. */
    public int EIDetectCornersNV21(byte[] nv21, int width, int height, int[] cornersX, int[] cornersY) {
        return ERROR_NOT_ACTIVATED;
    }

    public void EIKernalUnInit() {
    }
}
