/*
 * Holds a company's invoice details under data: name, tax number, address, bank, account number
 * and telephone, all strings.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;

public class VatInfo extends Response {
	public Data data;
	
	public static class Data implements Serializable {
		/** the company's name on its invoices (the newer version shows it) */
		public String name;
		/** 纳税人识别号 */
		public String tax_number;
		public String address;
		public String account_bank;
		public String account_number;
		public String telephone;
		/**
		 * Kept because declaring the five-argument constructor removes the implicit no-argument
		 * one.
		 */
		public Data() {}
		/**
		 * Sets every field but name, which stays null.
		 */
		public Data(String tax_number, String address, String account_bank, String account_number, String telephone)  {
			this.tax_number = tax_number;
			this.address = address;
			this.account_bank = account_bank;
			this.account_number = account_number;
			this.telephone = telephone;
		}
	}
}
