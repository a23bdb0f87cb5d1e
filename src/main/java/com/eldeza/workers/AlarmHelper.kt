package com.eldeza.workers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Schedules and cancels the single alarm that delivers a transaction id to AlarmReceiver.
 */
class AlarmHelper(private val context: Context) {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun setAlarm(triggerAtMillis: Long, transactionId:String) {
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("transactionId", transactionId)
        }
        // Request code 0 and the same receiver mean every call targets one PendingIntent, so a new
        // alarm replaces any pending one; FLAG_UPDATE_CURRENT puts the new transactionId into it.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // triggerAtMillis is wall-clock epoch time, and the device is woken for it. On newer
        // releases the system may deliver set() alarms late.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
    }

    fun cancelAlarm() {
        val intent = Intent(context, AlarmReceiver::class.java)
        // Extras are not part of PendingIntent matching, so this targets the alarm from setAlarm
        // whatever transactionId it carried. From Android 12 the mutability flag is required, and
        // it must match setAlarm's.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
        alarmManager.cancel(pendingIntent)
    }
}
