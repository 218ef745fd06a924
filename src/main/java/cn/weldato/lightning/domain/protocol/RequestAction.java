/*
 * Pairs an id with an action, both text; the constructor keeps the given values, null included.
 */
package cn.weldato.lightning.domain.protocol;

/**
 * 发起收款.
 */
public class RequestAction {
    public String id;
    public String action;

    public RequestAction(String id, String action) {
        this.id = "";
        this.action = "";
        this.id = id;
        this.action = action;
    }
}
