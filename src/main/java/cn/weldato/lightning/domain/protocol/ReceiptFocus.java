/*
 * Serializable answer whose data is a list of Receipt, starting empty.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReceiptFocus extends Response implements Serializable {
    public List<Receipt> data;

    public ReceiptFocus() {
        data = new ArrayList<Receipt>();
    }
}
