package com.quavafen.stepaward.base.utils.ext

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 按路由路径创建 Fragment 并带上参数
 */
object FragmentFactory {

    /**
     * @return 路径对应的 Fragment；路径对应的不是 Fragment 时为 null
     */
    @JvmStatic
    fun create(path: String, vararg pairs: Pair<String, Any?>): Fragment? {
        val target = ARouter.getInstance().build(path).navigation()
        return (target as? Fragment)?.withArguments(*pairs)
    }
}
