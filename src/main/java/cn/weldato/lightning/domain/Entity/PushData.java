/*
 * Serializable push payload with public cid, uid and two integer ids, and no logic.
 */
package cn.weldato.lightning.domain.Entity;

import java.io.Serializable;

/**
 * 接收推送信息的model
 */
public class PushData implements Serializable {
    public String cid;
    public String uid;
    public int income_id;
    public int redirect_id;
}
