/*
 * Records a transaction for one user, or a refund against a transaction type, in the local Realm
 * database main.db, and schedules a reminder alarm for it. The user id and type come through the
 * constructor and through the arguments set by newInstance, and onCreate copies them back from the
 * arguments. onCreateView opens the Realm, loads the user and wires the views. For refund types it
 * also asks the view model for the remaining total, whose observer limits the refund amount. The
 * picker sets the date text and payingMili. Save stores a Transactions row, sets an alarm under
 * the same id, shows a done dialog and closes the Realm.
 */
package com.eldeza.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.eldeza.listeners.NavigationListener
import com.eldeza.listeners.OnDateSelected
import com.eldeza.models.Transactions
import com.eldeza.models.User
import com.eldeza.viewmodel.MainViewModel
import com.eldeza.viewmodel.MainViewModelFactory
import com.eldeza.workers.AlarmHelper
import com.dravotor.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.realm.Realm
import io.realm.RealmConfiguration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import me.abhinay.input.CurrencyEditText

/**
 * ARG_PARAM1 carries the user id and ARG_PARAM2 the transaction type in the arguments bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Every parameter has a default, so a no-argument constructor exists for the framework. On
 * recreation, navigationListener stays null and the other two values come back from the bundle in
 * onCreate.
 */
