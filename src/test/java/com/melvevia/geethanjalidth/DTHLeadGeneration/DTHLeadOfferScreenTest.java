/*
 * After sign-in, checks that the offer screen lists the server's two banners, numbers them from
 * one and loads each banner image.
 */
package com.melvevia.geethanjalidth.DTHLeadGeneration;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.geethanjalidth.AppTest;
import com.melvevia.geethanjalidth.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DTHLeadOfferScreenTest extends AppTest {

    @Test
    public void listsTheServerBannersNumberedFromOneWithTheirImages() throws Exception {
        start();
        RecyclerView banners = Robolectric.buildActivity(DTHLeadOfferScreen.class).setup().get().findViewById(R.id.offerBannerRv);

        // The adapter may be set only once the banner reply arrives. Waiting for position 1 makes
        // sure both rows have been laid out.
        await(() -> banners.getAdapter() != null && banners.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, banners.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder banner = banners.findViewHolderForAdapterPosition(i);
            // Headings count from 1, so the row at position i shows i + 1.
            assertEquals(String.valueOf(i + 1), ((TextView) banner.itemView.findViewById(R.id.tv_count_heading)).getText().toString());
            // The square placeholder gives way to the wide banner served at the resourceUrl.
            ImageView image = banner.itemView.findViewById(R.id.iv_operator_banner);
            // The image loads asynchronously, so the main looper runs until the drawable's width
            // exceeds its height.
            await(() -> image.getDrawable().getIntrinsicWidth() > image.getDrawable().getIntrinsicHeight());
        }
    }
}
