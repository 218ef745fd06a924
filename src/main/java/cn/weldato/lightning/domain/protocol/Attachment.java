/*
 * Network attachment that satisfies both IPayment.IAttachment and the domain IAttachment, exposing
 * attachment_path as its URI.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.domain.interf.IAttachment;

public class Attachment implements IPayment.IAttachment, IAttachment {
    /**
     * -1 stays until an id is assigned, and getId returns it as is.
     */
    public int id = -1;
    public String name;
    public String attachment_path;
    public int is_web_upload;

    /**
     * Fixed to TYPE_NET whatever the path holds.
     */
    @Override
    public int getType() {
        return IAttachment.TYPE_NET;
    }

    @Override
    public String getUri() {
        return attachment_path;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * No date field exists here, so the date is always null.
     */
    @Override
    public String getDate() {
        return null;
    }

    @Override
    public boolean isWebUpload() {
        return false;
    }
}
