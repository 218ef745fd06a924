// Stand-in for the native request signer (libsignature and libsignatureAgent, which jni/JNI loads
// and which can't be had): a Robolectric shadow of JNI, so under Robolectric, the program's host
// here, JNI loads no library and signs nothing. The signature is empty; the backend stand-in
// checks none. No secret is recreated.
package cn.weldato.lightning.jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JNI.class)
public class ShadowJNI {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String signature(String[] keys, String[] values) {
        return "";
    }
}
