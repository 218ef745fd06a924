/*
 * Describes a project by id and name; enabled is a String defaulting to "0".
 */
package cn.weldato.lightning.domain.responses.old

data class Project(
    var enabled: String = "0", //  是否启用
    var id: Int = 0, //  项目id
    var name: String = "" //  项目名
)
