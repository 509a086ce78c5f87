/*
 * Turns five parallel string lists into rows of a redemption history list, one row per position,
 * with the row count taken from gateways. getView inflates a fresh redeemlist row and fills it
 * according to the gateway at that position: a PayPal logo with a USD label, or a Paytm logo with
 * a rupee label chosen by tier.
 */
package com.cv.earn.reward.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cv.earn.reward.R;

import java.util.ArrayList;

@SuppressWarnings("all")
public class RedeemAdapter extends BaseAdapter {

    Context                  context;
    ArrayList<String>        gateways;
    ArrayList<String>        gems;
    ArrayList<String>        statuses;
    ArrayList<String>        dates;
    ArrayList<String>        amounts;
    /**
     * Static and shared by every instance; each constructor overwrites it with the inflater from
     * its own context.
     */
    private static LayoutInflater inflater = null;



    public RedeemAdapter(Activity mainActivity, ArrayList<String> gateways,
                         ArrayList<String> gems, ArrayList<String> statuses,
                         ArrayList<String> dates, ArrayList<String> amounts) {
        context = mainActivity;
        this.gateways = gateways;
        this.gems = gems;
        this.statuses = statuses;
        this.dates = dates;
        this.amounts = amounts;

        inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }



    @Override
    public int getCount() {
        // The other four lists must be at least as long as gateways, since getView indexes them
        // all by the same position.
        return gateways.size();
    }



    @Override
    public Object getItem(int position) {
        return position;
    }



    @Override
    public long getItemId(int position) {
        return position;
    }



    public class Holder {
        TextView gems;
        TextView amount;
        TextView date;
        TextView status;
        ImageView icon;

    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView = inflater.inflate(R.layout.redeemlist, null);

        holder.status = (TextView) rowView.findViewById(R.id.status);
        holder.gems = (TextView) rowView.findViewById(R.id.gems);
        holder.amount = (TextView) rowView.findViewById(R.id.amount);
        holder.icon = (ImageView) rowView.findViewById(R.id.logo);
        holder.date = (TextView) rowView.findViewById(R.id.date);

        // Only the exact string "PAYPAL" selects this branch; any other gateway value is shown as
        // Paytm.
        if (gateways.get(position).equals("PAYPAL")) {
            holder.icon.setImageResource(R.drawable.paypal);
            holder.amount.setText(amounts.get(position) + " USD PAYPAL CASH");
        } else {
            holder.icon.setImageResource(R.drawable.paytm);
            // Here the amount must parse as an integer, while the PayPal branch shows it unchanged
            // as text.
            int amount = Integer.parseInt(amounts.get(position));
            // Tier 1 shows 60 Rs., tier 2 shows 120 Rs., and any other number, such as 5, shows
            // 300 Rs.
            if (amount == 1) {
                holder.amount.setText("60 Rs. PAYTM GIFT");
            } else if (amount == 2) {
                holder.amount.setText("120 Rs. PAYTM GIFT");
            } else {
                holder.amount.setText("300 Rs. PAYTM GIFT");
            }
            // Padding is set only on the Paytm logo; since every call inflates a new row, it never
            // carries over to a PayPal row.
            holder.icon.setPadding(50, 50, 50, 50);
        }

        holder.gems.setText(gems.get(position));
        holder.date.setText(dates.get(position));
        holder.status.setText(statuses.get(position));

        return rowView;
    }



}
