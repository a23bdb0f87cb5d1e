/*
 * Collects a borrower's or lender's name, phone number, amount, reason and refund date, saves them
 * in a local Realm database as a Transactions record linked to a User, and schedules an alarm for
 * the refund day. The transaction type from the constructor or arguments picks the app-bar title
 * and is stored on the record. Picking a date sets payingMili, which the save handler passes to
 * AlarmHelper with the new transaction id; without a pick it keeps its default. Tapping the phone
 * field's end icon opens the contact picker, whose result fills the name and phone fields. The
 * back, close and dialog buttons all leave through proceedToHome.
 */
package com.eldeza.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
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
 * ARG_PARAM1 carries the transaction type in the arguments bundle; newInstance writes only this
 * key, so param2 reads back null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * transactionType is compared with "money in" and "money out" for the title; any other value
 * leaves the layout's own title text but is still saved on the record.
 */
class MoneyOutFormFragment(var transactionType:String = "",val navigationListener: NavigationListener? = null) : Fragment(), OnDateSelected  {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var fullnameEt:TextInputEditText
    private lateinit var fullnameLayout:TextInputLayout
    private lateinit var phonenumberEt:TextInputEditText
    private lateinit var phonenumberLaayout:TextInputLayout
    private lateinit var refundDateEt:TextInputEditText
    private lateinit var refundLayout:TextInputLayout
    private lateinit var amountEt:CurrencyEditText
    private lateinit var amountLayout:TextInputLayout
    private lateinit var borrowingReasonEt:TextInputEditText
    private lateinit var borrowingLayout: TextInputLayout
    private lateinit var saveBtn:MaterialButton
    private lateinit var backBtn:ImageView
    private lateinit var closeBtn:ImageView
    private lateinit var alarmHelper: AlarmHelper
    private  var refundDate:String=""
    /**
     * Epoch milliseconds for the refund alarm; until a date is picked it stays ten seconds after
     * this fragment object was constructed.
     */
    var payingMili = System.currentTimeMillis() + 10000
    private lateinit var onDateSelected:OnDateSelected
    lateinit var viewModel:MainViewModel
    lateinit var dialog: AlertDialog
    /**
     * Reassigned on every save and used both as the Transactions id and as the key handed to
     * AlarmHelper.
     */
    var tansactionId=""
    lateinit var refundBtn:TextInputLayout

    lateinit var appBarTitle : TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist they must hold ARG_PARAM1, since the non-null assertion below
        // throws otherwise; newInstance always sets it.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            // newInstance keeps the values here too, and the framework hands the arguments back to
            // a fragment it recreates.
            transactionType = param1!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
       val view=inflater.inflate(R.layout.fragment_money_out_form, container, false)

        fullnameEt=view.findViewById(R.id.full_name_et)
        fullnameLayout=view.findViewById(R.id.full_name)
        phonenumberEt=view.findViewById(R.id.phone_number_et)
        phonenumberLaayout=view.findViewById(R.id.borrower_phonenumber)
        refundDateEt=view.findViewById(R.id.date_picker)
        refundLayout=view.findViewById(R.id.refund_date)
        amountEt=view.findViewById(R.id.amount_et)
        amountLayout=view.findViewById(R.id.amount_borrowed)
        borrowingReasonEt=view.findViewById(R.id.borrowed_reason_et)
        borrowingLayout=view.findViewById(R.id.borrowed_reason)
        // Same refund_date layout as refundLayout; the save handler reports a missing date through
        // this reference.
        refundBtn=view.findViewById(R.id.refund_date)

        // The save handler stores amountEt's text exactly as displayed, so this formatting (KES
        // currency, comma delimiters, no decimals) decides what ends up in Transactions.amount.
        amountEt.setCurrency("KES")
        amountEt.setDelimiter(true)
        amountEt.setSpacing(true)
        amountEt.setDecimals(false)
        amountEt.setSeparator(",")

