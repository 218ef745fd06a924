/*
 * Sets up a company in the fake server's store before every test: an owner, one member, a Travel
 * subject and a project. It also gives the receipt and report tests helpers that seed the store
 * directly and drive the app's lists. The setup must run first, because every helper reads owner,
 * member, travel and beijing. Rows are found by waiting until a direct child of a list shows the
 * wanted text, collected by a depth-first walk of the view tree.
 */
package cn.weldato.lightning;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.ReportDetailActivity;
import cn.weldato.lightning.fragment.homepage.TodoFragment;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import backend.CompanyData;
import backend.ReceiptData;
import backend.ReportData;
import backend.Store;

/**
 * The company the receipt and report tests run in: its owner, who approves, and a member who
 * records receipts of category Travel and project Beijing; and the steps those tests share.
 */
public abstract class ExpenseTestCase extends ProgramTestCase {
    /**
     * Filled by company() before each test and read by the helpers; null until it has run.
     */
    protected Store.User owner, member;
    protected Store.Company acme;
    protected CompanyData.Subject travel;
    protected CompanyData.Project beijing;

    @Before
    public void company() {
        // The owner is created with a company name, so their currentCompany names the new company;
        // the member is created without one and joined by hand below.
        owner = account("13800000901", "secret1", "Boss", "Acme");
        member = account("13800000902", "secret2", "Li Lei", null);
        acme = server.store().companies.get(owner.currentCompany);
        // Giving the member a role and making this company current puts the member's receipts and
        // the owner's approvals in the same company.
        acme.members.put(member.id, Store.ROLE_RELEVANT);
        member.currentCompany = acme.id;
        // Subjects and projects go into the company's org in the company module, where receipts
        // refer to them by id.
        CompanyData.Org org = server.store().module(CompanyData.class).of(server.store(), acme);
        travel = new CompanyData.Subject();
        travel.id = server.store().newId();
        travel.name = "Travel";
        travel.icon = "1";
        travel.color = "#ff8800";
        org.subjects.add(travel);
        beijing = new CompanyData.Project();
        beijing.id = server.store().newId();
        beijing.name = "Beijing";
        org.projects.add(beijing);
    }

    /** Receipts of the member's (Travel, Beijing, with invoice) as recording them files them: their report. */
    protected ReportData.Report recorded(String... amounts) {
        ReceiptData data = server.store().module(ReceiptData.class);
        ReceiptData.Receipt r = null;
        for (String amount : amounts) {
            r = new ReceiptData.Receipt();
            r.id = server.store().newId();
            r.userId = member.id;
            r.companyId = acme.id;
            r.amount = amount;
            r.subjectId = travel.id;
            r.projectId = beijing.id;
            r.invoice = true;
            r.invoiceState = 1;
            // The day comes from how many receipts are already stored, so one call gives its
            // receipts different days: with an empty store, three amounts end in 1, 2 and 3.
            r.occurTime = "2024-05-0" + (data.receipts.size() + 1);
            data.receipts.put(r.id, r);
            data.file(server.store(), r);
        }
        return data.reportOf(server.store(), r);
    }

    /** Opens a report to approve from the to-do tab: the applicant's group, then the report. */
    protected ReportDetailActivity openFromTodo(HomeActivity home, ReportData.Report report) throws Exception {
        // Tab 2 is the to-do tab. Its list first shows the applicant's group, which is opened by a
        // dispatched touch; the report's row, matched by its number, is then clicked directly.
        home.findViewById(R.id.rl_home_page_2).performClick();
        RecyclerView list = (RecyclerView) assertVisible(home, TodoFragment.class).getView().findViewById(R.id.rv_unsubmit);
        tap(list, row(list, "Li Lei"));
        row(list, report.number).performClick();
        return follow(ReportDetailActivity.class);
    }

    /** Taps a row of a list near its top left corner, as a finger does (the list sees the touch first). */
    protected static void tap(RecyclerView list, View row) {
        // Down and up go to the list, not the row, 50 ms apart. The RecyclerView therefore handles
        // them as a gesture. The point is 10 px inside the row's top left, in the list's
        // coordinates.
        long now = android.os.SystemClock.uptimeMillis();
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The row of a list that shows text, once it does. */
    protected View row(final ViewGroup list, final String text) throws Exception {
        // The one-slot array lets the lambda hand out the match. The first direct child whose
        // visible texts include the text exactly is taken, once one shows it.
        final View[] row = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** The first view of type in a screen's view. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // Checks the view before its children, depth-first in child order, and returns the first
        // match, or null when the tree has none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every text a view shows. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        // Only a TextView's own visibility is tested, so a hidden group's children are still
        // walked; texts come out in tree order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
