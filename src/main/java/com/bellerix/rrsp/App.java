package com.bellerix.rrsp;

import android.app.Application;

import unnamed.sa;

public class App extends Application {

    /**
     * Runs once per process, before any activity, service or receiver of the app is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        new sa.a()
                .a(this)
                .a(0)
                .a(getPackageName())
                .a(true)
                .a();
    }
}
