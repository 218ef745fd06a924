/*
 * Reports the person fragment's current type to the shared state-filter group as a filter id. The
 * report, payment, loan and income lists therefore each keep their own state options.
 */
package cn.weldato.lightning.fragment.homepage.expense;

/**
 * The person page's state filter: the states of what the page lists now, reports (filter 5),
 * payments (6), loans (7) or incomes (8), each with its own options.
 */
public class PersonDateFilter extends StateFilterGroup {
    private final PersonFragment fragment;

    public PersonDateFilter(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getFilterId() {
        switch (fragment.getCurrentType()) {
            case PersonFragment.TYPE_PAYMENT:
                return 6;
            case PersonFragment.TYPE_LOAN:
                return 7;
            case PersonFragment.TYPE_EARNING:
                return 8;
            default:
                // Expense, and any other type, uses 5, the id the group is built with.
                return 5;
        }
    }
}
