/*
 * Reads the whole response body as text and lets fastjson map it to the type Retrofit asked for.
 */
package app.endpoint

import com.alibaba.fastjson.JSON

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter

class JsonResponseBodyConverter(
    private val type: Type
) : Converter<ResponseBody, Any?> {
    override fun convert(value: ResponseBody): Any? {
        value.parseBody().let {
            return@convert it
        }
    }

    private fun ResponseBody.parseBody(): Any? {
        // use closes the body even if parsing throws.
        use {
            return JSON.parseObject(string(), type)
        }
    }
}
