/*
 * Wraps a dsbridge CompletionHandler as a no-argument callback that, when invoked, passes the
 * handler to DouYinWebInterface.access$5000 and returns null.
 */
package com.quavafen.stepaward.business.web;

import unnamed.NoArgCallback;

import wendu.dsbridge.CompletionHandler;

public final class HandlerCompleteAction implements NoArgCallback {
    public final CompletionHandler handler;

    public HandlerCompleteAction(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        DouYinWebInterface.access$5000(this.handler);
        return null;
    }
}
