/*
 * Has no constructor, so isOpen stays false until a caller assigns it.
 */
package cn.weldato.lightning.domain.eventobj;

public class IsAutoConfirmOpen{

    public boolean isOpen;
}
