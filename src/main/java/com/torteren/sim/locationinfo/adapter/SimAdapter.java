/*
 * Binds SimInfo label/value pairs to item_siminfo rows. It holds the same list object the caller
 * passes in, so SimInfoActivity's set() calls on that list show up once it calls
 * notifyDataSetChanged(). getItemCount() follows the list's current size.
 */
package com.torteren.sim.locationinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.sim.locationinfo.R;
import com.torteren.sim.locationinfo.modelclass.SimInfo;

import java.util.ArrayList;

public class SimAdapter extends RecyclerView.Adapter<SimAdapter.MyViewHolder>{
    private ArrayList<SimInfo> lstsimdata;
    private Context context;

    public SimAdapter(ArrayList<SimInfo> lstSimData, Context context) {
        this.lstsimdata=lstSimData;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_siminfo, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind reads the row afresh from the shared list, so a SimInfo replaced at a position
        // appears on the next rebind. A null string shows as an empty text view.
        SimInfo simInfo=lstsimdata.get(position);
        holder.tvSimData.setText(simInfo.getTvsimdata());
        holder.tvSimDetails.setText(simInfo.getTvsimdetails());
    }

    @Override
    public int getItemCount() {
        return lstsimdata.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSimData,tvSimDetails;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvSimData=itemView.findViewById(R.id.tvSimData);
            tvSimDetails=itemView.findViewById(R.id.tvSimDetails);
            view=itemView;

        }
    }
}
