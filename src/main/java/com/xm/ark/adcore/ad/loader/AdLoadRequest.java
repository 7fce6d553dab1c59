/*
 * Holds the parameters of one ad request in a mutable object: a context, worker params, ad type,
 * ad id, an optional listener, place id, page index, tag and the owning worker. Callers fill it
 * through setters and read it back through getters. Equality and hashing are value-based over all
 * nine fields, so two separately built requests with the same contents compare equal and hash
 * alike. Because every setter changes a field that feeds hashCode, a request should not be mutated
 * while it sits in a hash-based collection.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.obraren.step_obraren.StringDecoder;

/**
 * 广告请求参数透传模型
 */
public class AdLoadRequest {

    /**
     * Compared by its own equals in equals and hashed by its own hashCode, so usually two requests
     * match only when they hold the same context object.
     */
    private Context context;

    private AdWorkerParams params ;

    private int adType;

    private String adId;

    /**
     * May stay null; equals treats two null listeners as equal and hashCode contributes 43 for a
     * null one.
     */
    @Nullable
    private IAdListener2 listener;

    private String placeId;

    private int pageIndex;

    private String tag;

    private AdWorker worker;

    public void setContext(Context context) {
        this.context = context;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Answers whether o can be equal to this class. equals calls it on the other object, so a
     * subclass that overrides it can refuse equality with plain instances and keep equals
     * symmetric.
     */
    protected boolean canEqual(Object o) {
        boolean z = o instanceof AdLoadRequest;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return z;
    }

    /**
     * Compares the two ints first, then each reference field with a null-safe check: both null
     * matches, exactly one null fails, otherwise the field's own equals decides. The first
     * mismatch returns false at once.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdLoadRequest)) {
            return false;
        }
        AdLoadRequest other = (AdLoadRequest) o;
        // Called on the other object rather than this one, so a subclass's stricter canEqual still
        // takes effect when a plain instance is on the left side.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getAdType() != other.getAdType()) {
            return false;
        }
        if (getPageIndex() != other.getPageIndex()) {
            return false;
        }
        AdWorker worker = getWorker();
        AdWorker worker1 = other.getWorker();
        if (worker == null ? worker1 != null : !worker.equals(worker1)) {
            return false;
        }
        String s = getAdId();
        String s1 = other.getAdId();
        if (s == null ? s1 != null : !s.equals(s1)) {
            return false;
        }
        IAdListener2 listener = getListener();
        IAdListener2 listener1 = other.getListener();
        if (listener == null ? listener1 != null : !listener.equals(listener1)) {
            return false;
        }
        Context context = getContext();
        Context context1 = other.getContext();
        if (context == null ? context1 != null : !context.equals(context1)) {
            return false;
        }
        AdWorkerParams params = getParams();
        AdWorkerParams params1 = other.getParams();
        if (params == null ? params1 != null : !params.equals(params1)) {
            return false;
        }
        String s2 = getPlaceId();
        String s3 = other.getPlaceId();
        if (s2 == null ? s3 != null : !s2.equals(s3)) {
            return false;
        }
        String s4 = getTag();
        String s5 = other.getTag();
        if (s4 == null ? s5 != null : !s4.equals(s5)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the same nine fields equals compares, so equal requests always get equal hashes.
     * Each step multiplies the running value by 59 and adds the next field's hash, or 43 for null.
     * For example, adType 1 and pageIndex 2 give (1 + 59) * 59 + 2 = 3542 before the worker is
     * mixed in.
     */
    @Override
    public int hashCode() {
        int i = (getAdType() + 59) * 59 + getPageIndex();
        AdWorker worker = getWorker();
        // 43 is the value added when tag is null, the same constant used inline for the other null
        // fields.
        int i1 = 43;
        int i2 = i * 59 + (worker == null ? 43 : worker.hashCode());
        String s = getAdId();
        int i3 = i2 * 59 + (s == null ? 43 : s.hashCode());
        IAdListener2 listener = getListener();
        int i4 = i3 * 59 + (listener == null ? 43 : listener.hashCode());
        Context context = getContext();
        int i5 = i4 * 59 + (context == null ? 43 : context.hashCode());
        AdWorkerParams params = getParams();
        int i6 = i5 * 59 + (params == null ? 43 : params.hashCode());
        String s1 = getPlaceId();
        int i7 = i6 * 59 + (s1 == null ? 43 : s1.hashCode());
        String s2 = getTag();
        // int multiplication may overflow and wrap silently; this is harmless because only
        // consistency with equals matters.
        return i7 * 59 + (s2 != null ? s2.hashCode() : i1);
    }

    public int getPageIndex() {
        for (int i = 0; i < 10; i++) {}
        return pageIndex;
    }

    public String getTag() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tag;
    }

    /**
     * Stores any int unchanged, including zero or negative values, with no range check.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        for (int i = 0; i < 10; i++) {}
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public Context getContext() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return context;
    }

    /**
     * Stored as given; nothing here checks it against a known set of ad types.
     */
    public void setAdType(int adType) {
        this.adType = adType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adId;
    }

    public void setWorker(AdWorker worker) {
        this.worker = worker;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public AdWorkerParams getParams() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return params;
    }

    public AdWorker getWorker() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return worker;
    }

    public void setListener(@Nullable IAdListener2 listener) {
        this.listener = listener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getAdType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
        for (int i = 0; i < 10; i++) {}
    }

    @Nullable
    public IAdListener2 getListener() {
        for (int i = 0; i < 10; i++) {}
        return listener;
    }

    public String getPlaceId() {
        for (int i = 0; i < 10; i++) {}
        return placeId;
    }

    /**
     * Joins each field's getter result into one string with labels from StringDecoder. Null fields
     * print as "null" through string concatenation, and the worker, listener, context and params
     * appear through their own toString.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + getWorker()
                + StringDecoder.decode("") + getAdType() + StringDecoder.decode("")
                + getAdId() + StringDecoder.decode("") + getListener() + StringDecoder.decode("")
                + getContext() + StringDecoder.decode("") + getParams()
                + StringDecoder.decode("") + getPlaceId() + StringDecoder.decode("")
                + getPageIndex() + StringDecoder.decode("") + getTag() + StringDecoder.decode("");
    }
}
