/*
 * Supplies the two pages of a ViewPager2 as DataViewFragment instances and hands each the
 * NavigationListener the adapter was built with. Position 0 shows "money in" records and position
 * 1 shows "money out". Each page also gets a label string with a '#' between two parts.
 */
package com.eldeza.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.eldeza.fragments.DataViewFragment
import com.eldeza.listeners.NavigationListener

class HomeAdapters(val navigationListener: NavigationListener,fragmentManager: FragmentManager,lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager,lifecycle) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
       // Any position above 0 takes this branch, though getItemCount limits positions to 0 and 1.
       if(position>0){
           var dataViewFragment = DataViewFragment.newInstance(position, "All the people who owe you will be displayed here#Total \uD83D\uDCB0 Borrowed: ", "money out")
           dataViewFragment.navigationListener = navigationListener
           return dataViewFragment
       }else{
           var dataViewFragment = DataViewFragment.newInstance(position, "All the people who owe you will be displayed here#Total \uD83D\uDCB0 Given Out: ", "money in")
           dataViewFragment.navigationListener = navigationListener
           return dataViewFragment
       }
    }

}
