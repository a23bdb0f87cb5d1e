/*
 * Lists debt summaries, each a HashMap of string fields, in detail_layout rows held by
 * DetailRvHolder. setOwedDebtsList swaps in the list and redraws, and binding reads the "late",
 * "amount", "name", "refunds", "due" and "user_id" keys. Tapping a row sends the page number given
 * at construction and that row's user_id to the DetailsListener.
 */
package com.eldeza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldeza.listeners.DetailsListener;
import com.dravotor.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class DetailRvAdapter extends RecyclerView.Adapter<DetailRvHolder> {
    Context context;
    private ArrayList<HashMap<String,String>> oweMeList;
    DetailsListener navigationListener;
    /**
     * Passed back unchanged with every row tap.
     */
    int page;

    public DetailRvAdapter(Context context, DetailsListener navigationListener,int page) {
        this.context = context;
        this.navigationListener = navigationListener;
        this.page = page;
    }

    @NonNull
    @Override
    public DetailRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.detail_layout,parent,false);
        return new DetailRvHolder(view);
    }

    public void setOwedDebtsList(ArrayList<HashMap<String,String>> oweMeList) {
        this.oweMeList = oweMeList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DetailRvHolder holder, int position) {
        if (oweMeList != null) {
            HashMap<String, String> oweDetail = oweMeList.get(position);


            holder.lateRecords.setText(oweDetail.get("late"));


            DecimalFormat decim = new DecimalFormat("###,###,###,###");

            // Strips the "KES. " prefix and the thousands commas before parsing, so "KES. 1,500"
            // becomes 1500. Text that is still not a whole int after stripping, or a missing
            // "amount" key, throws here.
            int amountInt  = Integer.parseInt(oweDetail.get("amount").replace("KES. ","").replace(",",""));

            // Regroups the digits in threes with no decimals, so 1500 is shown as "Kes 1,500".
            String amount = decim.format(amountInt);
            holder.amount.setText("Kes "+amount);
            holder.name.setText(oweDetail.get("name"));
            holder.refund.setText(oweDetail.get("refunds"));
            holder.dueRecords.setText(oweDetail.get("due"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigationListener.onDataSelected(page,oweDetail.get("user_id"));
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        if (oweMeList == null) {
            return 0;
        } else {
            return oweMeList.size();
        }
    }
}
