/*
 * Checks a network response before it reaches the caller. A list must not be empty, and any other
 * value must be non-null and must not be judged all-null by EmptyUtils.isAllFieldsNull. A failed
 * check is reported through the callback's onFailure.
 */
package com.obraren.wifi.net

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.EmptyUtils

class NetManager private constructor() {

    /**
     * Returns true only when the response passes. On false the callback has already received
     * onFailure, so the caller must not also call onSuccess.
     */
    fun <T> checkResponse(response: T, callback: IResponse<T>, url: String): Boolean {
        if (response is MutableList<*>) {
            if (EmptyUtils.isEmptyList(response)) {
                url + StringDecoder.decode("")
                callback.onFailure(StringDecoder.decode(""), StringDecoder.decode(""))
                return false
            }
        } else {
            if (response == null || EmptyUtils.isAllFieldsNull(response)) {
                url + StringDecoder.decode("")
                callback.onFailure(StringDecoder.decode(""), StringDecoder.decode(""))
                return false
            }
        }
        return true
    }

    companion object {
        /**
         * The private constructor leaves this lazily built, synchronized instance as the only way
         * to get a NetManager.
         */
        val instance: NetManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetManager() }
    }
}
