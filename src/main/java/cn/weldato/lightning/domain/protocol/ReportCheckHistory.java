/*
 * Answer with a report's approval history. Its data carries an action, an id and the list of
 * steps, each naming who acted, when the step started and finished, and any comment. getActionName
 * turns a step's numeric action code into a Chinese label. toString on both levels prints every
 * field.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.List;

public class ReportCheckHistory extends Response {

    public Data data;

    public class Data {
        public String action;
        /**
         * items has no default, so it is null until filled, and toString then prints null for it.
         */
        public List<Item> items;
        public String lid;

        public Data() {
            action = "";
            lid = "";
        }

        @Override
        public String toString() {
            return "Data [action=" + action + ", lid=" + lid + ", items="
                    + items + "]";
        }

        public class Item {
            public String action;
            public String comment;
            public String finish;
            public String lid;
            public String realname;
            public String start;
            public String uid;
            public String username;

            public Item() {
                action = "";
                comment = "";
                finish = "";
                lid = "";
                realname = "";
                start = "";
                uid = "";
                username = "";
            }

            @Override
            public String toString() {
                return "Item [action=" + action + ", comment=" + comment
                        + ", finish=" + finish + ", lid=" + lid + ", realname="
                        + realname + ", start=" + start + ", uid=" + uid
                        + ", username=" + username + "]";
            }

            public String getActionName() {
                String actionName;
                // action must hold a decimal integer. Integer.valueOf throws NumberFormatException
                // on anything else, including null and the empty default set by the constructor.
                switch (Integer.valueOf(action)) {
                    case 0:
                        actionName = "待处理";
                        break;
                    case 1:
                        actionName = "提交";
                        break;
                    case 2:
                        actionName = "通过";
                        break;
                    case 3:
                        actionName = "驳回";
                        break;
                    case 4:
                        actionName = "撤回";
                        break;
                    case 5:
                        actionName = "交票";
                        break;
                    case 6:
                        actionName = "报销";
                        break;
                    case 7:
                        actionName = "作废";
                        break;
                    case 11:
                        actionName = "发起收款确认";
                        break;
                    case 12:
                        actionName = "收款确认";
                        break;
                    case 13:
                        actionName = "收款拒绝";
                        break;
                    default:
                        // Codes without a label, such as 8 or 20, return the raw text unchanged,
                        // so "9" yields "9".
                        actionName = action;
                }
                return actionName;
            }
        }
    }

}
