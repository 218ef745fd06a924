/*
 * Holds a trend answer: a list of points, each with amount, day, month and year strings, plus a
 * total.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.List;

public class TrendList extends Response {
	public Data data;
	
	public static class Data {
		public List<Trend> resp;
		
		/** 领花总数 */
		public String total;
		
		public static class Trend {
			public String amount = "";
			public String day = "";
			public String month = "";
			public String year = "";
		}
	}

	/** The points, none when the answer carries no data. */
	public List<Data.Trend> trendItems() {
		// A missing data or resp yields a new empty list on every call, so items added to it are
		// not kept; otherwise the live resp list is returned.
		return data == null || data.resp == null ? new java.util.ArrayList<Data.Trend>() : data.resp;
	}
}
