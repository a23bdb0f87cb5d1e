/*
 * Shows the user's in-app notifications in a vertical list and lets the user mark chosen ones as
 * deleted in a local Realm database. onCreateView finds the views, opens the Realm, builds the
 * adapter, observes the view model's notificationsList and then asks the view model to load it. A
 * delete toggle puts the adapter into selection mode and shows a clear button. That button updates
 * the selected records in one transaction and then reloads. The back button either pops this
 * fragment or navigates home, depending on is_intent.
 */
package com.eldeza.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldeza.adapters.NotificationAdapter
import com.eldeza.listeners.NavigationListener
import com.eldeza.models.InAppNotifications
import com.eldeza.viewmodel.MainViewModel
import com.eldeza.viewmodel.MainViewModelFactory
import com.dravotor.R
import com.google.android.material.button.MaterialButton
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlin.jvm.JvmStatic

/**
 * Key under which newInstance stores is_intent in the arguments bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [NotificationsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NotificationsFragment(var is_intent: String? = null,private val listener: NavigationListener? = null) : Fragment() {
    // A fragment the framework recreates, through the no-argument constructor, takes its host
    // activity as the listener.
    val navigationListener get() = listener ?: requireActivity() as NavigationListener
    private var param1: String? = null
    private var param2: String? = null
    lateinit var notificationRv: RecyclerView
    lateinit var viewModel: MainViewModel
    lateinit var backBtn: ImageView
    /**
     * Opened in onCreateView and closed in onDestroyView, so it is only usable while the view
     * exists.
     */
    lateinit var realm: Realm
    lateinit var deleteBtn: ImageView
    lateinit var clearBtn: MaterialButton
    lateinit var adapter: NotificationAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            // newInstance keeps the values here too, and the framework hands the arguments back to
            // a fragment it recreates.
            is_intent = param1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_notifications, container, false)
        viewModel = ViewModelProvider(
            this,
            MainViewModelFactory(requireContext())
        ).get(MainViewModel::class.java)
        notificationRv=view.findViewById(R.id.notification_recycler_view)
        backBtn = view.findViewById(R.id.back_btn)
        // The database is named main.db. If the schema has changed, deleteRealmIfMigrationNeeded
        // wipes the stored data instead of migrating it. UI-thread writes are allowed because the
        // clear handler commits on the main thread.
        realm = Realm.getInstance(
            RealmConfiguration.Builder()
                .name("main.db")
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(0)
                .allowWritesOnUiThread(true)
                .build()
        )
        deleteBtn=view.findViewById(R.id.more)
        clearBtn=view.findViewById(R.id.delete_notifications)
        // Each tap flips selection mode. While selecting, the clear button is visible and the icon
        // shows cancel; leaving selection mode restores the delete icon.
        deleteBtn.setOnClickListener {
            if(adapter.isDelete){
                adapter.setIsDelete(false)
                clearBtn.visibility=View.GONE
                deleteBtn.setImageResource(R.drawable.ic_delete)
            }else{
                adapter.setIsDelete(true)
                clearBtn.visibility=View.VISIBLE
                deleteBtn.setImageResource(R.drawable.ic_baseline_cancel_24)
            }
        }
        clearBtn.setOnClickListener {
            // All selected ids are handled in one transaction. Records are kept and only their
            // notificationsStatus is set to "delete". An id with no matching record gives null
            // from findFirst and is skipped.
            realm.beginTransaction()
            for(notificationId in adapter.selectedNot){
                val notificationObject=realm.where(InAppNotifications::class.java).equalTo("id",notificationId).findFirst()
                notificationObject?.notificationsStatus="delete"
            }
            realm.commitTransaction()
            // Reloads the list so the observer below receives the updated notifications.
            viewModel.userNotifications()
        }
        notificationRv.setHasFixedSize(true)
        val manager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        notificationRv.layoutManager = manager
        // The click listeners above read the lateinit adapter only when tapped, so creating it
        // here, after they are set, still comes before any use.
        adapter= NotificationAdapter(requireContext())
        notificationRv.adapter=adapter
        // A non-empty list replaces the adapter's contents. An empty list leaves selection mode,
        // hides the clear button and the list, and shows the no-notification holder instead.
        viewModel.notificationsList.observe(viewLifecycleOwner){
            if (it!!.size>0){
                adapter.setInAppNotifications(it)
            }else{
                adapter.setIsDelete(false)
                clearBtn.visibility=View.GONE
                deleteBtn.setImageResource(R.drawable.ic_delete)
                notificationRv.visibility=View.GONE
                view.findViewById<LinearLayout>(R.id.no_notification_holde).visibility=View.VISIBLE
            }
        }
        // Called after the observer is registered, so the first result reaches it.
        viewModel.userNotifications()
        backBtn.setOnClickListener { proceedToHome() }
        return view
    }

    /**
     * The Realm opened in onCreateView is closed with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        realm.close()
    }

    private fun proceedToHome(){
        // A null or empty is_intent removes this fragment and pops the back stack. Any other value
        // hands navigation to the listener with "home".
        if(is_intent == null || is_intent!!.length ==0){
            val fragmentManager = requireActivity().supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(this)
            fragmentTransaction.commit()
            fragmentManager.popBackStack()
        }else{
            navigationListener.navigate(null,"home","0")
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param is_intent Empty or null to pop back, otherwise navigates home.
         * @param navigationListener Listener used to navigate home.
         * @return A new instance of fragment NotificationsFragment.
         */
        @JvmStatic
        fun newInstance(is_intent: String?,navigationListener: NavigationListener) =
            NotificationsFragment(is_intent,navigationListener).apply {
                // Keeping is_intent in the arguments lets onCreate restore it when the framework
                // recreates the fragment without constructor values.
                arguments = Bundle().apply { putString(ARG_PARAM1, is_intent) }
            }
    }
}
