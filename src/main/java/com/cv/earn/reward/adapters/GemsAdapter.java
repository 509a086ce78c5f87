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

/**
 * Gem history list backed by four parallel lists: network, gems, type and date, all read at the
 * same position.
 */
@SuppressWarnings("all")
public class GemsAdapter extends BaseAdapter {

    Context                  context;
    ArrayList<String>        myList;
    ArrayList<String>        myList1;
    ArrayList<String>        myList2;
    ArrayList<String>        myList3;
    private static LayoutInflater inflater = null;



    public GemsAdapter(Activity mainActivity, ArrayList<String> myList,
                       ArrayList<String> myList1, ArrayList<String> myList2,
                       ArrayList<String> myList3) {
        context = mainActivity;
        this.myList = myList;
        this.myList1 = myList1;
        this.myList2 = myList2;
        this.myList3 = myList3;

        inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }



    @Override
    public int getCount() {
        // The row count comes from myList alone, so the other three lists must be at least as
        // long.
        return myList.size();
    }



    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row data.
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
        Holder holder = new Holder();
        // A new row is inflated on every call, so no state carries over from an earlier row.
        View rowView = inflater.inflate(R.layout.gemslist, null);

        holder.network = (TextView) rowView.findViewById(R.id.network);
        holder.gems = (TextView) rowView.findViewById(R.id.gems);
        holder.type = (TextView) rowView.findViewById(R.id.type);
        holder.icon = (ImageView) rowView.findViewById(R.id.icon);
        holder.date = (TextView) rowView.findViewById(R.id.date);

        // Type "APP" and "VIDEO" get their own icons; any other value gets the daily icon.
        if (myList2.get(position).equals("APP")) {
            holder.icon.setImageResource(R.drawable.install_history);
        } else if (myList2.get(position).equals("VIDEO")) {
            holder.icon.setImageResource(R.drawable.video_history);
        } else {
            holder.icon.setImageResource(R.drawable.daily_history);
        }

        holder.gems.setText(myList1.get(position));
        holder.network.setText(myList.get(position));
        holder.type.setText(myList2.get(position));
        holder.date.setText(myList3.get(position));

        return rowView;
    }

}
