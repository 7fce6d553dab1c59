/*
 * Stand-in for the reward-ad risk SDK (risk.control.ad.core), which is not served: the reward-video
 * risk report. There is no risk server: each report is kept in memory, in order, and nothing is sent.
 */
package risk.control.ad.core

import android.content.Context

class RewardRiskReporter(context: Context) {

    fun report(
        cancelInstallDialog: Boolean,
        rewardType: String?,
        isSkipAd: Boolean,
        hasOaid: Boolean,
        hasTriAngleVideo: Boolean,
        isClosed: Boolean,
        cancelType: String?,
        checkedAgain: Boolean?
    ) {
        synchronized(reports) {
            reports.add(listOf(cancelInstallDialog, rewardType, isSkipAd, hasOaid, hasTriAngleVideo, isClosed, cancelType, checkedAgain))
        }
    }

    companion object {
        private val reports: MutableList<List<Any?>> = ArrayList()
    }
}
