/*
 * Shows stored in-app notifications in a RecyclerView and lets the user read or select them. The
 * caller supplies live RealmResults through setInAppNotifications. onBindViewHolder rebuilds each
 * row from its linked transaction, with a relative or clock time, a due or late label and HTML
 * text. In normal mode a tap marks the notification read through the realm opened in
 * onCreateViewHolder and shows a dialog. After setIsDelete(true), taps instead toggle ids in
 * selectedNot, which stays available to the caller.
 */
package com.eldeza.adapters

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.eldeza.models.InAppNotifications
import com.dravotor.R
import com.google.android.material.button.MaterialButton
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import java.text.SimpleDateFormat

class NotificationAdapter(val context:Context): RecyclerView.Adapter<NotificationViewHolder>() {
    /**
     * Ids of the notifications ticked in delete mode. The contains checks before add keep each id
     * in the list at most once.
     */
    var selectedNot:ArrayList<String> = arrayListOf()
    var isDelete:Boolean=false
    lateinit var realm: Realm
    /**
     * Switching mode in either direction drops the selection and rebinds every row, so checkbox
     * visibility follows the new mode.
     */
    fun setIsDelete(isDelete: Boolean) {
        this.isDelete = isDelete
        selectedNot.clear()
        notifyDataSetChanged()
    }

