/*
 * Shared helpers on a single enum instance. They cover one OK dialog used for errors, successes
 * and the outdated-version notice, readers for the stored login and device identifiers, and the
 * NumberList fetch. NumberList builds its request from the login that LoginActivity stored, so a
 * stored login must exist first. The fetch saves its reply under numberListPref, where
 * RechargeProviderActivity and its change listener pick it up.
 */
package com.melvevia.geethanjalidth.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.melvevia.geethanjalidth.Api.Request.BasicRequest;
import com.melvevia.geethanjalidth.Api.Response.NumberListResponse;
import com.melvevia.geethanjalidth.Login.dto.LoginResponse;
import com.melvevia.geethanjalidth.usefull.CustomLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public enum UtilMethods {
    INSTANCE;

    public void Error(Context context, String message) {
        showDialog(context, "Error", message);
    }

    public void Successful(Context context, String message) {
        showDialog(context, "Success", message);
    }

    public void versionDialog(Context context) {
        showDialog(context, "Update", "This version of the app is no longer valid. Please update the app.");
    }

    private void showDialog(Context context, String title, String message) {
        // A null button listener means OK simply closes the dialog. The tests read the newest
        // dialog's message to see what a call produced.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    /**
     * The stored sign-in reply as JSON, or "" before the first sign-in.
     */
    public String getLoginPref(Context context) {
        // Opens the same preferences file that the login and the operator cache are written to.
        return context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE)
                .getString(ApplicationConstant.INSTANCE.LoginPref, "");
    }

    public String getIMEI(Context context) {
        // ANDROID_ID, a per-device value from secure settings, is what requests send in their imei
        // field.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getSerialNo(Context context) {
        return Build.SERIAL;
    }

    /**
     * Asks the server for the operator list and caches the reply's JSON under numberListPref,
     * where the screens read it.
     */
    public void NumberList(final Activity context, final CustomLoader loader, int type) {
        // The loader is shown before the try, so both the catch and the callbacks are responsible
        // for closing it.
        loader.show();
        try {
            // With no stored login the JSON is "" and Gson yields null, so getData() throws. The
            // catch then closes the loader, and nothing is cached.
            LoginResponse loginModel = new Gson().fromJson(getLoginPref(context), LoginResponse.class);
            ApiClient.getClient().create(EndPointInterface.class).NumberList(
                    new BasicRequest(loginModel.getData().getUserID(), loginModel.getData().getLoginTypeID(),
                            ApplicationConstant.INSTANCE.APP_ID, getIMEI(context), "", "1.9",
                            getSerialNo(context), loginModel.getData().getSessionID(), loginModel.getData().getSession())

            ).enqueue(new Callback<NumberListResponse>() {
                @Override
                public void onResponse(Call<NumberListResponse> call, Response<NumberListResponse> response) {
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }
                    // Only a non-null body is cached. Because it is written back through Gson, the
                    // cache keeps just the fields that NumberListResponse declares.
                    if (response.body() != null) {
                        // apply notifies registered change listeners on the main thread. That is
                        // how RechargeProviderActivity refills its list.
                        context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE).edit()
                                .putString(ApplicationConstant.INSTANCE.numberListPref, new Gson().toJson(response.body()))
                                .apply();
                    }
                }

                @Override
                public void onFailure(Call<NumberListResponse> call, Throwable t) {
                    // A failed fetch leaves any earlier cache in place and shows no message.
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
            // The loader is closed here too, so a missing login never leaves the spinner on
            // screen.
            if (loader.isShowing()) {
                loader.dismiss();
            }
        }
    }
}
