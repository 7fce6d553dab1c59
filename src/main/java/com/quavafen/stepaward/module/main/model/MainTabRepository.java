/*
 * Issues GET requests for the tab list and for the guide reward. Each builds its URL by decoding a
 * path with StringDecoder and adding the API base URL in front, then hands the parsed result to
 * the supplied response callback.
 */
package com.quavafen.stepaward.module.main.model;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.ApiParams;
import com.obraren.tool.network.NetworkRequest;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

/**
 * 主界面数据请求：Tab 列表与新手引导奖励
 */
public class MainTabRepository {

    public static void requestMainTabs(IResponse<List<MainTabBean>> response) {
        NetworkRequest.get(ApiParams.prependBaseUrl(StringDecoder.decode(""))).execute(response);
    }

    public static void requestGuideReward(IResponse<GuideRewardInfo> response) {
        NetworkRequest.get(ApiParams.prependBaseUrl(StringDecoder.decode(""))).execute(response);
    }
}
