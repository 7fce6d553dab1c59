/*
 * Wraps a dsbridge CompletionHandler as a no-argument callback. adVideo parks one in
 * WebCallbackHolder, and invoking it completes the JS call with no result.
 */
package com.quavafen.stepaward.business.web;

import unnamed.NoArgCallback;

import wendu.dsbridge.CompletionHandler;

public final class HandlerFinishAction implements NoArgCallback {
    public final CompletionHandler handler;

    public HandlerFinishAction(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        this.handler.complete();
        // The holder is cleared after completing, so this already-answered handler is not reached
        // through it again.
        WebCallbackHolder.INSTANCE.clearCallback();
        return null;
    }
}
