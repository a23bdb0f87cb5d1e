/*
 * Shows one page of records for a transaction type taken from the fragment's arguments, with a
 * title, a running total and a paged list. onCreate copies the arguments; onCreateView opens a
 * Realm, gets MainViewModel, binds views and starts the paged load. LiveData observers push the
 * view model's datalist, and from onResume its iOwedList, into the same DetailRvAdapter, and show
 * totalAmount as a formatted figure. Taps on the add button and on list rows go out through
 * navigationListener with the stored type. The Realm stays open from onCreateView until
 * onDestroyView.
 */
package com.eldeza.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldeza.adapters.DetailRvAdapter
import com.eldeza.listeners.DetailsListener
import com.eldeza.listeners.NavigationListener
import com.eldeza.listeners.onBackBtnPressed
import com.eldeza.viewmodel.MainViewModel
import com.eldeza.viewmodel.MainViewModelFactory
import com.dravotor.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import io.realm.Realm
import io.realm.RealmConfiguration

import java.text.DecimalFormat

/**
 * Argument keys written by newInstance and read back in onCreate; both sides must use the same
 * constants.
 */
private const val PAGE_PARAM1 = "page"
private const val OWED_PARAM2 = "param2"
private const val TRANSACTION_TYPE = "type"

class DataViewFragment : Fragment(), DetailsListener {

    lateinit var viewModel: MainViewModel
    private var addRecordBtn: ExtendedFloatingActionButton? = null
    private var owedTitle: TextView? = null
    private var oweYoudDesc:TextView? = null
    private var owedAmount:TextView? = null
    private var page: Int? = null
    private var owedmsg:String? = null
    private var transactionType: String? = null
    private var detailRecyclerview: RecyclerView? = null
    lateinit var detailRvAdapter: DetailRvAdapter
    lateinit var realm:Realm
    private var listener: NavigationListener? = null
    // Set by HomeAdapters. A page the framework recreates takes its host activity.
    var navigationListener: NavigationListener
        get() = listener ?: requireActivity() as NavigationListener
        set(value) { listener = value }
    lateinit var onBackBtnPressed: onBackBtnPressed





    /**
     * If no arguments were set, all three fields stay null, and onCreateView relies on owedmsg,
     * page and transactionType being present.
     */
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 when the key is missing.
            page = it.getInt(PAGE_PARAM1)
            owedmsg = it.getString(OWED_PARAM2)
            transactionType  = it.getString(TRANSACTION_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_data_view, container, false)
        /*Instantiate the database*/
        val config =  RealmConfiguration.Builder()
            .name("main.db")
            .deleteRealmIfMigrationNeeded()
            .schemaVersion(0)
            .allowWritesOnUiThread(true)
            .build()
        // Opens the database file main.db. If the schema needs a migration, the file is deleted
        // and rebuilt instead, and writes are allowed on the main thread.
        realm = Realm.getInstance(config)

            /*Instantiate View Model*/
        viewModel = ViewModelProvider(this, MainViewModelFactory(requireContext())).get(MainViewModel::class.java)

            /*Assign views*/
        detailRecyclerview = view.findViewById(R.id.detail_rv)
        addRecordBtn =view.findViewById(R.id.add_record_btn)
        owedAmount = view.findViewById(R.id.owe_you_amount)
        owedTitle = view.findViewById(R.id.owe_you_title)
            // The title is the second '#'-separated piece, so "x#Owed" shows "Owed". A string with
            // no '#' has no index 1 and throws.
            owedTitle!!.text = owedmsg!!.split("#")[1]

            /*Launch a records page*/
        addRecordBtn!!.setOnClickListener {
            // With no transaction type, the tap does nothing.
            if(transactionType != null){
                navigationListener.addRecord(transactionType!!)
            }
        }

            /*Fetch the total Amount and display*/
        viewModel.totalAmount.observe(viewLifecycleOwner,{
            // The total is turned into an Int before formatting, so the decimals always read .00.
            // For example, 1234 shows as "1,234.00", and 0 shows as ".00" because the pattern has
            // no required integer digit.
            val df = DecimalFormat("###,###,###,###.00")
            owedAmount!!.text = "Kes ${df.format(it!!.toInt())}"

        })






        // The adapter gets this fragment as its DetailsListener, so row taps come back to
        // onDataSelected.
        detailRvAdapter = DetailRvAdapter(activity,this,page!!)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,false)
        detailRecyclerview!!.layoutManager = layoutManager
        detailRecyclerview!!.setHasFixedSize(true)
        detailRecyclerview!!.onFlingListener = null
        detailRecyclerview!!.adapter = detailRvAdapter


        detailRecyclerview!!.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The button shrinks while the list is being dragged or is settling, and extends
                // again once scrolling goes idle.
                when(newState){
                    RecyclerView.SCROLL_STATE_DRAGGING -> addRecordBtn!!.shrink()
                    RecyclerView.SCROLL_STATE_SETTLING -> addRecordBtn!!.shrink()
                    else -> addRecordBtn!!.extend()
                }
            }
        })




        /*Observe the states of the pagination*/
            viewModel.isLoading.observe(viewLifecycleOwner,{
               // A false value shows nothing; only true shows a Toast.
               if(it!!) Toast.makeText(requireContext(), "Loading",Toast.LENGTH_LONG).show()
            })


        /*Observe the details data*/
            viewModel.datalist.observe(viewLifecycleOwner,{
              // This observer and the one added in onResume both replace the adapter's list, so
              // whichever emits last decides what is shown.
              detailRvAdapter.setOwedDebtsList(it)
            })





        /**start paginated data*/
        viewModel.allIOwedDebts(transactionType!!)


        return view
    }


    override fun onResume() {
        super.onResume()
            // Re-attaches the adapter before handing it the new list, then asks the view model for
            // allOwedDebts to fill iOwedList.
            viewModel.iOwedList.observe(viewLifecycleOwner,{
                detailRecyclerview!!.adapter=detailRvAdapter
                detailRvAdapter.setOwedDebtsList(it)
        })

        viewModel.allOwedDebts()
    }


    /**
     * The Realm opened in onCreateView is closed with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the instance opened in onCreateView, so every new view opens its own Realm.
        realm.close()
    }

    override fun onDataSelected(page: Int, user_id: String) {
        // Passes on the row's user id together with this page's transaction type.
        navigationListener.viewDataDetails(user_id, transactionType!!)
    }


    companion object {
        /**
         * Packs the page index, the '#'-separated title string and the transaction type under the
         * keys that onCreate reads.
         */
        @JvmStatic
        fun newInstance(page: Int, owedmsg: String, transactionType: String) =
            DataViewFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE_PARAM1, page)
                    putString(OWED_PARAM2,owedmsg)
                    putString(TRANSACTION_TYPE,transactionType)
                }
            }
    }
}
