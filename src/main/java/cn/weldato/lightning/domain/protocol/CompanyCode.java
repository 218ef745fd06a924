/*
 * Response carrying a company's app code and its QR code string.
 */
package cn.weldato.lightning.domain.protocol;

public class CompanyCode extends Response {

    public DataEntity data;

    public static class DataEntity {
        public String app_code;
        public String app_qrcode;

    }
}
