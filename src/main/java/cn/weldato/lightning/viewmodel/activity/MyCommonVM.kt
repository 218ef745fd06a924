/*
 * Holds key strings as constants. Four names all hold the same selected-ids key, and three
 * functions return the page type, list and index keys.
 */
package cn.weldato.lightning.viewmodel.activity

/**
 * The model of MyCommonActivity, the pages of "my" lists (not in the first commit): the keys of
 * what it hands its pages, the ids chosen in its filter, and what it is opened with (page type,
 * the list of filters, the tab to show).
 */
class MyCommonVM {
    companion object {
        const val KEY = "key_selected_ids"
        /**
         * KEY_IDS, idsKey and selectedKey are the same string as KEY, so a value written under any
         * one of them can be read under another.
         */
        const val KEY_IDS = KEY
        const val idsKey = KEY
        const val selectedKey = KEY
        fun keyPageType() = "key_page_type"
        fun keyList() = "key_list"
        fun keyIndex() = "key_index"
    }
}
