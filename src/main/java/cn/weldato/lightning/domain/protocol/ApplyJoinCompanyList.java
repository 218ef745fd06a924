/*
 * Response whose data list, empty by default, holds join-company applications whose string fields
 * all default to "".
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

public class ApplyJoinCompanyList extends Response {

	public List<Data> data = new ArrayList<Data>();

	public class Data {
		public String aid = "";
		public String apply_time = "";
		public String cname = "";
		public String is_review = "";
		public String review_result = "";

		/**
		 * Only four fields are printed; review_result is left out.
		 */
		@Override
		public String toString() {
			return "Data [aid=" + aid + ", apply_time=" + apply_time + ", cname=" + cname + ", is_review=" + is_review + "]";
		}

	}
}
