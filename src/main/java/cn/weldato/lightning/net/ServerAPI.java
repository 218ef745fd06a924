/*
 * Provides blocking requests for worker threads: each builds a JSON body, sends it with
 * RequestEngine.postNow and parses the envelope, returning null whenever no usable answer comes.
 */
package cn.weldato.lightning.net;

import cn.weldato.lightning.domain.protocol.RatioList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.TrendList;
import cn.weldato.lightning.net.request.OverviewRequest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

/** Backend calls whose answer is waited for, on a worker thread. */
public class ServerAPI {

    /** The example company's statistics, which the backend shows anyone (the demo company's screens). */
    public static class JsonAPI {

        /** The amount of each of the last count months ("month") or days; null when none came. */
        public static TrendList getOverviewTrendList(String count, String dateType, int state) {
            // The begin and end dates come from OverviewRequest.trendRange for the given count and
            // date type.
            String[] range = OverviewRequest.trendRange(dateType, count);
            JsonObject body = new JsonObject();
            // "month" is sent as 2, and any other date type as 4.
            body.addProperty("dateType", "month".equals(dateType) ? 2 : 4);
            body.addProperty("begin", range[0]);
            body.addProperty("end", range[1]);
            return call("sample/trend", body, TrendList.class);
        }

        /** The amounts of begin..end split by dimension; null when none came. */
        public static RatioList getOverviewRatioList(String begin, String end, int state, String dimension) {
            JsonObject body = new JsonObject();
            body.addProperty("begin", begin);
            body.addProperty("end", end);
            // The dimension name is sent as the code that OverviewRequest.dimensionCode gives for
            // it.
            body.addProperty("dimension", OverviewRequest.dimensionCode(dimension));
            return call("sample/ratio", body, RatioList.class);
        }

        /**
         * Blocks on postNow, so it must run off the main thread.
         */
        private static <T extends Response> T call(String path, JsonObject body, Class<T> type) {
            try {
                T answer = new Gson().fromJson(RequestEngine.postNow(path, body), type);
                // A non-zero code, an empty answer, malformed JSON or a network error all return
                // null, so callers have only the one case to check.
                return answer != null && answer.code == 0 ? answer : null;
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }
}
