/*
 * Immutable serializable record of kpr, mobile and email, all fixed in the constructor.
 */
package cn.weldato.lightning.domain.Entity;

import java.io.Serializable;

public class KaipiaoOnlineData implements Serializable {
    public final String kpr;//开票人
    public final String mobile;
    public final String email;

    public KaipiaoOnlineData(String kpr, String mobile, String email) {
        this.kpr = kpr;
        this.mobile = mobile;
        this.email = email;
    }
}
