/*
 * Shows a list of IOwe records in RecyclerView rows inflated from detail_layout and held by
 * DetailRvHolder. setOwedDebtsList hands over the list and redraws every row, and each row then
 * shows the record's date-time, amount and name.
 */
package com.eldeza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldeza.models.IOwe;
import com.dravotor.R;

import java.util.List;

public class DetailIOweAdapterRvAdapter extends RecyclerView.Adapter<DetailRvHolder> {
    Context context;
    private List<IOwe> oweMeList;

    public DetailIOweAdapterRvAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DetailRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.detail_layout,parent,false);
        return new DetailRvHolder(view);
    }


    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list appear
     * only after another notify call.
     */
    public void setOwedDebtsList(List<IOwe> oweMeList) {
        this.oweMeList = oweMeList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DetailRvHolder holder, int position) {
        if (oweMeList != null) {
            IOwe oweDetail = oweMeList.get(position);
            holder.dueRecords.setText(oweDetail.getDateTime());
            holder.amount.setText(oweDetail.getAmount());
            holder.name.setText(oweDetail.getName());
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding never runs before a list is set.
        if (oweMeList != null) {
            return oweMeList.size();
        }else{
            return 0;
        }
    }
}
