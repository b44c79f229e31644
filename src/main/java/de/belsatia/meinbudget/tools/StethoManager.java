package de.belsatia.meinbudget.tools;

import android.content.Context;

import com.facebook.stetho.Stetho;

/**
 * Starts Stetho, which lets the database and the views be inspected from a desktop browser over
 * ADB.
 */
public class StethoManager {

    private StethoManager() {
    }

    /**
     * Stetho opens its socket on a thread of its own. Where the socket can't be created (under
     * Robolectric: "socket not created") that thread only logs "Could not start Stetho server";
     * initializeWithDefaults itself returns normally and the app starts without it.
     */
    public static void init(Context context) {
        Stetho.initializeWithDefaults(context);
    }
}