        refundLayout=view.findViewById(R.id.refund_date)
        appBarTitle=view.findViewById(R.id.title_app_bar)

        saveBtn=view.findViewById(R.id.save_btn)
        backBtn=view.findViewById(R.id.back_btn)
        closeBtn=view.findViewById(R.id.close_btn)
        // Built once and non-cancelable, so a back press won't close it; the proceed button,
        // through proceedToHome, is how the success dialog is dismissed.
        dialog= AlertDialog.Builder(activity).create()
        dialog.setCancelable(false)




        // Both checks are exact, case-sensitive string matches.
        if (transactionType=="money in"){
            appBarTitle.text="Give \uD83D\uDCB0 To"
        }
        if (transactionType=="money out"){
            appBarTitle.text="Borrowed \uD83D\uDCB0 From"
        }


        alarmHelper= AlarmHelper(requireContext())
        // Inflated without a parent; its texts and proceed listener are set here before it becomes
        // the dialog's view.
        val dialogLayout = LayoutInflater.from(activity).inflate(R.layout.done_alert, null, false)
        dialogLayout.findViewById<MaterialButton>(R.id.proceed_btn).setOnClickListener {
            proceedToHome()
        }
        backBtn.setOnClickListener {
            proceedToHome()
        }
        closeBtn.setOnClickListener {
            proceedToHome()
        }
        dialogLayout.findViewById<TextView>(R.id.suceess_desc).text="Your record has been saved successfully"
        dialogLayout.findViewById<TextView>(R.id.success_title).text="Record saved successfully"
        dialog.setView(dialogLayout)

        val viewModelFactory = MainViewModelFactory(requireContext())
        viewModel=ViewModelProvider(this,viewModelFactory)[MainViewModel::class.java]

        onDateSelected=this


        // The callback is empty, so granting the permission opens nothing; the user must tap the
        // icon again to reach the contact picker.
        val requestPermissionLauncher =
            registerForActivityResult<String, Boolean>(
                ActivityResultContracts.RequestPermission()
            ) { }



