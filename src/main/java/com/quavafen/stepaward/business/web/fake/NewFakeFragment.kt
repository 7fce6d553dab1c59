/*
 * Sets up a scene web fragment that finds its web view after initialisation and attaches a
 * JavaScript bridge built from the host context. A view cache map is emptied whenever the
 * fragment's view is destroyed.
 */
package com.quavafen.stepaward.business.web.fake

import android.os.Build
import android.view.View
import com.xm.ark.adcore.web.SceneSdkWebView
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.stepaward.business.R

class NewFakeFragment : SceneWebFragment() {

    private var webView: SceneSdkWebView? = null
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun initData() {
        super.initData()
        // If the lookup yields null, the safe call below skips attaching the bridge.
        webView = findViewById(R.id.sign_fuli_webview) as SceneSdkWebView?
        webView?.run {
            addJavascriptInterface(NewFakeWebInterface(requireContext()))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the hierarchy being torn down, so they are dropped here.
        clearViewCache()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun clearViewCache() {
        viewCache.clear()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
