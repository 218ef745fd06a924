/*
 * Serializable response carrying a list of Company objects.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.List;

public class CompanyList extends Response implements Serializable {

	public List<Company> data;

}
