/*
 * Sets up the Prefs helper once per process, before any activity starts, using a private
 * preferences file named after the package.
 */
package com.bellerix.rrsp;

import android.app.Application;
import android.content.Context;

import unnamed.Prefs;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new Prefs.Builder()
                .setContext(this)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }
}
