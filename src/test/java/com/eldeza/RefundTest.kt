/*
 * Exercises the form opened from a person's transactions screen, both as a refund and as a further
 * record of the same type. The @Before stores an owner and Jane Doe with one "money in" record of
 * KES. 5,000, which is the balance every refund here is checked against. openForm opens Jane's
 * screen, keeps its activity in the field for later lookups, taps the given button and returns the
 * form. So openJane must run before activity is used.
 */
package com.eldeza

import android.app.AlarmManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dravotor.R
import com.eldeza.AppTestSupport.recreate
import com.eldeza.AppTestSupport.pickDate
import com.eldeza.AppTestSupport.day
import com.eldeza.AppTestSupport.idle
import com.eldeza.AppTestSupport.openFirstPerson
import com.eldeza.AppTestSupport.realm
import com.eldeza.AppTestSupport.screen
import com.eldeza.AppTestSupport.storeTransaction
import com.eldeza.AppTestSupport.storeUser
import com.eldeza.fragments.AddIndividualRecordFragment
import com.eldeza.fragments.TransactionFragment
import com.eldeza.models.Transactions
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.text.SimpleDateFormat
import java.util.Date

/** J6: a refund, or another record, for a person from their transactions (AddIndividualRecordFragment). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class RefundTest {
    /**
     * Set by openJane; tests use it after the form is open.
     */
    private lateinit var activity: MainActivity

    @Before
    fun seed() {
        storeUser("0700000001", "Owner", "0700000001", "owner")
        storeTransaction("1", storeUser("42", "Jane Doe", "0711222333"), "money in", "KES. 5,000", day(-1))
    }

    /**
     * Opens the first listed person, who here is Jane, and stores the hosting activity.
     */
    private fun openJane(): TransactionFragment = openFirstPerson().also { activity = it.requireActivity() as MainActivity }

    /**
     * Both look up by id in the fragment's own view rather than in the activity.
     */
    private fun Fragment.view(id: Int) = requireView().findViewById<View>(id)
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)

    private fun openForm(button: Int): AddIndividualRecordFragment {
        openJane().view(button).performClick()
        idle()
        return activity.screen() as AddIndividualRecordFragment
    }

    /**
     * Every stored transaction, Jane's seeded id "1" included.
     */
    private fun transactions() = realm().where(Transactions::class.java).findAll()

    /** J6: the refund button's form shows the person and the balance, takes past dates only, stores the refund, and the person's screen shows it. */
    @Test
    fun refundWithinBalanceIsStoredAndShown() {
        val form = openForm(R.id.refund_record_btn)
        // The refund button sets the type to the person's type plus "_refund".
        assertEquals("money in_refund", form.transactionType)
        // The balance is shown as a bare number, 5000, without grouping or currency.
        assertEquals(listOf("Jane Doe", "0711222333", "5000"), listOf(R.id.full_name_tv, R.id.phone_number_tv, R.id.total_remaining_balance_amount).map { form.text(it).text.toString() })
        assertEquals(View.GONE, form.view(R.id.borrowed_reason).visibility)
        // Tapping the balance fills the amount with it, formatted as KES. 5,000.
        form.view(R.id.total_remaining_balance_amount).performClick()
        assertEquals("KES. 5,000", form.text(R.id.amount_et).text.toString())
        // The amount is then overwritten with 1500 before saving.
        form.text(R.id.amount_et).text = "1500"
        val picker = activity.pickDate()
        val constraints = picker.requireArguments().getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!
        // 86,400,000 ms is one day, so a date one day ahead must be rejected.
        assertFalse(constraints.dateValidator.isValid(System.currentTimeMillis() + 86_400_000L))
        // The picked date in dd MMM yyyy form is what the stored refund's dateTime must equal.
        val date = SimpleDateFormat("dd MMM yyyy").format(Date(picker.selection as Long))
        form.view(R.id.save_btn).performClick()
        idle()

        val refund = transactions().single { it.transactionType == "money in_refund" }
        assertEquals(listOf("KES. 1,500", date, "42"), listOf(refund.amount, refund.dateTime, refund.user!!.id))
        val alarm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).nextScheduledAlarm
        // The scheduled alarm's intent carries the refund's id as transactionId.
        assertEquals(refund.id, shadowOf(alarm!!.operation).savedIntent.getStringExtra("transactionId"))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Record saved successfully", dialog.findViewById<TextView>(R.id.success_title).text.toString())
        dialog.findViewById<View>(R.id.proceed_btn).performClick()
        idle()
        val person = activity.screen() as TransactionFragment
        val rows = person.requireView().findViewById<RecyclerView>(R.id.trans_details_rv)
        // Child 1 of the person's list is the refund row.
        assertEquals("Refund", rows.getChildAt(1).findViewById<TextView>(R.id.due_Status).text.toString())
        // The due drops from 5,000 to 5,000 - 1,500 = 3,500.
        assertEquals("Kes 3,500", person.text(R.id.due_amount).text.toString())
    }

    /** J6: a refund above the remaining balance is refused and nothing is stored. */
    @Test
    fun refundAboveBalanceIsRefused() {
        val form = openForm(R.id.refund_record_btn)
        // One more than the 5,000 balance is enough to be refused.
        form.text(R.id.amount_et).text = "5001"
        activity.pickDate()
        form.view(R.id.save_btn).performClick()
        idle()
        assertEquals("You are refunding more than the remaining balance",
            form.requireView().findViewById<TextInputLayout>(R.id.amount_borrowed).error.toString())
        // Only the seeded record remains.
        assertEquals(listOf("1"), transactions().map { it.id })
    }

    /** J6: the close button opens a record of the same type for that person, with its reason and no balance. */
    @Test
    fun closeButtonAddsRecordOfSameType() {
        // The close button opens the form for Jane's own type, "money in", with a reason field and
        // no balance.
        val form = openForm(R.id.close_btn)
        assertEquals(View.VISIBLE, form.view(R.id.borrowed_reason).visibility)
        assertEquals(View.GONE, form.view(R.id.total_remaining_balance_amount).visibility)
        form.text(R.id.amount_et).text = "700"
        form.text(R.id.borrowed_reason_et).text = "Transport"
        activity.pickDate()
        form.view(R.id.save_btn).performClick()
        idle()
        val added = transactions().single { it.id != "1" }
        assertEquals(listOf("money in", "KES. 700", "Transport", "42"), listOf(added.transactionType, added.amount, added.reason, added.user!!.id))
        // The success dialog stays open, since proceed is not tapped here.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }


    /** Rotation on the refund form: it is restored for that person as a refund, with the reason hidden. */
    @Test
    fun refundFormSurvivesRecreation() {
        openForm(R.id.refund_record_btn)
        activity = recreate()
        val form = activity.screen() as AddIndividualRecordFragment
        // The restored form keeps Jane's user_id and the refund type.
        assertEquals(listOf("42", "money in_refund"), listOf(form.user_id, form.transactionType))
        assertEquals("Jane Doe", form.text(R.id.full_name_tv).text.toString())
        assertEquals(View.GONE, form.view(R.id.borrowed_reason).visibility)
    }
}
