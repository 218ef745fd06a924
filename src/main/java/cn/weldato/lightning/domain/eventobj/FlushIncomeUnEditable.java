/*
 * Empty marker class: an instance carries nothing beyond its own type.
 */
package cn.weldato.lightning.domain.eventobj;

public class FlushIncomeUnEditable{
}
