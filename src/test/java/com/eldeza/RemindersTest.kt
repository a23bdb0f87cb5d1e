/*
 * Tests reminders along two paths. One is the NotificationWorker that the app's start enqueues,
 * run here directly. The other is the alarm that saving a record schedules, whose delivery posts a
 * system notification leading to Notifications. runWorker builds WorkerParameters by hand with an
 * inline executor and calls doWork. alarm() and posted() read the single scheduled alarm and the
 * single posted notification from Robolectric's shadows. Records are stored through the support
 * helpers or saved from Home by saveRecord, and those tests store an owner first so the app opens
 * Home.
 */
package com.eldeza

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.EditText
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.dravotor.R
import com.eldeza.AppTestSupport.pickDate
import com.eldeza.AppTestSupport.day
import com.eldeza.AppTestSupport.idle
import com.eldeza.AppTestSupport.realm
import com.eldeza.AppTestSupport.recreate
import com.eldeza.AppTestSupport.screen
import com.eldeza.AppTestSupport.startApp
import com.eldeza.AppTestSupport.storeTransaction
import com.eldeza.AppTestSupport.storeUser
import com.eldeza.AppTestSupport.tap
import com.eldeza.fragments.HomeFragment
import com.eldeza.fragments.NotificationsFragment
import com.eldeza.models.InAppNotifications
import com.eldeza.models.Transactions
import com.eldeza.workers.AlarmReceiver
import com.eldeza.workers.NotificationWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.util.UUID
import java.util.concurrent.Executor

