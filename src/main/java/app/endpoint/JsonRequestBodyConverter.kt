/*
 * Serializes any request value to JSON with fastjson and wraps it as an OkHttp request body.
 */
package app.endpoint

import apkmanager.stringen.v1.H0b32be7e

import com.alibaba.fastjson.JSON

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Converter

class JsonRequestBodyConverter : Converter<Any, RequestBody> {
    /**
     * Parsed once per converter instance; toMediaType throws if the string is not a valid media
     * type.
     */
    private val mediaType: MediaType = H0b32be7e._se_v1("").intern().toMediaType()
    override fun convert(value: Any?): RequestBody {
        return JSON.toJSONString(value).toRequestBody(mediaType)
    }
}
