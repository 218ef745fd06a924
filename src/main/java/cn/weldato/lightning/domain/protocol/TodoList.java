package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.ReportDetailActivity;
import cn.weldato.lightning.activity.UserBoundCheckActivity;
import cn.weldato.lightning.utils.ResUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TodoList extends Response {

    public Todo data;
    /** How many unconfirmed expenses wait for the user (expense/unconfirmed/count). */
    public int expense;

    public static class Todo {
        public List<Repay> repays;
        public List<Confirms> confirms;
        public List<Approval> approvals;
        public List<Binds> binds;
        public List<IncomeInvoice> incomes;
        public List<PaymentTodo> payment_approvals;//付款待办事项
        public List<PaymentConfirm> payment_confirms;//付款确认待办事项
        public List<LoanApplyItem> lend_approvals;//借款申请待办
        public List<LoanRepaymentItem> lend_confirms;//借款还款待办
        /**
         * Unlike the lists, these two are single summary objects holding an amount and a count;
         * UnconfirmEarn differs from UnconfirmExpense only in its class.
         */
        public UnconfirmExpense unconfirmExpense;   //未确认支出
        public UnconfirmEarn unconfirmIncome;   //未确认收入

        public Todo() {
            payment_approvals = new ArrayList<PaymentTodo>();
            payment_confirms = new ArrayList<PaymentConfirm>();
            lend_approvals = new ArrayList<LoanApplyItem>();
            lend_confirms = new ArrayList<LoanRepaymentItem>();
            approvals = new ArrayList<Approval>();
            confirms = new ArrayList<Confirms>();
            binds = new ArrayList<Binds>();
            incomes = new ArrayList<IncomeInvoice>();
            repays = new ArrayList<Repay>();
            unconfirmExpense = new UnconfirmExpense();
            unconfirmIncome = new UnconfirmEarn();
        }

        /**
         * 审批待办(1),绑定待办(2),交票待办(3),
         * 付款待办(4),付款确认待办(5)
         * 借款申请待办(6),借款还款待办(7)
         * 偿还借款待办(8)
         * 收款确认待办(9)
         */
        public static interface TodoItemBase {
            /**
             * Returns the kind code listed above, 1 to 9, or 10000 for the two unconfirmed
             * summaries; each implementing class returns a fixed value.
             */
            public int getType();

            /**
             * The item's time as a long. IncomeInvoice widens its int timestamp, and the two
             * summaries return Long.MAX_VALUE.
             */
            public long getTimeStamp();

            /**
             * Number of reports nested in the item: Approval and Confirms return their reports'
             * size, and every other kind returns 0.
             */
            public int getChildCount();
        }

        /**
         * 未确认支出.
         */
        public static class UnconfirmExpense implements TodoItemBase {
            public String amount;
            public int count;

            @Override
            public long getTimeStamp() {
                // Long.MAX_VALUE exceeds any real timestamp, so any ordering by getTimeStamp puts
                // this summary at one extreme, after everything in ascending order.
                return Long.MAX_VALUE;
            }

            @Override
            public int getChildCount() {
                return 0;
            }

            @Override
            public int getType() {
                // 10000 lies outside the item codes 1 to 9, so a check on getType can tell the
                // summary apart from every item kind.
                return 10000;
            }

        }

        /**
         * Inherits every method, so an unconfirmed-income summary also reports type 10000,
         * timestamp Long.MAX_VALUE and no children; only its class tells it apart from the expense
         * summary.
         */
        public static class UnconfirmEarn extends UnconfirmExpense {

        }

        /**
         * 收款确认.
         */
        public static class IncomeInvoice implements TodoItemBase {
            public String amount;
            public int id;
            public String invoice_amount;
            public String name;
            public String project_name;
            public String realname;
            /**
             * Held as int while the other kinds use long; getTimeStamp widens it without change.
             */
            public int timestamp;

            @Override
            public long getTimeStamp() {
                return timestamp;
            }

            @Override
            public int getChildCount() {
                return 0;
            }

            @Override
            public int getType() {
                // Kind 9, receipt confirmation in the list above.
                return 9;
            }
        }

        /**
         * 借款待偿还对象.
         */
        public static class Repay implements TodoItemBase {
            public String amount;
            public int id;
            public long timestamp;
            public String reason; //借款事由
            public String expire_time;//最后还款日期

            /**
             * getLoanReason, getTerm and getAmount return the raw reason, expire_time and amount,
             * giving Repay the same accessors as LoanRepaymentItem and LoanApplyItem.
             */
            public String getLoanReason() {
                return reason;
            }

            public String getTerm() {
                return expire_time;
            }

            public String getAmount() {
                return amount;
            }

            @Override
            public long getTimeStamp() {
                return timestamp;
            }

            @Override
            public int getChildCount() {
                return 0;
            }

            @Override
            public int getType() {
                // Kind 8. Repay has the same fields and accessors as LoanRepaymentItem, so getType
                // alone tells the two apart.
                return 8;
            }

        }

        /**
         * 借款还款待办
         */
        public static class LoanRepaymentItem implements TodoItemBase {
            public String amount;
            public int id;
            public long timestamp;
            public String reason; //借款事由
            public String expire_time;//最后还款日期

            public String getLoanReason() {
                return reason;
            }

            public String getTerm() {
                return expire_time;
            }

            public String getAmount() {
                return amount;
            }

            @Override
            public long getTimeStamp() {
                return timestamp;
            }

            @Override
            public int getChildCount() {
                return 0;
            }

            @Override
            public int getType() {
                // Kind 7, loan repayment, otherwise built like Repay.
                return 7;
            }

        }

        /**
         * 借款申请待办LoanApplyItem
         */
        public static class LoanApplyItem implements TodoItemBase {
            public String amount;
            public int id;
            public long timestamp;
            /**
             * Beyond Repay's fields, LoanApplyItem adds number, state_name and realname, the last
             * of which is also exposed through getRealname.
             */
            public String number;  //借款单号
            public String reason; //借款事由
            public String expire_time;//口头约定期限
            public String state_name;
            public String realname;//借款人

            public String getRealname() {
                return realname;
            }

            public String getLoanReason() {
                return reason;
            }

            public String getTerm() {
                return expire_time;
            }

            public String getAmount() {
                return amount;
            }

            @Override
            public long getTimeStamp() {
                return timestamp;
            }

            @Override
            public int getChildCount() {
                return 0;
            }

            @Override
            public int getType() {
                // Kind 6, loan application.
                return 6;
            }

        }

        /**
         * 付款确认PaymentConfirm.
         */
        public static class PaymentConfirm implements TodoItemBase {
            public String amount;
            public int id;
            public long timestamp;
            public String name; //报销事由
            public String realname;
            public String pay_content;
            public String pay_reason;

            @Override
            public long getTimeStamp() {
                return timestamp;
            }

            @Override
            public int getChildCount() {
                return 0;
            }

            @Override
            public int getType() {
                // Kind 5, payment confirmation. Its fields match PaymentTodo's, so getType alone
                // tells the two apart.
                return 5;
            }

        }

        /**
         * Payment approval item, kind 4, with amount, the person's real name, and the pay content
         * and reason as text.
         */
        public static class PaymentTodo implements TodoItemBase {
            public String amount;
            public int id;
            public long timestamp;
            public String name;
            public String realname;
            public String pay_content;
            public String pay_reason;

            @Override
            public long getTimeStamp() {
                return timestamp;
            }

            @Override
            public int getChildCount() {
                return 0;
            }

            @Override
            public int getType() {
                return 4;
            }

        }

        /**
         * 交票待办事项.
         */
        public static class Confirms implements TodoItemBase {
            public String amount;
            /**
             * id is text here while most kinds use an int. report_count is kept as answered and is
             * separate from getChildCount, which counts the reports list.
             */
            public String id;
            public long timestamp;
            public int report_count;
            public List<Report> reports;

            @Override
            public long getTimeStamp() {
                return timestamp;
            }

            @Override
            public int getChildCount() {
                // reports has no default, so this throws NullPointerException when the answer left
                // reports out.
                return reports.size();
            }

            @Override
            public int getType() {
                // Kind 3, receipt hand-in.
                return 3;
            }

            /**
             * Report inside a hand-in item. Unlike ReportItem, it holds ids, flags and counts as
             * int, so getIsInvoice returns is_invoice directly, without parsing.
             */
            public static class Report implements ReportDetailActivity.ReportItem2, Serializable {
                public String amount;
                public int cmt_count;
                /**
                 * 报销单ID
                 */
                public int id;
                /**
                 * 报销单号
                 */
                public String number;

                public String project_name;
                public String realname;
                public String subject_color;
                public int subject_icon;
                public String subject_name;
                public String state_name;
                public int project_id;
                public int project_enabled;
                public int subject_enabled;
                public int subject_id;
                public int is_invoice;
                public int receipt_count;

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
                    // The int icon code becomes its decimal text, so 12 gives "12", matching
                    // ReportItem.getSbjIcon.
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
                    return is_invoice;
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
                    return realname;
                }
            }

        }

        /**
         * 绑定待办事项.
         * <p/>
         * 待审批的绑定
         */
        public static class Binds implements UserBoundCheckActivity.BoundUser, TodoItemBase, Serializable {
            public String email;
            public String realname;
            public int id;
            public int user_id;
            public int account_type;
            public long timestamp;


            @Override
            public long getTimeStamp() {
                return timestamp;
            }

            @Override
            public int getChildCount() {
                return 0;
            }

            @Override
            public int getType() {
                // Kind 2, bind approval.
                return 2;
            }

            /**
             * account_type, id and user_id are ints, but the BoundUser getters return text built
             * by string concatenation; an account_type of 1 gives "1".
             */
            @Override
            public String getAccountType() {
                return "" + account_type;
            }

            @Override
            public String getId() {
                return "" + id;
            }

            @Override
            public String getUserId() {
                return "" + user_id;
            }

            @Override
            public String getRealname() {
                return realname;
            }

            @Override
            public String getEmail() {
                return email;
            }
        }

        /**
         * 报销单对象Approval.
         */
        public static class Approval implements TodoItemBase {
            public String amount;
            public String realname;
            public Reject reject;
            public Approve approve;
            /**
             * report_count is kept as answered and is not what getChildCount returns; that method
             * measures the reports list.
             */
            public int report_count;
            public List<Report> reports;
            public long timestamp;

            /**
             * Builds default approve and reject actions, so an Approval holds both even when the
             * answer omits them; their labels come from string resources at construction.
             */
            public Approval() {
                reject = new Reject();
                approve = new Approve();
            }

            @Override
            public long getTimeStamp() {
                return timestamp;
            }

            @Override
            public int getChildCount() {
                // Like Confirms, this needs reports filled by the answer, or a
                // NullPointerException follows.
                return reports.size();
            }

            @Override
            public int getType() {
                // Kind 1, report approval.
                return 1;
            }

            public static class Reject {
                public int id;
                public String name;

                public Reject() {
                    // 3 is the reject code, the same one ReportCheckHistory.getActionName labels
                    // as rejected.
                    id = 3;
                    name = ResUtils.getString(R.string.reject);//驳回
                }
            }

            public static class Approve {
                public int id;
                public String name;

                public Approve() {
                    // 2 is the approve code, labelled as passed in
                    // ReportCheckHistory.getActionName.
                    id = 2;
                    name = ResUtils.getString(R.string.pass);//通过
                }
            }

            /**
             * Report awaiting approval. It adds the reason name, the submitter's user id and the
             * submit time to the fields it shares with Confirms.Report, and like that class keeps
             * is_invoice as int.
             */
            public static class Report implements ReportDetailActivity.ReportItem2, Serializable {
                public String amount;
                public int cmt_count;
                public int id;
                public int is_invoice;
                /**
                 * 申请事由名称
                 */
                public String name;
                public String number;
                /**
                 * 项目名称
                 */
                public String project_name;
                public String realname;
                public String state_name;
                public String subject_color;
                public int subject_icon;
                public String subject_name;

                public int user_id;
                /**
                 * Kept as the answered text; no getter here exposes it or user_id.
                 */
                public String submit_time;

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
                    // Same int-to-text conversion as Confirms.Report.getSbjIcon: 7 gives "7".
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
                    return is_invoice;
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
                    // Returns realname as answered, with none of the fallback to a username that
                    // ReportItem.getRealname has.
                    return realname;
                }
            }

        }
    }
}
