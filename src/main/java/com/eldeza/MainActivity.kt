/*
 * Hosts the app's screens in one container, R.id.home_container, and swaps in the fragment each
 * NavigationListener callback asks for. On creation it opens the local Realm database once to
 * learn whether a User is stored, and that picks the introduction or the home screen. A launch
 * from a notification opens the notifications screen instead. Each fragment is created with this
 * activity passed in as its listener, and the activity's callbacks replace the container's
 * content. Outside the notification path, creation also enqueues an hourly NotificationWorker as
 * unique periodic work.
 */
package com.eldeza

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.eldeza.fragments.AddIndividualRecordFragment
import com.eldeza.fragments.EditProfileFragment
import com.eldeza.fragments.FeedBackFragment
import com.eldeza.fragments.HomeFragment
import com.eldeza.fragments.IntroductionFragment
import com.eldeza.fragments.MoneyOutFormFragment
import com.eldeza.fragments.NotificationsFragment
import com.eldeza.fragments.ProfileFragment
import com.eldeza.fragments.RegisterFragment
import com.eldeza.fragments.SettingsFragment
import com.eldeza.fragments.TransactionFragment
import com.eldeza.listeners.NavigationListener
import com.eldeza.listeners.onBackBtnPressed
import com.eldeza.models.User
import com.eldeza.workers.NotificationWorker
import com.dravotor.R
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity(), NavigationListener {
    lateinit var realm: Realm
    var manager: FragmentManager =supportFragmentManager
    lateinit var onBackBtnPressed: onBackBtnPressed
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The configuration matches the one NotificationAdapter builds, so both open the same
        // main.db file. deleteRealmIfMigrationNeeded makes a schema change wipe the stored data
        // instead of migrating it.
        Realm.init(this)
        val mConfig = RealmConfiguration.Builder()
            .name("main.db")
            .deleteRealmIfMigrationNeeded()
            .schemaVersion(0)
            .allowWritesOnUiThread(true)
            .build()
        realm=Realm.getInstance(mConfig)
        // Only whether a User exists matters here: the instance is closed on the next line, and
        // user is afterwards only compared with null, never read.
        val user=realm.where(User::class.java).findFirst()
        realm.close()

        val notificationIntent: String? = this.intent.getStringExtra("Notification_Intent")
        // A recreated activity (savedInstanceState set) keeps the screens the framework restored.
        if(notificationIntent.toString()=="open_notifications"){
            if(savedInstanceState==null) supportFragmentManager
                .beginTransaction()
                .replace(R.id.home_container, NotificationsFragment.newInstance("notifications",this), "notifications")
                .commit()
            // Returning here skips the worker scheduling below, so a launch from a notification
            // does not enqueue the hourly work itself.
            return
        }else if(savedInstanceState==null){
            // With no stored User the introduction is shown; otherwise home opens at page 0.
            if(user==null){
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.home_container, IntroductionFragment(this), "intro")
                    .commit()
            }else{
                var homeFragment=HomeFragment.newInstance(0, this)
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.home_container, homeFragment, "home")
                    .commit()
            }
        }

        // All three requirements are off, so the worker may run whatever the charging, battery or
        // storage state.
        val constraints = Constraints.Builder()
            .setRequiresCharging(false)
            .setRequiresBatteryNotLow(false)
            .setRequiresStorageNotLow(false)
            .build()

        // Runs every hour, which is above WorkManager's 15-minute minimum. It is enqueued as unique
        // work, so a later creation keeps the one already enqueued.
        val notificationWork = PeriodicWorkRequest
            .Builder(NotificationWorker::class.java, 1L, TimeUnit.HOURS)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(this).enqueueUniquePeriodicWork("notifications", ExistingPeriodicWorkPolicy.KEEP, notificationWork)

    }

    /**
     * The form replaces the current screen and the step goes onto the back stack, so the back
     * button returns to the screen that called this.
     */
    override fun addRecord(transactionType: String) {
        var trans=MoneyOutFormFragment.newInstance(transactionType,this)
        if(trans!=null){
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.home_container, trans, "add_borrower")
                .addToBackStack("home")
                .commit()
        }
    }

    override fun viewDataDetails(userId: String,transactionType:String) {
        var trans=TransactionFragment.newInstance(userId, transactionType, this)
        if(trans!=null){
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.home_container, trans, "transactions")
                .addToBackStack("home")
                .commit()
        }
    }

    override fun addIndividualRecord(userId: String, transactioType: String) {
        var trans=AddIndividualRecordFragment.newInstance(userId, transactioType, this)
        if(trans!=null){
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.home_container, trans, "individual_records")
                .addToBackStack("home")
                .commit()
        }
    }
    /**
     * Each branch matches one literal value of next, so at most one screen is shown per call, and
     * an unknown value does nothing. Register and home replace the container without a back stack
     * entry, so back does not return to the screen they replaced. The other screens are pushed
     * under the labels "home" or "profile".
     */
    override fun navigate(back: String?, next: String,page:String) {
        if (next == "register") {
            var trans = RegisterFragment.newInstance(this)
            if (trans != null) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.home_container, trans, "register")
                    .commit()
            }
        }
        if(next=="home"){
            // page must be an integer string: "1" gives HomeFragment.newInstance(1, this), while a
            // non-numeric value throws NumberFormatException.
            var homeFragment=HomeFragment.newInstance(page.toInt(), this)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.home_container, homeFragment, "home")
                .commit()
        }
        if(next=="profile"){
            var trans=ProfileFragment.newInstance(this)
            if(trans!=null){
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.home_container, trans, "profile")
                    .addToBackStack("home")
                    .commit()
            }
        }
        if(next=="feedback"){
            var trans=FeedBackFragment.newInstance(this)
            if(trans!=null){
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.home_container, trans, "feedback")
                    .addToBackStack("profile")
                    .commit()
            }
        }

        if(next=="settings"){
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.home_container, SettingsFragment.newInstance(), "settings")
                .addToBackStack("profile")
                .commit()
        }
        if(next=="notifications"){
            // Unlike the notification launch in onCreate, this passes null as the first argument
            // and adds a back stack entry.
            var trans=NotificationsFragment.newInstance(null,this)
            if(trans!=null){
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.home_container, trans, "notifications")
                    .addToBackStack("profile")
                    .commit()
            }
        }
        if(next=="edit_profile"){
            var trans=EditProfileFragment.newInstance(this)
            if(trans!=null){
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.home_container, trans, "edit_profile")
                    .addToBackStack("profile")
                    .commit()
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
