/*
 * ARouter provider for the main screen: prepare receives a Context, and createFragment builds a
 * BaseFragment for a given URL.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * 主界面页面提供者
 */
public interface MainFragmentProvider extends IProvider {

    void prepare(Context context);

    BaseFragment createFragment(String url);
}
