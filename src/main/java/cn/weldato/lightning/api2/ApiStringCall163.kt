package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Stateless singleton; forwards the string to getCoverRatio and returns its result unchanged.
 */
object ApiStringCall163: Function2<BackendApi, String, n<String>> {
    override fun invoke(api: BackendApi, it: String): n<String> {
        return api.getCoverRatio(it)
    }
}
