/*
 * Helpers that turn local values into request params. They base64-encode an image file, preferring
 * a JPEG re-encode of the decoded bitmap and falling back to the file's raw bytes. They also turn
 * nullable lists into Gson arrays, map booleans to 1/0 flags and map empty strings to null, so the
 * param adders skip those keys.
 */
package cn.weldato.lightning.api2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.gson.JsonArray
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

fun encodeImage(uri: String?): String? {
    var baos: ByteArrayOutputStream? = null
    var result: String? = null
    try {
        baos = ByteArrayOutputStream()
        // decodeFile gives null for a missing or non-image file; the !! then throws, which moves
        // control to the raw-bytes fallback.
        val bitmap = BitmapFactory.decodeFile(uri)!!
        // Quality 100 re-encodes the bitmap as JPEG, so the bytes sent can differ from the file's
        // own bytes even for a JPEG file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        baos.flush()
        result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    } catch (e: Exception) {
        e.printStackTrace()
        // fall back to raw file loading
        try {
            result = Base64.encodeToString(readFileBytes(uri), Base64.DEFAULT)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    } finally {
        try {
            baos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // Stays null when both the bitmap path and the raw-file path fail.
    return result
}

private fun readFileBytes(uri: String?): ByteArray? {
    if (uri == null) {
        return null
    }

    var result: ByteArray? = null

    try {
        val file = File(uri)
        val fileRead = FileInputStream(file)
        val outputStream = ByteArrayOutputStream(1000)
        val buffer = ByteArray(1000)
        // Copies in 1000-byte chunks until read returns -1 at end of file.
        var read = fileRead.read(buffer)
        while (read != -1) {
            outputStream.write(buffer, 0, read)
            read = fileRead.read(buffer)
        }
        fileRead.close()
        outputStream.close()
        result = outputStream.toByteArray()
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return result
}

fun List<Int?>?.toIntJsonArray(): JsonArray? {
    // A null or empty list both give null, so addJsonParam leaves the key out.
    if (this == null || this.isEmpty()) return null
    val apodList = JsonArray()
    this.forEach {
        // Null elements are stored as JSON null, not dropped.
        apodList.add(it)
    }
    return apodList
}


fun List<String?>?.toStringJsonArray(): JsonArray? {
    if (this == null || this.isEmpty()) return null
    val apodList = JsonArray()
    this.forEach {
        apodList.add(it)
    }
    return apodList
}

fun Boolean?.booleanToFlag(): Int? {
    if (this == null) return null
    // Encodes true as 1 and false as 0 (sent as "1" and "0"); null stays null, so the param is
    // skipped.
    return if (this) 1 else 0
}

fun String?.emptyToNull(): String? {
    // For example, "" becomes null and addStringParam skips it, while "a" stays "a".
    if (this == null || this.isEmpty()) return null
    return this
}
