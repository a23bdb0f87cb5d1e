/*
 * Checks Profile's owner details and per-type totals, the two .xls exports, the share chooser and
 * the icons that lead to other screens. openProfile supplies the owner shown as Jane Owner.
 * seedRecords adds two other people, each with one record and one refund of a type, and the total
 * and export checks depend on these. Exported workbooks are read back with jxl from the public
 * Documents folder.
 */
package com.eldeza

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.dravotor.R
import com.eldeza.AppTestSupport.recreate
import com.eldeza.AppTestSupport.openProfile
import com.eldeza.AppTestSupport.day
import com.eldeza.AppTestSupport.idle
import com.eldeza.AppTestSupport.screen
import com.eldeza.AppTestSupport.storeTransaction
import com.eldeza.AppTestSupport.storeUser
import com.eldeza.AppTestSupport.tap
import com.eldeza.fragments.EditProfileFragment
import com.eldeza.fragments.FeedBackFragment
import com.eldeza.fragments.NotificationsFragment
import com.eldeza.fragments.ProfileFragment
import com.eldeza.fragments.SettingsFragment
import jxl.Workbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J7: Profile with the owner's details, totals per type, export, share and its icons. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * One record and one refund per type: "money out" is 12,500 less 2,000, and "money in" is
     * 3,000 less 1,000.
     */
    private fun seedRecords() {
        val lender = storeUser("0711000001", "Ann Lender", "0711000001")
        val debtor = storeUser("0711000002", "Bob Debtor", "0711000002")
        storeTransaction("t1", lender, "money out", "KES. 12,500", day(3), "rent")
        storeTransaction("t2", lender, "money out_refund", "KES. 2,000", day(-1))
        storeTransaction("t3", debtor, "money in", "KES. 3,000", day(2), "school")
        storeTransaction("t4", debtor, "money in_refund", "KES. 1,000", day(-1))
    }

    /** J7: the owner's details, version and both types' totals and dues after refunds. */
    @Test
    fun showsOwnerAndTotals() {
        seedRecords()
        val activity = openProfile()
        assertEquals("Jane Owner", activity.text(R.id.trans_full_name))
        // Phone and gender are each followed by " | ".
        assertEquals("0700111222 | ", activity.text(R.id.trans_phone_number))
        assertEquals("Female | ", activity.text(R.id.gender_tv))
        assertEquals("Kenya", activity.text(R.id.natinationalty))
        // Only the end of the version text is fixed; whatever precedes it is not checked.
        assertTrue(activity.text(R.id.version_name).endsWith("v 1.5"))
        // The "money out" figures land in the owed fields: 12,500 total and 12,500 - 2,000 =
        // 10,500 due.
        assertEquals("Kes 12,500", activity.text(R.id.total_owed_amount))
        assertEquals("Kes 10,500", activity.text(R.id.total_due_owed_amount))
        // The "money in" figures land in the money-out fields: 3,000 total and 3,000 - 1,000 =
        // 2,000 due.
        assertEquals("Kes 3,000", activity.text(R.id.total_money_out_amout))
        assertEquals("Kes 2,000", activity.text(R.id.total_money_out_due_amout))
    }

    /** J7: several records of a type add up before the refunds are taken off; with no refund the due is the total. */
    @Test
    fun totalsAddUpSeveralRecords() {
        val debtor = storeUser("0711000002", "Bob Debtor", "0711000002")
        storeTransaction("t0", debtor, "money out", "KES. 4,000", day(2))
        storeTransaction("t1", debtor, "money in", "KES. 1,500", day(2))
        storeTransaction("t2", debtor, "money in", "KES. 2,500", day(4))
        storeTransaction("t3", debtor, "money in", "KES. 1,000", day(6))
        storeTransaction("t4", debtor, "money in_refund", "KES. 200", day(-1))
        storeTransaction("t5", debtor, "money in_refund", "KES. 300", day(-1))
        val activity = openProfile()
        // For "money in", 1,500 + 2,500 + 1,000 = 5,000, and taking off refunds of 200 + 300 gives
        // 4,500.
        assertEquals("Kes 5,000", activity.text(R.id.total_money_out_amout))
        assertEquals("Kes 4,500", activity.text(R.id.total_money_out_due_amout))
        // "money out" has no refund, so its due equals its 4,000 total.
        assertEquals("Kes 4,000", activity.text(R.id.total_due_owed_amount))
    }

    /** J7: each export icon writes its .xls into Documents: header, rows with refunds negative, blank row, total. */
    @Test
    fun exportsBothTypesToDocuments() {
        seedRecords()
        val activity = openProfile()
        val documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        // Each entry pairs an export icon with its file name. It also gives the expected Amount
        // and Transaction Type for the record row and the refund row, followed by the total.
        for ((icon, name, rows) in listOf(
            Triple(R.id.money_in_pic, "Borrowed.xls", listOf("KES. 3,000" to "Borrowed", "KES. -1,000" to "Refund", "2000" to "")),
            Triple(R.id.owed_pic, "Given_Out.xls", listOf("KES. 12,500" to "Given out", "KES. -2,000" to "Refund", "10500" to ""))
        )) {
            // Reset so the toast read next comes from this tap.
            ShadowToast.reset()
            activity.tap(icon)
            assertEquals("Data exported go to Documents folder to view them", ShadowToast.getTextOfLatestToast())
            val sheet = Workbook.getWorkbook(File(documents, name)).getSheet(0)
            assertEquals(listOf("Full Name", "Phonenumber", "Amount", "Reason", "TransactionId", "Date Due", "Date Added", "Transaction Type"),
                sheet.getRow(0).map { it.contents })
            // Five rows: header, the record, its refund, a blank row and the total.
            assertEquals(5, sheet.rows)
            // Column 2 is Amount; the refund is written negative, e.g. KES. -1,000.
            assertEquals(listOf(rows[0].first, rows[1].first), listOf(sheet.getCell(2, 1).contents, sheet.getCell(2, 2).contents))
            // Column 7 is Transaction Type; refund rows are labelled Refund.
            assertEquals(listOf(rows[0].second, rows[1].second), listOf(sheet.getCell(7, 1).contents, sheet.getCell(7, 2).contents))
            assertTrue(sheet.getRow(3).all { it.contents.isEmpty() })
            // The total row starts with "amount", then a plain number without grouping: 3,000 -
            // 1,000 = 2000 and 12,500 - 2,000 = 10500.
            assertEquals(listOf("amount", rows[2].first), sheet.getRow(4).take(2).map { it.contents })
        }
    }

    /** J7: share opens a chooser of the plain-text share message. */
    @Test
    fun shareOpensChooser() {
        val activity = openProfile()
        activity.findViewById<View>(R.id.share_btn).performClick()
        // The share button starts a chooser whose EXTRA_INTENT carries the SEND intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Download Evoke PFM App"))
    }

    /** J7: settings, bell, feedback and edit open their screens; back returns to Profile. */
    @Test
    fun iconsOpenScreensAndBackReturns() {
        val activity = openProfile()
        // Each icon is paired with the fragment class it must open.
        for ((icon, screen) in listOf(
            R.id.settings to SettingsFragment::class.java,
            R.id.notifications to NotificationsFragment::class.java,
            R.id.give_feedback_btn to FeedBackFragment::class.java,
            R.id.edit_btn to EditProfileFragment::class.java
        )) {
            activity.tap(icon)
            assertTrue(screen.isInstance(activity.screen()))
            activity.tap(R.id.back_btn)
            assertTrue(activity.screen() is ProfileFragment)
            // The owner's name is checked again after back, so Profile must show its details once
            // more.
            assertEquals("Jane Owner", activity.text(R.id.trans_full_name))
        }
    }


    /** Rotation on Profile: Profile is restored with the owner, and its feedback card still opens Feedback. */
    @Test
    fun profileSurvivesRecreation() {
        openProfile()
        // The activity returned by recreate() is the one checked and tapped.
        val activity = recreate()
        assertTrue(activity.screen() is ProfileFragment)
        assertEquals("Jane Owner", activity.text(R.id.trans_full_name))
        activity.tap(R.id.give_feedback_btn)
        assertTrue(activity.screen() is FeedBackFragment)
    }
}
