/*
 * Holds static navigation helpers for the unconfirmed lists. The private constructor means it is
 * never instantiated.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;
import android.content.Intent;

import cn.weldato.lightning.domain.protocol.UnexpenseData;

/**
 * Where the rows of the unconfirmed lists lead.
 */
final class Router {
    private Router() {
    }

    /** The detail of an unconfirmed expense, with what may be done with it. */
    static void goExpense(Activity activity, UnexpenseData.UnExpense unExpense) {
        // Only the expense's id is put in the intent, under KEY_EXPENSE_ID.
        Intent intent = new Intent(activity, UnExpenseIncomeDetailActivity.class);
        intent.putExtra(UnExpenseIncomeDetailActivity.KEY_EXPENSE_ID, unExpense.id);
        activity.startActivity(intent);
    }
}
