/*
 * Robolectric tests of adding a debt record through the form that each Home tab's add button
 * opens. Every test starts from Home with an owner stored, opens the form for tab 0 or tab 1, and
 * fills its text fields directly. It then confirms the date picker, saves, and checks the store,
 * the scheduled alarm, the dialog or the field errors. The store is the same database file the app
 * writes, reopened through AppTestSupport.realm(), so what a save commits is visible to the
 * assertions at once. idle() follows each click so the main looper runs the fragment transactions
 * and callbacks the click queued.
 */
package com.eldeza

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dravotor.R
import com.eldeza.AppTestSupport.recreate
import com.eldeza.AppTestSupport.pickDate
import com.eldeza.AppTestSupport.homeTab
import com.eldeza.AppTestSupport.idle
import com.eldeza.AppTestSupport.realm
import com.eldeza.AppTestSupport.screen
import com.eldeza.AppTestSupport.storeUser
import com.eldeza.fragments.MoneyOutFormFragment
import com.eldeza.models.Transactions
import com.eldeza.models.User
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** J4: adding a record from the Home tabs (MoneyOutFormFragment). */
@RunWith(RobolectricTestRunner::class)
class AddRecordTest {
    /**
     * Reassigned by formSurvivesRecreation, because recreation replaces the activity instance.
     */
    private lateinit var activity: MainActivity

    @Before
    fun startHome() {
        // The owner account is stored before the start, so the app opens with a stored User and
        // Home's tabs exist for openForm; users() leaves this owner out by asking only for guests.
        storeUser("0700000001", "Owner", "0700000001", "owner")
        activity = AppTestSupport.startApp()
    }

    /**
     * Tab 0 is Given Out and tab 1 Borrowed; the form opened from tab 0 saves "money in" records
     * and the one from tab 1 saves "money out", as the tests below check. The cast fails if the
     * click did not replace Home with the form.
     */
    private fun openForm(tab: Int): MoneyOutFormFragment {
        activity.homeTab(tab).requireView().findViewById<View>(R.id.add_record_btn).performClick()
        idle()
        return activity.screen() as MoneyOutFormFragment
    }

    /**
     * Typed as TextView so it serves edit texts, labels and buttons alike; requireView fails once
     * the fragment's view is gone.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)

    /**
     * Setting text straight on the fields runs their text watchers as typing would, which is how
     * the amount field turns "1500" into "KES. 1,500".
     */
    private fun fill(form: MoneyOutFormFragment, name: String, phone: String, amount: String) {
        form.text(R.id.full_name_et).text = name
        form.text(R.id.phone_number_et).text = phone
        form.text(R.id.amount_et).text = amount
    }

    /**
     * All records of either type, with no filter.
     */
    private fun transactions() = realm().where(Transactions::class.java).findAll()
    private fun users() = realm().where(User::class.java).equalTo("accountType", "guest").findAll()

