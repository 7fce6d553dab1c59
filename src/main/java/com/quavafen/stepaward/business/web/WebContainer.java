/*
 * Declares what a screen hosting a web page must offer: closing and reloading it, configuring its
 * action buttons, switching several optional behaviours on or off, and giving access to its
 * Activity.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;

public interface WebContainer {
    void close();

    void reload();

    void setActionButtons(String buttonsDesc);

    void enableReloadWhenLogin(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    Activity getActivity();
}
