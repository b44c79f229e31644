/*
 * Runs at process start, before other app components, storing the package name for static use and
 * initializing Joda-Time and the Stetho helper.
 */
package de.belsatia.meinbudget;

import android.app.Application;

import de.belsatia.meinbudget.tools.StethoManager;
import de.belsatia.meinbudget.utils.Utils;

import net.danlew.android.joda.JodaTimeAndroid;

public class MyBudgetApplication extends Application {
    public void onCreate(){
        super.onCreate();
        // Assigned first, so later code that reads Utils.PACKAGE_NAME gets this value.
        Utils.PACKAGE_NAME = getPackageName();
        JodaTimeAndroid.init(this);
        StethoManager.init(getApplicationContext());
    }
}
