package cn.weldato.lightning.fragment;

import android.content.Context;

import cn.weldato.lightning.domain.eventobj.SetCompanyTodoCount;
import cn.weldato.lightning.domain.eventobj.TodoCountUpdate;
import cn.weldato.lightning.domain.protocol.Company;
import cn.weldato.lightning.domain.protocol.WaitCountList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;

import de.greenrobot.event.EventBus;

/**
 * The to-do counts per company. For the drawer: each company row shows its count and the menu
 * button's badge the total; for the home page: its to-do tab shows the current company's count.
 */
class WaitCountCallback extends AsyncHttpResponseHandler<WaitCountList> {
    /**
     * Exactly one of these two is non-null, fixed by the constructor used.
     */
    private final SlidingMenuFragment menu;
    private final HomePageFragment homePage;

    WaitCountCallback(SlidingMenuFragment menu, Context context, Class<WaitCountList> entityClass) {
        super(context, entityClass);
        this.menu = menu;
        this.homePage = null;
    }

    WaitCountCallback(HomePageFragment homePage, Context context, Class<WaitCountList> entityClass) {
        super(context, entityClass);
        this.menu = null;
        this.homePage = homePage;
    }

    @Override
    public void onSuccess(WaitCountList entity, int errorCode, String message) {
        // A non-zero error code or missing data leaves everything as it was, and no event is
        // posted.
        if (errorCode != 0 || entity.data == null) {
            return;
        }
        if (homePage != null) {
            TodoCountUpdate update = new TodoCountUpdate();
            for (WaitCountList.WaitCount count : entity.data) {
                // If several entries match, the last one wins; if none matches, the update is
                // posted with waitCount as constructed.
                if (count.company_id.equals(UserSession.getCompanyId())) {
                    update.waitCount = count.count;
                }
            }
            EventBus.getDefault().post(update);
            // Returns here because menu is null in this mode.
            return;
        }
        int total = 0;
        for (WaitCountList.WaitCount count : entity.data) {
            // The total counts every entry, including companies that are not in the drawer's list;
            // counts of 2 and 3 give a total of 5.
            total += count.count;
            for (Company company : menu.companies) {
                if (company.id.equals(count.company_id)) {
                    company.waitCount = count.count;
                }
            }
        }
        // The adapter may not exist yet; the counts are still stored on the companies and the
        // total is still posted.
        if (menu.companyAdapter != null) {
            menu.companyAdapter.notifyDataSetChanged();
        }
        EventBus.getDefault().post(new SetCompanyTodoCount(total));
    }

    // The counts are refreshed in the background: a failure leaves the last ones shown.
    @Override
    public void onFailure(String message) {
    }

    @Override
    public void onError(int statusCode, String content) {
    }
}
