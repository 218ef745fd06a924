/*
 * Builds a Retrofit implementation of a given API interface, giving each one its own OkHttp
 * client, cookie store and auth interceptor. Responses are converted with the app's shared Gson.
 * Calls are wrapped as RxJava 2 types that run on the io scheduler.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.AppConfig
import cn.weldato.lightning.api.converter.GsonConverterFactory
import cn.weldato.lightning.api.cookie.CookieStore
import cn.weldato.lightning.api.config.ApiProvider
import cn.weldato.lightning.api.file.FileBody
import cn.weldato.lightning.api.interceptor.AuthInterceptor
import cn.weldato.lightning.util.GsonProvider

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RetrofitFactory {

    /**
     * Nothing is cached, so every call returns a new client and a new interface instance.
     */
    fun <T> create(ident: ApiProvider?, payload: FileBody?, type: Class<T>): T {
        return createApi(ident, payload, type)
    }

    private fun <IAPI> createApi(serverProvider: ApiProvider?, payload: FileBody?, iapiClass: Class<IAPI>): IAPI {
        // All three timeouts are 60 seconds, and each client gets a new CookieStore instance.
        val httpClientBuilder = OkHttpClient.Builder()
                .cookieJar(CookieStore())
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)

        // The auth interceptor sends the session token with every call.
        httpClientBuilder.addInterceptor(AuthInterceptor(serverProvider, payload))
        // The base URL is read from AppConfig each time an API is created.
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory(GsonProvider.gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(AppConfig.baseUrl)
                .client(httpClientBuilder.build())
                .build()
                .create(iapiClass)
    }

}
