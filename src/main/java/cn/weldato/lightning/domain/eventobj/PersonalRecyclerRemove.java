/*
 * Holds the passed list of Integer ids by reference in a public, reassignable field.
 */
package cn.weldato.lightning.domain.eventobj;

import java.util.ArrayList;

/**
 * 从列表里去移除一项 只是view的更新
 */
public class PersonalRecyclerRemove {
    public ArrayList<Integer> removeIds;

    public PersonalRecyclerRemove(ArrayList<Integer> removeIds) {
        this.removeIds = removeIds;
    }

}
