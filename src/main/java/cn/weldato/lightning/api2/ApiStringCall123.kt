package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Stateless singleton; passes the string to requestForgetCode and returns its result directly.
 */
object ApiStringCall123: Function2<BackendApi, String, n<String>> {
    override fun invoke(api: BackendApi, it: String): n<String> {
        return api.requestForgetCode(it)
    }
}