/** J11: the hourly NotificationWorker, and the alarm a saved record sets, its notification and where it leads. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Work infos under the tag equal to the worker's class name; get() blocks until they are
     * available.
     */
    private fun notificationWork() = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name).get()

    /** Runs the app's NotificationWorker as WorkManager does, with this test's application. */
    private fun runWorker() {
        // Runs each task on the calling thread, keeping the worker's run inside this call.
        val direct = Executor { it.run() }
        // Random id, no input or tags, run attempt 0. The progress and foreground updaters throw,
        // so any use of them fails the test.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") })
        // runBlocking waits for doWork, and the run must report success.
        assertEquals(ListenableWorker.Result.success(), runBlocking { NotificationWorker(app, params).doWork() })
    }

    private fun saveRecord(activity: MainActivity, name: String, phone: String) {
        // Opens the add form from Home, fills name, phone and an amount of 1500, and picks a date.
        // It then saves and proceeds past the success dialog.
        activity.tap(R.id.add_record_btn)
        activity.findViewById<EditText>(R.id.full_name_et).setText(name)
        activity.findViewById<EditText>(R.id.phone_number_et).setText(phone)
        activity.findViewById<EditText>(R.id.amount_et).setText("1500")
        activity.pickDate()
        activity.tap(R.id.save_btn)
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.proceed_btn).performClick()
        idle()
    }

    /**
     * single() fails unless exactly one alarm is scheduled.
     */
    private fun alarm() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()

    /**
     * Likewise, exactly one notification must be posted.
     */
    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()

    /** J11: the start enqueues the worker; a run stores one notification per "money in"/"money out" row due today, and a second run none. */
    @Test
    fun startEnqueuesWorkerThatNotifiesTodaysRecordsOnce() {
        storeUser("1", "Owner", "0700", "owner")
        startApp()
        val enqueued = notificationWork().single()
        assertFalse(enqueued.state.isFinished)
        // WorkManager may be running the start's own run; it ends before the records are stored.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for at most 10 s, idling the main looper between 20 ms sleeps.
        while (WorkManager.getInstance(app).getWorkInfoById(enqueued.id).get().state == WorkInfo.State.RUNNING
            && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }

        val ann = storeUser("2", "Ann", "0711")
        // Only t1 and t2 are due today and of type "money in" or "money out"; t3 is a refund and
        // t4 falls on another day.
        storeTransaction("t1", ann, "money in", "KES. 1,500", day(0))
        storeTransaction("t2", ann, "money out", "KES. 200", day(0))
        storeTransaction("t3", ann, "money in_refund", "KES. 100", day(0))
        storeTransaction("t4", ann, "money in", "KES. 300", day(1))
        runWorker()
        val stored = realm().where(InAppNotifications::class.java).findAll()
        // Sorted, since the stored order is not asserted.
        assertEquals(listOf("t1", "t2"), stored.map { it.transactions!!.id }.sorted())
        assertTrue(stored.all { it.notificationsStatus == "1" && it.read_status == "0" })
        // A second run over the same records adds nothing, so the count stays at 2.
        runWorker()
        assertEquals(2, realm().where(InAppNotifications::class.java).findAll().size)
    }

    /** J11: a saved record's alarm carries its id; delivered, it posts "Debts Alert", whose tap opens Notifications, and back goes Home. */
    @Test
    fun savedRecordsAlarmNotifiesAndOpensNotifications() {
        storeUser("1", "Owner", "0700", "owner")
        saveRecord(startApp(), "Ann", "0711")
        val sent = shadowOf(alarm().operation).savedIntent
        // The alarm targets AlarmReceiver and carries the saved record's id.
        assertEquals(AlarmReceiver::class.java.name, sent.component!!.className)
        assertEquals(realm().where(Transactions::class.java).findFirst()!!.id, sent.getStringExtra("transactionId"))

        // Sending the PendingIntent delivers the broadcast, and idle lets the receiver post the
        // notification.
        alarm().operation!!.send()
        idle()
        val notification = posted()
        assertEquals("Debts Alert", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("You have notifications from Ann", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // The tap intent reaches MainActivity with this extra, and starting with it opens
        // Notifications.
        assertEquals("open_notifications", tap.getStringExtra("Notification_Intent"))

        val opened = startApp(tap)
        assertTrue(opened.screen() is NotificationsFragment)
        opened.findViewById<View>(R.id.back_btn).performClick()
        idle()
        // Back from Notifications opened this way goes Home, not to Profile.
        assertTrue(opened.screen() is HomeFragment)
    }

    /** Slip: notifications made in one millisecond (Robolectric's still clock, seen by the worker's package) each get an id. */
    @Test
    @Config(instrumentedPackages = ["com.eldeza.workers"])
    fun notificationsMadeInOneMillisecondAreAllStored() {
        val ann = storeUser("2", "Ann", "0711")
        storeTransaction("t1", ann, "money in", "KES. 1,500", day(0))
        storeTransaction("t2", ann, "money out", "KES. 200", day(0))
        runWorker()
        // A set of two means each notification got its own id despite the shared millisecond.
        assertEquals(2, realm().where(InAppNotifications::class.java).findAll().map { it.id }.toSet().size)
    }

    /** Slip: a newer record's alarm replaces the pending one, so it names the newest record's person. */
    @Test
    fun newerRecordsAlarmReplacesThePendingOne() {
        storeUser("1", "Owner", "0700", "owner")
        val activity = startApp()
        saveRecord(activity, "Ann", "0711")
        // Each save schedules an alarm, yet alarm() still finds exactly one, and it holds Bob's
        // id.
        saveRecord(activity, "Bob", "0722")
        val bob = realm().where(Transactions::class.java).equalTo("user.fullName", "Bob").findFirst()!!
        assertEquals(bob.id, shadowOf(alarm().operation).savedIntent.getStringExtra("transactionId"))
        alarm().operation!!.send()
        idle()
        assertEquals("You have notifications from Bob", posted().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    /** Rotation: the recreated activity keeps the one enqueued worker instead of adding another. */
    @Test
    fun recreationKeepsOneWorker() {
        storeUser("1", "Owner", "0700", "owner")
        startApp()
        recreate()
        // Only one work info remains under the worker's tag after recreation.
        assertEquals(1, notificationWork().size)
    }
}
