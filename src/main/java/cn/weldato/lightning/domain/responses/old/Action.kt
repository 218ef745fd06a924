/*
 * Holds an id, intent and name as a Serializable value whose equality and hash cover all three
 * fields, so two instances with the same values compare equal.
 */
package cn.weldato.lightning.domain.responses.old

import java.io.Serializable

class Action(var id: Int = 0,
             var intent: String = "",
             var name: String = "") : Serializable{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action) return false

        if (id != other.id) return false
        if (intent != other.intent) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // With empty intent and name (each hashing to 0), id 1 gives 31*(31*1) = 961.
        var result = id
        result = 31 * result + intent.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "Action(id=$id, intent=$intent, name=$name)"
    }
}
