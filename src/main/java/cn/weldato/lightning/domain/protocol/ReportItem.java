/*
 * One expense report as shown in report lists, used as the entry type of ReportList and
 * PersonalRecordUnsubmitReceiptList. Besides the answered fields, it carries two screen-side
 * values: a list position and a selection flag. The fields are exposed through
 * ReportDetailActivity.ReportItem2 getters, which convert wherever a field's type differs from the
 * getter's.
 */
package cn.weldato.lightning.domain.protocol;

import android.text.TextUtils;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.ReportDetailActivity;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

import java.io.Serializable;

/**
 * 报销单列表子项_用于显示报销单列表.
 */
public class ReportItem implements ReportDetailActivity.ReportItem2, StringUtils.Identifiable, Serializable {

    /**
     * 报销单id
     */
    public int id;
    /**
     * 项目信息
     */
    public String project_enabled;
    public String project_id;
    public String project_name;
    /**
     * 申请人
     */
    public String username;
    /**
     * 费用类别id, 名称
     */
    public String subject_color;
    public String subject_enabled;
    public int subject_icon;
    public String subject_id;
    public String subject_name;
    /**
     * 票据数量
     */
    public int receipt_count;
    public int cmt_count;
    /**
     * 申请事由名称
     */
    public String name;
    /**
     * 状态
     */
    public int state;
    public String state_name;
    /**
     * 金额
     */
    public String amount;
    /**
     * is_invoice的值为1时,返回invoice<br>
     * 其他值时,返回invoice_no
     */
    public String is_invoice;
    /**
     * 报销单号
     */
    public String number;
    /**
     * 日期
     */
    public String date;
    public String realname;

    /**
     * 用于记录某个报销单在listview上的位置
     */
    public int currentPosition;

    /**
     * 用于记录报销单是否被选中
     */
    public boolean isChecked;

    public ReportItem() {
        username = "";
        subject_color = "";
        cmt_count = 0;
        name = "";
        state_name = "";
        is_invoice = "";
        subject_name = "";
        number = "";
        project_name = "";
        amount = "";
        date = "";
        realname = "";
        // -1 marks an item with no list position recorded yet.
        currentPosition = -1;
        isChecked = false;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getSbjColor() {
        return subject_color;
    }

    @Override
    public String getSbjIcon() {
        // The int icon code becomes its decimal text, so 12 gives "12".
        return subject_icon + "";
    }

    @Override
    public String getProjName() {
        return project_name;
    }

    @Override
    public String getSbjName() {
        return subject_name;
    }

    @Override
    public int getIsInvoice() {
        // is_invoice must hold a decimal integer. The empty default from the constructor, or null,
        // makes Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(is_invoice);
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getStateName() {
        return state_name;
    }

    @Override
    public String getAmount() {
        return amount;
    }

    @Override
    public String getRealname() {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the username
        // as formatted by StringUtils.formatUsername.
        return TextUtils.isEmpty(realname) ? StringUtils.formatUsername(username) : realname;
    }

    public String getInvoiceName() {
        // Only 1 picks the invoice label, and any other number picks invoice_no. A non-numeric
        // is_invoice throws through getIsInvoice.
        return getIsInvoice() == 1 ? ResUtils.getString(R.string.invoice) : ResUtils.getString(R.string.invoice_no);
    }
}
