/*
 * Holds the views of one transaction row. It looks them up once, when the holder is built, so the
 * adapter's bind step can set the amount, reason, status, dates and card background without
 * searching the layout again.
 */
package com.eldeza.adapters

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravotor.R

class TransactionHolder(val view: View) : RecyclerView.ViewHolder(view) {
    lateinit var amount: TextView
    lateinit var reason: TextView
    lateinit var status: TextView
    lateinit var startDate: TextView
    lateinit var cardHolder: RelativeLayout
    lateinit var transactionDate: TextView

    init {

        amount = view.findViewById(R.id.trans_amount)
        reason = view.findViewById(R.id.trans_reason)
        status = view.findViewById(R.id.due_Status)
        startDate = view.findViewById(R.id.start_date)
        cardHolder = view.findViewById(R.id.card_holder)
        transactionDate = view.findViewById(R.id.transaction_date)
    }
}
