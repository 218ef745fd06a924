// Stand-in for the app's backend (not the real server): the example company, whose statistics the
// backend shows anyone, signed in or not (the app's demo company screens), from the reports it holds.
package backend;

import java.util.List;

public class SampleRoutes {
    /** Which of the store's companies is the example. */
    public static class Data {
        public String companyId;
    }

    static void register(BackendServer server) {
        server.route("sample/ratio", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return ReportRoutes.ratio(call, ReportRoutes.filter(call, reports(call)), call.integer("dimension", 2));
            }
        });
        server.route("sample/trend", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return ReportRoutes.trend(call, ReportRoutes.filter(call, reports(call)), call.integer("dateType", 4));
            }
        });
    }

    private static List<ReportData.Report> reports(Call call) {
        Store.Company example = call.store.companies.get(String.valueOf(call.store.module(Data.class).companyId));
        if (example == null) {
            throw new ApiException(ApiException.NOT_FOUND, "There is no example company");
        }
        return ReportRoutes.submitted(call, example);
    }
}
