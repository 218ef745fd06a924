/*
 * Lists log entries, each with realname, action, start, finish and comment, all kept as strings.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.List;

public class PaymentLogs extends Response{

    public List<Log> data;

    public class Log{
        public String realname;
        public String action;
        public String start;
        public String finish;
        public String comment;
    }
}
