/*
 * Walks a fresh MainActivity under Robolectric from the two-page introduction to Register. One
 * test goes straight through, and the other does so after the activity is recreated. Each test
 * starts the app through the shared support helpers, asks the activity which fragment is its
 * current screen, and taps get started to move on.
 */
package com.eldeza

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dravotor.R
import com.eldeza.AppTestSupport.recreate
import com.eldeza.AppTestSupport.idle
import com.eldeza.AppTestSupport.screen
import com.eldeza.AppTestSupport.startApp
import com.eldeza.AppTestSupport.tap
import com.eldeza.fragments.IntroductionFragment
import com.eldeza.fragments.RegisterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1, the app's start: with nothing stored, MainActivity shows the intro pages; get started opens Register. */
@RunWith(RobolectricTestRunner::class)
class IntroductionTest {
    @Test
    fun introPagesThenRegister() {
        val activity = startApp()
        assertTrue(activity.screen() is IntroductionFragment)
        val pager = activity.findViewById<ViewPager>(R.id.intro_vp)
        assertEquals(2, pager.adapter!!.count)
        // Before paging, the first intro_header the activity finds belongs to the first page.
        assertEquals("Record who owes you", activity.findViewById<TextView>(R.id.intro_header).text.toString())
        pager.currentItem = 1
        idle()
        // Headers are read from every attached pager child rather than by index. After moving to
        // item 1 the pager may hold both pages, and its child order is not page order.
        val headers = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<TextView>(R.id.intro_header).text.toString() }
        assertTrue(headers.contains("Remember who you owe."))
        val descriptions = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<TextView>(R.id.intro_description).text.toString() }
        assertTrue(descriptions.contains("We help notify you when your obligations are due."))

        activity.tap(R.id.get_started)
        assertTrue(activity.screen() is RegisterFragment)
    }


    /** Rotation: the framework restores the intro, whose get started still opens Register. */
    @Test
    fun introSurvivesRecreation() {
        startApp()
        val activity = recreate()
        assertTrue(activity.screen() is IntroductionFragment)
        activity.tap(R.id.get_started)
        assertTrue(activity.screen() is RegisterFragment)
    }
}
