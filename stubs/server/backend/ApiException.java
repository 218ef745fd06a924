// Stand-in for the app's backend (not the real server): a business error answered as {code, msg}.
package backend;

public class ApiException extends RuntimeException {
    /** The session is unknown or has ended: the app asks the user to sign in again. */
    public static final int SESSION_INVALID = 40005;
    public static final int BAD_REQUEST = 40001;
    public static final int NOT_FOUND = 40004;
    public static final int WRONG_PASSWORD = 40010;
    public static final int WRONG_CODE = 40011;
    public static final int USER_EXISTS = 40012;
    public static final int FORBIDDEN = 40003;

    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
