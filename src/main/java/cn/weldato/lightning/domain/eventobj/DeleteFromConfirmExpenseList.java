/*
 * Subclass of Response that adds one public, mutable int id, set by its constructor.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.protocol.Response;

public class DeleteFromConfirmExpenseList extends Response {

    public int id;

    public DeleteFromConfirmExpenseList(int id) {
        this.id = id;
    }

}
