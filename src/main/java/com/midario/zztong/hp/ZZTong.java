/*
 * Records the display height in pixels in a static field when the application is created, so later
 * code such as the picker dialogs can read it.
 */
package com.midario.zztong.hp;

import android.app.Application;

/**
 * The application. It records the display height, which the picker dialogs use to size their
 * lists.
 */
public class ZZTong extends Application {

    /**
     * Stays 0 until onCreate runs. BankPickersTest checks that it is above 0 before it compares a
     * list height to half of it.
     */
    public static int screenHeight = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }
}
