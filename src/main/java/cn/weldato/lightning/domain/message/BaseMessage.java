/*
 * Base for messages whose JSON keys "code" and "type" map onto the two fields through Gson's
 * SerializedName.
 */
package cn.weldato.lightning.domain.message;

import com.google.gson.annotations.SerializedName;

public class BaseMessage {

    public static final int TYPE_PLUGIN = 0;

    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAILURE = 0;

    /**
     * Both fields default to -1, which matches none of the constants, so a message without the key
     * is neither success nor failure.
     */
    @SerializedName("code")
    public int code = -1;
    @SerializedName("type")
    public int type = -1;
}
