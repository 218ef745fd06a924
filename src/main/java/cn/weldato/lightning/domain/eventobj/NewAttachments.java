/*
 * Generic list holder bounded by IEarning.IAttachment, so lists of IPayment.IAttachment also fit.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.Entity.IEarning;

import java.util.List;

public class NewAttachments<T extends IEarning.IAttachment> {
    public final List<T> iAttachment;

    public NewAttachments(List<T> iAttachment) {
        this.iAttachment = iAttachment;
    }
}
