/*
 * RecyclerView adapter that shows a list of Banners, one row per banner. Each row shows a
 * one-based position number and loads the banner image from its resource URL with Glide. Images
 * are fetched again on every bind because Glide's disk and memory caches are both turned off for
 * these requests.
 */
package com.melvevia.geethanjalidth.DTHLeadGeneration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvevia.geethanjalidth.Api.Object.Banners;
import com.melvevia.geethanjalidth.R;

import java.util.ArrayList;

/**
 * Shows the operator banners with their position number.
 */


public class DTHOperatorBannerViewPagerAdapter extends RecyclerView.Adapter<DTHOperatorBannerViewPagerAdapter.ViewHolder> {



    /**
     * The caller's list itself is stored, not a copy, so the row count and contents follow that
     * list.
     */
    private ArrayList<Banners> mData;
    private LayoutInflater mInflater;
    private Context context;


    public DTHOperatorBannerViewPagerAdapter(Context context, ArrayList<Banners> data) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = data;
    }
     @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.dth_op_banner_adapter, parent, false);
        return new ViewHolder(view);
    }

     @Override
     public void onBindViewHolder(ViewHolder holder, final int position) {
         // Adding 1 makes the first banner show "1". Appending "" turns the number into a String,
         // so setText treats it as text rather than as a string resource ID.
         holder.countHeadingTv.setText((position+1) + "");
         RequestOptions options = new RequestOptions();

         options.error(R.drawable.nodata);
         options.placeholder(R.drawable.rnd_logo_new);
         // Together with skipMemoryCache, this means each bind downloads the image again instead
         // of reusing an earlier copy.
         options.diskCacheStrategy(DiskCacheStrategy.NONE);
         options.skipMemoryCache(true);
         // The placeholder shows while the image loads, and the nodata drawable replaces it if
         // loading fails.
         Glide.with(context).load(mData.get(position).getResourceUrl()).apply(options).into(holder.operatorBannerIv);


     }





    @Override
    public int getItemCount() {
        // A null list would throw here, so the constructor must receive a non-null list.
        return mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView countHeadingTv;
        ImageView operatorBannerIv;
        public ViewHolder(View itemView) {
            super(itemView);
            countHeadingTv = itemView.findViewById(R.id.tv_count_heading);
            operatorBannerIv = itemView.findViewById(R.id.iv_operator_banner);

        }
    }





}
