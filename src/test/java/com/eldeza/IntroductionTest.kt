package com.eldeza

import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.viewpager.widget.ViewPager
import com.dravotor.R
import com.eldeza.fragments.IntroductionFragment
import com.eldeza.fragments.RegisterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J1: the app's start. With nothing stored, MainActivity shows the intro pages; get started opens Register. */
@RunWith(RobolectricTestRunner::class)
class IntroductionTest {
    @Before
    fun startWorkManager() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dravotor.androidx-startup")
    }

    @Test
    fun introPagesThenRegister() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val intro = activity.supportFragmentManager.findFragmentById(R.id.home_container)
        assertTrue(intro is IntroductionFragment)
        val pager = activity.findViewById<ViewPager>(R.id.intro_vp)
        assertEquals(2, pager.adapter!!.count)
        assertEquals("Record who owes you", activity.findViewById<TextView>(R.id.intro_header).text.toString())
        pager.currentItem = 1
        ShadowLooper.idleMainLooper()
        val headers = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<TextView>(R.id.intro_header).text.toString() }
        assertTrue(headers.contains("Remember who you owe."))

        activity.findViewById<android.view.View>(R.id.get_started).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.home_container) is RegisterFragment)
    }
}
