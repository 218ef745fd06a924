/*
 * An exception carrying a numeric code beside its message; DataCallback builds one for every
 * failure it reports.
 */
package cn.weldato.lightning.api;

/**
 * Why a backend call gave no result: the answer's business code (or the HTTP status, or -1 when no
 * answer came) and its message.
 */
public class ResultException extends Exception {
    public final int code;

    public ResultException(int code, String message) {
        super(message);
        this.code = code;
    }
}
