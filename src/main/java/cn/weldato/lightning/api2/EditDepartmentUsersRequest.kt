package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Function object calling BackendApi.editDepartmentUsers; the string argument passes through
 * unchanged.
 */
internal object EditDepartmentUsersRequest : (BackendApi, String) -> n<String> {
    override fun invoke(api: BackendApi, it: String): n<String> =
        api.editDepartmentUsers(it)
}
