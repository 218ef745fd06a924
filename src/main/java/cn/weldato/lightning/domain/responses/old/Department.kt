/*
 * Holds one department's counts, id and name; parent_id and role stay private.
 */
package cn.weldato.lightning.domain.responses.old

data class Department(
    val count: Int = 0,
    private val parent_id: Int = 0,
    private val role: String = "",
    val id: Int = 0,
    val name: String = "",
    val count_self: Int = 0
) {
    /**
     * Case-sensitive: true only when role is exactly "parent", so false for the empty default.
     */
    val isParent: Boolean
        get() = "parent" == role
}
