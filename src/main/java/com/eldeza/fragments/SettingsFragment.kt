/*
 * Shows a settings screen whose switch mirrors whether the app holds the READ_CONTACTS permission.
 * The switch is set from the current permission state when the view is created and again on every
 * resume. Flipping it opens one of two custom dialogs. With the permission held, switching off
 * asks for confirmation and can open the app's system settings page. Without it, switching on
 * explains the need and launches the runtime request, whose result only produces a toast.
 */
package com.eldeza.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dravotor.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Bundle keys shared by newInstance and onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SettingsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SettingsFragment : Fragment() {
    /**
     * Read from the arguments in onCreate and not used anywhere else in this class.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Assigned in onCreateView, so touching these before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactAccess: CardView
    lateinit var contactEnabled: SwitchMaterial
    lateinit var backBtn: ImageView


    // Register the permissions callback, which handles the user's response to the
    // system permissions dialog.
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Only a grant is handled here. On a denial the switch stays on until onResume
                // reads the real permission state.
                Toast.makeText(requireContext(), "Permission successfully Given", Toast.LENGTH_LONG).show()
            }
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
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_settings, container, false)

        contactEnabled = view.findViewById(R.id.is_contacs_enabled)
        contactAccess = view.findViewById(R.id.contact_access)
        backBtn= view.findViewById(R.id.back_btn)

        backBtn.setOnClickListener{
            proceedToHome()
        }
        // Setting isChecked before the listener is attached keeps this initial sync from opening a
        // dialog.
        val permission = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.READ_CONTACTS
        )
        if(permission == PackageManager.PERMISSION_GRANTED){
            contactEnabled.isChecked = true
        }else{
            contactEnabled.isChecked = false
        }

        // This also fires when code sets isChecked, as in the keep button and onResume. The
        // isChecked guards keep those calls from reopening a dialog.
        contactEnabled.setOnCheckedChangeListener { button, isChecked ->

            val permission = ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_CONTACTS
            )
            // The permission is read fresh on each toggle, so the dialog chosen depends on the
            // current grant, not on the switch's previous state.
            if (permission == PackageManager.PERMISSION_GRANTED) {

                val permissionBuilder = AlertDialog.Builder(requireContext())

                // With cancel disabled, the dialog closes only through its own buttons, so the
                // switch is never left at a value the user did not confirm.
                permissionBuilder.setCancelable(false)
                val inflator = LayoutInflater.from(requireContext())
                val dialogView =
                    inflator.inflate(R.layout.perm_disabled_alert, null, false)
                val title = dialogView.findViewById<TextView>(R.id.title_text)
                val description = dialogView.findViewById<TextView>(R.id.description_text)
                val keepAccessBtn = dialogView.findViewById<MaterialButton>(R.id.no_cancel)
                val revokeAccessBtn = dialogView.findViewById<MaterialButton>(R.id.yes_revoke)

                    title.text = "Turn off contacts access"
                    description.text = "Are you sure you want to turn off access to contacts? You will have to type in phone numbers and names."

                permissionBuilder.setView(dialogView)


                // A dialog is built on every toggle but shown only when the switch moved against
                // the current grant.
                val dialog = permissionBuilder.create()
                keepAccessBtn.setOnClickListener {
                    dialog.dismiss()
                    // Setting the switch back on re-enters the listener with isChecked true and
                    // the permission granted. That builds another dialog but does not show it.
                    contactEnabled.isChecked = true
                }
                revokeAccessBtn.setOnClickListener {
                    // Opens this app's page in system settings, where the user changes the
                    // permission. onResume then copies the result back onto the switch.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package",  requireActivity().packageName, null)
                    intent.setData(uri)
                    startActivity(intent)
                }
                // For example, switching off while granted shows the dialog, but switching on
                // while granted shows nothing.
                if (!isChecked) {
                    dialog.show()
                }

            } else {

                // The not-granted branch mirrors the one above, with an explanation dialog instead
                // of a confirmation.
                val permissionBuilder = AlertDialog.Builder(requireContext())

                permissionBuilder.setCancelable(false)
                val inflator = LayoutInflater.from(requireContext())
                val dialogView =
                    inflator.inflate(R.layout.permission_alert, null, false)
                val icon = dialogView.findViewById<ImageView>(R.id.permission_icon)
                val description = dialogView.findViewById<TextView>(R.id.perm_description)
                val askBtn = dialogView.findViewById<MaterialButton>(R.id.got_it)

                icon.setImageResource(R.drawable.ic_phone_book)
                description.text =
                    "To help you select a contact to add a payment record"

                permissionBuilder.setView(dialogView)


                val dialog = permissionBuilder.create()
                // The request is launched before the dialog is dismissed. Its outcome arrives in
                // requestPermissionLauncher's callback.
                askBtn.setOnClickListener {
                    requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                    dialog.dismiss()
                }
                // Switching off while not granted already matches the permission, so no dialog is
                // needed.
                if (isChecked) {
                    dialog.show()
                }

            }
        }


        return view
    }

    override fun onResume() {
        // Re-syncing here catches changes made in system settings or in the permission prompt. If
        // the value changes, the listener runs, but the guards keep it from showing a dialog.
        contactEnabled.isChecked = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
        super.onResume()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment SettingsFragment.
         */
        @JvmStatic
        fun newInstance() =
            SettingsFragment().apply {
                // Fills the bundle from the new instance's own param1 and param2 fields, which
                // onCreate later reads back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Removes this fragment, then pops the top back-stack entry of the activity's fragment
     * manager.
     */
    private fun proceedToHome()
    {
        // Remove this fragment and go back to the previous screen
        val fragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.remove(this)
        fragmentTransaction.commit()
        // popBackStack is asynchronous and runs after the removal transaction is committed.
        fragmentManager.popBackStack()


    }
}
