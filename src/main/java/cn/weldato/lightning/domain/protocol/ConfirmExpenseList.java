package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.List;

public class ConfirmExpenseList extends Response {
    public Data data;

    /**
     * The list sits one level deeper, at data.data, matching the nesting of the JSON.
     */
    public class Data {
        public List<Expense> data;

        public class Expense implements Serializable {
            public int id;
            public double amount;
            public String memo;
            public String create_time;
        }
    }
}
