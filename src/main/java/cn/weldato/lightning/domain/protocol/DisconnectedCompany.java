/*
 * Response whose inner data wraps a single Company.
 */
package cn.weldato.lightning.domain.protocol;

public class DisconnectedCompany extends Response{
	public Data data;

    public class Data {
        public Company company;
    }
}
