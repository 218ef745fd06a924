/*
 * Starts LoanApplyActivity from the fragment, using the fragment's activity as context; the intent
 * carries no extras.
 */
package cn.weldato.lightning.fragment.homepage;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.LoanApplyActivity;

/**
 * The personal page's menu entry "apply for a loan": opens a new loan application.
 */
class LoanApplyListener implements View.OnClickListener {
    private final PersonalFragment fragment;

    LoanApplyListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), LoanApplyActivity.class));
    }
}
