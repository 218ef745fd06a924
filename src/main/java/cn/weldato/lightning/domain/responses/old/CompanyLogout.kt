/*
 * Wraps an optional Company so equality, hash and string form all delegate to it, with a null
 * company hashing to 0.
 */
package cn.weldato.lightning.domain.responses.old

class CompanyLogout(
    var company: Company? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanyLogout) return false

        if (company != other.company) return false

        return true
    }

    override fun hashCode(): Int {
        return company?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CompanyLogout(company=$company)"
    }
}
