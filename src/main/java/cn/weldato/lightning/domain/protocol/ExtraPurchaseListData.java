/*
 * Lists extra purchases; every Purchase field, amount and term included, is kept as a string and
 * is not parsed.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.List;

public class ExtraPurchaseListData extends Response {

    public List<Purchase> data;

    public static class Purchase {
        public String number;
        public String create_time;
        public String term;
        public String expire_time;
        public String state_name;
        public String amount;
    }
}