class AddIndividualRecordFragment(
    var user_id: String = "",
    var transactionType: String = "",
    val navigationListener: NavigationListener? = null
) : Fragment(), OnDateSelected {
    private var param1: String? = null
    private var param2: String? = null
    private var onDateSelected: OnDateSelected? = null

    lateinit var realm: Realm
    lateinit var configuration: RealmConfiguration
    var user: User? = null
    private lateinit var fullnameEt: TextView
    private lateinit var phonenumberEt: TextView

    private lateinit var refundDateEt: TextInputEditText
    private lateinit var refundLayout: TextInputLayout
    lateinit var refundBtn: TextInputLayout
    /**
     * Only written by onDateSlecte.
     */
    private var refundDate: String = ""

    private lateinit var amountEt: CurrencyEditText
    private lateinit var amountLayout: TextInputLayout

    private lateinit var borrowingReasonEt: TextInputEditText
    private lateinit var borrowingLayout: TextInputLayout

    /**
     * Alarm time in epoch milliseconds. It starts as the moment the fragment is created and is
     * replaced by the chosen day's local midnight when the picker is confirmed.
     */
    var payingMili: Long = System.currentTimeMillis()

    private lateinit var saveBtn: MaterialButton
    private lateinit var backBtn: ImageView
    private lateinit var closeBtn: ImageView

    private lateinit var fullnameLayout: TextInputLayout
    private lateinit var phonenumberLaayout: TextInputLayout

    /**
     * Set from the clock at each save and used both as the row id and as the alarm key, which ties
     * the two together.
     */
    var transactionId: String = ""
    lateinit var dialog: AlertDialog

    private lateinit var alarmHelper: AlarmHelper

lateinit var remainingBalanceTxt: TextView
lateinit var remainigBalanceAmnt: TextView

/**
 * Remaining balance from the latest transactionsTotal value. It stays 0 until a value arrives, so
 * until then any refund amount above 0 is rejected.
 */
var availableBalance: Int = 0

    lateinit var  viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            // newInstance keeps the values here too, and the framework hands the arguments back to
            // a fragment it recreates.
            user_id = param1!!
            transactionType = param2!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_individual_record, container, false)
        // With deleteRealmIfMigrationNeeded, a schema change wipes main.db instead of migrating
        // it. UI-thread writes are allowed because the save click handler writes directly.
        configuration =
            RealmConfiguration.Builder()
                .name("main.db")
                .deleteRealmIfMigrationNeeded().schemaVersion(0).allowWritesOnUiThread(true).build()
        realm = Realm.getInstance(configuration)

        // findFirst returns null when no User has this id, and the name and phone fields are then
        // left empty.
        user = realm.where(User::class.java).equalTo("id", user_id).findFirst()

        fullnameEt = view.findViewById(R.id.full_name_tv)
        phonenumberEt = view.findViewById(R.id.phone_number_tv)

        refundDateEt = view.findViewById(R.id.date_picker)
        refundLayout = view.findViewById(R.id.refund_date)

        amountEt = view.findViewById(R.id.amount_et)
        amountLayout = view.findViewById(R.id.amount_borrowed)

        borrowingReasonEt = view.findViewById(R.id.borrowed_reason_et)
        borrowingLayout = view.findViewById(R.id.borrowed_reason)

        // refundBtn and refundLayout both refer to the refund_date layout. Date errors are shown
        // through refundBtn.
        refundBtn = view.findViewById(R.id.refund_date)
        refundLayout = view.findViewById(R.id.refund_date)

        saveBtn = view.findViewById(R.id.save_btn)
        backBtn = view.findViewById(R.id.back_btn)
        closeBtn = view.findViewById(R.id.close_btn)

        fullnameEt.text = user?.fullName
        phonenumberEt.text = user?.phonenumber

        remainigBalanceAmnt = view.findViewById(R.id.total_remaining_balance_amount)
        remainingBalanceTxt = view.findViewById(R.id.total_remaining_balance_txt)

        viewModel =
            ViewModelProvider(this, MainViewModelFactory(requireContext())).get(MainViewModel::class.java)

        // The dialog cannot be cancelled, so the only way out is proceed_btn, which runs
        // proceedToHome.
        dialog = AlertDialog.Builder(activity).create()
        dialog.setCancelable(false)
        val alertDialogInflater = LayoutInflater.from(activity)

           // With these settings the field shows a currency-formatted amount. The save and refund
           // checks strip the "KES. " prefix and commas from it before parsing.
           amountEt.setCurrency("KES")
           amountEt.setDelimiter(true)
           amountEt.setSpacing(true)
           amountEt.setDecimals(false)
           amountEt.setSeparator(",")


        val alertDialogView = alertDialogInflater.inflate(R.layout.done_alert, null, false)

        val proceedBtn = alertDialogView.findViewById<MaterialButton>(R.id.proceed_btn)




        // Refunds show the balance still owed for the matching transaction type
        if (transactionType.contains("_refund")){

            borrowingLayout.visibility = View.GONE

            // The "_refund" suffix is removed so the total is asked for the base type; for example
            // "X_refund" asks for "X".
            viewModel.userTransactionsTotal(user_id, transactionType.replace("_refund",""))

            remainigBalanceAmnt.visibility = View.VISIBLE
            remainingBalanceTxt.visibility = View.VISIBLE


        }



        // Fills the amount with the whole remaining balance, but only once a positive total has
        // arrived.
        remainigBalanceAmnt.setOnClickListener {
            if (availableBalance > 0) {
                amountEt.setText(availableBalance.toString())
            }
        }

        // Each emitted map is read with !! for its "Total" key. A total of 0 or less disables and
        // hides save, and the value is also kept in availableBalance for the refund check.
        viewModel.transactionsTotal.observe(viewLifecycleOwner){
            remainigBalanceAmnt.text = HtmlCompat.fromHtml("<span style='color: #AB539D; textDecoration: underline;'>" + it!!["Total"] + "</span>", HtmlCompat.FROM_HTML_MODE_COMPACT)
            if (it["Total"]!! <= 0){
                saveBtn.isEnabled = false
                saveBtn.visibility = View.GONE
            }

            availableBalance = it["Total"]!!
        }



        proceedBtn.setOnClickListener {
            proceedToHome()

        }

        backBtn.setOnClickListener {
        proceedToHome()

        }

        closeBtn.setOnClickListener {
            proceedToHome()
        }


        // The helper is created per view and used only at save, to set the alarm for the new row.
        alarmHelper = AlarmHelper(requireContext())











        alertDialogView.findViewById<TextView>(R.id.suceess_desc).text = "Your record has been saved successfully"
        alertDialogView.findViewById<TextView>(R.id.success_title).text = "Record saved successfully"

        dialog.setView(alertDialogView)

        onDateSelected = this

        refundDateEt.setOnClickListener {

            // DateValidatorPointBackward.now() allows only days up to today. It is applied only to
            // refund types, so a refund cannot be dated in the future while other types can pick
            // any day.
            val constraintsBuilder = CalendarConstraints.Builder()
                .setValidator(DateValidatorPointBackward.now())
                .build()


            val builder = MaterialDatePicker.Builder.datePicker()
                .setTitleText("Select date")
                .setTheme(R.style.MaterialCalendarTheme)
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())

            if (transactionType.contains("_refund")){
                builder.setCalendarConstraints(constraintsBuilder)

            }

            val picker = builder.build()


            // Example: on a device at UTC+3, picking a day yields 00:00 UTC of that day. The text
            // shows that day, and payingMili becomes 21:00 UTC of the previous day, which is 00:00
            // local time.
            picker.addOnPositiveButtonClickListener {
                val formatter = SimpleDateFormat("dd MMM yyyy")
                // The picker selection is UTC midnight of the chosen day, so the text is read in
                // UTC, whatever the device's time zone.
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val dateString = formatter.format(Date(it))
                // Moved to local midnight of the chosen day. This value becomes the alarm time at
                // save.
                payingMili = it - TimeZone.getDefault().getOffset(it)

                refundDateEt.setText(dateString)

                picker.dismiss()

            }


            picker.show(requireActivity().supportFragmentManager, picker.toString())
        }

        // The checks below only flag errors and do not end the click. The nested length checks
        // further down decide whether anything is saved.
        saveBtn.setOnClickListener {

            if (fullnameEt.text.toString().isEmpty()) {
                fullnameLayout.error = "Enter Full name"
                fullnameLayout.isErrorEnabled = true
            }

            if (phonenumberEt.text.toString().isEmpty()) {
                phonenumberLaayout.isErrorEnabled = true
                phonenumberLaayout.error = "Enter Phone number"
            }

            if (phonenumberEt.text.toString().isEmpty()) {
                phonenumberLaayout.isErrorEnabled = true
                phonenumberLaayout.error = "Enter Phone number"
            }

            if (amountEt.text.toString().isEmpty()) {
                amountLayout.isErrorEnabled = true
                amountLayout.error = "Enter amount"
            }

            if (refundDateEt.text.toString().isEmpty()) {
                refundBtn.isErrorEnabled = true
                refundBtn.error = "Enter Refund Date"
            }


            // Example: "KES. 2,500" becomes "2500". With availableBalance at 2000, the error is
            // shown and the click returns before saving.
            if (transactionType!!.contains("_refund")) {
                val refundAmount = amountEt.text.toString().replace("KES. ", "").replace(",","")
                if (refundAmount.isNotEmpty() && refundAmount.toInt() > availableBalance){
                    amountLayout.isErrorEnabled = true
                    amountLayout.error = "You are refunding more than the remaining balance"

                    return@setOnClickListener

                }
            }


            if (fullnameEt.text.toString().length > 0) {
                if (phonenumberEt.text.toString().length > 0) {
                    if (amountEt.text.toString().length > 0) {
                        if (refundDateEt.text.toString().length > 0) {

                            // The Realm is closed at the end of each save, so a second save from
                            // the same view reopens it here.
                            if (realm.isClosed){
                                realm = Realm.getInstance(configuration)
                            }


                            // The row is linked to the first User whose phonenumber equals the
                            // displayed number, or to no user if none matches.
                            user = realm.where(User::class.java).equalTo("phonenumber", phonenumberEt.text.toString()).findFirst()

                            val transactions = Transactions()

                                transactionId = System.currentTimeMillis().toString()

                                // The amount is stored as the formatted text.
                                // TransactionsDetailsAdapter strips "KES. " and commas before
                                // calling toInt on it.
                                transactions.amount = amountEt.text.toString()
                                // Stored as "dd MMM yyyy" text. The details adapter formats
                                // today's date in the same pattern and marks the row Due when the
                                // two are equal.
                                transactions.dateTime = refundDateEt.text.toString()
                                // For refunds the reason field is hidden, so this is whatever text
                                // it holds, normally empty.
                                transactions.reason = borrowingReasonEt.text.toString()
                                transactions.id = transactionId
                                transactions.transactionType = transactionType
                                transactions.user = user

                                realm.executeTransaction {
                                    it.copyToRealm(transactions)
                                }

                            // Uses the same id as the stored row, so the alarm and the transaction
                            // can be matched.
                            alarmHelper.setAlarm(payingMili, transactionId)




                            dialog.show()
                                // Closed after the write; the check before the next save reopens
                                // it.
                                realm.close()
                            }


                        }
                    }
                }

            }
        return view
    }

    /**
     * Called by back, close and proceed. It removes this fragment, pops the back stack and
     * dismisses the done dialog if it is showing.
     */
    private fun proceedToHome() {
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction: FragmentTransaction =
            fragmentManager.beginTransaction()

        fragmentTransaction.remove(this)
        fragmentTransaction.commit()
        fragmentManager.popBackStack()

        dialog.dismiss()

    }

    /**
     * Starts from the current time and replaces only the year, month and day. The month is 0-based
     * as Calendar.MONTH expects, so 0 is January.
     */
    override fun onDateSlecte(year: Int, month: Int, day: Int) {
        val selectdDate = Calendar.getInstance()
        selectdDate.set(Calendar.YEAR, year)
        selectdDate.set(Calendar.MONTH, month)

        selectdDate.set(Calendar.DAY_OF_MONTH, day)
        val dFormat = SimpleDateFormat("EEE MMM dd hh:mm:ss 'GMT'Z yyyy")

        val selectedDAte: String = dFormat.format(selectdDate.getTime())

        refundDate = selectedDAte
    }

    /**
     * The values go both into the constructor and into the arguments bundle. The bundle survives
     * recreation, but the listener does not.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            user_id: String, transactionType: String, navigationListener: NavigationListener
        ) =
            AddIndividualRecordFragment(user_id, transactionType, navigationListener).apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, user_id)
                    putString(ARG_PARAM2, transactionType)
                }
            }
    }
}
