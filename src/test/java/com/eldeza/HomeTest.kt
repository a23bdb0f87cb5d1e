package com.eldeza

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravotor.R
import com.eldeza.AppTestSupport.recreate
import com.eldeza.AppTestSupport.day
import com.eldeza.AppTestSupport.homeTab
import com.eldeza.AppTestSupport.idle
import com.eldeza.AppTestSupport.screen
import com.eldeza.AppTestSupport.startApp
import com.eldeza.AppTestSupport.storeTransaction
import com.eldeza.AppTestSupport.storeUser
import com.eldeza.AppTestSupport.tap
import com.eldeza.fragments.HomeFragment
import com.eldeza.fragments.ProfileFragment
import com.eldeza.fragments.TransactionFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J3: Home's two tabs list one row per person with net amount and counts, and the tab's total. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /** The tab's page (DataViewFragment) as ViewPager2 keeps it, laid out. */
    private fun MainActivity.tab(position: Int): View {
        val page = homeTab(position).requireView()
        val list = page.findViewById<RecyclerView>(R.id.detail_rv)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return page
    }

    private fun View.rows(): Map<String, List<String>> {
        val list = findViewById<RecyclerView>(R.id.detail_rv)!!
        return (0 until list.childCount).map { list.getChildAt(it) }.associate { row ->
            row.text(R.id.name_tv) to listOf(R.id.amount_tv, R.id.late_records, R.id.due_records, R.id.refunds).map { row.text(it) }
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun MainActivity.row(position: Int, name: String) =
        tab(position).findViewById<RecyclerView>(R.id.detail_rv)!!.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { it.text(R.id.name_tv) == name }
        }

    /** J3: the example: Given Out lists A and B with their nets and counts and the total (B's only row, due today, counts as due); Borrowed lists none; A's row opens A's transactions; the picture opens Profile. */
    @Test
    fun givenOutListsEachPersonOnce() {
        storeUser("owner", "Jane Wanjiru", "0700000000", "owner")
        val a = storeUser("a", "Akinyi", "0711111111")
        val b = storeUser("b", "Baraka", "0722222222")
        storeTransaction("t1", a, "money in", "KES. 1,500", day(-3))
        storeTransaction("t2", a, "money in", "KES. 2,000", day(5))
        storeTransaction("t3", a, "money in_refund", "KES. 500", day(-1))
        storeTransaction("t4", b, "money in", "KES. 700", day(0))
        val activity = startApp()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(listOf(" 💰 Given Out", "💰 Borrowed"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val givenOut = activity.tab(0)
        assertEquals("Kes 3,700.00", givenOut.text(R.id.owe_you_amount))
        assertEquals(mapOf("Akinyi" to listOf("Kes 3,000", "1", "1", "1"), "Baraka" to listOf("Kes 700", "0", "1", "0")), givenOut.rows())
        assertEquals(emptyMap<String, List<String>>(), activity.tab(1).rows())

        activity.tap(R.id.profile_pc_img)
        assertTrue(activity.screen() is ProfileFragment)
        activity.onBackPressed()
        idle()

        activity.row(0, "Akinyi").performClick()
        idle()
        val transactions = activity.screen() as TransactionFragment
        assertEquals(listOf("a", "money in"), listOf(transactions.user_id, transactions.transactionType))
        assertEquals("Akinyi", transactions.requireView().text(R.id.trans_full_name))
    }

    /** J3: each tab counts only its own type and that type's refunds, and its rows open that type's transactions. */
    @Test
    fun eachTabKeepsItsOwnType() {
        storeUser("owner", "Jane Wanjiru", "0700000000", "owner")
        val c = storeUser("c", "Chebet", "0733333333")
        storeTransaction("t1", c, "money in", "KES. 1,000", day(3))
        storeTransaction("t2", c, "money out", "KES. 2,500", day(-2))
        storeTransaction("t3", c, "money out_refund", "KES. 1,000", day(-1))
        val activity = startApp()

        val givenOut = activity.tab(0)
        assertEquals("Kes 1,000.00", givenOut.text(R.id.owe_you_amount))
        assertEquals(mapOf("Chebet" to listOf("Kes 1,000", "0", "1", "0")), givenOut.rows())
        activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        idle()
        val borrowed = activity.tab(1)
        assertEquals("Kes 1,500.00", borrowed.text(R.id.owe_you_amount))
        assertEquals(mapOf("Chebet" to listOf("Kes 1,500", "1", "0", "1")), borrowed.rows())

        activity.row(1, "Chebet").performClick()
        idle()
        assertEquals("money out", (activity.screen() as TransactionFragment).transactionType)
    }


    /** Rotation on Home: Home and its tab pages are restored; the picture and a person's row still open their screens. */
    @Test
    fun homeSurvivesRecreation() {
        storeUser("owner", "Jane Wanjiru", "0700000000", "owner")
        storeTransaction("t1", storeUser("a", "Akinyi", "0711111111"), "money in", "KES. 1,500", day(2))
        startApp()
        val activity = recreate()
        assertTrue(activity.screen() is HomeFragment)
        activity.tap(R.id.profile_pc_img)
        assertTrue(activity.screen() is ProfileFragment)
        activity.onBackPressed()
        idle()
        activity.row(0, "Akinyi").performClick()
        idle()
        assertEquals("a", (activity.screen() as TransactionFragment).user_id)
    }
}
