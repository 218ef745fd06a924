/*
 * Holds the given user list by reference, not a copy, so later changes to that list show through
 * the field.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.protocol.LimitAmountData;

import java.util.ArrayList;

/**
 * 更新票据开通限额的未开票人列表
 */
public class LimitAmountNewUserList {
    public final ArrayList<LimitAmountData.Data.User> user;

    public LimitAmountNewUserList(ArrayList<LimitAmountData.Data.User> user) {
        this.user = user;
    }
}
