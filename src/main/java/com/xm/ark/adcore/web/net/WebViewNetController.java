/*
 * Sends an award request through BaseNetController's post and has the response parsed into Award
 * for the caller's callback. It also supplies this controller's function name to the base class
 * through getFunName.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AwardCall;
import unnamed.ValueConsumer;

public class WebViewNetController extends BaseNetController {


    public WebViewNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    /**
     * Passes Award.class as the parse target, so the callback receives an AwardCall typed to
     * Award; the null argument occupies the slot after the target type.
     */
    public void requestAward(ValueConsumer<AwardCall<Award>> callback) {
        post(getTag(), StringDecoder.decode(""), Award.class, null, callback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
