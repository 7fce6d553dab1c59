/*
 * Builds ad loaders and ad sources by class name. Reflection lets each source type's
 * implementation be added without this class referring to it directly. A source type string is
 * lower-cased into a package prefix, then joined with decoded fragments and the type itself to
 * form a fully qualified class name. createLoader instantiates a generator class found this way
 * and hands it all its arguments to build the AdLoader. tryCreateAdSource instantiates an AdSource
 * class found the same way. Both return null when the class cannot be loaded, instantiated or
 * cast.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class AdComponentLoaderFactory {

    /**
     * Resolves the generator class for the source's type and delegates loader creation to it,
     * passing every argument through unchanged; returns null when no generator can be
     * instantiated.
     */
    static AdLoader createLoader(Context context, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfig,
                                        IAdListener adWorkerListener,
                                        AdWorkerParams mAdWorkerParams,
                                        String adPositionId) {
        String targetTypeNameBySourceType;
        // A null adSource falls back to the empty source type, so a class name is still built and
        // looked up rather than failing here.
        if (adSource != null) {
            targetTypeNameBySourceType = getTargetTypeNameBySourceType(adSource.getSourceType());
        } else {
            targetTypeNameBySourceType = getTargetTypeNameBySourceType("");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(adPositionId);
        sb.append(StringDecoder.decode(""));
        StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder.decode(""));
        sb2.append(targetTypeNameBySourceType);
        // Any reflection failure comes back as null, so this check is the only branch between
        // delegating and returning null.
        IAdComponentLoaderGenerator generateInterface = reflectGenerateInterface(targetTypeNameBySourceType);
        if (generateInterface != null) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(targetTypeNameBySourceType);
            sb3.append(StringDecoder.decode(""));
            sb3.append(generateInterface.getClass().getSimpleName());
            // The returned loader is whatever the generator builds; this method adds no checks on
            // it.
            AdLoader createLoader = generateInterface.createLoader(context, adSource, positionConfig, adWorkerListener, mAdWorkerParams, adPositionId);
             if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
            return createLoader;
        } else if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
        // Reached only when reflectGenerateInterface returned null, so callers must handle a
        // missing loader.
        return null;
    }

    /**
     * Shared package prefix for both class-name builders; sourceType must be non-null because
     * toLowerCase is called on it, and only the prefix uses the lower-cased form, while the caller
     * appends the original casing after it.
     */
    private static String getCommonComponentPackage(String sourceType) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(sourceType.toLowerCase());
        sb.append(StringDecoder.decode(""));
        String sb2 = sb.toString();
         if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
    }
        return sb2;
    }

    /**
     * Full class name of the AdSource implementation for a type, used only by tryCreateAdSource;
     * it starts with the same package prefix as the generator name but uses its own decoded
     * fragments.
     */
    private static String getTargetAdSourceFullName(String sourceType) {
        StringBuilder sb = new StringBuilder();
        sb.append(getCommonComponentPackage(sourceType));
        sb.append(StringDecoder.decode(""));
        sb.append(sourceType);
        sb.append(StringDecoder.decode(""));
        String sb2 = sb.toString();
         if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
    }
        return sb2;
    }

    /**
     * Full class name of the IAdComponentLoaderGenerator for a type, used by createLoader; the
     * package part is lower-cased while the appended type keeps its casing.
     */
    private static String getTargetTypeNameBySourceType(String sourceType) {
        StringBuilder sb = new StringBuilder();
        sb.append(getCommonComponentPackage(sourceType));
        sb.append(StringDecoder.decode(""));
        sb.append(sourceType);
        sb.append(StringDecoder.decode(""));
        String sb2 = sb.toString();
         if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
    }
        return sb2;
    }

    /**
     * Instantiates the named class reflectively and returns null on any failure instead of
     * propagating it.
     */
    private static AdSource reflectAdSource(String targetSourceFullName) {
        StringDecoder.decode("");
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(targetSourceFullName);

        AdSource adSource = null;
        try {
            // Needs an accessible no-argument constructor; a class that exists but is not an
            // AdSource fails the cast, lands in the catch and also yields null.
            adSource = (AdSource) Class.forName(targetSourceFullName).newInstance();
        } catch (Exception unused) {
             for (int i = 0; i < 10; i++) {
        }
            return null;
        }
         if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    }
        return adSource;
    }

    /**
     * Loads and instantiates the generator; a missing class, failing constructor or wrong type is
     * caught as Exception and turned into null.
     */
    private static IAdComponentLoaderGenerator reflectGenerateInterface(String targetSourceFullName) {
        try {
            IAdComponentLoaderGenerator iAdComponentLoaderGenerator = (IAdComponentLoaderGenerator) Class.forName(targetSourceFullName).newInstance();
             if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
            return iAdComponentLoaderGenerator;
        } catch (Exception unused) {
             if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
    }
            return null;
        }
    }


    /**
     * Public entry for building an AdSource from a type name alone; the result is null whenever
     * the derived class is absent or unusable.
     */
    public static AdSource tryCreateAdSource(String sourceTypeName) {
        String targetAdSourceFullName = getTargetAdSourceFullName(sourceTypeName);
        AdSource reflectAdSource = reflectAdSource(targetAdSourceFullName);
         if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    }
        return reflectAdSource;
    }
}
