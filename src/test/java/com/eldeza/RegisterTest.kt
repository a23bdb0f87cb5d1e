/*
 * Drives Register from a fresh start: a complete form, each missing field in turn, and a form
 * finished after recreation. The helpers fill fields as a user would. Text fields use setText, the
 * gender and country dropdowns go through their popup list, and register taps the button and
 * idles. Results are read from Realm, from each TextInputLayout's error and from the success
 * dialog Robolectric records.
 */
package com.eldeza

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.dravotor.R
import com.eldeza.AppTestSupport.recreate
import com.eldeza.AppTestSupport.idle
import com.eldeza.AppTestSupport.realm
import com.eldeza.AppTestSupport.screen
import com.eldeza.AppTestSupport.startApp
import com.eldeza.AppTestSupport.tap
import com.eldeza.fragments.HomeFragment
import com.eldeza.fragments.RegisterFragment
import com.eldeza.models.User
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowListPopupWindow
import java.util.UUID

/** J2: registering the owner on Register, from the intro's get started. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    private fun openRegister(): MainActivity {
        val activity = startApp()
        activity.tap(R.id.get_started)
        assertTrue(activity.screen() is RegisterFragment)
        return activity
    }

    /** Opens the field's list and taps the item in it, as the user picks. */
    private fun MainActivity.pick(field: Int, item: String) {
        // The click opens the dropdown's popup, which is the latest ListPopupWindow Robolectric
        // has seen.
        findViewById<AutoCompleteTextView>(field)!!.performClick()
        val rows = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        // Finds the first position whose adapter item equals the label; if none matches, it throws
        // NoSuchElementException.
        val position = (0 until rows.adapter.count).first { rows.adapter.getItem(it) == item }
        // Passes a real row view so the item listener receives a click like a user's.
        rows.performItemClick(rows.adapter.getView(position, null, rows), position, position.toLong())
        idle()
    }

    /**
     * Setting text on a dropdown types into it without picking an item.
     */
    private fun MainActivity.type(field: Int, text: String) = findViewById<EditText>(field)!!.setText(text)

    /**
     * Null when the layout shows no error.
     */
    private fun MainActivity.error(layout: Int) = findViewById<TextInputLayout>(layout)!!.error?.toString()

    private fun MainActivity.register() {
        findViewById<View>(R.id.register_btn)!!.performClick()
        idle()
    }

    /** J2: a full form stores the owner and shows the success dialog, whose proceed opens Home; a later start opens Home directly. */
    @Test
    fun registerOwnerThenHome() {
        val activity = openRegister()
        activity.type(R.id.full_name_et, "Jane Wanjiru")
        activity.type(R.id.phone_number_et, "0712345678")
        activity.pick(R.id.gender_spinner, "Female")
        activity.pick(R.id.countries_spinner, "Kenya")
        activity.register()

        val owner = realm().where(User::class.java).equalTo("accountType", "owner").findFirst()!!
        // The owner's id is the name-based UUID of the phone number's bytes, so a given number
        // always maps to the same id.
        assertEquals(UUID.nameUUIDFromBytes("0712345678".toByteArray()).toString(), owner.id)
        assertEquals(listOf("Jane Wanjiru", "0712345678", "Female", "Kenya"),
            listOf(owner.fullName, owner.phonenumber, owner.gender, owner.country))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.proceed_btn)!!.performClick()
        idle()
        assertTrue(activity.screen() is HomeFragment)
        // Proceed dismisses the dialog as well as opening Home.
        assertTrue(!dialog.isShowing)

        // A new start with the owner stored goes straight to Home and skips the intro.
        assertTrue(startApp().screen() is HomeFragment)
    }

    /** J2: each missing field in turn gets its error, typed text is no pick, and nothing is stored. */
    @Test
    fun missingFieldsGetTheirErrors() {
        val activity = openRegister()
        activity.register()
        assertEquals("Input Full Name", activity.error(R.id.full_name))

        // A name made only of spaces is still treated as missing.
        activity.type(R.id.full_name_et, "   ")
        activity.register()
        assertEquals("Input Full Name", activity.error(R.id.full_name))

        activity.type(R.id.full_name_et, "Jane Wanjiru")
        activity.register()
        assertEquals("Input Phone Number", activity.error(R.id.phonenumber))

        activity.type(R.id.phone_number_et, "0712345678")
        // Typed gender text does not count as a selection, so Select Gender still shows.
        activity.type(R.id.gender_spinner, "Female")
        activity.register()
        assertEquals("Select Gender", activity.error(R.id.gender_spinner_menu))

        activity.pick(R.id.gender_spinner, "Female")
        activity.register()
        assertEquals("Select Country", activity.error(R.id.countries_spinner_menu))

        // After all these refused attempts no user is stored and no success dialog was shown.
        assertNull(realm().where(User::class.java).findFirst())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }


    /** Rotation while registering: Register is restored, and its success dialog still opens Home. */
    @Test
    fun registerSurvivesRecreation() {
        openRegister()
        // Register is restored on the recreated activity, and the form is filled there.
        val activity = recreate()
        assertTrue(activity.screen() is RegisterFragment)
        activity.type(R.id.full_name_et, "Jane Wanjiru")
        activity.type(R.id.phone_number_et, "0712345678")
        activity.pick(R.id.gender_spinner, "Female")
        activity.pick(R.id.countries_spinner, "Kenya")
        activity.register()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.proceed_btn)!!.performClick()
        idle()
        assertTrue(activity.screen() is HomeFragment)
    }
}
