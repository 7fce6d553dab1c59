/*
 * Singleton that finds ARouter providers by decoded path strings and caches each looked-up
 * provider for reuse. Typed getters delegate to getProvider and cast to the expected provider
 * interface. The fragment getters navigate on every call without caching. getMainFragmentProvider
 * returns a do-nothing provider when no main fragment provider is found.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class ProviderRegistry {

    /**
     * Plain HashMap holding results by route path, including null results from a lookup that did
     * not throw.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    private static volatile ProviderRegistry instance;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads before they skip the lock.
     */
    public static ProviderRegistry getInstance() {
        if (instance == null) {
            synchronized (ProviderRegistry.class) {
                if (instance == null) {
                    instance = new ProviderRegistry();
                }
            }
        }
        return instance;
    }


    public CacheProvider getAccountProvider(){
        return getProvider(StringDecoder.decode(""));
    }

    @NonNull
    public StepProvider getStepProvider(){
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * Unlike providers, fragments are not cached here; each call performs a fresh navigation.
     */
    public BaseFragment getMainFragment() {
        return (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
    }

    @NonNull
    public MainFragmentProvider getMainFragmentProvider(){
        // The lookup result is cached, so the second getProvider call below returns the same
        // object without navigating again.
        if(getProvider(StringDecoder.decode(""))==null){
            // Fallback whose methods do nothing and whose createFragment returns null, so callers
            // of createFragment must still handle null.
            return new MainFragmentProvider(){

                @Override
                public void prepare(Context context) {

                }

                @Override
                public BaseFragment createFragment(String url) {
                    return null;
                }

                @Override
                public void init(Context context) {

                }
            };
        }
        return (MainFragmentProvider) getProvider(StringDecoder.decode(""));
    }

    @NonNull
    public AdProvider getAdProvider(){
        return getProvider(StringDecoder.decode(""));
    }

    public BaseFragment getUserFragment() {
        return (BaseFragment)ARouter.getInstance().build(StringDecoder.decode("")).navigation();
    }

    public <T extends IProvider> T getProvider(String provider) {
        T result = null;
        // Empty or null paths return null and are never cached.
        if (TextUtils.isEmpty(provider)) {
            return null;
        }
        // containsKey rather than a null check, so a path that once resolved to null keeps
        // returning null without another navigation.
        if (providerCache.containsKey(provider)) {
            return (T) providerCache.get(provider);
        }

        try {
            result = (T) ARouter.getInstance().build(provider).navigation();

            providerCache.put(provider, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @NonNull
    public UserProvider getUserProvider(){
        return getProvider(StringDecoder.decode(""));
    }

    public BaseFragment getSettingsFragment() {
        return (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
    }
}
