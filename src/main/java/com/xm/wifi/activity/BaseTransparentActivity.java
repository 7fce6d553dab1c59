/*
 * Adds a transparent window through WindowHelper once the base onCreate setup has finished.
 */
package com.xm.wifi.activity;

import android.os.Bundle;

import unnamed.WindowHelper;

public abstract class BaseTransparentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.makeTransparent(this, true, 0, 0);
    }
}
