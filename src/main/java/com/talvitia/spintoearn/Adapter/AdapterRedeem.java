/*
 * Binds a string array into a RecyclerView: the row count is the array's length, and each bound
 * row shows its entry behind a rupee sign and gets a click listener that reads that same entry.
 */
package com.talvitia.spintoearn.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvitia.spintoearn.R;
import com.talvitia.spintoearn.Screen.WithDrawScreen;

/**
 * One row per redeem option (rupees); tapping a row opens WithDrawScreen with it in the "rupee"
 * extra.
 */
public class AdapterRedeem extends RecyclerView.Adapter<AdapterRedeem.ViewHolder> {
    Context context;
    String[] arrRedeem;

    public AdapterRedeem(Context context, String[] arrRedeem) {
        this.context = context;
        this.arrRedeem = arrRedeem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_redeem, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The rupee sign is only added for display; the extra sent below holds the bare entry, so
        // an entry "10" shows as "₹ 10" but travels as "10".
        holder.txtRupee.setText("\u20B9 " + arrRedeem[position]);
        // A new listener is set on every bind, replacing the one a recycled row had, so a reused
        // row opens the amount it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WithDrawScreen.class);
                intent.putExtra("rupee", arrRedeem[position]);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrRedeem.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtRupee;

        ViewHolder(View itemView) {
            super(itemView);
            txtRupee = itemView.findViewById(R.id.txtRupee);
        }
    }
}
