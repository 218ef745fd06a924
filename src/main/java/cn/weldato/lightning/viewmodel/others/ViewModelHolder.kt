/*
 * Wraps a RecyclerViewModel as the delegate of a ViewModelHost built with a null context.
 */
package cn.weldato.lightning.viewmodel.others

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.ixmevan.basiclib.viewmodel.ViewModelHost
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel

class ViewModelHolder<T : ItemModel> protected constructor() : ViewModelHost(null) {

    companion object {}

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var delegate: RecyclerViewModel
        private set


}
