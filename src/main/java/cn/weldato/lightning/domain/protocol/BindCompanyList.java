/*
 * A Gson holder whose BindCompany reads companyId from the JSON key "id", and it stays empty when
 * that key is absent.
 */
package cn.weldato.lightning.domain.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * Companies as the older company screens get them back from creating or binding one.
 */
public class BindCompanyList {

    public static class BindCompany {
        @SerializedName("id")
        public String companyId = "";
    }
}
