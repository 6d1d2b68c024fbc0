/*
 * Fetches the operator banners for the logged-in user and lists them vertically with dividers,
 * showing a loader during the request. The request is built from the saved login data like other
 * screens in this package. Nothing is shown when the call fails, returns another status, or
 * returns no banners.
 */
package com.melvevia.geethanjalidth.DTHLeadGeneration;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvevia.geethanjalidth.Api.Object.Banners;
import com.melvevia.geethanjalidth.Api.Request.BasicRequest;
import com.melvevia.geethanjalidth.Api.Response.AppUserListResponse;
import com.melvevia.geethanjalidth.Login.dto.LoginResponse;
import com.melvevia.geethanjalidth.R;
import com.melvevia.geethanjalidth.Util.ApiClient;
import com.melvevia.geethanjalidth.Util.ApplicationConstant;
import com.melvevia.geethanjalidth.Util.EndPointInterface;
import com.melvevia.geethanjalidth.Util.UtilMethods;
import com.melvevia.geethanjalidth.usefull.CustomLoader;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DTHLeadOfferScreen extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    /**
     * Holds this activity so code inside the Retrofit callback, where this is the callback, can
     * reach it.
     */
    private Activity activity;
    private ArrayList<Banners> bannerList = new ArrayList<>();
    private CustomLoader loader;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_t_h_lead_offer_screen);

       // Must run before the request, because it creates the loader and finds the RecyclerView
       // that the callback fills.
       getIds();

        hitOperatorBannerApi();

    }

    private void hitOperatorBannerApi() {
        // Every path below dismisses the loader: a response, a failure, or an exception while
        // building the request.
        loader.show();
        try {
            String loginString = UtilMethods.INSTANCE.getLoginPref(this);
            // Missing login data throws here, and the outer catch only hides the loader.
            LoginResponse loginModel = new Gson().fromJson(loginString, LoginResponse.class);
            ApiClient.getClient().create(EndPointInterface.class).GetAppOperatorBanner(
                    new BasicRequest(loginModel.getData().getUserID(), loginModel.getData().getLoginTypeID(),
                            ApplicationConstant.INSTANCE.APP_ID, UtilMethods.INSTANCE.getIMEI(this), "", "1.9",
                            UtilMethods.INSTANCE.getSerialNo(this), loginModel.getData().getSessionID(), loginModel.getData().getSession())

            ).enqueue(new Callback<AppUserListResponse>() {
                @Override
                public void onResponse(Call<AppUserListResponse> call, Response<AppUserListResponse> response) {
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }
                    try {
                        // Banners are shown only for status 1 with a non-empty list. Otherwise the
                        // list stays as it was and the screen stays blank.
                        if (response.body() != null && response.body().getStatuscode() == 1) {
                            if (response.body().getBanners() != null && response.body().getBanners().size() > 0) {
                                // Clearing before adding replaces any earlier banners instead of
                                // adding to them.
                                bannerList.clear();
                                bannerList.addAll(response.body().getBanners());
                                if (bannerList != null && bannerList.size() > 0) {
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                    DTHOperatorBannerViewPagerAdapter adapter = new DTHOperatorBannerViewPagerAdapter(activity, bannerList);
                                    mRecyclerView.setAdapter(adapter);
                                    // Each run adds one more divider decoration. This runs once
                                    // per onCreate.
                                    mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
                                }
                                }
                        }
                    }
                    catch (Exception e) {
                        if (loader.isShowing()) {
                            loader.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AppUserListResponse> call, Throwable t) {
                    // Unlike the lead screens, a failed call shows no message here.
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
            if (loader.isShowing()) {
                loader.dismiss();
            }
        }
    }

    private void getIds() {
        activity=this;
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);


        toolbar=findViewById(R.id.toolbar);
        mRecyclerView=findViewById(R.id.offerBannerRv);
        // Called here because it needs the toolbar found on the line above.
        setToolbar();
    }


    private void setToolbar() {
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Operator Banner");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
