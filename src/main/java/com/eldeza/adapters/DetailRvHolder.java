/*
 * Caches the views of one detail_layout row, so DetailRvAdapter and DetailIOweAdapterRvAdapter,
 * which share this holder, can fill a row without searching the view tree on each bind.
 */
package com.eldeza.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.R;

public class DetailRvHolder extends RecyclerView.ViewHolder {
    public ImageView userIcon;
    public TextView dueRecords;
    public TextView lateRecords;
    public TextView amount;
    public TextView name;
    public TextView refund;

    /**
     * Each lookup gives null if the inflated layout lacks that id.
     */
    public DetailRvHolder(@NonNull View itemView) {
        super(itemView);
        userIcon = itemView.findViewById(R.id.user_iv);
        dueRecords = itemView.findViewById(R.id.due_records);
        lateRecords = itemView.findViewById(R.id.late_records);
        amount = itemView.findViewById(R.id.amount_tv);
        name = itemView.findViewById(R.id.name_tv);
        refund = itemView.findViewById(R.id.refunds);
    }
}
