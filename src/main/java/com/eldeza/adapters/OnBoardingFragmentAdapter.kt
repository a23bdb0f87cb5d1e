/*
 * Feeds a fragment pager with one intro page per entry in tabImages. getCount reports how many
 * entries there are, and getItem turns the entry at a position into an
 * IntroJourneyViewPagerFragment built from its header and description strings.
 */
package com.eldeza.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldeza.fragments.IntroJourneyViewPagerFragment

class OnBoardingFragmentAdapter(fragmentManager: FragmentManager, context: Context) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * There are two entries, so the pager shows two pages. Every map must hold both a "header" and
     * a "description" key, because getItem reads them with !!.
     */
    val tabImages = arrayListOf(
        hashMapOf<String, String>(
            "header" to "Record who owes you",
            "description" to "We help you organise your funds so you never forget whom you gave money to, for what purpose and when they should refund you"
        ),
        hashMapOf<String, String>(
            "header" to "Remember who you owe.",
            "description" to "We help notify you when your obligations are due."
        )
    )

    override fun getCount(): Int {
        return tabImages.size
    }

    /**
     * The position runs from 0 to getCount() minus 1. A map without either key would throw here.
     */
    override fun getItem(position: Int): Fragment {
        val map = tabImages[position]
        val header = map["header"]!!
        val description = map["description"]!!

        return IntroJourneyViewPagerFragment.newInstance(
            header,
            description
        )
    }
}