        phonenumberEt.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event!!.action == MotionEvent.ACTION_UP) {
                    // Counts only a finger lift within the right compound drawable's width from
                    // the right edge: with a 600 px field and a 48 px icon, x must be at least
                    // 552. compoundDrawables[2] is the right-hand drawable.
                    if (event.x >= (phonenumberEt.width - phonenumberEt.compoundDrawables[2].bounds.width())) {
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.READ_CONTACTS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            // when permission is granted
                            val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                            // Request code 200 is the one onActivityResult matches to read the
                            // picked contact.
                            startActivityForResult(contactPickerIntent, 200)
                        } else {
                            // when permission is denied
                            // request contacts permission
                            requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                        }
                        // Touches elsewhere return false below, so ordinary typing and cursor
                        // placement still reach the field.
                        return true // consume the event
                    }
                }
                return false
            }
        })



        refundDateEt.setOnClickListener {
            val datePicker =
                MaterialDatePicker.Builder.datePicker()
                .setTitleText("Select date")
                .setTheme(R.style.MaterialCalendarTheme)
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())

                .build()

            // The selection is milliseconds at the start of the chosen day in UTC. The text shown,
            // and later stored as the transaction's DateTime, uses the "dd MMM yyyy" pattern. Both
            // it and the alarm's day are read as that UTC day, whatever the device's time zone.
            datePicker.addOnPositiveButtonClickListener { selection: Long? ->
                val simpleDateFormat=SimpleDateFormat("dd MMM yyyy")
                simpleDateFormat.timeZone=TimeZone.getTimeZone("UTC")
                val selectedDate=simpleDateFormat.format(Date(selection!!))
                val currentTime:Calendar= Calendar.getInstance()
                val datePickedCalendar:Calendar= Calendar.getInstance()
                // Subtracting the zone offset makes the local calendar read midnight of the chosen
                // date: in UTC+3, 10 Mar 00:00 UTC minus 3 h is 9 Mar 21:00 UTC, which is 10 Mar
                // 00:00 local.
                datePickedCalendar.timeInMillis=selection-TimeZone.getDefault().getOffset(selection)
                // The alarm time becomes the picked date at the current local time of day plus 30
                // seconds.
                payingMili = setTimeInMillisToDifferentDate(currentTime, datePickedCalendar);
                refundDateEt.setText(selectedDate)
                datePicker.dismiss()
            }
            datePicker.show(requireActivity().supportFragmentManager,datePicker.toString())
        }

        saveBtn.setOnClickListener {
            // The database file is main.db; a schema change deletes it instead of migrating,
            // losing stored records. UI-thread writes are allowed because the save below runs in
            // this click handler.
            val config = RealmConfiguration.Builder().name("main.db")
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(0)
                .allowWritesOnUiThread(true)
                .build()


            // Every empty required field gets its own error, so all missing inputs show at once;
            // the reason field is not checked and may be empty.
            if (fullnameEt.text.toString().isEmpty()==true){
                fullnameLayout.error="Enter Full name"
                fullnameLayout.isErrorEnabled=true
            }
            if (phonenumberEt.text.toString().isEmpty()==true){
                phonenumberLaayout.isErrorEnabled=true
                phonenumberLaayout.error="Enter Phone number"
            }
            if (phonenumberEt.text.toString().isEmpty()==true){
                phonenumberLaayout.isErrorEnabled=true
                phonenumberLaayout.error="Enter Phone number"
            }
            if (amountEt.text.toString().isEmpty()==true){
                amountLayout.isErrorEnabled=true
                amountLayout.error="Enter amount"
            }
            if (refundDateEt.text.toString().isEmpty()==true){
                refundBtn.isErrorEnabled=true
                refundBtn.error="Enter Refund Date"
            }

            // The record is written only when name, phone, amount and refund date are all
            // non-empty.
            if (fullnameEt.text.toString().isEmpty()==false){
                if (phonenumberEt.text.toString().isEmpty()==false){

                    if (amountEt.text.toString().isEmpty()==false){
                        if (refundDateEt.text.toString().isEmpty()==false){

                            var realm=Realm.getInstance(config)

                            // Users are matched by the exact phone text; an existing match is
                            // reused as stored, even if the typed name differs.
                            var user=realm.where(User::class.java).equalTo("phonenumber",phonenumberEt.text.toString()).findFirst()
                            if (user==null){
                                user=User()
                                user.fullName = fullnameEt.text.toString()
                                user.phonenumber = phonenumberEt.text.toString()
                                user.id = System.currentTimeMillis().toString()
                                user.accountType = "guest"
                                realm.executeTransaction {
                                    it.copyToRealm(user)
                                }
                                // After a new user is inserted the instance is closed, so the
                                // check below reopens it; for an existing user it stays open.
                                realm.close()
                            }
                            if (realm.isClosed){
                                realm=Realm.getInstance(config)
                            }
                            // The User is fetched again because the unmanaged object built above
                            // is not the stored one, and the transaction must link to a managed
                            // User.
                            val realmQuery=realm.where(User::class.java).equalTo("phonenumber",phonenumberEt.text.toString()).findFirst()
                            val transactions=Transactions()
                            transactions.amount = amountEt.text.toString()
                            transactions.dateTime = refundDateEt.text.toString()
                            transactions.reason = borrowingReasonEt.text.toString()
                            // Two saves within the same millisecond would get the same id.
                            tansactionId=System.currentTimeMillis().toString()
                            transactions.id = tansactionId
                            transactions.transactionType = transactionType
                            transactions.user = realmQuery
                            realm.executeTransaction {
                               it.copyToRealm(transactions)
                            }
                            // Shown before the instance is closed and the alarm is set; its
                            // proceed button leaves the form.
                            dialog.show()
                            realm.close()
                            // Uses whatever payingMili the last date pick produced, or its
                            // construction-time default.
                            alarmHelper.setAlarm(payingMili,tansactionId)

                        }
                    }
                }
            }



        }

        return view;
        

    }

    /**
     * Copies the hour, minute and second of calendar onto targetDate, changing targetDate in
     * place, and adds 30 seconds; Calendar's leniency rolls overflow forward. Example: now
     * 14:05:40 and target 10 Mar 00:00 gives 10 Mar 14:06:10. Milliseconds are left as targetDate
     * had them.
     */
    private fun setTimeInMillisToDifferentDate(calendar: Calendar, targetDate: Calendar) : Long {
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        // Set the hour, minute, and second values in the target date
        targetDate[Calendar.HOUR_OF_DAY] = hourOfDay
        targetDate[Calendar.MINUTE] = minute
        targetDate[Calendar.SECOND] = second+30
        return targetDate.timeInMillis
    }






    private fun hasContactsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Asks only when not granted; the outcome goes to the activity's permission callback, not to
     * the launcher registered in onCreateView.
     */
    private fun requestContactsPermission() {
        if (!hasContactsPermission()) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.READ_CONTACTS), 200)
        }
    }

    /**
     * Removes this fragment in its own transaction, also pops the top back-stack entry, then
     * dismisses the success dialog, which does nothing if it is not showing.
     */
    private fun proceedToHome(){


        var fragmentTrasaction=requireActivity().supportFragmentManager.beginTransaction()
        fragmentTrasaction.remove(this)
        fragmentTrasaction.commit()
        requireActivity().supportFragmentManager.popBackStack()
        dialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful pick with request code 200 is handled; a cancelled picker changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                200 -> if (data != null) {
                    val contactData = data.data
                    // Queries the picked contact's own row; use closes this cursor on every exit,
                    // including the early returns.
                    val c = contactData?.let { requireActivity().contentResolver.query(contactData, null, null, null, null) }
                    c?.use {
                        // Returning from inside use leaves the whole method, so neither field
                        // changes.
                        if (it.count == 0) {
                            return
                        }
                        c.moveToFirst()
                        // Reads the contact's display name and id from its first row; the name is
                        // filled in before the phone lookup runs.
                        val column = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        val name = c.getString(column)
                        fullnameEt!!.setText(name)
                        val idColumn = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
                        val id = c.getString(idColumn)

                        // The second query lists phone rows whose CONTACT_ID equals the picked id,
                        // and the first row's number is taken, so a contact with several numbers
                        // yields whichever comes first.
                        val cur = requireActivity().contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null)
                        // A contact without numbers keeps the name just set and leaves the phone
                        // field unchanged.
                        if (cur?.count == 0) {
                            cur.close()
                            return
                        }
                        cur?.moveToFirst()
                        val phoneColumn = cur!!.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        val phoneNumber = cur.getString(phoneColumn)
                        cur.close()
                        phonenumberEt?.setText(phoneNumber)
                    }

                }
            }
        }
    }


    companion object {

        /**
         * The type goes both to the constructor and to the arguments, so a fragment recreated from
         * its arguments gets it back in onCreate.
         */
        @JvmStatic
        fun newInstance(transactionType:String,navigationListener: NavigationListener) =
            MoneyOutFormFragment(transactionType,navigationListener).apply {
                arguments = Bundle().apply { putString(ARG_PARAM1, transactionType) }
            }
    }

    /**
     * Builds the given year, zero-based month and day at the current time of day and stores it as
     * text in refundDate; the save path reads the picker's text and payingMili, not this field.
     */
    override fun onDateSlecte(year: Int, month: Int, day: Int) {
        val selectedDate = Calendar.getInstance()
        selectedDate.set(Calendar.YEAR, year)
        selectedDate.set(Calendar.MONTH, month)
        selectedDate.set(Calendar.DAY_OF_MONTH, day)
        val dateFormat = SimpleDateFormat("EEE MMM dd hh:mm:ss 'GMT'Z yyyy")
        val formattedDate = dateFormat.format(selectedDate.time)
        refundDate = formattedDate
    }
}
