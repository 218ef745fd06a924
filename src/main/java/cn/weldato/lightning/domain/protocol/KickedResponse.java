/*
 * Carries a Company inside the error field.
 */
package cn.weldato.lightning.domain.protocol;

public class KickedResponse extends Response {
    public Data error;

    public class Data{
        public Company company;
    }
}
