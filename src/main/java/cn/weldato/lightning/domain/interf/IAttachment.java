/*
 * Serializable attachment contract; getType pairs with the TYPE_LOCAL and TYPE_NET constants
 * declared here.
 */
package cn.weldato.lightning.domain.interf;

import java.io.Serializable;

public interface IAttachment extends Serializable {

    int TYPE_LOCAL = 0;
    int TYPE_NET = 1;

    int getType();

    String getUri();

    String getName();

    int getId();

    String getDate();

    boolean isWebUpload();
}
