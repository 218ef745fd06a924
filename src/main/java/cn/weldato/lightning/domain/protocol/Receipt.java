/*
 * Receipt as sent when submitting an expense report. Text fields for the amount, date, images,
 * project, subject and the like all start as empty strings, while the int codes start at 0.
 * isInvoice() reads is_invoice, treating only 1 as an invoice.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;

/**
 * 提交报销单时的票据封装.
 */
public class Receipt implements Serializable {

    public String amount;
    public int cmt_count;
    public String date;
    public String id;
    public String image_path;
    public String memo;
    public String number;
    public String state_name;
    public String thumb_path;
    public int is_invoice;

    public String project_id;
    public String project_name;
    public String realname;
    public String subject_color;
    public String subject_icon;
    public String subject_id;
    public String subject_name;
    public int input_method;
    public int invoice_state;
    public String focus;
    public String vat_amount;

    public Receipt() {
        amount = "";
        cmt_count = 0;
        date = "";
        id = "";
        image_path = "";
        memo = "";
        number = "";
        state_name = "";
        thumb_path = "";
        project_id = "";
        project_name = "";
        realname = "";
        subject_color = "";
        subject_icon = "";
        subject_id = "";
        subject_name = "";
        focus = "";
        vat_amount = "";
    }

    public boolean isInvoice() {
        // Any other value, including the default 0, counts as not an invoice.
        return is_invoice == 1;
    }
}
