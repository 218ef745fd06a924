/*
 * Wraps a list of Receipt rows under data; unlike its neighbours it does not extend Response.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.List;

public class UnSubmitReceiptListData {
	public List<Receipt> data;
}
