/*
 * Shows the user's profile details and their money-in and money-out totals, each with a due figure
 * that subtracts any matching refund. onCreateView inflates the layout, binds the views, gets a
 * MainViewModel, observes its profileStats map and then calls profileStats() to request the data.
 * The observer reads string amounts such as "KES. 12,500" from the map and shows them as grouped
 * whole numbers. The settings, edit, notification and feedback buttons go through
 * navigationListener as navigate("profile", target, "0"). The back button removes this fragment
 * and pops the back stack.
 */
package com.eldeza.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.eldeza.listeners.NavigationListener
import com.eldeza.viewmodel.MainViewModel
import com.eldeza.viewmodel.MainViewModelFactory
import com.dravotor.R

import java.text.DecimalFormat

/**
 * onCreate copies these argument keys into param1 and param2 when arguments are set.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * newInstance passes the listener in here; with none given, navigationListener falls back to the
 * host activity.
 */
class ProfileFragment(private val listener: NavigationListener? = null) : Fragment() {
    // A fragment the framework recreates, through the no-argument constructor, takes its host
    // activity as the listener.
    val navigationListener get() = listener ?: requireActivity() as NavigationListener
    private var param1: String? = null
    private var param2: String? = null
    lateinit var backBtn: ImageView
    lateinit var stgBtn: ImageView
    lateinit var notfBtn: ImageView
    lateinit var viewModel: MainViewModel
    lateinit var owedTotal: TextView
    lateinit var iOweTotal: TextView
    lateinit var owedDueTotal: TextView
    lateinit var iOweDueTotal: TextView
    lateinit var giveFeedBackBtn : CardView
    lateinit var moneyInExportPic : ImageView
    lateinit var moneyOutExportPic : ImageView
    lateinit var shareBtn : CardView
    lateinit var fullname: TextView
    lateinit var versionName: TextView
    lateinit var phonenumber: TextView
    lateinit var genderTv: TextView
    lateinit var editBtn: ImageView
    lateinit var nationality: TextView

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
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        backBtn = view.findViewById(R.id.back_btn)
        stgBtn = view.findViewById(R.id.settings)
        notfBtn = view.findViewById(R.id.notifications)
        fullname = view.findViewById<TextView>(R.id.trans_full_name)
        genderTv = view.findViewById<TextView>(R.id.gender_tv)
        nationality = view.findViewById<TextView>(R.id.natinationalty)
        phonenumber = view.findViewById<TextView>(R.id.trans_phone_number)
        owedTotal = view.findViewById(R.id.total_owed_amount)
        iOweTotal = view.findViewById(R.id.total_money_out_amout)
        owedDueTotal = view.findViewById(R.id.total_due_owed_amount)
        iOweDueTotal = view.findViewById(R.id.total_money_out_due_amout)
        giveFeedBackBtn = view.findViewById(R.id.give_feedback_btn)
        moneyInExportPic = view.findViewById(R.id.money_in_pic)
        moneyOutExportPic = view.findViewById(R.id.owed_pic)

        // These click lambdas read viewModel only when tapped, and it is assigned later in this
        // same method, before any tap can arrive.
        moneyInExportPic.setOnClickListener {
            viewModel.exportTransactions("money in")
        }

