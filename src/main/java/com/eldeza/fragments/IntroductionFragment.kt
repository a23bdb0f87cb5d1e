package com.eldeza.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.eldeza.adapters.OnBoardingFragmentAdapter
import com.eldeza.listeners.NavigationListener
import com.dravotor.R
import com.google.android.material.button.MaterialButton

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The onboarding pages shown while no User is stored; get started opens the register screen.
 */
class IntroductionFragment(private val listener: NavigationListener? = null) : Fragment() {
    // A fragment the framework recreates, through the no-argument constructor, takes its host
    // activity as the listener.
    val navigationListener get() = listener ?: requireActivity() as NavigationListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_introduction, container, false)
        val introPager: ViewPager = view.findViewById(R.id.intro_vp)
        introPager.adapter = OnBoardingFragmentAdapter(childFragmentManager, requireContext())
        view.findViewById<MaterialButton>(R.id.get_started).setOnClickListener {
            navigationListener.navigate(null, "register", "0")
        }
        return view
    }
}
