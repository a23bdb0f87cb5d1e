/*
 * Shows a form for editing the owner's profile: name, phone, and country and gender chosen from
 * drop-down lists. The chosen list values are kept in the `country` and `gender` fields. The view
 * model's `profileStats` LiveData fills the form, but only after `profileStats()` is called. On
 * save, the fields are checked in order and the owner `User` is written to a local Realm database,
 * created if it does not exist yet. The view model is then asked to reload, and a confirmation
 * dialog appears whose OK button navigates through the navigation listener. The back and close
 * buttons remove the fragment and pop the back stack.
 */
package com.eldeza.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.eldeza.listeners.NavigationListener
import com.eldeza.models.User
import com.eldeza.utils.countries
import com.eldeza.utils.genderArray
import com.eldeza.viewmodel.MainViewModel
import com.eldeza.viewmodel.MainViewModelFactory
import com.dravotor.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * These keys are read in onCreate, but `newInstance` sets no arguments, so an instance built
 * through it keeps `param1` and `param2` null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [EditProfileFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class EditProfileFragment(private val listener: NavigationListener? = null) : Fragment() {
    // A fragment the framework recreates, through the no-argument constructor, takes its host
    // activity as the listener.
    val navigationListener get() = listener ?: requireActivity() as NavigationListener
    private var param1: String? = null
    private var param2: String? = null
    lateinit var registerbtn: MaterialButton
    lateinit var phonenumber: TextInputEditText
    lateinit var fullname: TextInputEditText
    lateinit var phoneNumberLayout: TextInputLayout
    lateinit var fullNameLayout: TextInputLayout
    lateinit var countryLayout : TextInputLayout
    lateinit var genderLayout : TextInputLayout
    lateinit var dialog: AlertDialog
    lateinit var backBtn: ImageView
    lateinit var closeBtn: ImageView
    /**
     * Validation reads these fields, not the picker text. Text typed into a picker counts only
     * once an item is clicked or a loaded profile sets it.
     */
    var gender: String = ""
    var country = ""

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
        val view = inflater.inflate(R.layout.fragment_edit_profile, container, false)
        registerbtn = view.findViewById(R.id.register_btn)
        dialog = AlertDialog.Builder(activity).create()
        dialog.setCancelable(false)
        val alertview =
            LayoutInflater.from(activity).inflate(R.layout.done_alert, null, false)
        val successDesc = alertview.findViewById<TextView>(R.id.suceess_desc)
        successDesc.text ="Your profile details have been updated successfully"
        val btnProceed: MaterialButton = alertview.findViewById(R.id.proceed_btn)
        val countriesSpinner = view.findViewById<AutoCompleteTextView>(R.id.countries_spinner)
        val genderView = view.findViewById<AutoCompleteTextView>(R.id.gender_spinner)
        backBtn = view.findViewById(R.id.back_btn)
        closeBtn = view.findViewById(R.id.close_btn)
         genderLayout = view.findViewById<TextInputLayout>(R.id.gender_spinner_menu)
         countryLayout = view.findViewById<TextInputLayout>(R.id.countries_spinner_menu)

        val countriesListAdapter = ArrayAdapter(
            requireContext(),
            R.layout.list_item, countries
        )

        //Initialise the view model
        val model = ViewModelProvider(
            this, MainViewModelFactory(
                requireContext()
            )
        ).get(MainViewModel::class.java)

        val genderAdapter = ArrayAdapter(requireContext(), R.layout.list_item, genderArray)

        // With a threshold of 1, typing a single character filters the suggestions. The click
        // listener opens the full list without typing.
        countriesSpinner.threshold = 1
        countriesSpinner.setAdapter(countriesListAdapter)
        countriesSpinner.setOnClickListener {
            countriesSpinner.showDropDown()
        }
        genderView.setOnClickListener {
            genderView.showDropDown()
        }
        genderView.threshold = 1
        genderView.setAdapter(genderAdapter)
        genderView.setOnItemClickListener { parent, view, position, id ->
            gender = parent.getItemAtPosition(position).toString()
            genderView.clearFocus()
        }

        countriesSpinner.setOnItemClickListener { parent, view, position, id ->
            country = parent.getItemAtPosition(position).toString()
            countriesSpinner.clearFocus()
        }


        fullname = view.findViewById(R.id.full_name_et)
        phonenumber = view.findViewById(R.id.phone_number_et)
        btnProceed.text = "OK"
        btnProceed.setOnClickListener {
            navigationListener.navigate(null,"profile","0")
            dialog.dismiss()

        }

        model.profileStats.observe(viewLifecycleOwner, Observer {
            if (it["user"] != null) {

                phonenumber.setText(it["user"]!!["phone_number"])
                fullname.setText(it["user"]!!["full_name"])
                countriesSpinner.setText(it["user"]!!["nationality"])
                // A missing nationality becomes an empty string, which the save check rejects with
                // "Select Country".
                country = it["user"]!!["nationality"]?.toString() ?: ""
               gender = it["user"]!!["gender"]?.toString() ?: ""
                genderView.setText(it["user"]!!["gender"])
            }
        })


        backBtn.setOnClickListener {
            proceedToHome()
        }
        closeBtn.setOnClickListener {
            proceedToHome()
        }
        model.profileStats()

        fullNameLayout = view.findViewById(R.id.full_name)
        phoneNumberLayout = view.findViewById(R.id.phonenumber)
        dialog.setView(alertview)

        registerbtn.setOnClickListener {
            val fullNameStr: String = fullname.text.toString()
            val phonenumberStr: String = phonenumber.text.toString()
            // The checks stop at the first failure. For example, an empty name together with an
            // empty phone shows only the name error. Gender and country are checked after the text
            // fields.
            if (fullNameStr.isBlank() || fullNameStr.isEmpty()) {

                fullNameLayout.isErrorEnabled = true
                fullNameLayout.setError("Input Full Name")
            } else if (phonenumberStr.isBlank() || phonenumberStr.isEmpty()) {
                phoneNumberLayout.isErrorEnabled = true
                phoneNumberLayout.setError("Input Phone Number")
            } else if (gender.isBlank() or gender.isEmpty()){
                genderLayout.error = "Select Gender"

            } else if (country.isBlank() or country.isEmpty()) {
                countryLayout.error = "Select Country"

            }
            else {

                // A Realm configuration is built on each save. It deletes the "main.db" file on a
                // schema mismatch instead of migrating it, and it allows writes on the UI thread
                // because this runs inside a click handler.
                Realm.init(requireContext())
                val config = RealmConfiguration.Builder()
                    .name("main.db")
                    .deleteRealmIfMigrationNeeded()
                    .schemaVersion(0)
                    .allowWritesOnUiThread(true)
                    .build()
                val realm: Realm = Realm.getInstance(config)
                // The owner is the first record with `accountType` "owner". `findFirst` returns
                // null when there is none, which leads to the create branch.
                var user = realm.where(User::class.java).equalTo("accountType", "owner")
                    .findFirst()
                var new: Boolean = false
                if (user == null) {
                    user = User()
                    new = true
                }

                if(new){
                    user.fullName = fullNameStr
                    user.phonenumber = phonenumberStr
                    user.accountType = "owner"
                    user.country = country
                    user.gender = gender
                    // The new object is unmanaged, so its fields are set first and then
                    // `copyToRealm` stores it inside a transaction.
                    realm.executeTransaction({ r: Realm -> r.copyToRealm(user) })
                    model.profileStats()
                } else {
                    // The existing owner record is managed, so it is updated inside a transaction
                    realm.beginTransaction()
                    user.fullName = fullNameStr
                    user.phonenumber = phonenumberStr
                    user.accountType = "owner"
                    user.country = country
                    user.gender = gender
                    realm.commitTransaction()
                    model.profileStats()
                }
                // The instance is closed only after the write is done. The dialog then appears,
                // and its OK button handles navigation away from this screen.
                realm.close()
                dialog.show()
            }

        }

        return view
    }

    /**
     * The remove transaction and `popBackStack` are both queued on the activity's fragment manager
     * rather than run at once.
     */
    private fun proceedToHome() {
        requireActivity().supportFragmentManager.apply {
            val transaction = beginTransaction()
            transaction.remove(this@EditProfileFragment)
            transaction.commit()
            this.popBackStack()
        }
    }

    /**
     * The listener is passed to the constructor. This gives a listener other than the host
     * activity, which is used only when none is given.
     */
    companion object {
        @JvmStatic
        fun newInstance(navigationListener: NavigationListener) = EditProfileFragment(navigationListener)

    }
}
