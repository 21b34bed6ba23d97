/*
 * Binds a list of PhoneInfo label/value pairs into item_phoneinfo rows of a RecyclerView. The
 * class is abstract, so it is used only through a subclass. It keeps the caller's list reference
 * rather than a copy, so after the caller changes the list it must notify the adapter for the rows
 * to update.
 */
package com.torteren.sim.locationinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.sim.locationinfo.R;
import com.torteren.sim.locationinfo.modelclass.PhoneInfo;

import java.util.ArrayList;

public abstract class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.MyviewHolder>{
    private ArrayList<PhoneInfo> lstPhoneData;
    private Context context;
    public PhoneAdapter(ArrayList<PhoneInfo> lstPhoneData, Context context) {
        this.lstPhoneData=lstPhoneData;
        this.context=context;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phoneinfo, parent, false);
        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount(), the list's current
        // size. The first text view gets the label and the second gets the value.
        PhoneInfo phoneInfo=lstPhoneData.get(position);
        holder.tvPhoneData.setText(phoneInfo.getTvphonedata());
        holder.tvPhoneDetails.setText(phoneInfo.getTvphonedetails());
    }

    @Override
    public int getItemCount() {
        return lstPhoneData.size();
    }


    /**
     * Holds the two text views of one item_phoneinfo row.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        public TextView tvPhoneData,tvPhoneDetails;
        View view;

        public MyviewHolder(View itemView) {
            super(itemView);
            tvPhoneData=itemView.findViewById(R.id.tvPhoneData);
            tvPhoneDetails=itemView.findViewById(R.id.tvPhoneDetails);
            view=itemView;
        }
    }
}
