/*
 * Holds string tags and a gate that runs a task and then starts a five-second countdown, only when
 * the stored token differs from a decoded constant.
 */
package com.quavafen.stepaward.business.abtest

import com.quavafen.stepaward.base.utils.ktx.launchDelayed
import com.obraren.step_obraren.StringDecoder
import kotlinx.coroutines.CoroutineScope
import unnamed.OneArgCallback
import unnamed.NoArgCallback
import unnamed.ConfigStore

object AbLauncher {

    @JvmField
    val tagFirst = StringDecoder.decode("")

    @JvmField
    val tagSecond = StringDecoder.decode("")

    private val tagPrivate = StringDecoder.decode("")

    @JvmStatic
    fun runWithDelay(
        task: NoArgCallback<Unit>, showTask: OneArgCallback<Int, Unit>, finishTask: NoArgCallback<Unit>, coroutineScope: CoroutineScope,
    ){
        // read once before comparing
        ConfigStore.getToken()
        // When they are equal nothing runs. The countdown's Job is not kept, so it stops only when
        // it completes or when coroutineScope is cancelled.
        if (StringDecoder.decode("") != ConfigStore.getToken()) {
            task()
            launchDelayed(5, showTask, finishTask, coroutineScope)
        }
    }
}
