// Stand-in for the Kuaishou ad SDK's AdTemplate (com.kwad.sdk.core.response.model), which can't be had:
// the response holding the ad infos of a loaded ad (never filled by the stand-in).
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
