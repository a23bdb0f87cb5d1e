package com.eldeza.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldeza.models.Transactions
import com.dravotor.R
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Passing true makes the list refresh by itself whenever the Realm collection changes.
 */
class TransactionsDetailsAdapter(
    public val context: Context, data: OrderedRealmCollection<Transactions>
) : RealmRecyclerViewAdapter<Transactions, TransactionHolder>(data, true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionHolder {
        return TransactionHolder(LayoutInflater.from(context).inflate(R.layout.trans_details, null, false))
    }

    override fun onBindViewHolder(holder: TransactionHolder, position: Int) {
        val currentTransaction = getItem(position)
        val formatter = DecimalFormat("###,###,###,###")
        // For example, "KES. 1,500" loses its prefix and commas to become 1500 and shows as "Kes
        // 1,500". Any other leftover text makes toInt throw.
        holder.amount.text = "Kes ${formatter.format(currentTransaction?.amount?.replace("KES. ","")?.replace(",","")?.toInt())}"
        holder.reason.text = currentTransaction?.reason
        holder.transactionDate.text = currentTransaction?.dateTime

        val sdf = SimpleDateFormat("dd MMM, yyyy")
        holder.startDate.text = currentTransaction?.date?.let {
            sdf.format(it).toString()
        }
        val dueDateFormat = SimpleDateFormat("dd MMM yyyy")
        // Parsed only to validate the stored date string
        currentTransaction?.dateTime?.let { dueDateFormat.parse(it) }
        val date = Date(currentTransaction?.dateTime)
        // The checks run in this order; today is tested first, since today's midnight has already
        // passed. Any type containing "_refund" skips the first three checks and lands in the
        // Refund branch.
        if (dueDateFormat.format(Date()) == currentTransaction?.dateTime && !currentTransaction!!.transactionType.contains("_refund")) {
            ///  The due date is today
            holder.status.text = "Due"
            holder.status.setTextColor(Color.parseColor("#FFC107"))
            holder.cardHolder.background = context.resources.getDrawable(R.drawable.due_background)

        } else if (Calendar.getInstance().time.compareTo(date) > 0 && !currentTransaction!!.transactionType.contains("_refund")) {
            /// The due date has passed
            holder.status.text = "Late"
            holder.status.setTextColor(Color.parseColor("#F3112C"))
            holder.cardHolder.background = context.resources.getDrawable(R.drawable.error_background)
        } else if (Calendar.getInstance().time.compareTo(date) < 0 && !currentTransaction!!.transactionType.contains("_refund")) {
            /// The due date is in the future
            holder.status.text = "Not Yet"
            holder.status.setTextColor(Color.parseColor("#6E8CA0"))
            holder.cardHolder.background = context.resources.getDrawable(R.drawable.not_due_background)

        }else if(currentTransaction!!.transactionType.contains("_refund")){
            holder.status.text = "Refund"
            holder.reason.text = "Refund"
            holder.status.setTextColor(Color.parseColor("#6AB73A"))
            // A refund has no status background, so a recycled holder's is cleared.
            holder.cardHolder.background = null
        }
    }

    /**
     * Item ids come from the record id, so getItem must be non-null for every index in range.
     */
    override fun getItemId(index: Int): Long {
        return getItem(index)!!.id.toLong()
    }

}
