/*
 * Handles a tap on a company row by clearing the drawer's dirty flag, closing the drawer onto the
 * home page and, for a different company, asking the server for that company's functions. switchTo
 * is static so other callers can reuse the same switch with a follow-up Runnable. Once the server
 * answers, the session's current company is replaced first. Then, in that order, events clear the
 * filters, all pages are flushed and the company change is announced.
 */
package cn.weldato.lightning.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.Company;
import cn.weldato.lightning.domain.protocol.CompanyFuncs;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.navigation.FragmentHelper;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;

import de.greenrobot.event.EventBus;

/**
 * A company of the drawer's list was tapped: the drawer closes onto the home page, in that company
 * (switched to when it is not the current one).
 */
class CompanyItemClickListener implements View.OnClickListener {
    private final SlidingMenuFragment.CompanyAdapter adapter;
    private final Company company;

    CompanyItemClickListener(SlidingMenuFragment.CompanyAdapter adapter, Company company) {
        this.adapter = adapter;
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the row lives in HomeActivity, whose fragment manager holds the drawer
        // under R.id.sliding_content.
        HomeActivity activity = (HomeActivity) v.getContext();
        SlidingMenuFragment menu = (SlidingMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sliding_content);
        // The flag is cleared before notifyDataSetChanged, so the adapter redraws with it already
        // reset.
        menu.companyListDirty = false;
        adapter.notifyDataSetChanged();
        activity.getSlidingMenu().showContent();
        FragmentHelper.show(FragmentHelper.PAGE_HOME);
        // Comparing with the session's id means tapping the current company only closes the
        // drawer, with no request.
        if (!company.id.equals(UserSession.getCompanyId())) {
            switchTo(activity, company, null);
        }
    }

    /**
     * Makes company the current one, on the server (its role and add-ons come back) and here (kept
     * for the next start); the pages then load that company's data. then runs afterwards.
     */
    static void switchTo(FragmentActivity activity, Company company, final Runnable then) {
        ApiClient.companyApi().getCompanyFuncs(UserSession.getToken(), company.id,
                new AsyncHttpResponseHandler<CompanyFuncs>(activity, CompanyFuncs.class) {
                    @Override
                    public void onSuccess(CompanyFuncs entity, int errorCode, String message) {
                        if (errorCode != 0 || entity.data == null) {
                            showMessage(message);
                            return;
                        }
                        // The company is stored before any event is posted, so handlers that read
                        // UserSession already see the new company.
                        UserSession.setCurrentCompany(entity.data);
                        EventBus bus = EventBus.getDefault();
                        bus.post(new EventBusObject(EventBusObject.CODE_CLEAR_FILTER));
                        PageFlushObj.flushAllPageWDelete();
                        bus.post(new EventBusObject(EventBusObject.CODE_COMPANY_FLUSHED));
                        // then is optional; null means nothing more runs, and a refused request
                        // never reaches it.
                        if (then != null) {
                            then.run();
                        }
                    }
                });
    }
}
