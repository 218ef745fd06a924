/*
 * Carries company settings and counters as a Serializable value, with every property, including
 * the nullable banners list, taking part in equality, hashing and the string form.
 */
package cn.weldato.lightning.domain.responses.old

import java.io.Serializable
import java.util.ArrayList

class CompanyInfo(
    var name: String = "",
    var app_code: String = "",
    var user: String = "",
    var project: String = "",
    var subject: String = "",
    var is_admin: String = "",
    var app_qrcode: String = "",
    var auto_confirm: Int = 0,
    var auto_complete: Int = 0,
    var user_quota: Int = 0,
    var banners: ArrayList<String?>? = null,
    var unconfirms: Int = 0
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanyInfo) return false

        if (name != other.name) return false
        if (app_code != other.app_code) return false
        if (user != other.user) return false
        if (project != other.project) return false
        if (subject != other.subject) return false
        // is_admin is compared as a String, so text that differs in any character counts as a
        // different value.
        if (is_admin != other.is_admin) return false
        if (app_qrcode != other.app_qrcode) return false
        if (auto_confirm != other.auto_confirm) return false
        if (auto_complete != other.auto_complete) return false
        if (user_quota != other.user_quota) return false
        // Compares banners by ArrayList.equals, element by element in order; a null list and an
        // empty list are not equal.
        if (banners != other.banners) return false
        if (unconfirms != other.unconfirms) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + app_code.hashCode()
        result = 31 * result + user.hashCode()
        result = 31 * result + project.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + is_admin.hashCode()
        result = 31 * result + app_qrcode.hashCode()
        // The Int counters enter the hash directly, unlike the String fields, which contribute
        // their hashCode.
        result = 31 * result + auto_confirm
        result = 31 * result + auto_complete
        result = 31 * result + user_quota
        // A null banners list hashes as 0, while an empty ArrayList hashes as 1, so the two cases
        // also differ in hash.
        result = 31 * result + (banners?.hashCode() ?: 0)
        result = 31 * result + unconfirms
        return result
    }

    override fun toString(): String {
        return "CompanyInfo(name=$name, app_code=$app_code, user=$user, project=$project, subject=$subject, is_admin=$is_admin, app_qrcode=$app_qrcode, auto_confirm=$auto_confirm, auto_complete=$auto_complete, user_quota=$user_quota, banners=$banners, unconfirms=$unconfirms)"
    }
}
