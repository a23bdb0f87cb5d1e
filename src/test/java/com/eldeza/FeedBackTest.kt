/*
 * Robolectric tests of the feedback screen opened from Profile: a row of five stars, a face
 * picture that follows the rating, and a send button that hands the text to an e-mail chooser. The
 * stars are read from the rating list after laying it out, and the filled count comes from the
 * drawable resource each star was created from. send() fills the text, clicks send, and returns
 * the started chooser intent, or null when nothing was started. The mail body carries one star
 * character per filled star, then the trimmed feedback text.
 */
package com.eldeza

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dravotor.R
import com.eldeza.AppTestSupport.recreate
import com.eldeza.AppTestSupport.tap
import com.eldeza.AppTestSupport.openProfile
import com.eldeza.AppTestSupport.idle
import com.eldeza.AppTestSupport.screen
import com.eldeza.fragments.FeedBackFragment
import com.eldeza.fragments.HomeFragment
import com.eldeza.fragments.ProfileFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J9: Profile's feedback card, its star rating and the feedback e-mail. */
@RunWith(RobolectricTestRunner::class)
class FeedBackTest {
    private fun openFeedback() = openProfile().apply { tap(R.id.give_feedback_btn) }

    /**
     * The list is measured and laid out on each call, so its rows exist to read although no frame
     * is drawn, and each call sees the current images.
     */
    private fun MainActivity.stars(): List<ImageView> {
        val rv = findViewById<RecyclerView>(R.id.rating_rv)
        rv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        rv.layout(0, 0, rv.measuredWidth, rv.measuredHeight)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById(R.id.rate_image) }
    }

    /**
     * A star counts as filled when its drawable came from the filled star resource; any other
     * resource counts as empty.
     */
    private fun MainActivity.filled() = stars().count { shadowOf(it.drawable).createdFromResId == R.drawable.ic_baseline_star_24 }

    private fun MainActivity.face() = shadowOf(findViewById<ImageView>(R.id.feed_back_face).drawable).createdFromResId

    private fun MainActivity.send(text: String): Intent? {
        findViewById<EditText>(R.id.feedback_content_et).setText(text)
        findViewById<View>(R.id.send_feed_btn).performClick()
        idle()
        // nextStartedActivity also consumes the intent, so each send reads only its own.
        return shadowOf(this).nextStartedActivity
    }

    /**
     * The chooser wraps the actual mail intent in EXTRA_INTENT; its text is the mail body.
     */
    private fun Intent.mailText() = getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)

    /** J9: stars fill up to the tapped one with the sad or happy face; send opens the e-mail chooser. */
    @Test
    fun rateAndSendFeedback() {
        val activity = openFeedback()
        assertTrue(activity.screen() is FeedBackFragment)
        assertEquals(5, activity.stars().size)
        // All five stars start filled before any tap.
        assertEquals(5, activity.filled())

        // Index 1 is the second star, and stars fill through the tapped one: 2 filled with the sad
        // face, then index 3 gives 4 filled with the happy face.
        activity.stars()[1].performClick()
        idle()
        assertEquals(2, activity.filled())
        assertEquals(R.drawable.sad_face, activity.face())
        activity.stars()[3].performClick()
        idle()
        assertEquals(4, activity.filled())
        assertEquals(R.drawable.happy_face, activity.face())

        // The surrounding spaces are dropped in the body, which starts with four stars for the
        // rating just set.
        val chooser = activity.send("  Very handy  ")!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("feedback@app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("FeedBack", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("My ratings is ⭐⭐⭐⭐\n\nVery handy", mail.getStringExtra(Intent.EXTRA_TEXT))
        // The selector limits the send to apps that handle mailto.
        assertEquals(Intent.ACTION_SENDTO, mail.selector!!.action)
        assertEquals("mailto:", mail.selector!!.data.toString())
    }

    /** Slip: the e-mail carries as many stars as are filled, five when none was tapped, one for the first star. */
    @Test
    fun mailCarriesTheFilledStars() {
        val activity = openFeedback()
        // With no tap yet the body has five stars; after tapping index 0 it has one.
        assertEquals("My ratings is ⭐⭐⭐⭐⭐\n\nOk", activity.send("Ok")!!.mailText())
        activity.stars()[0].performClick()
        idle()
        assertEquals(1, activity.filled())
        assertEquals("My ratings is ⭐\n\nOk", activity.send("Ok")!!.mailText())
    }

    /** J9: blank feedback is refused and opens nothing; back returns to Profile, close goes Home. */
    @Test
    fun blankFeedbackRefusedThenBackAndClose() {
        val activity = openFeedback()
        // Text of only spaces is refused like empty text: no activity starts, and the layout shows
        // an error.
        assertNull(activity.send("   "))
        assertEquals("We will appreciate if you can enter your feedback",
            activity.findViewById<TextInputLayout>(R.id.feedback_content).error.toString())

        // Back returns to Profile, while close goes to Home instead.
        activity.tap(R.id.back_btn)
        assertTrue(activity.screen() is ProfileFragment)

        activity.tap(R.id.give_feedback_btn)
        activity.tap(R.id.close_btn)
        assertTrue(activity.screen() is HomeFragment)
    }


    /** Rotation on Feedback: it is restored, and its close button still goes Home. */
    @Test
    fun feedbackSurvivesRecreation() {
        // After recreation the restored feedback screen's close button must still reach Home.
        openFeedback()
        val activity = recreate()
        assertTrue(activity.screen() is FeedBackFragment)
        activity.tap(R.id.close_btn)
        assertTrue(activity.screen() is HomeFragment)
    }
}
