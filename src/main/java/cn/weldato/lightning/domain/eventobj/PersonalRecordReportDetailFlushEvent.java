package cn.weldato.lightning.domain.eventobj;

/**
 * Marker event with no data that asks for the report detail to refresh.
 */
public class PersonalRecordReportDetailFlushEvent {
}
