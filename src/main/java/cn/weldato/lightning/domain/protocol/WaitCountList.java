/*
 * Lists per-company waiting counts and amounts; WaitCount is an inner class, so it needs an
 * enclosing instance.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

public class WaitCountList extends Response {
	public List<WaitCount> data = new ArrayList<WaitCount>();
	
	public class WaitCount {
		public int count = 0;
		public String amount;
		public String company_id = "";
	}
}
