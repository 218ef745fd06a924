package cn.weldato.lightning.domain.protocol;

/**
 * A backend answer carrying only its code and message, as handed to a failed call's hook.
 */
public class BaseResp extends Response {
}
