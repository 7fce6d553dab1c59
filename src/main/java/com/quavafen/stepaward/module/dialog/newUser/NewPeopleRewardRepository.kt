/*
 * Sends new-user reward requests over HTTP POST and passes the results out through observable
 * holders instead of return values. fetchReward posts source, type and hasExtra to a URL whose
 * base depends on RootDetector.detect(). On success, the body is cast to NewPeopleReward and, if
 * it is not null, pushed into rewardLive; on failure, any message goes into messageLive.
 * submitRecord posts id and token and ignores both outcomes through QuietResponse.
 */
package com.quavafen.stepaward.module.dialog.newUser

import com.quavafen.stepaward.module.main.bean.NewPeopleReward
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.ApiParams
import com.obraren.tool.network.NetworkRequest
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.RootDetector

class NewPeopleRewardRepository {

    /**
     * Only handleReward writes to this holder, and the reward getter returns this same instance,
     * so observers see every non-null result.
     */
    private val rewardLive = Live<NewPeopleReward>()
//    如果请求失败，把错误信息返回
    private val messageLive = Live<String>()
//    提交记录，不处理返回结果
    fun submitRecord(id: String, token: String) {
        NetworkRequest.post<Any>(ApiParams.getBaseUrl(RootDetector.detect()) + StringDecoder.decode(""))
            .param(StringDecoder.decode(""), id)
            .param(StringDecoder.decode(""), token)
            .execute(QuietResponse())
    }

    val reward: Live<NewPeopleReward>
        get() = rewardLive

    fun fetchReward(type: Int, source: String, hasExtra: Int) {
        NetworkRequest.post<Any>(ApiParams.getBaseUrl(RootDetector.detect()) + StringDecoder.decode(""))
            .param(StringDecoder.decode(""), source)
            .param(StringDecoder.decode(""), type)
            .param(StringDecoder.decode(""), hasExtra)
            .execute(object : IResponse<Any> {
                override fun onSuccess(t: Any?) {
                    // The nullable cast lets a null body through, and handleReward then leaves
                    // rewardLive unchanged.
                    handleReward(t as NewPeopleReward?)
                }
                override fun onFailure(code: String?, msg: String?) {
                    // A failure with a null message is dropped, so getMessage() observers are not
                    // notified of it.
                    msg?.let { messageLive.setValue(it) }
                }
            })
    }
    fun getMessage(): Live<String> {
        return messageLive
    }

    private fun handleReward(data: NewPeopleReward?) {
        data?.let { rewardLive.setValue(it) }
    }

    /**
     * A stateless handler used when the caller needs neither the response nor the error.
     */
    private class QuietResponse : IResponse<Any> {
        override fun onSuccess(t: Any?) {
            // silently eat
        }

        override fun onFailure(code: String?, msg: String?) {
            // silently eat
        }
    }
}
