package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Stateless singleton; forwards the string to saveCover and returns that result directly.
 */
object ApiStringCall53: Function2<BackendApi, String, n<String>> {
    override fun invoke(api: BackendApi, it: String): n<String> {
        return api.saveCover(it)
    }
}
