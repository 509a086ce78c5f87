/*
 * Turns four parallel string lists into rows of an earnings history list, one row per position.
 * Each getView call inflates a fresh gemslist row, picks an icon from the type at that position
 * and copies the four values at the same position into the row's text views.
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
public class GemsAdapter extends BaseAdapter {

    Context                  context;
    ArrayList<String>        networks;
    ArrayList<String>        gems;
    ArrayList<String>        types;
    ArrayList<String>        dates;
    /**
     * Static, so every adapter instance shares it, and each constructor replaces it with the
     * inflater from its own context.
     */
    private static LayoutInflater inflater = null;



    public GemsAdapter(Activity mainActivity, ArrayList<String> networks,
                       ArrayList<String> gems, ArrayList<String> types,
                       ArrayList<String> dates) {
        context = mainActivity;
        this.networks = networks;
        this.gems = gems;
        this.types = types;
        this.dates = dates;

        inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }



    @Override
    public int getCount() {
        // The row count comes from networks alone, so the other three lists must be at least as
        // long.
        return networks.size();
    }



    /**
     * Returns the position itself rather than the row's data, as getItemId does.
     */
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
        TextView network;
        TextView date;
        TextView type;
        ImageView icon;

    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a new Holder and a new row instead of
        // reusing a recycled one.
        Holder holder = new Holder();
        View rowView = inflater.inflate(R.layout.gemslist, null);

        holder.network = (TextView) rowView.findViewById(R.id.network);
        holder.gems = (TextView) rowView.findViewById(R.id.gems);
        holder.type = (TextView) rowView.findViewById(R.id.type);
        holder.icon = (ImageView) rowView.findViewById(R.id.icon);
        holder.date = (TextView) rowView.findViewById(R.id.date);

        // Only "APP" and "VIDEO" get their own icons; any other type, including an empty string,
        // falls through to the daily history icon.
        if (types.get(position).equals("APP")) {
            holder.icon.setImageResource(R.drawable.install_history);
        } else if (types.get(position).equals("VIDEO")) {
            holder.icon.setImageResource(R.drawable.video_history);
        } else {
            holder.icon.setImageResource(R.drawable.daily_history);
        }

        holder.gems.setText(gems.get(position));
        holder.network.setText(networks.get(position));
        holder.type.setText(types.get(position));
        holder.date.setText(dates.get(position));

        return rowView;
    }

}
