/*
 * Declares the two statistics requests. Both take the same filters (users, categories, projects,
 * states, invoice flag) over a begin to end range. They differ only in how the result is grouped:
 * by a dimension, or by date.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

import java.util.List;

/**
 * The company's spending statistics: its split by a dimension (pie) and its trend over time.
 */
public interface ExpenseApi2 {
    /** The dimensions a split is made by: 1 user, 2 category, 3 project, 4 invoice, 5 state. */
    int[] DIMENSION_TYPES = {1, 2, 3, 4, 5};

    /**
     * dimension: one of DIMENSION_TYPES, e.g. 3 splits the total by project.
     */
    @Post("cover/ratio")
    void getRatioList(String companyId, String userId, int view, int dimension, String begin, String end,
                      List<Integer> userIds, List<Integer> subjectIds, List<Integer> projectIds,
                      List<Integer> stateIds, Boolean isInvoice, AsyncHttpResponseHandler<?> handler);

    /** dateType 2: by month, else by day. */
    @Post("cover/trend")
    void loadTrend(String userId, String companyId, int view, int dateType, String begin, String end,
                   List<Integer> userIds, List<Integer> subjectIds, List<Integer> projectIds,
                   List<Integer> stateIds, Boolean isInvoice, AsyncHttpResponseHandler<?> handler);
}
