package com.eldeza

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.dravotor.R
import com.eldeza.fragments.HomeFragment
import com.eldeza.fragments.TransactionFragment
import com.eldeza.models.Transactions
import com.eldeza.models.User
import com.google.android.material.datepicker.MaterialDatePicker
import io.realm.Realm
import io.realm.RealmConfiguration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** What the jobs' tests share: the app started as Android starts it, its store, and its dates. */
object AppTestSupport {
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Starts WorkManager as the process start does, then MainActivity, optionally with an intent.
     * WorkManager and androidx.startup keep their singletons between Robolectric tests, and the
     * worker would run with an earlier test's application (and its store): they start afresh here.
     */
    fun startApp(intent: Intent? = null): MainActivity {
        for ((owner, field) in listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDefaultInstance", WorkManagerImpl::class.java to "sDelegatedInstance")) {
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dravotor.androidx-startup")
        controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        val activity = controller.setup().get()
        idle()
        return activity
    }

    /** The last started MainActivity recreated as on rotation: its state saved, then restored into a new instance. */
    fun recreate(): MainActivity {
        controller.recreate()
        idle()
        return controller.get()
    }

    fun idle() {
        repeat(3) { ShadowLooper.idleMainLooper() }
    }

    fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.home_container)

    fun MainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** Home's tab page (DataViewFragment) at the position, as ViewPager2 tags it. */
    fun MainActivity.homeTab(position: Int): Fragment =
        (screen() as HomeFragment).childFragmentManager.findFragmentByTag("f$position")!!

    /** A person's transactions as the owner reaches them: the app started, then Given Out's first row. */
    fun openFirstPerson(): TransactionFragment {
        val activity = startApp()
        activity.homeTab(0).requireView().findViewById<RecyclerView>(R.id.detail_rv).getChildAt(0).performClick()
        idle()
        return activity.screen() as TransactionFragment
    }

    /** Profile as the owner reaches it: the app started with the owner stored, then Home's picture. */
    fun openProfile(storeOwner: Boolean = true): MainActivity {
        if (storeOwner) storeUser("0700111222", "Jane Owner", "0700111222", "owner")
        return startApp().apply { tap(R.id.profile_pc_img) }
    }

    /** Clicks the form's date field and confirms the date picker's selection (today). */
    fun MainActivity.pickDate(): MaterialDatePicker<*> {
        tap(R.id.date_picker)
        val picker = supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
        return picker
    }

    /** The app's own "main.db", as every screen opens it. */
    fun realm(): Realm {
        Realm.init(RuntimeEnvironment.getApplication())
        return Realm.getInstance(
            RealmConfiguration.Builder().name("main.db").deleteRealmIfMigrationNeeded()
                .schemaVersion(0).allowWritesOnUiThread(true).build()
        )
    }

    /** A date as the app stores it, days from today. */
    fun day(offset: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, offset)
        return SimpleDateFormat("dd MMM yyyy").format(calendar.time)
    }

    fun storeUser(id: String, name: String, phone: String, accountType: String = "guest"): User {
        val user = User()
        user.id = id
        user.fullName = name
        user.phonenumber = phone
        user.accountType = accountType
        user.gender = "Female"
        user.country = "Kenya"
        val realm = realm()
        return realm.run { beginTransaction(); val stored = copyToRealm(user); commitTransaction(); stored }
    }

    fun storeTransaction(id: String, user: User, type: String, amount: String, dateTime: String, reason: String = "", date: Date = Date()): Transactions {
        val transaction = Transactions()
        transaction.id = id
        transaction.user = user
        transaction.transactionType = type
        transaction.amount = amount
        transaction.dateTime = dateTime
        transaction.reason = reason
        transaction.date = date
        val realm = realm()
        return realm.run { beginTransaction(); val stored = copyToRealm(transaction); commitTransaction(); stored }
    }
}
