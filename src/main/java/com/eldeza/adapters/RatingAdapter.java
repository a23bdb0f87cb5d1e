/*
 * Shows a fixed row of five stars, where every star up to the selected index is filled and the
 * rest are outlined. Tapping a star stores its index in rateValue, passes the index to the
 * RateListener and redraws all five stars so the fill follows the new choice.
 */
package com.eldeza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldeza.listeners.RateListener;
import com.dravotor.R;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingViewHolder> {

    Context context;
    /**
     * Holds the index of the last filled star. The starting 5 lies past the last index, 4, so all
     * five stars show filled until a tap.
     */
    public int rateValue = 5;
    RateListener listener;



    public RatingAdapter(Context context,RateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RatingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rate_view,parent,false);
        return new RatingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RatingViewHolder holder, int position) {
        if (position <= rateValue) {
            holder.rateImage.setImageResource(R.drawable.ic_baseline_star_24);
        }else{
            holder.rateImage.setImageResource(R.drawable.ic_baseline_star_border_24);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions run from 0 to 4, so tapping the third star sets 2 and fills indexes 0,
                // 1 and 2.
                rateValue = position;
                listener.ratingChanged(position);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return 5;
    }

    class RatingViewHolder extends RecyclerView.ViewHolder {
        public ImageView rateImage;

        public RatingViewHolder(@NonNull View itemView) {
            super(itemView);
            rateImage = itemView.findViewById(R.id.rate_image);
        }
    }
}
