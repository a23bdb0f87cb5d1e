/*
 * Robolectric tests for the screen that lists one person's records of one type, with its totals
 * and swipe-to-delete. Before each test two users are stored. Each test then stores records linked
 * to jane, opens the screen through openFirstPerson and reads it back as text. rows reads only the
 * list's attached child views, so the tall h1200dp qualifier gives every seeded row room to be
 * laid out. swipeFirstRow skips touch input and calls the list's swipe callback directly, so the
 * delete dialog comes up at once.
 */
package com.eldeza

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dravotor.R
import com.eldeza.AppTestSupport.day
import com.eldeza.AppTestSupport.idle
import com.eldeza.AppTestSupport.openFirstPerson
import com.eldeza.AppTestSupport.realm
import com.eldeza.AppTestSupport.recreate
import com.eldeza.AppTestSupport.screen
import com.eldeza.AppTestSupport.storeTransaction
import com.eldeza.AppTestSupport.storeUser
import com.eldeza.adapters.TransactionsDetailsAdapter
import com.eldeza.fragments.AddIndividualRecordFragment
import com.eldeza.fragments.TransactionFragment
import com.eldeza.models.Transactions
import com.eldeza.models.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** J5: a person's transactions (TransactionFragment, TransactionsDetailsAdapter) and swipe-delete. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class TransactionsTest {
    /**
     * Set by seed before each test; the records each test stores are linked to this user.
     */
    private lateinit var jane: User

    @Before
    fun seed() {
        storeUser("0700000001", "Owner", "0700000001", "owner")
        jane = storeUser("42", "Jane Doe", "0711222333")
    }

    private fun TransactionFragment.list() = requireView().findViewById<RecyclerView>(R.id.trans_details_rv)
    private fun TransactionFragment.shown(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** Each row as the user reads it: amount, reason, due date and status. */
    private fun TransactionFragment.rows() = list().let { rv ->
        (0 until rv.childCount).map { i ->
            listOf(R.id.trans_amount, R.id.trans_reason, R.id.transaction_date, R.id.due_Status)
                .joinToString(" | ") { rv.getChildAt(i).findViewById<TextView>(it).text.toString() }
        }
    }

    /**
     * single() fails unless exactly one ItemTouchHelper is attached. Its callback sits in the
     * private field mCallback, which is read by reflection, and the !! fails if position 0 has no
     * bound holder.
     */
    private fun TransactionFragment.swipeFirstRow() {
        val rv = list()
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(rv.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        idle()
    }

    /** J5: Home's row opens the person's rows of that type with refunds and totals; a swipe asks, No keeps, Yes deletes. */
    @Test
    fun personsRowsAndTotalsThenSwipeDelete() {
        // Only the three money in records appear; the money out one is excluded. The total Kes
        // 4,000 is 1,000 + 3,000, and the due Kes 3,500 subtracts the 500 refund.
        storeTransaction("1", jane, "money in", "KES. 1,000", day(-2), "Rent")
        storeTransaction("2", jane, "money in", "KES. 3,000", day(3), "Fees")
        storeTransaction("3", jane, "money in_refund", "KES. 500", day(-1))
        storeTransaction("4", jane, "money out", "KES. 9,000", day(-1))
        val person = openFirstPerson()
        assertEquals(listOf("Jane Doe", "0711222333", "Given Out", "Kes 4,000", "Kes 3,500"),
            listOf(R.id.trans_full_name, R.id.trans_phone_number, R.id.title_bar, R.id.total_amount, R.id.due_amount).map { person.shown(it) })
        // Status follows the due date: two days past is Late and three days ahead is Not Yet. A
        // refund row shows Refund as both reason and status.
        assertEquals(listOf("Kes 1,000 | Rent | ${day(-2)} | Late", "Kes 3,000 | Fees | ${day(3)} | Not Yet",
            "Kes 500 | Refund | ${day(-1)} | Refund"), person.rows())

        person.swipeFirstRow()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Delete Transaction", shadowOf(ask).title.toString())
        assertTrue(shadowOf(ask).message.toString().contains("KES. 1,000 to Jane Doe"))
        // No leaves the store at four records and the list at its three rows.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(4, realm().where(Transactions::class.java).findAll().size)
        assertEquals(3, person.rows().size)

        person.swipeFirstRow()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Yes deletes record 1 only; the totals drop to Kes 3,000 and 3,000 − 500 = Kes 2,500.
        assertEquals(listOf("2", "3", "4"), realm().where(Transactions::class.java).findAll().map { it.id })
        assertEquals("Record has been deleted successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Kes 3,000 | Fees | ${day(3)} | Not Yet", "Kes 500 | Refund | ${day(-1)} | Refund"), person.rows())
        assertEquals(listOf("Kes 3,000", "Kes 2,500"), listOf(person.shown(R.id.total_amount), person.shown(R.id.due_amount)))
    }

    /** Slip: a row due today shows Due, not Late. */
    @Test
    fun rowDueTodayShowsDue() {
        storeTransaction("1", jane, "money in", "KES. 1,000", day(0))
        // The empty reason shows as nothing between the separators.
        assertEquals(listOf("Kes 1,000 |  | ${day(0)} | Due"), openFirstPerson().rows())
    }

    /** Slip: the start date shows the calendar year, also in the last days of December. */
    @Test
    fun startDateShowsCalendarYear() {
        // 30 December 2026 lies in the week of 1 January 2027, so a week-based year would print
        // 2027 here.
        storeTransaction("1", jane, "money in", "KES. 1,000", day(1),
            date = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 30) }.time)
        val row = openFirstPerson().list().getChildAt(0)
        assertEquals("30 Dec, 2026", row.findViewById<TextView>(R.id.start_date).text.toString())
    }


    /** Rotation on a person's transactions: the screen is restored for that person and type, and its refund button still opens the refund form. */
    @Test
    fun personSurvivesRecreation() {
        storeTransaction("1", jane, "money in", "KES. 1,000", day(2), "Rent")
        openFirstPerson()
        // recreate returns the new activity; the old one is not used after this.
        val activity = recreate()
        val person = activity.screen() as TransactionFragment
        assertEquals(listOf("Jane Doe", "Kes 1,000"), listOf(person.shown(R.id.trans_full_name), person.shown(R.id.total_amount)))
        person.requireView().findViewById<View>(R.id.refund_record_btn).performClick()
        idle()
        // The refund form gets the opened type with _refund appended.
        assertEquals("money in_refund", (activity.screen() as AddIndividualRecordFragment).transactionType)
    }

    /** A recycled row rebound from a late record to a refund drops the late background. */
    @Test
    fun recycledRowDropsStatusBackgroundForRefund() {
        storeTransaction("1", jane, "money in", "KES. 1,000", day(-2))
        storeTransaction("2", jane, "money in_refund", "KES. 500", day(-1))
        // Records are listed in stored order, so position 0 is the late record and position 1 the
        // refund.
        val list = openFirstPerson().list()
        val adapter = list.adapter as TransactionsDetailsAdapter
        // One holder is bound first to the late record, then to the refund, as a recycled view
        // would be.
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        assertNull(holder.cardHolder.background)
    }
}
