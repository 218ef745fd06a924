/*
 * Generic holder for one item of any type, fixed at construction and read through getDeleteItem.
 */
package cn.weldato.lightning.domain.eventobj;

public class DeleteTodoListItem<T> {
    private final T deleteItem;

    public DeleteTodoListItem(T item) {
        this.deleteItem = item;
    }

    public T getDeleteItem() {
        return deleteItem;
    }
}
