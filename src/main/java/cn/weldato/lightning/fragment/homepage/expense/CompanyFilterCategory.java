/*
 * Maps the company fragment's mode to a filter id for the shared state-filter group. Each mode
 * therefore reads and stores its own option list.
 */
package cn.weldato.lightning.fragment.homepage.expense;

/**
 * The company page's state filter: the states of what the page shows now, reports (filter 5),
 * payments (6), loans (7) or incomes (8), each with its own options.
 */
public class CompanyFilterCategory extends StateFilterGroup {
    private final CompanyFragment fragment;

    public CompanyFilterCategory(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getFilterId() {
        switch (fragment.filterState.mode) {
            case CompanyFragment.FilterState.MODE_PAYMENT:
                return 6;
            case CompanyFragment.FilterState.MODE_LOAN:
                return 7;
            case CompanyFragment.FilterState.MODE_EARNING:
                return 8;
            // Expense mode, and any other mode, falls back to 5, the same id the group is built
            // with.
            default:
                return 5;
        }
    }
}
