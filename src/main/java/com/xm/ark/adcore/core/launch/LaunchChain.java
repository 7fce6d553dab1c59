/*
 * Builds a singly linked chain of ActionHandler instances once, at class load, by calling setNext.
 * launch hands each request to the head of the chain and returns its result. How far a request
 * travels is decided inside each handler's doLaunch. The handlers are static, shared instances, so
 * any state they hold is shared across every call.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.ActionHandler;
import unnamed.BrandAdHandler;
import unnamed.DeepLinkHandler;
import unnamed.DefaultAdChecker;
import unnamed.FirstCoinHandler;
import unnamed.GeneralDialogHandler;
import unnamed.JsonIntentHandler;
import unnamed.LaunchStep16;
import unnamed.LaunchStep2;
import unnamed.MainActivityRouter;
import unnamed.NewUserDialogHandler;
import unnamed.QzxSignInHandler;
import unnamed.RootLaunchHandle;
import unnamed.SceneLaunchHandler;
import unnamed.SignFuliRouteHandler;
import unnamed.SignInActionHandler;
import unnamed.ActivityLaunchHandler;
import unnamed.WebLaunchHandler;

/**
 * @Description 事件链
 */
class LaunchChain {

    /**
     * Entry point of the chain. It is never reassigned after the static block runs.
     */
    private static ActionHandler chainHead;

    static {
        // The order of execution follows the setNext calls, not the variable names. launchStep14
        // is linked between launchStep11 and launchStep12, so NewUserDialogHandler runs before
        // MainActivityRouter. In total there are seventeen handlers, counting the root.
        chainHead = new RootLaunchHandle();
        ActionHandler launchStep1 = new SignInActionHandler();
        chainHead.setNext(launchStep1);

        ActionHandler launchStep2 = new LaunchStep2();
        launchStep1.setNext(launchStep2);

        ActionHandler launchStep3 = new DeepLinkHandler();
        launchStep2.setNext(launchStep3);

        ActionHandler launchStep4 = new SignFuliRouteHandler();
        launchStep3.setNext(launchStep4);

        ActionHandler launchStep5 = new DefaultAdChecker();
        launchStep4.setNext(launchStep5);

        ActionHandler launchStep6 = new FirstCoinHandler();
        launchStep5.setNext(launchStep6);

        ActionHandler launchStep7 = new GeneralDialogHandler();
        launchStep6.setNext(launchStep7);

        // This WebLaunchHandler is a separate instance from the one held by HandleDoLaunch2.
        ActionHandler launchStep8 = new WebLaunchHandler();
        launchStep7.setNext(launchStep8);

        ActionHandler launchStep9 = new BrandAdHandler();
        launchStep8.setNext(launchStep9);

        ActionHandler launchStep10 = new JsonIntentHandler();
        launchStep9.setNext(launchStep10);

        ActionHandler launchStep11 = new SceneLaunchHandler();
        launchStep10.setNext(launchStep11);

        ActionHandler launchStep14 = new NewUserDialogHandler();
        launchStep11.setNext(launchStep14);

        ActionHandler launchStep12 = new MainActivityRouter();
        launchStep14.setNext(launchStep12);

        ActionHandler launchStep13 = new QzxSignInHandler();
        launchStep12.setNext(launchStep13);

        ActionHandler launchStep15 = new ActivityLaunchHandler();
        launchStep13.setNext(launchStep15);

        // LaunchStep16 is the tail of the chain, because no next handler is set on it.
        ActionHandler launchStep16 = new LaunchStep16();
        launchStep15.setNext(launchStep16);

    }

    /**
     * Returns whatever the head's doLaunch returns for this context and data.
     */
    public static boolean launch(Context context, String data) {
        boolean putJsonExtras = chainHead.doLaunch(context, data);
        int i = 0;
        for (; i < 10; i++) {
        }
        return putJsonExtras;
    }
}
