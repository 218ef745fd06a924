package cn.weldato.lightning.domain.protocol;

public class Response {
    /**
     * 0表示收到正确服务器返回
     */
    public int code;
    /**
     * 具体错误信息
     */
    public String msg;

    public Response() {
        // Empty string rather than null so the message can be shown directly.
        msg = "";
    }

    /** The answer's code: 0 when the server did what was asked. */
    public int getError() {
        return code;
    }

    /** Whether the answer reports the request as done, so that the screens showing it must follow. */
    public boolean needProcess() {
        return code == 0;
    }
}
