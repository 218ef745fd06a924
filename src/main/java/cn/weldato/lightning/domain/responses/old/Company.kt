/*
 * Models a company entry with a role bitmask, decoded by the is* checks against the companion's
 * flag constants. Equality and hashing span all seven properties and defer to the Plugins and
 * PluginStatus types for those two fields.
 */
package cn.weldato.lightning.domain.responses.old

import java.io.Serializable

class Company(var id: Int = 0,
                  var name: String = "",
                  var waitCount: Int = 0,
                  val plugins: Plugins = Plugins(),
                  var plugins_status: PluginStatus = PluginStatus(),
                  val role: Int = 0,
                  val count: String = "") : Serializable {

    companion object {
        // Bit flags checked against role
        val ROLE_IRRELEVANT = Integer.parseInt("00000000", 2)
        val ROLE_RELEVANT = Integer.parseInt("00000001", 2)
        val ROLE_ADMIN = Integer.parseInt("00000010", 2)
        val ROLE_OBSERVER = Integer.parseInt("00000100", 2)
        val ROLE_CASHIER = Integer.parseInt("00001000", 2)
        /**
         * Approval sits at bit 7 (128), leaving bits 4 to 6 unassigned among these constants.
         */
        val ROLE_APPROVAL = Integer.parseInt("10000000", 2)
    }

    fun isAdmin(): Boolean {
        // The infix and binds tighter than ==, so this tests (role and 2) == 2; role 6 (binary
        // 110) is both admin and observer but not cashier, and role 130 is admin plus approval.
        return role and ROLE_ADMIN == ROLE_ADMIN
    }

    fun isObserver(): Boolean {
        return role and ROLE_OBSERVER == ROLE_OBSERVER
    }

    fun isCashier(): Boolean {
        return role and ROLE_CASHIER == ROLE_CASHIER
    }

    fun isApproval(): Boolean {
        return role and ROLE_APPROVAL == ROLE_APPROVAL
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Company) return false
        // plugins and plugins_status compare through their own equals, so those implementations
        // decide whether two companies match.
        return id == other.id
                && name == other.name
                && waitCount == other.waitCount
                && plugins == other.plugins
                && plugins_status == other.plugins_status
                && role == other.role
                && count == other.count
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + waitCount
        result = 31 * result + plugins.hashCode()
        result = 31 * result + plugins_status.hashCode()
        result = 31 * result + role
        result = 31 * result + count.hashCode()
        return result
    }

    override fun toString(): String {
        return "Company(id=$id, name=$name, waitCount=$waitCount, plugins=$plugins, plugins_status=$plugins_status, role=$role, count=$count)"
    }


}
