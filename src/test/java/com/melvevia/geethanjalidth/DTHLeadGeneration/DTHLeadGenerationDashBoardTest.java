/*
 * Checks the dashboard built from the "list" extra. It covers the title, a two-column grid for
 * four services and a single column for one service, each tile's name and icon, and the screen and
 * extras that each tap opens.
 */
package com.melvevia.geethanjalidth.DTHLeadGeneration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.geethanjalidth.Activities.RechargeProviderActivity;
import com.melvevia.geethanjalidth.AppTest;
import com.melvevia.geethanjalidth.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DTHLeadGenerationDashBoardTest extends AppTest {

    private static DTHLeadGenerationDashBoard open(String list) {
        Intent intent = new Intent().putExtra("list", list);
        return Robolectric.buildActivity(DTHLeadGenerationDashBoard.class, intent).setup().get();
    }

    @Test
    public void tilesShowNamesAndIconsAndEachTapOpensItsScreen() {
        // Four services with ids 65 to 68, given in the order the tiles are expected to appear.
        DTHLeadGenerationDashBoard dashboard = open("[{serviceID:65,name:'Book'},{serviceID:66,name:'Complain'},"
                + "{serviceID:67,name:'Offers'},{serviceID:68,name:'Recharge'}]");
        assertEquals("Lead Generation", ((Toolbar) dashboard.findViewById(R.id.toolbar)).getTitle());
        RecyclerView tiles = dashboard.findViewById(R.id.rv_lead_connection);
        assertEquals(2, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        // Expected icon for each of the four tiles, in the same order as names.
        int[] icons = {R.drawable.ic_dth_connection, R.drawable.ic_dth_complain, R.drawable.ic_offer, R.drawable.ic_dth_recharge};
        String[] names = {"Book", "Complain", "Offers", "Recharge"};
        Intent[] opened = new Intent[4];
        for (int i = 0; i < 4; i++) {
            RecyclerView.ViewHolder tile = tiles.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], ((TextView) tile.itemView.findViewById(R.id.name)).getText().toString());
            // getCreatedFromResId reports which drawable resource the image was created from.
            assertEquals(icons[i], shadowOf(((ImageView) tile.itemView.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
            tile.itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each tap's intent is read
            // exactly once.
            opened[i] = shadowOf(dashboard).getNextStartedActivity();
        }
        // Services 65 and 66 open the same form and are told apart only by the serviceId extra.
        assertEquals(DTHLeadBookingComplainScreen.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(65, opened[0].getIntExtra("serviceId", 0));
        assertEquals(DTHLeadBookingComplainScreen.class.getName(), opened[1].getComponent().getClassName());
        assertEquals(66, opened[1].getIntExtra("serviceId", 0));
        assertEquals(DTHLeadOfferScreen.class.getName(), opened[2].getComponent().getClassName());
        // Service 68 opens RechargeProviderActivity with fromId 3, the operator type that screen
        // then lists.
        assertEquals(RechargeProviderActivity.class.getName(), opened[3].getComponent().getClassName());
        assertEquals("dth", opened[3].getStringExtra("from"));
        assertEquals(3, opened[3].getIntExtra("fromId", 0));
    }

    @Test
    public void oneServiceTakesTheFullWidth() {
        RecyclerView tiles = open("[{serviceID:67,name:'Offers'}]").findViewById(R.id.rv_lead_connection);
        // A single service gives a span count of 1, so its tile fills the row.
        assertEquals(1, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
    }
}
