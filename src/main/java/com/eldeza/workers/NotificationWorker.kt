/*
 * A background CoroutineWorker that gives each of today's "money in" and "money out" transactions
 * in the local Realm database an InAppNotifications record, unless one already points at it.
 * Transactions count as today's only when their dateTime string exactly equals today's date in "dd
 * MMM yyyy" format, so stored dates must use that same format and locale. The work runs straight
 * through in doWork, which closes the realm and reports success. createForegroundInfo builds a
 * system notification in the same form as the one in AlarmReceiver.
 */
package com.eldeza.workers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.eldeza.MainActivity
import com.eldeza.models.InAppNotifications
import com.eldeza.models.Transactions
import com.dravotor.R
import io.realm.Realm
import io.realm.RealmConfiguration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * The context is kept as a property because doWork and createForegroundInfo both read it.
 */
class NotificationWorker(val context: Context, val workerParameters: WorkerParameters) : CoroutineWorker(context,workerParameters) {
    lateinit var title:String // Message Title
    var content :String = ""//Message Content
    /**
     * This timestamp is taken when the worker is constructed, so each instance gets a different
     * value. createForegroundInfo declares its own local channelId instead of using this one.
     */
    var channelId:String = System.currentTimeMillis().toString() // timestamp-based id for notification Channel

    init {
        title = "Evoc Notifications"

    }
    override suspend fun doWork(): Result {
        // Realm has to be initialised in this worker's own execution before the configuration is
        // built.
        Realm.init(context)
        // The configuration matches AlarmReceiver's, so the same "main.db" file is read, and it is
        // wiped on a schema mismatch.
        var config = RealmConfiguration.Builder()
            .name("main.db")
            .deleteRealmIfMigrationNeeded()
            .schemaVersion(0)
            .allowWritesOnUiThread(true)
            .build()
        val instance = Realm.getInstance(config)

        val today =Calendar.getInstance()
        val short_date_format = SimpleDateFormat("dd MMM yyyy")
        val current_date:String = short_date_format.format( Date())
        // beginGroup and endGroup limit the or() to the two type checks. The query therefore
        // means: date equals today AND (type is "money in" OR "money out").
        val todaysTransactions =  instance.where(Transactions::class.java).
        equalTo("dateTime",current_date).
        beginGroup().
        equalTo("transactionType","money in").or().equalTo("transactionType","money out").
        endGroup().findAll()
        // Create an in-app notification for each of today's transactions that has none yet
        val todaysCount = todaysTransactions.size
        if(todaysCount > 0 ){
            var result_count = 0

            for (item in todaysTransactions){
                // The counter is post-incremented, so the log shows 0, 1, 2 and so on.
                Log.w("result_count",result_count++.toString())
                // Records are matched through the linked transaction's id. Running the worker
                // again on the same day skips transactions that already have a record, so no
                // duplicates are made.
                val existingNotification =
                    instance.where(InAppNotifications::class.java).equalTo("transactions.id", item.id).findFirst()
                if (existingNotification == null) {
                    val newInAppNotification = InAppNotifications()
                    newInAppNotification?.id = UUID.randomUUID().toString()
                    newInAppNotification?.transactions = item
                    newInAppNotification?.read_status = "0"
                    newInAppNotification?.notificationsStatus = "1"
                    // Each new record is written in its own write transaction. copyToRealm stores
                    // the unmanaged object built above.
                    instance.executeTransaction { realm -> realm.copyToRealm(newInAppNotification) }

                }
            }
        }
        // The realm is closed only after the loop, because todaysTransactions is a live result
        // that becomes unreadable once the realm is closed.
        instance.close()
        // Success is returned in every case that does not throw, including when there are no
        // transactions today.
        return Result.success()
    }


    private fun createForegroundInfo(progress: String): ForegroundInfo {

             val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context.applicationContext, "notify_001")
             val notificationIntent = Intent(context.applicationContext, MainActivity::class.java)
             notificationIntent.putExtra("Notification_Intent", "open_notifications")
             val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0)
             val bigText = NotificationCompat.BigTextStyle()
             bigText.bigText("Debts Alerts")
             bigText.setBigContentTitle(progress)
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
                 context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

             // Create a Channel (Android 8) and set it on the notification.
             val channelId = "Your_channel_id"
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 val channel = NotificationChannel(
                     channelId,
                     "Channel human readable title",
                     NotificationManager.IMPORTANCE_HIGH
                 )
                 notificationManager!!.createNotificationChannel(channel)
                 mBuilder.setChannelId(channelId)
             }

             val soundUri =
                 RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
             mBuilder.setSound(soundUri)
             val notification = mBuilder.build()
             notification.flags = Notification.FLAG_AUTO_CANCEL
             // The notification id is 0, the same as in AlarmReceiver, so a notification posted
             // here replaces one posted there, and the reverse.
             notificationManager!!.notify(0, notification)
             return ForegroundInfo(200, notification)

    }

}
