/*
 * Plain string record of one company entry, with its creator, admin and selected flags.
 */
package cn.weldato.lightning.domain.protocol;

public class CompanyListInfo {

	public String is_creator = "";
	public String cname = "";
	public String is_admin = "";
	public String is_selected = "";
	public String cid = "";
}
