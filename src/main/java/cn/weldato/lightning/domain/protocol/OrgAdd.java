package cn.weldato.lightning.domain.protocol;

/**
 * Answer of adding a payee or a customer: data is the new organization's id.
 */
public class OrgAdd extends Response {
    public int data;
}
