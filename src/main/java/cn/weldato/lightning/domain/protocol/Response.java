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

    /** The answer's code: 0 is success. */
    public int getError() {
        return code;
    }
}
