/*
 * Holds one page of payments with a total and a page count, each PaymentItem serving as
 * PaymentOngoingActivity.OngoingPayment and StringUtils.Identifiable. Getters pass fields through
 * unchanged, with name given out as the company short name. The project, subject, icon, color and
 * invoice fields have no getter here and are read directly.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.activity.PaymentOngoingActivity;
import cn.weldato.lightning.utils.StringUtils;

import java.util.List;

public class PaymentList extends Response {


    public Data data;

    public static class Data {
        /**
         * No initializer, so payments stays null until it is set.
         */
        public List<PaymentItem> payments;
        public String total;
        public int pages;

        public static class PaymentItem implements PaymentOngoingActivity.OngoingPayment, StringUtils.Identifiable {
            public int id;
            public String name;
            public String realname;
            public String pay_content;
            public String amount;
            public String pay_reason;
            public String date;
            public int state;
            public String state_name;
            public int project_id;
            public int subject_id;
            public String project_name;
            public String subject_name;
            /**
             * subject_icon is an int while subject_color is a string.
             */
            public int subject_icon;
            public String subject_color;
            public int is_invoice;

            @Override
            public int getId() {
                return id;
            }

            /**
             * Returns 1 for every item, the same value PaymentDetail.Payment returns.
             */
            @Override
            public int getType() {
                return 1;
            }

            @Override
            public String getCompanyShortName() {
                return name;
            }

            @Override
            public String getPayContent() {
                return pay_content;
            }

            @Override
            public String getPayReason() {
                return pay_reason;
            }

            @Override
            public String getAmount() {
                return amount;
            }

            @Override
            public String getStateName() {
                return state_name;
            }

            @Override
            public int getState() {
                return state;
            }

            @Override
            public String getDate() {
                return date;
            }
        }
    }
}
