/*
 * Answer with an expense report's share by category: data.total and a list of RatioItem slices,
 * each with an amount, colour, icon and name. items() gives the slices, or a new empty list when
 * data is null. The deprecated helpers sum the amounts of a list and divide one slice's amount by
 * that sum.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 报销单类别占比列表.
 */
public class RatioList extends Response {
    public Data data;

    /**
     * 计算占比的算法 ： 类别item的值 / 列表类别的总值
     * 注意：参数中应包含该类别item本身
     *
     * @param itemsList items列表
     * @param ratioItem 待计算的类别item
     * @return 占比的值
     */
    @Deprecated
    public static double calculatePer(List<Data.RatioItem> itemsList, Data.RatioItem ratioItem) {
        double per = 0;
        try {
            Double itemValue = ratioItem.amount;
            // Returns 0 without dividing when the list is empty or the slice's amount is 0 or
            // less. A null ratioItem or list throws inside the try, and the catch also leaves 0.
            if (itemsList.size() > 0 && itemValue > 0) {
                Double itemsSum = calculateItemsTotal(itemsList);
                per = itemValue / itemsSum;
                // Rounds half-up to six places through the double's decimal text, then narrows to
                // float. For example, 1 out of a total of 3 gives 0.3333333333333333, then
                // 0.333333, returned with float precision. A zero sum makes the quotient infinite,
                // BigDecimal rejects the text "Infinity", and the catch returns 0.
                per = new BigDecimal(Double.toString(per)).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        } catch (Exception e) {

        }
        return per;
    }

    @Deprecated
    public static double calculateItemsTotal(List<Data.RatioItem> cateItems) {
        double total = 0;
        for (Data.RatioItem ratioItem : cateItems) {
            total = total + ratioItem.amount;
        }
        return total;
    }

    public static class Data {
        public List<RatioItem> resp;
        public double total;

        public Data() {
            resp = new ArrayList<RatioItem>();
        }

        public static class RatioItem implements Serializable {
            public String color;
            public double amount;
            public String count;
            public String icon;
            public int id;
            public String name;

            public RatioItem() {
                count = "";
                icon = "";
                name = "";
            }
        }

    }

    /** The slices, none when the answer carries no data. */
    public List<Data.RatioItem> items() {
        return data == null ? new ArrayList<Data.RatioItem>() : data.resp;
    }
}
