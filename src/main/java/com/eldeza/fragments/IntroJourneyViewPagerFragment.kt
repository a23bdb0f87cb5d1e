/*
 * Shows one intro page with a header and a description. Both are handed in through newInstance and
 * stored in the arguments bundle, so a page the framework recreates still reads its text in
 * onCreate and puts it on the text views in onCreateView.
 */
package com.eldeza.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dravotor.R

private const val INTRO_HEADER = "INTRO_HEADER"
private const val INTRO_DESC = "INTRO_DESC"
private const val INTRO_IMG = "INTRO_IMG"

class IntroJourneyViewPagerFragment : Fragment() {
    private var introHeader: String? = null
    private var introDesc: String? = null
    private var introImg: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments all three fields stay null and the text views are left empty.
        arguments?.let {
            introHeader = it.getString(INTRO_HEADER)
            introDesc = it.getString(INTRO_DESC)
            introImg = it.getString(INTRO_IMG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_intro_journey_view_pager, container, false)
        val introHeaderTv: TextView = view.findViewById(R.id.intro_header)
        val introDescriptionTv: TextView = view.findViewById(R.id.intro_description)
        val introPic: ImageView = view.findViewById(R.id.intro_img)

        introHeaderTv.text = introHeader
        introDescriptionTv.text = introDesc

        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(introHeader: String, introDesc: String) =
            IntroJourneyViewPagerFragment().apply {
                arguments = Bundle().apply {
                    putString(INTRO_HEADER, introHeader)
                    putString(INTRO_DESC, introDesc)
                }
            }
    }
}
