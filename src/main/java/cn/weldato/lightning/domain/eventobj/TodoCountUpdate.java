/*
 * Has no constructor, so waitCount stays 0 until a caller assigns it.
 */
package cn.weldato.lightning.domain.eventobj;

/**
 * update企业或者个人的需要处理条目数
 */
public class TodoCountUpdate {

    public int waitCount;
}
