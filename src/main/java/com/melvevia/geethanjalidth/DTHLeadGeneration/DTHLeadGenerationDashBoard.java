/*
 * Shows the lead services passed in as a JSON extra as a grid of tiles and opens the matching
 * screen when one is tapped. Service 65 opens the booking screen in connection mode and 66 opens
 * it in complaint mode. Service 67 opens the offer screen and 68 opens the recharge provider
 * screen. Other IDs do nothing.
 */
package com.melvevia.geethanjalidth.DTHLeadGeneration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvevia.geethanjalidth.Activities.RechargeProviderActivity;
import com.melvevia.geethanjalidth.R;
import com.melvevia.geethanjalidth.Util.AssignedOpType;

import java.util.ArrayList;

public class DTHLeadGenerationDashBoard extends AppCompatActivity implements DashboardDTHLeadListAdapter.ClickView {

    private Toolbar toolbar;
    private RecyclerView leadGenerationRv;
    private ArrayList<AssignedOpType> leadArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_t_h_lead_generation_dash_board);
        getIDS();

        if (getIntent()!=null)
        {
            String response=getIntent().getStringExtra("list");
            // The TypeToken keeps the element type, so Gson builds AssignedOpType objects rather
            // than untyped maps.
            leadArrayList = new Gson().fromJson(response,  new TypeToken<ArrayList<AssignedOpType>>(){}.getType());
        }

        setToolbar();

        // If the extra held no items, the grid gets no adapter and the screen stays empty.
        if (leadArrayList !=null && leadArrayList.size()>0)
        {
            // The grid has one column for a single item and two otherwise. For example, 3 items
            // give 2 columns.
            leadGenerationRv.setLayoutManager(new GridLayoutManager(this, leadArrayList.size()>1?2:1));
            // The activity is passed twice. Because it implements ClickView, tile taps come back
            // to onClick below.
            leadGenerationRv.setAdapter(new DashboardDTHLeadListAdapter(leadArrayList,this,this, R.layout.adapter_dashboard_dth_lead_generation));

        }

    }

    private void getIDS() {

        toolbar=findViewById(R.id.toolbar);
        leadGenerationRv=findViewById(R.id.rv_lead_connection);
    }

    private void setToolbar() {
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Lead Generation");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(int serviceId) {
            if (serviceId==65)
            {
                // SINGLE_TOP reuses the target activity if it is already on top instead of
                // stacking a copy.
                startActivity(new Intent(this, DTHLeadBookingComplainScreen.class).putExtra("serviceId",serviceId).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
            else if (serviceId==66)
            {
                startActivity(new Intent(this, DTHLeadBookingComplainScreen.class).putExtra("serviceId",serviceId).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
            else if (serviceId==67)
            {
                startActivity(new Intent(this, DTHLeadOfferScreen.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
            else if (serviceId==68)
            {
                // RechargeProviderActivity reads the "from" and "fromId" extras.
                startActivity(new Intent(this, RechargeProviderActivity.class).putExtra("from","dth").putExtra("fromId",3).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
    }
}
