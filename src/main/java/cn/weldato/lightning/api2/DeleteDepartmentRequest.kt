package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Function object calling BackendApi.deleteDepartment; the string argument passes through
 * unchanged.
 */
internal object DeleteDepartmentRequest : (BackendApi, String) -> n<String> {
    override fun invoke(api: BackendApi, it: String): n<String> =
        api.deleteDepartment(it)
}
