/*
 * Request description built through Builder: url, request type (1 GET JSON or 2 POST JSON, per
 * NetType), optional params, host, a body flag and the response callback. Builder's host defaults
 * to ApiParams.getBaseUrl of RootDetector.isEnabled(), its url to empty and its type to GET. build
 * passes the builder to a private constructor that copies each field.
 */
package com.obraren.wifi.net

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.ApiParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.RootDetector

class Request<T> {
    val url: String
    val requestType: Int
    val params: Map<String, Any?>?
    var host: String
        private set
    var isBodyNeedData: Boolean
        private set
    val response: IResponse<T>

    private constructor(
        mUrl: String, mRequestType: Int,
        mParam: Map<String, Any?>?, mHost: String,
        bodyNeedData: Boolean,
        response: IResponse<T>
    ) {
        url = mUrl
        requestType = mRequestType
        params = mParam
        host = mHost
        isBodyNeedData = bodyNeedData
        this.response = response
    }

    private constructor(builder: Builder<T>) : this(
        builder.url, builder.requestType, builder.params,
        builder.host,
        builder.isBodyNeedData,
        builder.responseHandler
    )

    override fun toString(): String {
        return StringDecoder.decode("") + url + StringDecoder.decode("") + requestType + StringDecoder.decode("") + params + StringDecoder.decode("") + host + StringDecoder.decode("") + response + ")"
    }

    object NetType {
        const val REQ_GET_JSON = 1
        const val REQ_POST_JSON = 2
    }

    class Builder<T> {
        // 参数
        var params: Map<String, Any?>? = null

        // 主机地址
        var host: String = ApiParams.getBaseUrl(RootDetector.isEnabled())

        // 请求地址
        var url: String = ""

        // 请求方式 - 默认 get_json
        var requestType: Int = NetType.REQ_GET_JSON

        // 请求体是否需要数据 - 默认不需要
        var isBodyNeedData: Boolean = false
            /**
             * Nothing in Builder sets this flag, so every Request built here has isBodyNeedData
             * false.
             */
            private set

        // response
        lateinit var responseHandler: IResponse<T>

        /**
         * Stores the given map itself, not a copy, so later changes to it show in the request.
         */
        fun withParams(map: Map<String, Any?>): Builder<T> {
            params = map
            return this
        }

        fun withUrl(url: String): Builder<T> {
            this.url = url
            return this
        }

        fun withHost(host: String): Builder<T> {
            this.host = host
            return this
        }

        fun withRequestType(requestType: Int): Builder<T> {
            this.requestType = requestType
            return this
        }

        fun withResponse(response: IResponse<T>): Builder<T> {
            responseHandler = response
            return this
        }

        fun build(): Request<T> {
            return Request<T>(this)
        }
    }

    companion object
}
