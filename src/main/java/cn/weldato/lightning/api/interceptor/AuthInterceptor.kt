package cn.weldato.lightning.api.interceptor

import cn.weldato.lightning.api.config.ApiProvider
import cn.weldato.lightning.api.file.FileBody
import cn.weldato.lightning.net.RequestEngine
import cn.weldato.lightning.session.UserSession

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the program's session token (UserSession, one session for both clients) with each call of
 * the newer client and keeps a token the backend issues, as net/RequestEngine does. The provider
 * and file a request may name (none does) change nothing here.
 */
class AuthInterceptor(provider: ApiProvider?, fileBody: FileBody?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        val token = UserSession.getToken()
        if (!token.isNullOrEmpty()) {
            request.header(RequestEngine.TOKEN_HEADER, token)
        }
        val response = chain.proceed(request.build())
        response.header(RequestEngine.TOKEN_HEADER)?.let { UserSession.token = it }
        return response
    }
}