    private lateinit var inAppNotifications: RealmResults<InAppNotifications>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // Runs for each new holder, opening the same main.db the activity uses and replacing the
        // realm field. The click handlers write through whichever instance was opened last.
        Realm.init(context)
        val mConfig = RealmConfiguration.Builder()
            .name("main.db")
            .deleteRealmIfMigrationNeeded()
            .schemaVersion(0)
            .allowWritesOnUiThread(true)
            .build()
        realm = Realm.getInstance(mConfig)
        val notificationItemView= LayoutInflater.from(context).inflate(R.layout.notification_details,parent,false)
        return NotificationViewHolder(notificationItemView)
    }
    fun setInAppNotifications(inAppNotifications: RealmResults<InAppNotifications>) {
        this.inAppNotifications = inAppNotifications
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // Binding can only happen after setInAppNotifications, because getItemCount reports 0
        // until then.
        val not=inAppNotifications[position]
        var dueDate=""
        var time=not?.time
        var timeInMillis=time?.time
        var transactions=not?.transactions
        if(isDelete){
            holder.isMarked.setVisibility(View.VISIBLE)
        }else{
            holder.isMarked.setVisibility(View.GONE)
        }

        // Outside delete mode the checkbox is hidden, so its checked state is left as is.
        if(selectedNot.contains(not!!.id)&&isDelete){
            holder.isMarked.isChecked=true
        }else if(!selectedNot.contains(not.id)&&isDelete){
            holder.isMarked.isChecked=false
        }

        // This text stays the transaction id only when there is no transaction. Such rows get no
        // type, description or click listener, so a recycled holder's are cleared here.
        holder.notificationTime.text=not.transactions?.id
        holder.transactionType.text=""
        holder.notificationDescription.text=""
        holder.itemView.setOnClickListener(null)
        if(transactions!=null){
            // With day resolution and the abbreviated form, a time two days back reads in days
            // rather than hours or minutes.
            holder.notificationTime.text=DateUtils.getRelativeTimeSpanString(
                timeInMillis!!,
                System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_ALL
            )
           var dateTime=""
            var dateColor=""
            // A time today shows as a 12-hour clock time with an AM/PM marker and the Due label.
            // Any other day, past or future, gets the Late label and its colour.
            if(DateUtils.isToday(timeInMillis!!)){
                holder.notificationTime.text=SimpleDateFormat("hh:mm aa").format(timeInMillis)
                dateTime="Due: "
                dateColor="#6AB73A"
            }else{
                //over due
                dateTime="Late: "
                dateColor="#F3112C"
            }

            // Types other than "money in" and "money out" leave dueDate empty, so the description
            // shows nothing.
            if(not.transactions?.transactionType=="money in"){
                holder.transactionType.text="Given Out"
                dueDate="<p style='margin:0'> <span style='color:${dateColor};'>${dateTime}</span>" +
                        "${not.transactions?.user?.fullName} of phone number <span style='color:#892679; textDecoration: underline;'>${not.transactions?.user?.phonenumber}</span>, " +
                        "is late to pay you, Kes ${not.transactions?.amount} due on ${not.transactions?.dateTime}</p>"
            }
            if(not.transactions?.transactionType=="money out"){
                holder.transactionType.text="Borrowed"
                dueDate="<p style='margin:0'> <span style='color:${dateColor};'>${dateTime}</span>" +
                            "You are late to pay ${not.transactions?.user?.fullName} of phone number <span style='color:#892679; textDecoration: underline;'>${not.transactions?.user?.phonenumber}</span>, " +
                            "Kes ${not.transactions?.amount} due on ${not.transactions?.dateTime}</p>"
            }
            holder.notificationDescription.text= HtmlCompat.fromHtml(dueDate,HtmlCompat.FROM_HTML_MODE_COMPACT)

            // A read_status of "1" means read. Those rows are greyed out; unread rows take back the
            // layout's colours, which a recycled holder may have lost.
            if(not.read_status=="1"){
                holder.transactionType.setTextColor(Color.parseColor("#93949A"))
                holder.notificationTime.setTextColor(Color.parseColor("#93949A"))
                holder.notificationDescription.setTextColor(Color.parseColor("#93949A"))

            }else{
                holder.unreadColors.forEach { (view, colors) -> view.setTextColor(colors) }
            }

            // The click handler reuses the position and dueDate captured when the row was bound.
            holder.itemView.setOnClickListener {
                if(!isDelete){
                    // Setting read_status needs an open write transaction on the Realm.
                    // notifyItemChanged after the dialog rebinds the row in its read colours.
                    realm.beginTransaction()
                    not.read_status = "1"
                    realm.commitTransaction()
                    // Back presses and outside taps can't dismiss the dialog; only its okay button
                    // closes it.
                    val builder= AlertDialog.Builder(context)
                    builder.setCancelable(false)
                    val inflater:LayoutInflater= LayoutInflater.from(context)
                    val item_view=inflater.inflate(R.layout.notification_dialog,null,false)
                    var transType=item_view.findViewById<TextView>(R.id.notification_type)
                    var transDesc=item_view.findViewById<TextView>(R.id.notification_details)
                    if(not.transactions?.transactionType=="money out"){
                        transType.text="Borrowed"
                    }
                    if(not.transactions?.transactionType=="money in"){
                        transType.text="Given Out"
                    }

                    // The dialog renders the same HTML as the row, but in legacy mode, which
                    // separates block elements with more spacing than compact mode.
                    transDesc.text=HtmlCompat.fromHtml(dueDate,HtmlCompat.FROM_HTML_MODE_LEGACY)
                    builder.setView(item_view)
                    val dialog=builder.create()

                    dialog.show()
                    val btn=item_view.findViewById<MaterialButton>(R.id.notification_okay)

                    btn.setOnClickListener{
                        dialog.dismiss()
                        notifyItemChanged(position)
                    }
                }else{
                    // Rebinding through notifyItemChanged resets the checkbox from selectedNot, so
                    // the delete-mode rule above replaces the visibility set here.
                    if(!selectedNot.contains(not.id)&&isDelete){
                        selectedNot.add(not.id)
                        holder.isMarked.setVisibility(View.VISIBLE)
                        holder.isMarked.isChecked=true
                    }else if(selectedNot.contains(not.id)&&isDelete){
                        selectedNot.remove(not.id)
                        holder.isMarked.isChecked=false
                        holder.isMarked.setVisibility(View.GONE)
                    }
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Checking initialisation lets the adapter be attached before any data is set, without
        // touching the lateinit field.
        return if(this:: inAppNotifications.isInitialized){
            inAppNotifications.size
        }else{
            0
        }
    }
}
