/*
 * Loading group that reuses FallbackStratifyGroup's loading for priority layers and only sets its
 * own log tag.
 */
package com.xm.ark.adcore.ad.loader;

import com.obraren.step_obraren.StringDecoder;

/**
 * 预加载模式下按优先级分层的瀑布流加载组，结果交给竞价层 {@link EcpmStratifyGroup} 比价
 */
public class PriorityBidStratify extends FallbackStratifyGroup {

    public PriorityBidStratify(AdLoadRequest entry) {
        super(entry);
        // Joins sourceId, the request's place id and position with separator strings. These fields
        // come from the parent constructor, so the tag can only be built after super.
        logTag = StringDecoder.decode("") + sourceId
                + StringDecoder.decode("") + entry.getPlaceId()
                + StringDecoder.decode("") + position
                + StringDecoder.decode("");
    }
}
