/*
 * A Serializable record whose public fields are filled as sent; start and finish stay strings and
 * are never parsed here.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;

/**
 * One entry of an approval history: who did what, with the comment, and when the step began and
 * ended.
 */
public class Log implements Serializable {
    public String realname;
    public String action;
    public String comment;
    public String start;
    public String finish;
}
