/*
 * Adapts the older statistics calls to ExpenseApi2. Trend requests become a date range computed
 * from today, and dimension names become numeric codes. The company always comes from UserSession.
 */
package cn.weldato.lightning.net.request;

import cn.weldato.lightning.api.ExpenseApi2;
import cn.weldato.lightning.domain.protocol.RatioList;
import cn.weldato.lightning.domain.protocol.TrendList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.service.StatisticsService;
import cn.weldato.lightning.session.UserSession;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

/**
 * The earlier statistics tab's requests, made through the program's statistics service
 * ({@link ExpenseApi2}) over the current company's submitted reports, as its administrators see
 * them. The state those screens pass (28: booked) is what the company's statistics count anyway.
 */
public class OverviewRequest implements StatisticsService {
    /** The dimensions by their earlier names: ExpenseApi2's codes. */
    private static final String[] DIMENSIONS = {"user", "subject", "project", "invoice"};
    /**
     * This is the same ExpenseApi2 instance that ApiClient hands out, taken once per
     * OverviewRequest.
     */
    private final ExpenseApi2 service = ApiClient.ratioApi();

    /** The amount of each of the last count months ("month") or days, up to today. */
    public void requestTrendList(String userId, String token, int state, String dateType, String count,
                                 AsyncHttpResponseHandler<TrendList> handler) {
        String[] range = trendRange(dateType, count);
        // "month" gives type 2 and anything else gives 4. A 1 is passed before the type, and the
        // five trailing filters are passed as null.
        service.loadTrend(userId, UserSession.getCompanyId(), 1, "month".equals(dateType) ? 2 : 4, range[0], range[1],
                null, null, null, null, null, handler);
    }

    /** The first and last day (yyyy-MM-dd) of the last count months ("month") or days, up to today. */
    public static String[] trendRange(String dateType, String count) {
        DateTime today = DateTime.today(TimeZone.getDefault());
        // count must parse as an integer, otherwise this throws NumberFormatException. For
        // example, "6" gives back 5. With "month", the range then starts on the first day of the
        // month five months ago, six calendar months in all; otherwise it starts five days ago,
        // six days in all. "0" gives back -1, which puts begin after today.
        int back = Integer.parseInt(count) - 1;
        DateTime begin = "month".equals(dateType)
                ? today.minus(0, back, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay).getStartOfMonth() : today.minusDays(back);
        // date4j's YYYY-MM-DD pattern produces yyyy-MM-dd text, with begin first.
        return new String[]{begin.format("YYYY-MM-DD"), today.format("YYYY-MM-DD")};
    }

    /** ExpenseApi2's code of a dimension named "user", "subject", "project" or "invoice". */
    public static int dimensionCode(String dimension) {
        // The code is the position plus one: "user" 1, "subject" 2, "project" 3, "invoice" 4. An
        // unknown or null name gets indexOf -1, and therefore code 0.
        return java.util.Arrays.asList(DIMENSIONS).indexOf(dimension) + 1;
    }

    public void requestRatioList(String userId, String token, String begin, String end, int state, String dimension,
                                 AsyncHttpResponseHandler<RatioList> handler) {
        // Only reorders token and userId to match getRatioList.
        getRatioList(token, userId, begin, end, state, dimension, handler);
    }

    @Override
    public void getRatioList(String token, String userId, String begin, String end, int state, String dimension,
                             AsyncHttpResponseHandler<RatioList> handler) {
        service.getRatioList(UserSession.getCompanyId(), userId, 1, dimensionCode(dimension), begin, end, null, null, null, null, null, handler);
    }
}
