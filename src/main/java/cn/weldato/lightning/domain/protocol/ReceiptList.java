/*
 * Serializable answer holding one page of receipts and the page count; items has no default and
 * stays null unless filled.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 票据列表.
 */
public class ReceiptList extends Response implements Serializable {
    public Data data;

    public class Data implements Serializable {
        public List<Receipt> items;
        public int pages;
    }
}
