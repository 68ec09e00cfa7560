/*
 * Plugs fastjson into Retrofit. Every request value, whatever its type or annotations, goes
 * through one JsonRequestBodyConverter, and each response body is parsed by a
 * JsonResponseBodyConverter bound to the target type.
 */
package app.endpoint

import java.lang.reflect.Type

import retrofit2.Converter
import retrofit2.Retrofit

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * The constructor is private, so instances come only from create.
 */
class JsonConverterFactory private constructor() : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return JsonRequestBodyConverter()
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        return JsonResponseBodyConverter(type)
    }

    companion object {
        fun create(): JsonConverterFactory {
            return JsonConverterFactory()
        }
    }
}
