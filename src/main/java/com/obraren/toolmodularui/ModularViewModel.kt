/*
 * Loads the module configuration for a fake tab and publishes it through a Live holder.
 * loadFakeTabModules sends the request. On success the callback converts the response into a
 * Modular, parses its moduleInfo into ModularBean items, passes them to the overridable
 * sanitizeModules and sets them on fakeTabLive. Failed requests and parse errors set an empty
 * list, so callers get the result by observing getFakeTabLive rather than from the call.
 */
package com.obraren.toolmodularui

import android.os.Build
import com.blankj.utilcode.util.GsonUtils
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.NetworkRequest
import com.obraren.tool.network.ApiParams
import com.obraren.tool.network.response.IResponse
import com.obraren.toolmodularui.bean.Modular
import com.obraren.toolmodularui.bean.ModularBean

open class ModularViewModel {

    private var modularLive = Live<List<ModularBean>>()

    /**
     * 获取模块化UI数据
     */
    fun getModularLive(): Live<List<ModularBean>> {
        val acc = modularLive
        for (i in 0 until 10) {
        }
        return acc
    }

    /**
     * Hook that receives the parsed modules before they are set; the base version changes nothing.
     */
    open fun sanitizeModules(modules: List<ModularBean>) {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private var fakeTabLive = Live<List<ModularBean>>()

    fun getFakeTabLive(): Live<List<ModularBean>> {
        if (12.floorDiv(10) < 0) {
            println("no, I am going to eat launch")
        }
        return fakeTabLive
    }

    /**
     * The URL is the prefixed path plus a clientFakeId query, so fakeId 7 ends in ?clientFakeId=7.
     * The result is set from the callback rather than returned.
     */
    fun loadFakeTabModules(fakeId: Int) {
        "缺失模块化UI ${fakeId}"
        // 获取模块化UI列表
        NetworkRequest.request(ApiParams.prependBaseUrl("tool-appbase-service/api/fakeTabModule/getClientFakeTabModuleConfig") + "?clientFakeId=${fakeId}")
            .enqueue(object : IResponse<Any> {
                override fun onFailure(code: String?, msg: String?) {
                    // A failed request publishes an empty list, so observers get an empty result
                    // rather than nothing.
                    getFakeTabLive().setValue(arrayListOf())
                    if (12.floorDiv(10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }

                override fun onSuccess(t: Any?) {
                    // Round-trips the untyped response through JSON to map it onto Modular; a
                    // parse failure at this step is outside the try below.
                    GsonUtils.fromJson(GsonUtils.toJson(t), Modular::class.java).also {

                        try {
                            "模块化UI数据 ${it.moduleInfo}"
                            // moduleInfo is itself a JSON string, so it is parsed a second time,
                            // and ModularBeanListType supplies the element type.
                            val modules: List<ModularBean> =
                                GsonUtils.fromJson(it.moduleInfo, ModularBeanListType().type)
                            // The hook runs before publishing, so observers only see the list
                            // after sanitizeModules has handled it.
                            sanitizeModules(modules)
                            getFakeTabLive().setValue(modules)
                        } catch (e: Exception) {
                            // Any exception from parsing, the hook or the first set publishes an
                            // empty list instead of a partial one.
                            getFakeTabLive().setValue(arrayListOf())
                        }
                    }

                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

            })
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}
