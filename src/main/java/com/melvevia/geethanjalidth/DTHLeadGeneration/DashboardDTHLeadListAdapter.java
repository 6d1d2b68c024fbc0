/*
 * Adapter that lists AssignedOpType entries, showing each entry's name and an icon chosen from its
 * service ID. A tap on a row passes that entry's service ID to the ClickView callback. The row
 * layout is supplied by the caller and must contain views with the IDs name and icon.
 */
package com.melvevia.geethanjalidth.DTHLeadGeneration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.geethanjalidth.R;
import com.melvevia.geethanjalidth.Util.AssignedOpType;

import java.util.List;

public class DashboardDTHLeadListAdapter extends RecyclerView.Adapter<DashboardDTHLeadListAdapter.MyViewHolder> {
    private List<AssignedOpType> operatorList;
    private Context mContext;

    ClickView mClickView;

    public interface ClickView
    {
        /**
         * Receives the service ID of the tapped row, not its position.
         */
        void onClick(int serviceID);
    }

    /**
     * Layout resource inflated for every row, so different screens can pass different row layouts.
     */
    int layout;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ImageView icon;
        View itemView;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            icon = view.findViewById(R.id.icon);
            // The root view is kept so the whole row, not just its children, handles taps.
            itemView  = view;
        }
    }




    public DashboardDTHLeadListAdapter(List<AssignedOpType> operators, Context context, ClickView clickView, int layout) {

        this.operatorList = operators;
        this.mContext = context;
        this.mClickView = clickView;
        this.layout = layout;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);



        return new MyViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The listener captures this final operator, so a tap reports the entry that was bound to
        // the row at that moment.
        final AssignedOpType operator = operatorList.get(position);
        holder.name.setText(operator.getName());
        setIcons(holder,operator.getServiceID());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback, taps are simply ignored.
                if(mClickView!=null)
                    mClickView.onClick(operator.getServiceID());
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null operator list would throw here, so the constructor needs a non-null list.
        return operatorList.size();
    }
    /**
     * Only service IDs 65 to 68 are mapped to a drawable; for any other ID this method sets no
     * image.
     */
    private void setIcons(MyViewHolder holder,int serviceId)
    {
        if(serviceId == 65)
        {
            holder.icon.setImageResource(R.drawable.ic_dth_connection);
        }
        else if(serviceId == 66)
        {
            holder.icon.setImageResource(R.drawable.ic_dth_complain);
        }
        else if(serviceId == 67)
        {
            holder.icon.setImageResource(R.drawable.ic_offer);
        }
        else if(serviceId == 68)
        {
            holder.icon.setImageResource(R.drawable.ic_dth_recharge);
        }
    }

}
