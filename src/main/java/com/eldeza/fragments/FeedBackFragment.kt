/*
 * Collects a star rating and a written comment and hands them to an email app. onCreateView wires
 * the views: a horizontal RatingAdapter reports taps back through ratingChanged, which swaps the
 * face image, and the send button reads the adapter's rateValue together with the typed text to
 * build the email. The back and close buttons leave the screen by two routes, one through the
 * fragment manager and one through the NavigationListener.
 */
package com.eldeza.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldeza.adapters.RatingAdapter
import com.eldeza.listeners.NavigationListener
import com.eldeza.listeners.RateListener
import com.dravotor.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class FeedBackFragment (private val listener: NavigationListener? = null) : Fragment(), RateListener {
    // A fragment the framework recreates, through the no-argument constructor, takes its host
    // activity as the listener.
    val navigationListener get() = listener ?: requireActivity() as NavigationListener

    private var param1: String? = null
    private var param2: String? = null
    lateinit var closeBtn : ImageView
    lateinit var backBtn : ImageView
    lateinit var userFeedBack : TextInputEditText
    private lateinit var feedBackImage : ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_feed_back, container, false)
        val rateRv = view.findViewById<RecyclerView>(R.id.rating_rv)
        backBtn = view.findViewById(R.id.back_btn)
        // Back unwinds the fragment stack locally, while close asks the navigation listener for
        // the home screen with page "0".
        backBtn.setOnClickListener {
            proceedToHome()
        }
        closeBtn = view.findViewById(R.id.close_btn)
        closeBtn.setOnClickListener {
            navigationListener.navigate(null,"home", "0")
        }
        // Stars run left to right in one row, and the adapter gets this fragment as its
        // RateListener, so every tap ends in ratingChanged.
        rateRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val adapter = RatingAdapter(requireContext(), this)
        rateRv.adapter = adapter
        feedBackImage = view.findViewById(R.id.feed_back_face)
        userFeedBack = view.findViewById(R.id.feedback_content_et)
        val sendFeedBackBtn = view.findViewById<MaterialButton>(R.id.send_feed_btn)
        sendFeedBackBtn.setOnClickListener {
            // A field left empty or holding only spaces puts the error on the surrounding
            // TextInputLayout and sends nothing.
            if (userFeedBack.text.toString().trim().isBlank() || userFeedBack.text.toString().trim().isEmpty()){
                view.findViewById<TextInputLayout>(R.id.feedback_content).error = "We will appreciate if you can enter your feedback"
                return@setOnClickListener
            }
            // The ACTION_SENDTO selector with a bare mailto: URI decides which apps can answer, so
            // the chooser lists email clients, while the ACTION_SEND intent carries the recipient,
            // subject and body.
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.parse("mailto:")
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "FeedBack")
            // One star per filled star: rateValue is the tapped star's zero-based position, and
            // its default of 5 (none tapped) shows all five. Then a blank line and the trimmed text.
            emailIntent.putExtra(Intent.EXTRA_TEXT, "My ratings is ${"\u2B50".repeat(minOf(adapter.rateValue + 1, adapter.itemCount))}\n\n" + userFeedBack.text.toString().trim())
            emailIntent.selector = selectorIntent
            startActivity(Intent.createChooser(emailIntent, "Send Feedback\nChoose Email..."))

        }

        return view
    }

    companion object {

        @JvmStatic
        fun newInstance(navigationListener: NavigationListener) =
            FeedBackFragment(navigationListener)
    }

    /**
     * Removes this fragment in a committed transaction and then pops the top entry of the
     * activity's back stack.
     */
    private fun proceedToHome() {
        val fragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.remove(this)
        fragmentTransaction.commit()
        fragmentManager.popBackStack()
    }

    /**
     * Shows the face on the first tap and picks it by a threshold: a rate of 2 or below gives the
     * sad face, so 2 is sad and 3 is happy.
     */
    override fun ratingChanged(rate: Int) {
        feedBackImage.visibility = View.VISIBLE
        if (rate <= 2){
            feedBackImage.setImageResource(R.drawable.sad_face)
        }else{
            feedBackImage.setImageResource(R.drawable.happy_face)
        }
    }
}
