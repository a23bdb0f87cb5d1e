/*
 * Robolectric tests for the contacts switch on the settings screen, which is reached from the
 * profile screen. Each test sets the READ_CONTACTS grant on the application shadow before opening
 * settings, so the switch starts in the matching state. toggle then clicks the switch and returns
 * the newest alert dialog. The tests press that dialog's buttons and check what follows: a
 * recorded permission request and a toast, the switch state, or the intent sent to the system's
 * app details screen.
 */
package com.eldeza

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dravotor.R
import com.eldeza.AppTestSupport.tap
import com.eldeza.AppTestSupport.openProfile
import com.eldeza.AppTestSupport.idle
import com.eldeza.AppTestSupport.screen
import com.eldeza.fragments.ProfileFragment
import com.eldeza.fragments.SettingsFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** J10: Settings' contacts switch, following the READ_CONTACTS permission. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Returns the activity that openProfile gives, after tapping the settings entry on it.
     */
    private fun openSettings() = openProfile().apply { tap(R.id.settings) }

    private fun MainActivity.contactsSwitch() = findViewById<SwitchMaterial>(R.id.is_contacs_enabled)

    /**
     * Returns the newest alert dialog Robolectric has seen, which is not necessarily one this
     * click opened; the tests compare identities to tell a new dialog from an old one.
     */
    private fun MainActivity.toggle(): android.app.AlertDialog {
        contactsSwitch().performClick()
        idle()
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /** J10: without access the switch is off; switching on explains and requests READ_CONTACTS; back returns. */
    @Test
    fun switchOnExplainsAndRequestsContacts() {
        // Denied before opening, so the switch reads the permission as missing when first shown.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS)
        val activity = openSettings()
        assertTrue(activity.screen() is SettingsFragment)
        assertFalse(activity.contactsSwitch().isChecked)

        val dialog = activity.toggle()
        assertTrue(dialog.isShowing)
        assertEquals("To help you select a contact to add a payment record",
            dialog.findViewById<TextView>(R.id.perm_description).text.toString())
        dialog.findViewById<View>(R.id.got_it).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // The request is only recorded; nothing answers it until the test calls
        // onRequestPermissionsResult itself.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions)

        // Granted before the result is delivered, so any permission check inside the handler also
        // sees access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals("Permission successfully Given", ShadowToast.getTextOfLatestToast())

        activity.tap(R.id.back_btn)
        assertTrue(activity.screen() is ProfileFragment)
    }

    /** J10: with access the switch is on; switching off asks to confirm; keep turns it back on, revoke opens the app's settings. */
    @Test
    fun switchOffConfirmsThenKeepsOrRevokes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = openSettings()
        assertTrue(activity.contactsSwitch().isChecked)

        val keep = activity.toggle()
        assertEquals("Turn off contacts access", keep.findViewById<TextView>(R.id.title_text).text.toString())
        keep.findViewById<View>(R.id.no_cancel).performClick()
        idle()
        assertFalse(keep.isShowing)
        assertTrue(activity.contactsSwitch().isChecked)
        // Still the same dialog: pressing cancel left the switch on without opening another one.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() === keep)

        val revoke = activity.toggle()
        // A fresh dialog is built on each switch-off, so this one differs from the dismissed one.
        assertTrue(revoke !== keep && revoke.isShowing)
        revoke.findViewById<View>(R.id.yes_revoke).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:com.dravotor", intent.data.toString())
    }
}
