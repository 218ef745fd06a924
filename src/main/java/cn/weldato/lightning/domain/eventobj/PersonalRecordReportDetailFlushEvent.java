package cn.weldato.lightning.domain.eventobj;

/**
 * Asks the report detail to refresh: a receipt of the amount given was added to the report (no
 * amount: one of its receipts changed).
 */
public class PersonalRecordReportDetailFlushEvent {
    private final String amount;

    public PersonalRecordReportDetailFlushEvent() {
        this("");
    }

    public PersonalRecordReportDetailFlushEvent(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }
}
