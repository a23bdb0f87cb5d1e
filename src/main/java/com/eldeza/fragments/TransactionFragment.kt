/*
 * Shows one user's transactions of one type with their totals, lets the user swipe a row away to
 * delete that record after confirming, and routes the back, close and refund buttons. onCreate
 * restores the user id and type from the arguments. onCreateView binds the views, opens a Realm,
 * attaches observers to MainViewModel's transactionsList and transactionsTotal, and then asks the
 * view model to load both. The swipe handler reads the swiped item from the adapter that the list
 * observer last built, and it deletes that item through the same Realm, which onDestroyView
 * closes.
 */
package com.eldeza.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldeza.adapters.RecyclerDecorator
import com.eldeza.adapters.SwipeToDeleteCallback
import com.eldeza.adapters.TransactionsDetailsAdapter
import com.eldeza.listeners.NavigationListener
import com.eldeza.models.Transactions
import com.eldeza.models.User
import com.eldeza.viewmodel.MainViewModel
import com.eldeza.viewmodel.MainViewModelFactory
import com.dravotor.R
import com.google.android.material.button.MaterialButton
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import java.text.DecimalFormat
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.widget.Toast

/**
 * Argument keys: ARG_PARAM1 holds the user id and ARG_PARAM2 the transaction type, as newInstance
 * writes them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Constructor values are used as given until onCreate overwrites user_id and transactionType from
 * the arguments bundle, when one is present.
 */
