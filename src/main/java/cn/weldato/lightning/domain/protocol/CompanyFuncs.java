/*
 * Response whose data is a full Company, with its role and plugin states.
 */
package cn.weldato.lightning.domain.protocol;

public class CompanyFuncs extends Response {
	public Company data;
}
