/*
 * Plain name and value pair, set through its constructor.
 */
package cn.weldato.lightning.domain.protocol;

public class XListViewData {
	public String name;
	public String value;

	public XListViewData(String name, String value) {
		this.name = name;
		this.value = value;
	}

}
