/*
 * Shows a registration form, checks what was entered and saves it as a new owner record in a local
 * Realm database, then offers a way to continue. While the view is built, two drop-down pickers
 * are wired up, and their picks are kept in the country and gender fields, which the register
 * handler reads later. The register button checks name, phone, gender and country in that order,
 * builds a User, writes it in one transaction and then shows a dialog that cannot be cancelled.
 * Only that dialog's proceed button leads on, asking the navigation listener for the home screen.
 */
package com.eldeza.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import com.eldeza.listeners.NavigationListener
import com.eldeza.models.User
import com.eldeza.utils.countries
import com.eldeza.utils.genderArray
import com.dravotor.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.UUID

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [RegisterFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class RegisterFragment(private val  listener: NavigationListener? = null) : Fragment() {
    // A fragment the framework recreates, through the no-argument constructor, takes its host
    // activity as the listener.
    val navigationListener get() = listener ?: requireActivity() as NavigationListener
    private var param1: String? = null
    private var param2: String? = null
    lateinit var registerbtn:MaterialButton
    lateinit var genderLayout:TextInputLayout
    lateinit var countryLayout:TextInputLayout
    /**
     * Stays empty until an entry is picked from the country list, because only the item-click
     * listener sets it. Text typed without picking an entry leaves it empty, and the register
     * handler then reports no country.
     */
    var country:String = ""
    var gender: String = ""
    lateinit var fullname:TextInputEditText
    lateinit var phonenumber:TextInputEditText

    lateinit var fullNameLayout:TextInputLayout
    lateinit var phoneNumberLayout:TextInputLayout
    /**
     * Built again each time the view is created, and shown only after a successful save.
     */
    lateinit var dialog:AlertDialog
    companion object{
        @JvmStatic
        fun newInstance(navigationListener: NavigationListener) =
            RegisterFragment(navigationListener)
    }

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
        val v =   inflater.inflate(R.layout.fragment_register, container, false)
        registerbtn = v.findViewById(R.id.register_btn)

        dialog = AlertDialog.Builder(activity).create()
        // With cancelling turned off, neither the back key nor a tap outside closes the dialog, so
        // the proceed button is the only way out.
        dialog.setCancelable(false)
        val doneView= LayoutInflater.from(activity).inflate(R.layout.done_alert,null,false)

        val proceedBtn = doneView.findViewById<MaterialButton>(R.id.proceed_btn)

        val countriesSpinner = v.findViewById<AutoCompleteTextView>(R.id.countries_spinner)
        val genderSpinner= v.findViewById<AutoCompleteTextView>(R.id.gender_spinner)

        genderLayout = v.findViewById(R.id.gender_spinner_menu)
        countryLayout=v.findViewById(R.id.countries_spinner_menu)

        val countriesAdapter = ArrayAdapter(requireContext(), R.layout.list_item, countries)
        val genderAdapter = ArrayAdapter(requireContext(), R.layout.list_item, genderArray)
        // A threshold of 1 starts filtering after one typed character; the click listeners below
        // open the full list without any typing.
        countriesSpinner.threshold=1
        countriesSpinner.setAdapter(countriesAdapter)
        genderSpinner.threshold=1
        genderSpinner.setAdapter(genderAdapter)

        countriesSpinner.setOnClickListener {
            countriesSpinner.showDropDown()
        }

        genderSpinner.setOnClickListener {
            genderSpinner.showDropDown()
        }

        // Stores the display string of the chosen entry, taken from the adapter at the clicked
        // position.
        genderSpinner.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            gender = parent.getItemAtPosition(position).toString()
            genderSpinner.clearFocus()
        }

        countriesSpinner.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            country = parent.getItemAtPosition(position).toString()
        }
        fullname = v.findViewById(R.id.full_name_et)
        phonenumber = v.findViewById(R.id.phone_number_et)

        // Asks the listener for the home destination, then closes the dialog.
        proceedBtn.setOnClickListener {
        navigationListener.navigate(null,"home","0")
            dialog.dismiss()
        }


        fullNameLayout =v.findViewById(R.id.full_name)
        phoneNumberLayout =v.findViewById(R.id.phonenumber)

        dialog.setView(doneView)

        registerbtn.setOnClickListener {
            val fname= fullname.text.toString()
            val phonen = phonenumber.text.toString()
            // Checks run in order and return at the first failure, so one tap shows at most one
            // new error.
            if(fname.isEmpty() || fname.isBlank()){
                fullNameLayout.isErrorEnabled=true
                fullNameLayout.setError("Input Full Name")
                return@setOnClickListener
            }

            if(phonen.isEmpty() || phonen.isBlank()){
                phoneNumberLayout.isErrorEnabled=true
                phoneNumberLayout.setError("Input Phone Number")
                return@setOnClickListener
            }

            if(gender.isEmpty() || gender.isBlank()){
              genderLayout.setError("Select Gender")
                return@setOnClickListener
            }

            if(country.isEmpty() || country.isBlank()){
               countryLayout.setError("Select Country")
                return@setOnClickListener
            }
            // nameUUIDFromBytes yields a version 3 (MD5-based) UUID, so the same phone number
            // always produces the same id string.
            var user =User()
            user.fullName=fname
            user.phonenumber=phonen
            // The user id is derived from the phone number
            user.id= UUID.nameUUIDFromBytes(phonen.toByteArray()).toString()
            user.accountType="owner"
            user.country=country
            user.gender=gender

            // Realm is set up and opened on every tap. When the model no longer matches schema
            // version 0, deleteRealmIfMigrationNeeded deletes the stored file instead of migrating
            // it. UI-thread writes must be allowed because the transaction runs inside this click
            // handler.
            Realm.init(requireContext())
            val config = RealmConfiguration.Builder()
                .name("main.db")
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(0)
                .allowWritesOnUiThread(true)
                .build()
            val mrealm = Realm.getInstance(config)

            // executeTransaction commits the copy, or cancels it if the block throws. The instance
            // is closed right after, so each tap opens and releases its own.
            mrealm.executeTransaction {
                it.copyToRealm(user)
            }
            mrealm.close()
            // Reached only after the write completed without throwing.
            dialog.show()
        }

        return v
    }

}
