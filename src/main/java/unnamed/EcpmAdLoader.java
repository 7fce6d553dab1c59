/*
 * Base for ad loaders that take part in price bidding. It adds helpers on top of AdLoader for
 * converting between fen price levels and yuan eCPM, building the winner report sent on a lost
 * bid, and notifying the listener of a failed show. Subclasses call these against the inherited
 * property, eCPM and listener state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.HashMap;

/**
 * 按价格等级（ecpm level）参与竞价的加载器
 */
public abstract class EcpmAdLoader extends AdLoader {

    public EcpmAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem,
                        IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, configItem, adListener, params, sceneAdId);
    }

    /**
     * 竞价方式为实时竞价
     */
    protected boolean isPropertyFive() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    /**
     * 价格等级（分）换算为ecpm（元），无法解析时为0
     */
    protected double parseEcpm(String ecpmLevel) {
        // Null or empty input returns 0 before any parsing is tried. For example, "1250" gives
        // 12.5 and "abc" gives 0.
        if (TextUtils.isEmpty(ecpmLevel)) {
            return 0;
        }
        try {
            return Double.parseDouble(ecpmLevel) / 100d;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 当前价格等级（分）
     */
    protected String getEcpmGrade() {
        // Multiplying by 100 and casting truncates toward zero. An eCPM of 12.345 gives
        // 1234.4999…, which becomes "1234" rather than "1235".
        return String.valueOf((long) (getEcpm() * 100));
    }

    protected String getPriceLevel() {
        return getEcpmGrade();
    }

    /**
     * 竞价失败时上报的胜出方信息
     */
    protected HashMap<String, Object> buildEcpmReport(AdLoader winner) {
        HashMap<String, Object> report = new HashMap<>();
        if (winner != null) {
            // The winner's price is truncated to fen the same way. adn is null when the winner has
            // no source, and a null winner yields an empty map.
            report.put("ecpm", (long) (winner.getEcpmByProperty() * 100));
            report.put("adn", winner.getSource() != null ? winner.getSource().getSourceType() : null);
        }
        return report;
    }

    protected void notifyShowFailed(int code, String message) {
        // Listeners that implement IAdListener2 receive the code and message. Plain listeners get
        // only the no-argument callback, and a null listener gets nothing.
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }
}
