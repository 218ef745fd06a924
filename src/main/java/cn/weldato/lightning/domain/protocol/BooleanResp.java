/*
 * A Response with a primitive data flag, which is false when the answer leaves it out.
 */
package cn.weldato.lightning.domain.protocol;

/**
 * A backend answer whose data is a yes or no.
 */
public class BooleanResp extends Response {
    public boolean data;
}
