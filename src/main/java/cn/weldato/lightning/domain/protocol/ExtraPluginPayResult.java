/*
 * Response whose integer data is compared against the RESULT_ codes 0, 2 and 4.
 */
package cn.weldato.lightning.domain.protocol;

public class ExtraPluginPayResult extends Response{

    public static final int RESULT_FAILURE = 0; //支付失败
    public static final int RESULT_UNPAY = 2; //尚未支付
    public static final int RESULT_SUCCESS = 4; //支付成功


    // 支付结果
    public int data;

}