    /** J4: Given Out's add button, the form filled and saved, stored with its alarm, and listed on Home. */
    @Test
    fun givenOutRecordIsSavedAndListedOnHome() {
        val form = openForm(0)
        // The title shows which type the form was opened for.
        assertEquals("Give \uD83D\uDCB0 To", form.text(R.id.title_app_bar).text.toString())
        fill(form, "Jane Doe", "0711222333", "1500")
        assertEquals("KES. 1,500", form.text(R.id.amount_et).text.toString())
        // Formats the picker's confirmed selection with the pattern the field uses, so the
        // expected date follows the picker rather than the clock.
        val date = SimpleDateFormat("dd MMM yyyy").format(Date(activity.pickDate().selection as Long))
        assertEquals(date, form.text(R.id.date_picker).text.toString())
        form.text(R.id.borrowed_reason_et).text = "School fees"
        form.text(R.id.save_btn).performClick()
        idle()

        // single() fails unless exactly one record was stored; a tab 0 record is stored as "money
        // in", and its User carries the typed name and phone.
        val stored = transactions().single()
        assertEquals(listOf("KES. 1,500", date, "money in", "School fees", "Jane Doe", "0711222333"),
            listOf(stored.amount, stored.dateTime, stored.transactionType, stored.reason, stored.user!!.fullName, stored.user!!.phonenumber))
        // The save schedules a reminder; the alarm's PendingIntent carries the new record's id as
        // "transactionId", which ties the alarm to that record.
        val alarm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).nextScheduledAlarm
        assertEquals(stored.id, shadowOf(alarm!!.operation).savedIntent.getStringExtra("transactionId"))

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Record saved successfully", dialog.findViewById<TextView>(R.id.success_title).text.toString())
        // Proceed returns to Home, whose tab 0 list must now show the new person as its first row.
        dialog.findViewById<View>(R.id.proceed_btn).performClick()
        idle()
        val list = activity.homeTab(0).requireView().findViewById<RecyclerView>(R.id.detail_rv)
        assertEquals("Jane Doe", list.getChildAt(0).findViewById<TextView>(R.id.name_tv).text.toString())
    }

    /** J4: Borrowed's form; a second record for a phone already stored reuses that User. */
    @Test
    fun borrowedRecordForKnownPhoneAddsNoUser() {
        // A guest with id "42" and the same phone already exists. The form gets a different name
        // but that phone, so the save is expected to match by phone: still one guest, and the
        // record points to user "42" although the typed name differs.
        storeUser("42", "Jane Doe", "0711222333")
        val form = openForm(1)
        assertEquals("Borrowed \uD83D\uDCB0 From", form.text(R.id.title_app_bar).text.toString())
        fill(form, "Jane D.", "0711222333", "200")
        // The date has to be confirmed here, since an empty refund date is one of the required
        // fields.
        activity.pickDate()
        form.text(R.id.save_btn).performClick()
        idle()
        assertEquals(1, users().size)
        assertEquals("42", transactions().single().user!!.id)
        assertEquals("money out", transactions().single().transactionType)
    }

    /** J4: saving an empty form flags each required field and stores nothing. */
    @Test
    fun emptyFormShowsErrorsAndStoresNothing() {
        val form = openForm(0)
        // Each of the four required fields gets its own message in its TextInputLayout, in this
        // order: name, phone, amount, refund date; no record, guest or alarm is created.
        form.text(R.id.save_btn).performClick()
        idle()
        val errors = listOf(R.id.full_name, R.id.borrower_phonenumber, R.id.amount_borrowed, R.id.refund_date)
            .map { form.requireView().findViewById<TextInputLayout>(it).error.toString() }
        assertEquals(listOf("Enter Full name", "Enter Phone number", "Enter amount", "Enter Refund Date"), errors)
        assertEquals(0, transactions().size)
        assertEquals(0, users().size)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty())
    }

    /** J4: the phone field's icon picks a contact with READ_CONTACTS, and asks for it without. */
    @Test
    fun contactIconPicksContactOrAsksPermission() {
        val form = openForm(0)
        val phone = form.text(R.id.phone_number_et)
        // An ACTION_UP one pixel in from the field's right edge and near its top, where the phone
        // field's icon sits; the field reacts to this single event with no ACTION_DOWN before it.
        val tapIcon = { phone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, phone.width - 1f, 1f, 0)) }
        // Without READ_CONTACTS the tap only requests the permission and starts no picker.
        tapIcon()
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_CONTACTS))

        // Granting the permission and registering the fake provider under the contacts authority
        // lets the second tap start the picker and lets the app's queries reach Contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        tapIcon()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.data)
        // Returns contact 7's URI as the picker's result. The provider answers only a name lookup
        // by that URI and a phone lookup whose selection is exactly CONTACT_ID = 7, so the fields
        // fill only if the app queries that way; of the two numbers, the first is expected in the
        // field.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")))
        idle()
        assertEquals("Mary Wanjiku", form.text(R.id.full_name_et).text.toString())
        assertEquals("0722000111", phone.text.toString())
    }

    /** The contacts provider: contact 7 is Mary Wanjiku with two numbers. */
    class Contacts : ContentProvider() {
        /**
         * Returning true marks the provider as loaded.
         */
        override fun onCreate() = true
        /**
         * Queries are told apart by URI alone: the phone table, or anything else taken as a
         * contact lookup. Unknown contacts and other selections get empty cursors, never null, so
         * the app sees no rows rather than a missing cursor.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            if (uri == ContactsContract.CommonDataKinds.Phone.CONTENT_URI) {
                MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply {
                    // The selection is compared as literal text, so a query that binds the id
                    // through selection args gets no numbers.
                    if (selection == ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = 7") {
                        addRow(arrayOf("0722000111")); addRow(arrayOf("0733000222"))
                    }
                }
            } else {
                MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME)).apply {
                    // The contact row is chosen by the URI's last path segment only.
                    if (uri.lastPathSegment == "7") addRow(arrayOf("7", "Mary Wanjiku"))
                }
            }
        /**
         * Nothing else is used: type is null, inserts return null, and deletes and updates touch
         * zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }


    /** Rotation on Borrowed's form: the form is restored with its type, and a save stores a "money out" record. */
    @Test
    fun formSurvivesRecreation() {
        openForm(1)
        // recreate() saves state and builds a new MainActivity; the form is looked up again on the
        // new instance, and both its title and the stored type show it kept Borrowed's type.
        activity = recreate()
        val form = activity.screen() as MoneyOutFormFragment
        assertEquals("Borrowed \uD83D\uDCB0 From", form.text(R.id.title_app_bar).text.toString())
        fill(form, "Jane Doe", "0711222333", "200")
        activity.pickDate()
        form.text(R.id.save_btn).performClick()
        idle()
        assertEquals("money out", transactions().single().transactionType)
    }

    /** West of UTC, the date picker's day is shown and stored as that day, not the one before. */
    @Test
    fun pickedDayKeptWestOfUtc() {
        // The default zone is process-wide, so the previous one is restored in finally, even when
        // an assertion fails, and later tests run in their usual zone.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // The picker's selection is midnight UTC of the chosen day, which in New York is the
            // evening before; the field must still show today's date in the local zone.
            val form = openForm(0)
            activity.pickDate()
            assertEquals(SimpleDateFormat("dd MMM yyyy").format(Date()), form.text(R.id.date_picker).text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
