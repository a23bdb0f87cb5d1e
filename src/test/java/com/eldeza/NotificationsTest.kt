/*
 * Covers the notifications list opened from Profile's bell: its rows, marking one read through its
 * dialog, clearing selected rows, surviving recreation, and rebinding a recycled row. The @Before
 * stores two transactions with one notification each, then opens Profile and taps the bell. So
 * every test starts on NotificationsFragment with rows for n1 (Ann, t1) and n2 (Bob, t2). Tests
 * read rows from the RecyclerView's attached children, and they check the stored
 * InAppNotifications through realm() to see what a tap or a clear changed.
 */
package com.eldeza

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravotor.R
import com.eldeza.AppTestSupport.recreate
import com.eldeza.AppTestSupport.tap
import com.eldeza.AppTestSupport.openProfile
import com.eldeza.AppTestSupport.day
import com.eldeza.AppTestSupport.idle
import com.eldeza.AppTestSupport.realm
import com.eldeza.AppTestSupport.screen
import com.eldeza.AppTestSupport.storeTransaction
import com.eldeza.AppTestSupport.storeUser
import com.eldeza.adapters.NotificationAdapter
import com.eldeza.fragments.NotificationsFragment
import com.eldeza.fragments.ProfileFragment
import com.eldeza.models.InAppNotifications
import com.eldeza.models.Transactions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import java.text.SimpleDateFormat

/** J12: the notifications screen, reached from Profile's bell. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private lateinit var activity: MainActivity

    private fun storeNotification(id: String, transactionId: String) {
        val notification = InAppNotifications()
        notification.id = id
        // "1" is the status that listed rows keep; clearing a row changes it to "delete".
        notification.notificationsStatus = "1"
        // Links the notification to the transaction stored under that id, so the transaction must
        // be stored first.
        notification.transactions = realm().where(Transactions::class.java).equalTo("id", transactionId).findFirst()
        realm().executeTransaction { it.copyToRealm(notification) }
    }

    /**
     * Returns only the attached child views, in layout order, so index 0 is n1 and index 1 is n2.
     */
    private fun rows(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.notification_recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The !! fails the test at once if the id is no longer stored.
     */
    private fun stored(id: String) = realm().where(InAppNotifications::class.java).equalTo("id", id).findFirst()!!

    /** Robolectric's framework clock (DateUtils.isToday) starts near 1970; it is set to the app's wall clock, as on a device. */
    @Before
    fun openNotifications() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // In this list a "money in" record shows as Given Out and a "money out" one as Borrowed,
        // as the assertions below expect.
        storeTransaction("t1", storeUser("2", "Ann", "0711"), "money in", "KES. 1,500", day(-1))
        storeTransaction("t2", storeUser("3", "Bob", "0722"), "money out", "KES. 200", day(-1))
        storeNotification("n1", "t1")
        storeNotification("n2", "t2")
        activity = openProfile()
        activity.tap(R.id.notifications)
    }

    /** J12: rows show type, time and description; a tap marks it read and opens its dialog; back returns to Profile. */
    @Test
    fun listsNotificationsAndOpensOne() {
        assertTrue(activity.screen() is NotificationsFragment)
        // Destructuring takes the first two rows and fails if fewer are attached.
        val (given, borrowed) = rows()
        assertEquals("Given Out", given.text(R.id.transaction_type))
        assertEquals("Borrowed", borrowed.text(R.id.transaction_type))
        // The expected time applies the same 12-hour pattern to the stored time, e.g. 03:05 PM.
        assertEquals(SimpleDateFormat("hh:mm aa").format(stored("n1").time), given.text(R.id.time))
        val description = given.text(R.id.notification_desc)
        // The description is passed as the message, so a failed check prints it.
        assertTrue(description, listOf("Ann", "0711", "KES. 1,500", day(-1)).all { it in description })

        given.performClick()
        idle()
        // Only the tapped n1 becomes read ("1"); n2 stays "0".
        assertEquals("1", stored("n1").read_status)
        assertEquals("0", stored("n2").read_status)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Given Out", dialog.findViewById<TextView>(R.id.notification_type).text.toString())
        dialog.findViewById<View>(R.id.notification_okay).performClick()
        idle()
        assertFalse(dialog.isShowing)

        activity.tap(R.id.back_btn)
        assertTrue(activity.screen() is ProfileFragment)
    }

    /** J12: delete mode shows check boxes and Clear; cleared rows are marked "delete" and leave the list, and none left shows the empty view. */
    @Test
    fun clearsSelectedNotifications() {
        activity.tap(R.id.more)
        val clear = activity.findViewById<View>(R.id.delete_notifications)
        assertEquals(View.VISIBLE, clear.visibility)
        assertTrue(rows().all { it.findViewById<View>(R.id.is_marked).visibility == View.VISIBLE })

        // In delete mode a tap selects the row instead of opening its dialog, so Clear then
        // removes only n1.
        rows()[0].performClick()
        idle()
        clear.performClick()
        idle()
        // Cleared rows stay stored with status "delete" rather than being removed from Realm.
        assertEquals("delete", stored("n1").notificationsStatus)
        assertEquals("1", stored("n2").notificationsStatus)
        assertEquals(listOf("Borrowed"), rows().map { it.text(R.id.transaction_type) })

        // With n1 gone, Bob's row is now at index 0.
        rows()[0].performClick()
        idle()
        clear.performClick()
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.notification_recycler_view).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_notification_holde).visibility)
        // Once nothing remains, the list is hidden, the empty view is shown and Clear is hidden
        // too.
        assertEquals(View.GONE, clear.visibility)
    }


    /** Rotation on Notifications: the list is restored, and back still returns to Profile. */
    @Test
    fun notificationsSurviveRecreation() {
        // The activity is recreated while already on Notifications, since the @Before navigated
        // there.
        activity = recreate()
        assertTrue(activity.screen() is NotificationsFragment)
        assertEquals(listOf("Given Out", "Borrowed"), rows().map { it.text(R.id.transaction_type) })
        activity.tap(R.id.back_btn)
        assertTrue(activity.screen() is ProfileFragment)
    }

    /** A recycled row shows its own notification: rebound to an unread one it loses the read grey, to one whose transaction is gone its old text and tap. */
    @Test
    fun recycledRowShowsItsOwnNotification() {
        // Reading n1 first gives position 0 the read styling that the later rebind must undo.
        rows()[0].performClick()
        idle()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.notification_okay).performClick()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.notification_recycler_view)
        val adapter = list.adapter as NotificationAdapter
        // This fresh holder acts as a recycled row: it is bound first to read n1 and then to
        // unread n2.
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        // Its colour must equal an unbound holder's default, so binding n2 must have cleared the
        // grey left by n1.
        assertEquals(adapter.createViewHolder(list, 0).transactionType.currentTextColor, holder.transactionType.currentTextColor)

        // Deleting t2 leaves n2's transactions link null, as Realm clears links to deleted
        // objects.
        realm().executeTransaction { it.where(Transactions::class.java).equalTo("id", "t2").findFirst()!!.deleteFromRealm() }
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        // Rebinding from n1 to n2 must blank both texts rather than keep n1's.
        assertEquals(listOf("", ""), listOf(holder.transactionType.text.toString(), holder.notificationDescription.text.toString()))
        // Reset so that any dialog seen afterwards can only come from this click.
        ShadowAlertDialog.reset()
        holder.itemView.performClick()
        // A row whose transaction is gone opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
