/*
 * Holds one attachment record with Gson key remapping, where the JSON keys "thumb_path", "myType"
 * and "type" fill thumb_uri, type and fileType. equals, hashCode and toString all walk the same
 * twelve properties in declaration order, keeping equal objects at equal hashes.
 */
package cn.weldato.lightning.domain.responses.old

import cn.weldato.lightning.domain.interf.IAttachment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isWebUpload defaults to is_web_upload == 1, evaluated once when the constructor runs; assigning
 * is_web_upload later leaves isWebUpload unchanged, so the two can disagree and then count
 * separately in equality. id starts at -1 when none is given.
 */
class Attachment(var attachment_path: String = "",
                     @SerializedName("thumb_path") var thumb_uri: String = "",
                     var is_web_upload: Int = 0,
                     var id: Int = -1,
                     var name: String = "",
                     @SerializedName("myType") val type: Int = IAttachment.TYPE_NET,
                     val uri: String = "",
                     val date: String = "",
                     val isWebUpload: Boolean = is_web_upload == 1,
                     @SerializedName("type") var fileType: String  = "",
                     var create_time: String = "",
                     var realname: String = "")
    : Serializable
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attachment) return false

        // Any single differing property, including the derived isWebUpload, makes the objects
        // unequal.
        if (attachment_path != other.attachment_path) return false
        if (thumb_uri != other.thumb_uri) return false
        if (is_web_upload != other.is_web_upload) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (uri != other.uri) return false
        if (date != other.date) return false
        if (isWebUpload != other.isWebUpload) return false
        if (fileType != other.fileType) return false
        if (create_time != other.create_time) return false
        if (realname != other.realname) return false

        return true
    }

    override fun hashCode(): Int {
        // Strings contribute their own hashCode, and each step multiplies by 31 before adding the
        // next property.
        var result = attachment_path.hashCode()
        result = 31 * result + thumb_uri.hashCode()
        result = 31 * result + is_web_upload
        result = 31 * result + id
        result = 31 * result + name.hashCode()
        result = 31 * result + type
        result = 31 * result + uri.hashCode()
        result = 31 * result + date.hashCode()
        // The Boolean contributes 1 or 0 so it mixes into the Int hash like the numeric fields.
        result = 31 * result + (if (isWebUpload) 1 else 0)
        result = 31 * result + fileType.hashCode()
        result = 31 * result + create_time.hashCode()
        result = 31 * result + realname.hashCode()
        return result
    }

    override fun toString(): String {
        return "Attachment(attachment_path=$attachment_path, thumb_uri=$thumb_uri, is_web_upload=$is_web_upload, id=$id, name=$name, type=$type, uri=$uri, date=$date, isWebUpload=$isWebUpload, fileType=$fileType, create_time=$create_time, realname=$realname)"
    }
}