        moneyOutExportPic.setOnClickListener {
            viewModel.exportTransactions("money out")
        }
        moneyOutExportPic = view.findViewById(R.id.owed_pic)
        shareBtn = view.findViewById(R.id.share_btn)
        versionName = view.findViewById(R.id.version_name)
        editBtn = view.findViewById(R.id.edit_btn)
        // Reads the installed app's own version name, and append keeps the layout's existing text
        // in front of it, for example giving "Version v 1.2".
        val versionN = requireContext().packageManager.getPackageInfo(requireContext().packageName,0).versionName
        versionName.append(" v "+versionN)
        // get viewmodel
        viewModel = ViewModelProvider(this, MainViewModelFactory(requireContext())).get(
            MainViewModel::class.java
        )
        // profileStats holds a map of maps keyed by "user", "money out", "money out_refund",
        // "money in" and "money in_refund", each inner map holding string fields. Tying the
        // observer to viewLifecycleOwner ends updates once this view is destroyed.
        viewModel.profileStats.observe(viewLifecycleOwner, {
            // The totals below are only filled in when the map carries a "user" entry.
            if (it["user"] != null) {
                // Scoop in User Details
                if (it["user"] == null) {
                    phonenumber.text = "Add Phone"
                    fullname.text = "Add Your Name"
                    genderTv.text = "Add your details"
                    nationality.text = "Your Country"
                } else {
                    val user = it["user"]!!
                    // A missing field turns into the text "null" here, because toString is called
                    // on a nullable value.
                    phonenumber.text = user["phone_number"].toString() + " | "
                    fullname.text = user["full_name"]
                    genderTv.text = user["gender"].toString() + " | "
                    nationality.text = user["nationality"]
                }
            // owed stats
            val formatter =  DecimalFormat("###,###,###")
            if (it["money out"] != null){
                // The "money out" entry fills owedTotal. Its amount must be whole digits once
                // "KES. " and the commas are removed, or toInt throws. The due text starts equal
                // to the total.
                owedTotal.text = "Kes "+formatter.format(it["money out"]!!["amount"]?.replace("KES. ","")?.replace(",","")?.toInt())
                owedDueTotal.text = owedTotal.text
                // if refunded
                if (it["money out_refund"] != null){
                    // Due is money out minus its refund: "KES. 12,500" less "KES. 2,000" shows
                    // "Kes 10,500". With no refund entry the due stays the total, and a refund
                    // without an amount throws.
                    owedDueTotal.text = "Kes "+formatter.format(it["money out"]!!["amount"]?.replace("KES. ","")?.replace(",","")?.toInt()?.minus(it["money out_refund"]!!["amount"]?.replace("KES. ","")?.replace(",","")?.toInt()!!))
                }
            }

            // money in stats
            if (it["money in"] != null){
                // The "money in" entry fills iOweTotal, and here a missing amount throws on the !!
                // calls.
                iOweTotal.text = "Kes "+formatter.format(it["money in"]!!["amount"]!!.replace("KES. ","").replace(",","").toInt())
                iOweDueTotal.text = iOweTotal.text
                // if i have refunded
                if (it["money in_refund"] != null){
                    // The refund is parsed the same way. The subtraction below only runs when this
                    // parse gives a number, so "KES. 8,000" less "KES. 3,000" shows "Kes 5,000".
                    var refundAmount = it["money in_refund"]!!["amount"]?.replace("KES. ","")?.replace(",","")?.toInt()
                    iOweDueTotal.text = "Kes "+formatter.format(refundAmount?.let { refunded -> it["money in"]!!["amount"]!!.replace("KES. ","").replace(",","").toInt() - refunded })
                }
            }
            }
        })

        backBtn.setOnClickListener { proceedToHome() }
        stgBtn.setOnClickListener {
            navigationListener.navigate("profile","settings","0")
        }
        editBtn.setOnClickListener {  navigationListener.navigate("profile","edit_profile","0")}
        notfBtn.setOnClickListener {
            navigationListener.navigate("profile","notifications","0")

        }
        shareBtn.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    "Download Evoke PFM App to manage your borrowing and lending records from this link https://play.google.com/store/apps/details?id=com.dravotor.app"
                )
                type = "text/plain"
            }
            // Passing null as the title makes the system chooser show its own heading.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }
        giveFeedBackBtn.setOnClickListener { navigationListener.navigate("profile","feedback","0") }
        // start profile

        viewModel.profileStats()
        return view
    }


    /**
     * Removes this fragment in one transaction and then pops the top back-stack entry, which
     * returns to the screen underneath.
     */
    private fun proceedToHome() {
        // Get the support fragment manager instance
        val fragmentManager =
            requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(this) // the fragment
        transaction.commit()
        fragmentManager.popBackStack()
    }

    companion object {
        /**
         * Lets Java callers reach newInstance as a static method on ProfileFragment.
         */
        @JvmStatic
        fun newInstance(navigationListener: NavigationListener) =
            ProfileFragment(listener = navigationListener)
    }
}
