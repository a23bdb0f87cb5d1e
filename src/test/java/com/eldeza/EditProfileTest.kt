/*
 * Robolectric tests of the profile edit screen, reached by storing an owner, starting the app,
 * tapping Home's picture and then Profile's edit icon. Each test changes the form's views
 * directly, taps save, and checks the field errors, the success dialog, and the owner rows read
 * back from the store. Owners are found by accountType "owner", so guests stored alongside never
 * count. The form must show the stored owner, update it in place, or create one when none exists.
 */
package com.eldeza

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.dravotor.R
import com.eldeza.AppTestSupport.recreate
import com.eldeza.AppTestSupport.tap
import com.eldeza.AppTestSupport.openProfile
import com.eldeza.AppTestSupport.idle
import com.eldeza.AppTestSupport.realm
import com.eldeza.AppTestSupport.screen
import com.eldeza.AppTestSupport.storeUser
import com.eldeza.fragments.EditProfileFragment
import com.eldeza.fragments.ProfileFragment
import com.eldeza.models.User
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** J8: editing the owner's profile from Profile's edit icon. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    /**
     * storeOwner false leaves the store without an owner, for the creation case; the assertion
     * fails fast if the edit icon did not open the form.
     */
    private fun openEditProfile(storeOwner: Boolean = true): MainActivity {
        val activity = openProfile(storeOwner)
        activity.tap(R.id.edit_btn)
        assertTrue(activity.screen() is EditProfileFragment)
        return activity
    }

    /**
     * Reads whatever view with that id the activity currently shows.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** J8: the form shows the owner; saving a new name updates that owner and OK opens Profile with it. */
    @Test
    fun editNameUpdatesOwner() {
        val activity = openEditProfile()
        assertEquals("Jane Owner", activity.text(R.id.full_name_et))
        assertEquals("0700111222", activity.text(R.id.phone_number_et))
        assertEquals("Female", activity.findViewById<AutoCompleteTextView>(R.id.gender_spinner).text.toString())
        assertEquals("Kenya", activity.findViewById<AutoCompleteTextView>(R.id.countries_spinner).text.toString())

        // Only the name changes, and the save must update the existing owner: still one owner, and
        // its id stays the stored value.
        activity.findViewById<TextView>(R.id.full_name_et).setText("Jane Wanjiru")
        activity.tap(R.id.register_btn)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Your profile details have been updated successfully",
            dialog.findViewById<TextView>(R.id.suceess_desc).text.toString())
        val owners = realm().where(User::class.java).equalTo("accountType", "owner").findAll()
        assertEquals(1, owners.size)
        assertEquals("Jane Wanjiru", owners[0]!!.fullName)
        assertEquals("0700111222", owners[0]!!.id)

        // OK on the dialog leads to Profile, which must read the owner again and show the new
        // name.
        dialog.findViewById<View>(R.id.proceed_btn).performClick()
        idle()
        assertTrue(activity.screen() is ProfileFragment)
        assertEquals("Jane Wanjiru", activity.text(R.id.trans_full_name))
    }

    /** J8: a blank name, then a blank phone, gets its error and nothing is stored. */
    @Test
    fun blankNameOrPhoneRefused() {
        val activity = openEditProfile()
        // A name of only spaces counts as blank.
        activity.findViewById<TextView>(R.id.full_name_et).setText("  ")
        // No idle here: the error is set during the click itself, before any queued work runs.
        activity.findViewById<View>(R.id.register_btn).performClick()
        assertEquals("Input Full Name", activity.findViewById<TextInputLayout>(R.id.full_name).error.toString())
        activity.findViewById<TextView>(R.id.full_name_et).setText("Jane Wanjiru")
        activity.findViewById<TextView>(R.id.phone_number_et).setText("")
        activity.findViewById<View>(R.id.register_btn).performClick()
        assertEquals("Input Phone Number", activity.findViewById<TextInputLayout>(R.id.phonenumber).error.toString())
        // No dialog was shown in this test, and the stored owner keeps its name and phone.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        val owners = realm().where(User::class.java).equalTo("accountType", "owner").findAll()
        assertEquals(listOf("Jane Owner" to "0700111222"), owners.map { it.fullName to it.phonenumber })
    }

    /** J8: with no owner stored (only a guest), saving creates the owner from the typed and picked values. */
    @Test
    fun createsOwnerWhenNoneStored() {
        // Only a guest exists, so the form has no owner to show and must insert one; the query
        // below returning exactly one owner also shows the guest was not turned into the owner.
        storeUser("0711000001", "Ann Lender", "0711000001")
        val activity = openEditProfile(storeOwner = false)
        activity.findViewById<TextView>(R.id.full_name_et).setText("Jane Owner")
        activity.findViewById<TextView>(R.id.phone_number_et).setText("0700111222")
        pick(activity.findViewById(R.id.gender_spinner), "Female")
        pick(activity.findViewById(R.id.countries_spinner), "Kenya")
        activity.tap(R.id.register_btn)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        val owners = realm().where(User::class.java).equalTo("accountType", "owner").findAll()
        assertEquals(listOf(listOf("Jane Owner", "0700111222", "Female", "Kenya")),
            owners.map { listOf(it.fullName, it.phonenumber, it.gender, it.country) })
    }

    /**
     * Opens the dropdown, finds the item's index in the adapter, selects it and completes, which
     * puts the item into the field as a user's choice would; first() throws if the adapter lacks
     * the item.
     */
    private fun pick(field: AutoCompleteTextView, item: String) {
        field.performClick()
        idle()
        field.listSelection = (0 until field.adapter.count).first { field.adapter.getItem(it) == item }
        field.performCompletion()
        idle()
    }


    /** Rotation on Edit profile: it is restored, and its saved dialog's OK still opens Profile. */
    @Test
    fun editProfileSurvivesRecreation() {
        // The form is saved unchanged after rotation; OK must still lead to Profile from the new
        // activity instance.
        openEditProfile()
        val activity = recreate()
        assertTrue(activity.screen() is EditProfileFragment)
        activity.tap(R.id.register_btn)
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.proceed_btn).performClick()
        idle()
        assertTrue(activity.screen() is ProfileFragment)
    }
}
