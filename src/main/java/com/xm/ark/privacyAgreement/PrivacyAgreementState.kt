/*
 * Keeps the privacy consent flag in its own SharedPreferences file and derives privacy mode from
 * AdCoreManager's SceneAdParams. The two denial checks are true only in privacy mode before
 * consent, so outside privacy mode nothing is withheld. Checker exposes the same stored flag under
 * two more names.
 */
package com.xm.ark.privacyAgreement

import android.content.Context
import android.content.SharedPreferences
import com.xm.ark.adcore.core.AdCoreManager

/**
 * 隐私协议状态: 用户是否已同意隐私协议, 是否处于隐私模式(SceneAdParams.privacyMode 非 0)
 */
object PrivacyAgreementState {

    private const val PREFS_NAME = "scenead_privacy_agreement_state"
    private const val KEY_AGREED = "privacy_agreed"

    /**
     * 隐私模式下用户同意之前, 不上报手机状态
     */
    fun isPhoneStateDenied(): Boolean = Status.isPrivacyMode() && !Status.isAgreed()

    /**
     * 隐私模式下用户同意之前, 不上报归因信息
     */
    fun isAttributionDenied(): Boolean = Status.isPrivacyMode() && !Status.isAgreed()

    /**
     * Null before the Application is set; then isAgreed reads false and setAgreed does nothing.
     */
    private fun prefs(): SharedPreferences? =
        AdCoreManager.getApplication()?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    object Status {

        @JvmStatic
        fun isPrivacyMode(): Boolean {
            // Without scene params, privacy mode counts as off.
            val params = AdCoreManager.getSceneParams() ?: return false
            return params.privacyMode != 0
        }

        @JvmStatic
        fun isAgreed(): Boolean = prefs()?.getBoolean(KEY_AGREED, false) ?: false

        @JvmStatic
        fun setAgreed(agreed: Boolean) {
            prefs()?.edit()?.putBoolean(KEY_AGREED, agreed)?.apply()
        }
    }

    object Checker {

        @JvmStatic
        fun isAgreed(): Boolean = Status.isAgreed()

        @JvmStatic
        fun isPrivacyAccepted(): Boolean = Status.isAgreed()
    }
}
