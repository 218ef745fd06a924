/*
 * Loads the two native libraries when the class is initialised and exposes a native function
 * returning a signature string.
 */
package cn.weldato.lightning.jni;

public class JNI {
    static {
        System.loadLibrary("signature");
        System.loadLibrary("signatureAgent");
    }

    /**
     * 获取签名串
     *
     * @return signature
     */
    public native static String signature(String[] var, String[] pas);

}
