/*
 * Starts PaymentApplyAddActivity from the fragment, using the fragment's activity as context; the
 * intent carries no extras.
 */
package cn.weldato.lightning.fragment.homepage;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.payments.local.PaymentApplyAddActivity;

/**
 * The personal page's menu entry "apply for a payment": opens a new payment application.
 */
class PaymentApplyListener implements View.OnClickListener {
    private final PersonalFragment fragment;

    PaymentApplyListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), PaymentApplyAddActivity.class));
    }
}