class TransactionFragment(
    var user_id: String = "",
    var transactionType: String = "",
    private val listener: NavigationListener? = null
):Fragment() {
    // A fragment the framework recreates, through the no-argument constructor, takes its host
    // activity as the listener.
    val navigationListener get() = listener ?: requireActivity() as NavigationListener
    lateinit var totalAmount: TextView
    lateinit var dueAmount: TextView
    lateinit var transactionRv: RecyclerView
    lateinit var backBtn: ImageView
    lateinit var closeBtn: ImageView
    lateinit var fullname: TextView
    lateinit var phonenumber: TextView
    lateinit var parent: CoordinatorLayout
    lateinit var titleBar: TextView
    lateinit var explanation: TextView
    lateinit var viewModel: MainViewModel
    lateinit var detailRvAdapter: TransactionsDetailsAdapter
    /**
     * The pattern groups digits by three and shows no fraction digits, so 1234567 is shown as
     * "1,234,567".
     */
    val formatter = DecimalFormat("###,###,###")
    lateinit var realm: Realm
    private var param1: String? = null
    private var param2: String? = null
    private var page: Int? = null
    private var owedmsg: String? = null
    lateinit var refund_button: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            // newInstance keeps the values here too, and the framework hands the arguments back to
            // a fragment it recreates.
            user_id = param1!!
            // newInstance puts both keys, so a bundle missing either of them makes these !!
            // assertions throw.
            transactionType = param2!!
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_transaction, container, false)
        backBtn = view.findViewById(R.id.back_btn)
        closeBtn = view.findViewById(R.id.close_btn)
        fullname = view.findViewById(R.id.trans_full_name)
        phonenumber = view.findViewById(R.id.trans_phone_number)
        parent = view.findViewById(R.id.parent)
        titleBar = view.findViewById(R.id.title_bar)
        explanation = view.findViewById(R.id.explanation)

        totalAmount = view.findViewById(R.id.total_amount)
        dueAmount = view.findViewById(R.id.due_amount)

        //init refund button
        refund_button = view.findViewById(R.id.refund_record_btn)
        // The refund entry reuses the current type with a suffix, so "money in" is passed as
        // "money in_refund".
        refund_button.setOnClickListener { navigationListener.addIndividualRecord(user_id, "${transactionType}_refund") }
        //init realm
        realm = Realm.getInstance(
            RealmConfiguration.Builder()
                .name("main.db")
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(0)
                .allowWritesOnUiThread(true)
                .build()
        )

        //set text information
        if (transactionType.lowercase() == "money out"){
            // This check ignores case, so any type other than "money out" gets the "Given Out"
            // wording.
            titleBar.text = "Borrowed From"
            explanation.text = "Breakdown of money I have borrowed"
        }else{
            titleBar.text = "Given Out"
            explanation.text = "Breakdown of money I have given out"
        }

        backBtn.setOnClickListener {
            proceedToHome()
        }

        // Close opens record entry for the same user and the unchanged type, with no refund
        // suffix.
        closeBtn.setOnClickListener { navigationListener.addIndividualRecord(user_id,transactionType) }

        transactionRv = view.findViewById(R.id.trans_details_rv)
        transactionRv.setHasFixedSize(true)
        val itemDecoration = RecyclerDecorator(10, 8)
        transactionRv.addItemDecoration(itemDecoration)
        transactionRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        viewModel = ViewModelProvider(this, MainViewModelFactory(requireContext()))[MainViewModel::class.java]
        // Each emission builds a new adapter. The map must hold RealmResults under "trans" and a
        // non-null User under "user"; otherwise the casts throw.
        viewModel.transactionsList.observe(viewLifecycleOwner, Observer{
            detailRvAdapter = TransactionsDetailsAdapter(requireContext(), it["trans"] as RealmResults<Transactions>)
            transactionRv.adapter = detailRvAdapter
            val user = it["user"] as User
            fullname.text = user.fullName
            phonenumber.text = user.phonenumber
        })

        // These checks match case exactly, so a type outside "money in" and "money out" leaves
        // both amounts unchanged. The due amount is the total minus the refunds: Given Out 5000
        // with Refund 1500 shows "Kes 5,000" and "Kes 3,500".
        viewModel.transactionsTotal.observe(viewLifecycleOwner, Observer{
            if (transactionType == "money in"){
                totalAmount.text = "Kes ${formatter.format(it!!["Given Out"]!!.toInt())}"
                dueAmount.text = "Kes ${formatter.format(it["Given Out"]!!.minus(it["Refund"]!!.toInt()))}"
            }else if (transactionType == "money out"){
                totalAmount.text = "Kes ${formatter.format(it!!["Borrowed"]!!.toInt())}"
                dueAmount.text = "Kes ${formatter.format(it["Borrowed"]!!.minus(it["Refund"]!!.toInt()))}"
            }
        })
        // The observers are attached before the loads, so the results of these calls reach the
        // views.
        viewModel.userTransactionsTotal(user_id,transactionType)
        enableSwipeToDeleteAndUndo()
        viewModel.userTransactions(user_id,transactionType)
        return view
    }

    private fun enableSwipeToDeleteAndUndo() {
        val swipeToDeleteCallback: SwipeToDeleteCallback = object : SwipeToDeleteCallback(requireActivity()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The item is read from the adapter that is current at swipe time. The reload
                // below replaces that adapter, but this reference stays in use.
                val position = viewHolder.adapterPosition
                val item: Transactions? = detailRvAdapter.data!!.get(position)
                //reload this particular users transactions
                viewModel.userTransactions(user_id,transactionType)
                val builder = AlertDialog.Builder(requireContext(),R.style.AlertDialogCustom)
                builder.setCancelable(false)
                builder.setTitle("Delete Transaction")
                // The wording follows the direction of the money: "from" for money borrowed, "to"
                // for money given out.
                if (transactionType == "money out"){
                    builder.setMessage("Are you sure you want to delete transaction of amount  ${item?.amount} from ${item?.user?.fullName}?\nThis action is not reversible.")
                }else{
                    builder.setMessage("Are you sure you want to delete transaction of amount  ${item?.amount} to ${item?.user?.fullName}?\nThis action is not reversible.")
                }

                // The delete runs inside a Realm write transaction on the UI thread, which
                // allowWritesOnUiThread(true) permits; a null item makes the !! throw before
                // anything is deleted.
                builder.setPositiveButton("Yes Delete"){ dialog,_ ->
                    realm.beginTransaction()
                    item!!.deleteFromRealm()
                    realm.commitTransaction()
                    // Reload after the delete so the list and totals no longer show the removed record.
                    viewModel.userTransactions(user_id,transactionType)
                    viewModel.userTransactionsTotal(user_id,transactionType)
                    Toast.makeText(requireContext(),"Record has been deleted successfully",Toast.LENGTH_LONG).show()
                    dialog.dismiss()
                }
                // "No" only dismisses the dialog. The list was already reloaded when the row was
                // swiped.
                builder.setNegativeButton("No"){ dialog, _->
                    dialog.dismiss()
                }
                val alertDialog = builder.create()
                alertDialog.show()
                // getButton returns the buttons only after show() has built the dialog, so the
                // colours are set after showing it.
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#AB539D"))
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#AB539D"))



            }
        }
        // ItemTouchHelper drives the swipe gestures on transactionRv and reports each completed
        // swipe to onSwiped above.
        val itemTouchhelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchhelper.attachToRecyclerView(transactionRv)
    }

    /**
     * The Realm opened in onCreateView is closed with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The Realm is closed after the view is torn down, so no delete can run against it once
        // the view is gone.
        realm.close()
    }

    /**
     * Removes this fragment and then pops the back stack, returning to whatever the activity
     * showed before.
     */
    private fun proceedToHome() {
        requireActivity().supportFragmentManager.run {
            beginTransaction().remove(this@TransactionFragment).commit()
            popBackStack()
        }
    }
    companion object {
        /**
         * The values go both to the constructor and into the arguments bundle. The listener is not
         * kept in the bundle, so a recreated fragment falls back to its activity for navigation.
         */
        @JvmStatic
        fun newInstance(user_id: String,transactionType: String,navigationListener: NavigationListener) =
            TransactionFragment(user_id,transactionType,navigationListener).apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, user_id)
                    putString(ARG_PARAM2, transactionType)
                }
            }
    }
}
