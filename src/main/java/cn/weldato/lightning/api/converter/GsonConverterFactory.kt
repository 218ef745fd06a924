/*
 * Plugs into Retrofit so that each call's body is converted according to its declared type.
 */
package cn.weldato.lightning.api.converter

import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

import java.lang.reflect.Type

/**
 * Bodies of BackendApi's calls: a String is JSON text already and goes as it is, both ways; other
 * types are written and read by the given Gson.
 */
class GsonConverterFactory(private val gson: Gson) : Converter.Factory() {

    /**
     * Compares the declared type, not the value: a String parameter holding JSON text goes out as
     * it is, while other objects are serialised by Gson.
     */
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                      methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody> =
            Converter<Any, RequestBody> { RequestBody.create(JSON, if (type == String::class.java) it as String else gson.toJson(it, type)) }

    /**
     * body.use closes the response body after reading, whether parsing succeeds or throws.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
            Converter<ResponseBody, Any> { body -> body.use { if (type == String::class.java) it.string() else gson.fromJson(it.charStream(), type) } }

    companion object {
        /**
         * Every request body is labelled as UTF-8 JSON, String ones included.
         */
        private val JSON = MediaType.parse("application/json; charset=utf-8")
    }
}
