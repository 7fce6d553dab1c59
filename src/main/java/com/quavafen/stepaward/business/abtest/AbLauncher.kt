package com.quavafen.stepaward.business.abtest

import com.quavafen.stepaward.base.utils.ktx.launchDelayed
import com.obraren.step_obraren.StringDecoder
import kotlinx.coroutines.CoroutineScope
import unnamed.BooleanCallback2
import unnamed.Callback
import unnamed.ConfigStore

object AbLauncher {

    @JvmField
    val tagFirst = StringDecoder.decode("")

    @JvmField
    val tagSecond = StringDecoder.decode("")

    private val tagPrivate = StringDecoder.decode("")

    @JvmStatic
    fun runWithDelay(
        task: Callback<Unit>, showTask: BooleanCallback2<Int, Unit>, finishTask: Callback<Unit>, coroutineScope: CoroutineScope,
    ){
        // read once before comparing
        ConfigStore.token
        if (StringDecoder.decode("") != ConfigStore.token) {
            task()
            launchDelayed(5, showTask, finishTask, coroutineScope)
        }
    }
}
