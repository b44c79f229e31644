package de.belsatia.meinbudget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import de.belsatia.meinbudget.utils.MonthlyNotificationService;

public class MonthlyAlarmReceiver extends BroadcastReceiver {

    /**
     * Receives the alarm set by MonthlyNotificationService.startAlarmManager and starts the service,
     * which posts the monthly overview and sets the next alarm. The service calls startForeground
     * in onCreate, so from API 26 on it is started as a foreground service.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (MonthlyNotificationService.isEnabled(context)) {
            ContextCompat.startForegroundService(context, new Intent(context, MonthlyNotificationService.class));
        }
    }

}
