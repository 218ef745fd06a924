/*
 * The new id sits under data, which is null when absent.
 */
package cn.weldato.lightning.domain.protocol;

/**
 * Answer to adding a customer or a payee: the new organization's id.
 */
public class OrgAdd extends Response {
    public Data data;

    public static class Data {
        public int id;
    }
}
