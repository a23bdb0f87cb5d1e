/*
 * Hosts a two-tab pager filled by HomeAdapters, with tab labels from titles and an optional
 * starting page passed in through the arguments. The same page number is handed on when the
 * profile picture opens the profile screen.
 */
package com.eldeza.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.eldeza.adapters.HomeAdapters
import com.eldeza.listeners.NavigationListener
import com.dravotor.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.widget.ViewPager2

private const val ARG_PARAM2 = "param2"

private const val PAGE_PARAM1 = "param1"

class HomeFragment(private val listener: NavigationListener? = null) : Fragment() {
    lateinit var homePager : ViewPager2
    lateinit var profilePic : ImageView
    lateinit var tablayout: TabLayout
    // A fragment the framework recreates, through the no-argument constructor, takes its host
    // activity as the listener.
    val navigationListener get() = listener ?: requireActivity() as NavigationListener
    private var page: Int? = null
    private var param2: String? = null
    val titles = listOf(" \uD83D\uDCB0 Given Out","\uD83D\uDCB0 Borrowed")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // newInstance always sets a bundle, so even newInstance(null, …) gives page 0 here
            // because getInt falls back to 0 for a missing key, and page stays null only when
            // there are no arguments.
            page = it.getInt(PAGE_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        homePager = view.findViewById(R.id.home_vp)
        profilePic = view.findViewById(R.id.profile_pc_img)
        profilePic.setOnClickListener {
            // With no arguments page is null, and the string "null" is passed on.
            navigationListener.navigate("home","profile", page.toString())
        }
        // Keeps up to 50 pages on each side of the current one alive, so pages are not rebuilt
        // when the user switches tabs.
        homePager.offscreenPageLimit = 50
        tablayout = view.findViewById(R.id.tab_layout)
        homePager.adapter = HomeAdapters(navigationListener, childFragmentManager, requireActivity().lifecycle)
        page?.let { homePager.setCurrentItem(it, true) }
        // Each tab takes titles[position], so the adapter must not supply more pages than the two
        // titles.
        TabLayoutMediator(tablayout, homePager) { tab, position ->
            tab.text = titles[position]
        }.attach()

        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(page: Int?, navigationListener: NavigationListener) =
           HomeFragment(
               navigationListener
           ).apply {
                arguments = Bundle().apply {
                    // A null page leaves the key out of the bundle rather than storing anything.
                    page?.let { putInt(PAGE_PARAM1, it) }
                }
            }
    }
}
