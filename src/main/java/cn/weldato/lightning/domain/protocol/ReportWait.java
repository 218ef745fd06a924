/*
 * Response payload whose data list holds entries with amount, id, name, cid and cname strings; an
 * instance initializer sets each to an empty string.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class ReportWait extends Response{
	public class Data implements Serializable{
		public String amount;
		public String cid;
		public String cname;
		public String id;
		public String name;
		@Override
		public String toString() {
			// The labels differ from the field names: id prints as rid and name as rname.
			return "Data [amount=" + amount + ", cid=" + cid + ", cname="
					+ cname + ", rid=" + id + ", rname=" + name
					+ "]";
		}
		
		{
			amount = "";
			cid = "";
			cname = "";
			id = "";
			name = "";
		}
	}
	
	public List<Data> data = new ArrayList<Data>();
}
