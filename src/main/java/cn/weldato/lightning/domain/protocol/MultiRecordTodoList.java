/*
 * Carries two int counts, unreco and reco, each zero unless set.
 */
package cn.weldato.lightning.domain.protocol;

public class MultiRecordTodoList extends Response {

    public Data data;

    public class Data {
        public int unreco = 0;
        public int reco = 0;
    }
}
