/*
 * Starts the app. If a login reply is already stored, it goes straight to openDashboard. Otherwise
 * it posts Login, stores the reply's JSON under LoginPref and then opens the dashboard.
 * openDashboard starts the NumberList fetch, which reads the stored login, so the login must be
 * saved before that call. The dashboard receives the assigned operator types as a JSON array in
 * the "list" extra, and this activity then finishes.
 */
package com.melvevia.geethanjalidth.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.melvevia.geethanjalidth.DTHLeadGeneration.DTHLeadGenerationDashBoard;
import com.melvevia.geethanjalidth.Login.dto.LoginResponse;
import com.melvevia.geethanjalidth.Util.ApiClient;
import com.melvevia.geethanjalidth.Util.ApplicationConstant;
import com.melvevia.geethanjalidth.Util.EndPointInterface;
import com.melvevia.geethanjalidth.Util.UtilMethods;
import com.melvevia.geethanjalidth.usefull.CustomLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. Signs in when no login is stored, caches the operator list and opens the
 * dashboard with the user's lead services.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * A single loader shared by the sign-in call and the NumberList fetch that openDashboard
     * starts.
     */
    private CustomLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        String loginString = UtilMethods.INSTANCE.getLoginPref(this);
        // getLoginPref returns an empty string until the first successful sign-in has been stored.
        if (!loginString.isEmpty()) {
            openDashboard(new Gson().fromJson(loginString, LoginResponse.class));
            return;
        }
        loader.show();
        ApiClient.getClient().create(EndPointInterface.class).Login().enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The loader is closed only if it is still showing, so dismiss is never called on
                // a loader that is already closed.
                if (loader.isShowing()) {
                    loader.dismiss();
                }
                // A reply with no body stores nothing and opens nothing.
                if (response.body() != null) {
                    // apply updates the in-memory preferences at once, so the getLoginPref read
                    // inside NumberList, reached next through openDashboard, already sees this
                    // login.
                    getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE).edit()
                            .putString(ApplicationConstant.INSTANCE.LoginPref, new Gson().toJson(response.body()))
                            .apply();
                    openDashboard(response.body());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (loader.isShowing()) {
                    loader.dismiss();
                }
                // Prefixing "" turns a null message into the text "null" instead of passing null
                // to the dialog.
                UtilMethods.INSTANCE.Error(LoginActivity.this, "" + t.getMessage());
            }
        });
    }

    private void openDashboard(LoginResponse loginModel) {
        // The fetch starts before finish(). Its callback later writes the cache through this
        // activity's preferences even after the activity has closed.
        UtilMethods.INSTANCE.NumberList(this, loader, 1);
        startActivity(new Intent(this, DTHLeadGenerationDashBoard.class)
                .putExtra("list", new Gson().toJson(loginModel.getData().getAssignedOpTypes())));
        finish();
    }
}
