/*
 * Restarts the monthly notification alarm through MonthlyNotificationService on each broadcast it
 * receives, but only when that service reports itself enabled.
 */
package de.belsatia.meinbudget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.belsatia.meinbudget.utils.MonthlyNotificationService;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MonthlyNotificationService.isEnabled(context)) {
            MonthlyNotificationService.startAlarmManager(context);
        }
    }

}
