/*
 * Caches the four views of a notification row, looked up once per holder, and their original text
 * colours. NotificationAdapter restores those colours when an unread row reuses a holder that was
 * greyed out for a read one.
 */
package com.eldeza.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravotor.R
import com.google.android.material.checkbox.MaterialCheckBox

class NotificationViewHolder(itemView:View): RecyclerView.ViewHolder(itemView) {
    val transactionType=itemView.findViewById<TextView>(R.id.transaction_type)
    val notificationTime=itemView.findViewById<TextView>(R.id.time)
    val notificationDescription=itemView.findViewById<TextView>(R.id.notification_desc)
    val isMarked=itemView.findViewById<MaterialCheckBox>(R.id.is_marked)
    // The layout's text colours, which an unread row shows.
    val unreadColors=listOf(transactionType, notificationTime, notificationDescription).associateWith { it.textColors }
}
