package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Function object calling BackendApi.listDepartments; the raw text can be parsed with
 * DepartmentListResponseType.
 */
internal object ListDepartmentsRequest : (BackendApi, String) -> n<String> {
    override fun invoke(api: BackendApi, it: String): n<String> =
        api.listDepartments(it)
}
