package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Stateless singleton; hands the string directly to editRepay and returns its result unchanged.
 */
object ApiStringCall93: Function2<BackendApi, String, n<String>> {
    override fun invoke(api: BackendApi, it: String): n<String> {
        return api.editRepay(it)
    }

}
