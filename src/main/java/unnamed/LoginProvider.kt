/*
 * ARouter provider for login: it takes a Boolean result callback, and login takes a context plus a
 * not-logged-in callback.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface LoginProvider : IProvider {

    /**
     * 提供给登录结果的回调方法
     */
    fun setResultCallback(callback: OneArgCallback<Boolean, Unit>)

    /**
     * 登录
     */
    fun login(context: Context, unLoginCallback: NoArgCallback<Unit>)
}
