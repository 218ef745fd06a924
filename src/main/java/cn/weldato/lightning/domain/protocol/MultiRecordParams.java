/*
 * Carries integer quota and used counts plus an estimate kept as a string.
 */
package cn.weldato.lightning.domain.protocol;

public class MultiRecordParams extends Response {

    public Data data;

    public class Data {
        public int quota;
        public int used;
        public String estimate;
    }
}
