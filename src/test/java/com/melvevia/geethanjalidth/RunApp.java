package com.melvevia.geethanjalidth;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.geethanjalidth.DTHLeadGeneration.DTHLeadGenerationDashBoard;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start under Robolectric, its host here: launches the manifest's launcher activity
 * against the server stand-in and prints the dashboard it opens. Run: mvn -q test -Dtest=RunApp
 */
public class RunApp extends AppTest {

    @Test
    public void run() throws Exception {
        DTHLeadGenerationDashBoard dashboard = Robolectric.buildActivity(DTHLeadGenerationDashBoard.class, start()).setup().get();
        System.out.println("Server stand-in: " + System.getProperty("geethanjalidth.baseUrl"));
        System.out.println("Screen: " + ((Toolbar) dashboard.findViewById(R.id.toolbar)).getTitle());
        RecyclerView tiles = dashboard.findViewById(R.id.rv_lead_connection);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            System.out.println("Tile: " + ((TextView) tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name)).getText());
        }
    }
}
