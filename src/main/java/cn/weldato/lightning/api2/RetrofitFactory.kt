package cn.weldato.lightning.api2

import cn.weldato.lightning.api.AppConfig
import cn.weldato.lightning.api.converter.GsonConverterFactory
import cn.weldato.lightning.api.cookie.CookieStore
import cn.weldato.lightning.api.interceptor.ApiProvider
import cn.weldato.lightning.api.interceptor.AuthInterceptor
import cn.weldato.lightning.api2.Payload
import cn.weldato.lightning.util.GsonProvider

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RetrofitFactory {

    /**
     * Builds a new OkHttp client and Retrofit instance on every call; nothing is cached between
     * calls.
     */
    fun <T> create(ident: ApiProvider?, payload: Payload?, serviceClass: Class<T>): T {
        return createApi(ident, payload, serviceClass)
    }

    private fun <IAPI> createApi(serverProvider: ApiProvider?, payload: Payload?, iapiClass: Class<IAPI>): IAPI {
        // Every client gets a fresh CookieStore and 60-second connect, read and write timeouts.
        val httpClientBuilder = OkHttpClient.Builder()
                .cookieJar(CookieStore())
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)

        // The auth interceptor is added only when at least one of provider or payload is given;
        // with both null, requests go out without it.
        if (serverProvider != null || payload != null) httpClientBuilder.addInterceptor(AuthInterceptor(serverProvider, payload))
        // RxJava calls are subscribed on the scheduler passed in here, and the base URL is read
        // from AppConfig at creation time.
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory(GsonProvider.gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.b()))
                .baseUrl(AppConfig.getBaseUrl())
                .client(httpClientBuilder.build())
                .build()
                .create(iapiClass)
    }

}
