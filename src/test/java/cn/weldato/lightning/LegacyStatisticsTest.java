/*
 * Checks the statistics tab and the example-company screen against data put into the store.
 * Approved reports and a reminder are added, the tab is shown on the home screen, and the test
 * follows the total from the tab to the day page. From there it goes to the per-subject chart and
 * on to one subject's report list. Period pages are found by walking the view tree for the group
 * whose own first child is its date label, because the pager can hold several pages at once. The
 * example-company test checks that the screen shows the company set in the sample data, not the
 * logged-in user's.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.activity.ExampleCompanyActivity;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.ReceiptStatisticActivity;
import cn.weldato.lightning.activity.ReportListActivity;
import cn.weldato.lightning.fragment.StatisticFragment;

import org.junit.Test;


import backend.CompanyData;
import backend.ReportData;
import backend.SampleRoutes;
import backend.Store;

/** The earlier statistics tab, hosted by the home page, and the example company's statistics. */
public class LegacyStatisticsTest extends ProgramTestCase {


    /** Whether a view with id under root shows text (there may be none yet). */
    private static java.util.concurrent.Callable<Boolean> shows(final View root, final int id, final String text) {
        // Returns a check for waitUntil. The null test keeps it false, instead of throwing, while
        // the view is not yet inflated.
        return () -> root.findViewById(id) != null && text.equals(text(root, id).getText().toString());
    }

    /** Whether a period's page under root shows date with amount. */
    private static boolean pageOf(View root, String date, String amount) {
        // A page that is not found, or that shows another amount, gives false, so a wait simply
        // keeps polling.
        View page = pageOf(root, date);
        return page != null && amount.equals(text(page, R.id.tv_amount).getText().toString());
    }

    /** The period's page under root that shows date, or null. */
    private static View pageOf(View root, String date) {
        // Searches depth first. A group counts as the page when its own first child is the first
        // tv_chart_date under it and that label shows date. Otherwise its children are searched in
        // order, and the first match wins.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Comparing the found label with the group's first child keeps ancestors from being
            // taken for the page, since they also hold a tv_chart_date deeper down.
            if (group.findViewById(R.id.tv_chart_date) == group.getChildAt(0) && group.getChildAt(0) != null
                    && date.equals(text(group, R.id.tv_chart_date).getText().toString())) {
                return group;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View page = pageOf(group.getChildAt(i), date);
                if (page != null) {
                    return page;
                }
            }
        }
        return null;
    }

    private static TextView text(View root, int id) {
        return (TextView) root.findViewById(id);
    }

    @Test
    public void statisticsTabDrillsDownToReports() throws Exception {
        Store.User user = account("13800001301", "secret1", "Li Lei", "Acme");
        Store.Company acme = companyOf(user);
        // Two approved reports of 120.50 and 30, so every total checked below is 150.50.
        report(acme, user, ReportData.APPROVED, "11", "Travel", "120.50");
        report(acme, user, ReportData.APPROVED, "12", "Meals", "30");
        // today is one of the company's submit-reminder days
        CompanyData.Reminder reminder = new CompanyData.Reminder();
        // Parses the characters of TODAY from index eight on as the day of the month, so the
        // reminder falls on today.
        reminder.day = Integer.parseInt(TODAY.substring(8));
        // The reminder is added to the company's org data in the store, which the tab reads when
        // it loads.
        server.store().module(CompanyData.class).of(server.store(), acme).reminders.add(reminder);
        HomeActivity home = logIn("13800001301", "secret1");
        // the home page hosts the tab as it hosts its own tabs
        showTab(home, new StatisticFragment());
        final StatisticFragment tab = assertVisible(home, StatisticFragment.class);

        // The ￥ sign is written as a Unicode escape. The tab's first amount shows 150.50 once its
        // data has loaded.
        waitUntil(shows(tab.getView(), R.id.tv_amount, "\uffe5150.50"));
        // the day page shows today's total
        assertTrue(clickText(tab.getView(), "日"));
        // Robolectric draws no frames: the pager's scroll to the page is driven here as drawing would
        final View pager = tab.getView().findViewById(R.id.vp_home_statistic);
        waitUntil(() -> {
            pager.computeScroll();
            // Today's page on the day view must show the same total as the tab's first page.
            return pageOf(tab.getView(), TODAY, "\uffe5150.50");
        });
        // and its page notes it
        waitUntil(() -> {
            View page = pageOf(tab.getView(), TODAY);
            // Today's page shows its tip because of the reminder day set above.
            return page != null && page.findViewById(R.id.tv_tip).getVisibility() == View.VISIBLE;
        });
        // Tapping the chart area opens the per-subject breakdown of the same 150.50.
        tab.getView().findViewById(R.id.ll_hole_area).performClick();
        final ReceiptStatisticActivity pie = follow(ReceiptStatisticActivity.class);
        waitUntil(textIs(pie.findViewById(R.id.tv_pie_amount), "\uffe5150.50"));
        final ListView bySubject = pie.currentListView();
        // Two subjects with receipts, with Travel as the first row.
        waitUntil(() -> bySubject.getChildCount() == 2);
        assertEquals("Travel", text(bySubject.getChildAt(0), R.id.tv_subject_name).getText().toString());

        // Clicking Travel's row opens the report list for that subject.
        bySubject.performItemClick(bySubject.getChildAt(0), 0, 0);
        ReportListActivity list = follow(ReportListActivity.class);
        final ListView listView = (ListView) ((ViewGroup) list.findViewById(R.id.fl_content)).getChildAt(0);
        // The list's adapter is wrapped for headers. The wrapped adapter counts only the data
        // items.
        final ListAdapter reports = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        // a date header, then Travel's one report
        waitUntil(() -> reports.getCount() == 2);
        assertEquals(TODAY, text(reports.getView(0, null, listView), R.id.tv_title_date).getText().toString());
    }

    @Test
    public void exampleCompanyShowsTheBackendsExample() throws Exception {
        Store.User owner = account("13800001302", "secret1", "Han Mei", "Example Ltd");
        Store.Company example = companyOf(owner);
        report(example, owner, ReportData.APPROVED, "21", "Office", "88");
        // Points the sample data at Example Ltd. The user who logs in belongs to another company,
        // yet the example screen shows Example Ltd's 88.00.
        server.store().module(SampleRoutes.Data.class).companyId = example.id;
        account("13800001303", "secret1", "Wang Wu", "Other Co");
        logIn("13800001303", "secret1");

        ExampleCompanyActivity demo = start(ExampleCompanyActivity.class);
        // Searches the whole window, since the amount label sits somewhere inside the activity's
        // loaded content.
        waitUntil(shows(demo.getWindow().getDecorView(), R.id.tv_amount, "\uffe588.00"));
    }
}
