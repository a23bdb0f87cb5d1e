/*
 * Runs when the alarm set by AlarmHelper fires. It opens the local Realm database, looks up the
 * transaction whose id came in the "transactionId" extra, and posts a high-priority system
 * notification naming that transaction's user. Realm is opened and closed inside onReceive, and
 * the message text is built before the close.
 */
package com.eldeza.workers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import com.eldeza.MainActivity
import com.eldeza.models.Transactions
import com.dravotor.R
import io.realm.Realm
import io.realm.RealmConfiguration
import java.text.SimpleDateFormat
import java.util.Date

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {


        // Realm.init has to run before the configuration is built and an instance is opened, since
        // this receiver may run without any other part of the app having started first.
        Realm.init(context)
        // This is the same configuration that NotificationWorker uses, so both open the same
        // "main.db" file. deleteRealmIfMigrationNeeded wipes the file instead of migrating it when
        // the stored schema differs.
        val realmConfig = RealmConfiguration.Builder()
            .name("main.db")
            .deleteRealmIfMigrationNeeded()
            .schemaVersion(0)
            .allowWritesOnUiThread(true)
            .build()
        val realm = Realm.getInstance(realmConfig)

        // Transaction id passed in by AlarmHelper.setAlarm
        val transactionId = intent.getStringExtra("transactionId")

        // A broadcast without the extra skips the lookup, and the only thing that happens is that
        // the realm is closed.
        if (transactionId != null) {
            // findFirst returns null when no transaction has that id, for example if it was
            // deleted after the alarm was scheduled. In that case nothing is posted.
            val transaction = realm.where(Transactions::class.java)
                .equalTo("id", transactionId)
                .findFirst()
            Log.w("Alarm", transaction.toString())
            if (transaction != null) {
                // The string template turns a null user or fullName into the text "null". The
                // message is built here, while the managed object is still readable.
                createForegroundInfo("You have notifications from ${transaction.user?.fullName}", context)
            }
        }
        // The realm is closed only after every read of the managed transaction has finished.
        // Reading it after the close would throw.
        realm.close()
    }

    /**
     * Builds the notification, posts it under the fixed id 0, and returns it wrapped in a
     * ForegroundInfo with id 200.
     */
    private fun createForegroundInfo(progress: String,context: Context): ForegroundInfo {

        val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context.applicationContext, "notify_001")
        val notificationIntent = Intent(context.applicationContext, MainActivity::class.java)
        notificationIntent.putExtra("Notification_Intent", "open_notifications")
        // Request code 0 with the same MainActivity target resolves to one shared PendingIntent.
        // Before Android 12, FLAG_UPDATE_CURRENT refreshes its extra. From Android 12 on, it is
        // immutable.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        )
        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText("Debts Alerts")
        bigText.setBigContentTitle(progress)
        // The summary shows the day the notification is posted, formatted in the default locale as
        // a two-digit day, a short month and a four-digit year.
        bigText.setSummaryText("Financial Report of: " + SimpleDateFormat("dd MMM yyyy").format(
            Date()
        ))
        mBuilder.setContentIntent(pendingIntent)
        mBuilder.setSmallIcon(R.drawable.ic_companylogo)
        mBuilder.setContentTitle("Debts Alert")
        mBuilder.setContentText(progress)
        mBuilder.priority = Notification.PRIORITY_MAX
        mBuilder.setStyle(bigText)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create a Channel (Android 8) and set it on the notification.
        val channelId = "Your_channel_id"
        // Notification channels exist only from Android 8. Creating a channel whose id already
        // exists keeps that channel rather than adding another one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
            mBuilder.setChannelId(channelId)
        }

        val soundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        mBuilder.setSound(soundUri)
        val notification = mBuilder.build()
        // Plain assignment replaces all flags set by build() with auto-cancel only, so tapping the
        // notification dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL
        // The id is fixed at 0, so each new alarm replaces the notification that is still showing
        // instead of stacking a new one.
        notificationManager.notify(0, notification)
        return ForegroundInfo(200, notification)
    }
}
