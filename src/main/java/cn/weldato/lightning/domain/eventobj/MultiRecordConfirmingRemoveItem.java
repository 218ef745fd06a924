/*
 * Has no constructor, so imgId is null until a caller assigns it.
 */
package cn.weldato.lightning.domain.eventobj;

public class MultiRecordConfirmingRemoveItem{

    public String imgId;
}
