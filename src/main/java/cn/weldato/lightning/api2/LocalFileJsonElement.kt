/*
 * Presents a local file, given as a plain path or a file URI, as a JSON element that counts as
 * primitive when the file exists and as null otherwise. Every query resolves the path again
 * through resolveFile. getAsJsonPrimitive passes the resolved absolute path to encodeImage to get
 * the primitive's value.
 */
package cn.weldato.lightning.api2

import android.content.ContentResolver
import android.net.Uri

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive

import java.io.File

/**
 * JSON element backed by a local file path or file URI; its primitive value is the
 * file content produced by [encodeImage].
 */
internal class LocalFileJsonElement(private val path: String?) : JsonElement() {

    private var file: File? = null

    private fun resolveFile(): File? {
        return try {
            file = File(path)
            if (file == null || !file!!.isFile) {
                val uri = Uri.parse(path)
                if (ContentResolver.SCHEME_FILE == uri.scheme) {
                    file = File(uri.path)
                }
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun isJsonPrimitive(): Boolean {
        return if (path != null) {
            val f = resolveFile()
            f?.exists() ?: false
        } else false
    }

    /**
     * This is the exact opposite of isJsonPrimitive, so exactly one of the two is true for any
     * path.
     */
    override fun isJsonNull(): Boolean {
        return if (path != null) {
            val f = resolveFile()
            !(f?.exists() ?: false)
        } else true
    }

    override fun getAsJsonNull(): JsonNull {
        return JsonNull.INSTANCE
    }

    override fun getAsJsonPrimitive(): JsonPrimitive {
        return try {
            val f = resolveFile()
            val fpath = f?.absolutePath ?: path
            JsonPrimitive(encodeImage(fpath))
        } catch (exception: Exception) {
            // Any failure, including one inside encodeImage, gives an empty string instead of
            // propagating the exception.
            JsonPrimitive("")
        }
    }

    override fun deepCopy(): JsonElement {
        throw AbstractMethodError()
    }
}
