/*
 * Keeps a form's attachments in one ordered list and splits them by id. An entry with an id counts
 * as uploaded and appears under images; an entry without one counts as picked here, and its path
 * appears under attachments. Entries are only ever added one at a time or cleared all at once;
 * there is no way to remove a single entry. The editable, text and size observables and the
 * recycler model are what the layout binds.
 */
package cn.weldato.lightning.viewmodel.others

import android.content.Context
import android.databinding.ObservableField

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel

/**
 * The attachments of a form (layout view_extra_image: a title over a list): the images already
 * uploaded (their ids) and the files picked here (their paths), editable or shown only. The page's
 * screen makes it and hands it to its model.
 */
class ExtraImageVM(context: Context) : ItemModel(context) {
    companion object {
        /**
         * The companion's aliases all return these same two constants.
         */
        const val itemType = 37
        const val layoutId = R.layout.view_extra_image
        const val ITEM = itemType
        const val ITEM_RESULT = layoutId
        const val itemLayout = layoutId
        fun itemType() = itemType
        fun layoutId() = layoutId
        fun layoutRes() = layoutId
    }

    /** One attachment: its id when uploaded (else null), its path, thumbnail and file type. */
    class Image(val id: Int?, val path: String, val thumb: String, val fileType: String)

    /**
     * Insertion order is kept; for example, adding (5, a), (null, b), (7, c) gives images [5, 7]
     * and attachments [b].
     */
    private val entries = mutableListOf<Image>()

    val editable = ObservableField(false)
    /**
     * The title defaults to the earning attachment string until a caller sets another resource.
     */
    val textRes = ObservableField(R.string.earning_attachment)
    val textSize = ObservableField(0)
    val wrapContent = ObservableField(true)
    val recyclerViewModel = RecyclerViewModel(context)

    /** The ids of the uploaded attachments. */
    val images: List<Int?> @JvmName("imageIdList") get() = entries.filter { it.id != null }.map { it.id }

    /** The paths of the files picked here. */
    val attachments: List<String> get() = entries.filter { it.id == null }.map { it.path }

    override fun getItemType() = ITEM

    override fun getVariableId() = 19

    fun setEditable(editable: Boolean) = this.editable.set(editable)
    fun applyEditable(editable: Boolean) = setEditable(editable)

    /**
     * Duplicates are not checked, so adding the same id twice lists it twice.
     */
    fun addImage(id: Int?, path: String, thumb: String, fileType: String) {
        entries += Image(id, path, thumb, fileType)
    }
    fun addAttachment(id: Int?, path: String, thumb: String, fileType: String) = addImage(id, path, thumb, fileType)

    fun clearImages() = entries.clear()
    fun clear() = clearImages()
    fun clearItems() = clearImages()

    fun getImages() = images
    fun getImageIds() = images
    fun imageIds() = images
    fun imageList() = images
    fun getFiles() = attachments
    fun getImageUrls() = attachments
    fun fileList() = attachments
}
