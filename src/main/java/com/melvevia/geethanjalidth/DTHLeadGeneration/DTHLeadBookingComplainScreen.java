/*
 * Collects a DTH lead as either a new connection or a complaint, depending on the serviceId extra:
 * 65 means connection, and any other value means complaint. The same serviceId, turned into a
 * string, filters the cached operator list that fills the spinner. If that list is not cached yet,
 * the screen fetches it and refills the spinner when the preference changes. Choosing an operator
 * stores its oid and image path and shows its icon. The button checks the form and sends one of
 * two Retrofit requests built from the saved login, then reports the server's status.
 */
package com.melvevia.geethanjalidth.DTHLeadGeneration;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.melvevia.geethanjalidth.Api.Response.AppUserListResponse;
import com.melvevia.geethanjalidth.Api.Response.NumberListResponse;
import com.melvevia.geethanjalidth.Fragments.dto.OperatorList;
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

/**
 * Must start with the extra "serviceId" set, because that value picks the mode, the titles and the
 * operator filter.
 */
public class DTHLeadBookingComplainScreen extends AppCompatActivity {

    private Toolbar toolbar;
    private int serviceId;
    private ImageView opImageView;
    private Spinner operatorSpin;
    /**
     * Backs the spinner adapter directly, so clearing or adding here changes what the next adapter
     * built over it shows.
     */
    ArrayList<OperatorList> operatorArray = new ArrayList<>();
    private CustomLoader loader;
    /**
     * Set only by the spinner's selection callback; oid stays null until an operator is picked,
     * which the submit check rejects.
     */
    private  String opName,oid,url;
    private TextInputEditText pincodeEdit,addressEdit;
    private TextInputEditText nameEdit;
    private TextInputEditText numberEdit;
    private TextInputEditText remarkEdit;
    private TextInputLayout numberTxtInput,nameTxtInput,pinCodeTxtInput,addressTxtInput;
    private TextView remarkTxt;
    private Button dthBookComplainBtn;

    ScrollView scrollchannel;

    // Set by getOperator when the cache lacks the list: refills the spinner once NumberList has
    // cached it.
    private final SharedPreferences.OnSharedPreferenceChangeListener operatorListListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        // SharedPreferences keeps listeners only weakly, so holding this one in a final field
        // keeps it registered while the activity lives.
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Every change to this preference file arrives here, so only the operator list key
            // triggers a refill.
            if (ApplicationConstant.INSTANCE.numberListPref.equals(key)) {
                // Clearing first stops duplicate entries if an earlier getOperator added some
                // operators before it threw.
                operatorArray.clear();
                getOperator(serviceId+"");
                // A fresh adapter is needed so the spinner picks up the rebuilt list.
                setSpinner();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_t_h_lead_booking_complain_screen);
        if (getIntent()!=null)
        {
            // Without the extra, serviceId is 0, which means complaint mode and an operator filter
            // of "0".
            serviceId=getIntent().getIntExtra("serviceId",0);
        }

        // getIds must come first: it creates loader, which the fetch in getOperator needs, and it
        // finds operatorSpin for setSpinner.
        getIds();
        getOperator(serviceId+"");

        // With no cached list, this adapter is empty until operatorListListener rebuilds it.
        setSpinner();
        // The spinner also reports its first selection, so position 0 sets oid and shows the icon
        // without a tap.
        operatorSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                OperatorList operatorList=(OperatorList)adapterView.getSelectedItem();
                opName=operatorList.getName();
                oid=operatorList.getOid();
                url=operatorList.getImage();

                // displayIcon reads url, so the fields above must be set before it runs.
                displayIcon();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first entry, for example when a new adapter replaces the
                // selected item.
                operatorSpin.setSelection(0);

            }
        });


    }

    /**
     * Loads baseIconUrl plus the selected operator's image path into opImageView. Disk and memory
     * caching are off, so every selection fetches the icon again. The nodata drawable shows while
     * loading and on failure.
     */
    private void displayIcon() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);
        requestOptions.placeholder(R.drawable.nodata);
        requestOptions.error(R.drawable.nodata);
        Glide.with(this)
                .load(ApplicationConstant.INSTANCE.baseIconUrl+ url)
                .apply(requestOptions)
                .into(opImageView);
    }


    private void setSpinner() {
        // ArrayAdapter labels each row with OperatorList.toString().
        ArrayAdapter<OperatorList> dataAdapter = new ArrayAdapter<OperatorList>(this, android.R.layout.simple_spinner_item, operatorArray);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        operatorSpin.setAdapter(dataAdapter);


    }

    /**
     * Reads the cached operator list JSON from shared preferences. It keeps only active operators
     * whose opType equals opType. Any exception in reading, parsing or filtering, including an
     * absent cache, goes to the catch. The catch requests the list, and operatorListListener refills
     * operatorArray and the spinner when it arrives.
     */
    private void getOperator(String opType) {
        try {
            SharedPreferences pref = getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
            String responseStr = pref.getString(ApplicationConstant.INSTANCE.numberListPref, "");
            Gson gson = new Gson();
            NumberListResponse responseModel = gson.fromJson(
                    responseStr, NumberListResponse.class);

            // Example: with opType "65", an active operator of type "65" is kept, while an
            // inactive one or one of type "66" is skipped.
            for (OperatorList operatorList:responseModel.getData().getOperators()) {
                if (operatorList.getOpType().equals(opType) && operatorList.isActive()) {
                    operatorArray.add(operatorList);
                }
            }
        }
        catch (Exception e)
        {
            // No cached operator list yet: fetch it
            getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(operatorListListener);
            // The fetched list is written to numberListPref elsewhere, and that write triggers
            // operatorListListener.
            UtilMethods.INSTANCE.NumberList(this,loader,1);
        }
    }

    private void getIds() {
        // The loader is created here, so every request and fetch in this class depends on getIds
        // having run.
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);


        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        if (serviceId==65)
        {
            toolbar.setTitle("DTH Connection");
        }
        else {
            toolbar.setTitle("DTH Complain");
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        opImageView=findViewById(R.id.opImageView);

        operatorSpin=findViewById(R.id.spin_operator);
        numberTxtInput=findViewById(R.id.txt_number);
        nameTxtInput=findViewById(R.id.txt_name);
        pinCodeTxtInput=findViewById(R.id.txt_pinCode);
        addressTxtInput=findViewById(R.id.txt_address);

        nameEdit=findViewById(R.id.ed_name);
        pincodeEdit=findViewById(R.id.ed_pinCode);
        addressEdit=findViewById(R.id.ed_address);
        numberEdit=findViewById(R.id.ed_number);
        remarkEdit=findViewById(R.id.ed_remark);

        remarkTxt=findViewById(R.id.remarkTxt);

        dthBookComplainBtn=findViewById(R.id.bt_dth_book_complain);

        // The remark field is hidden in connection mode because the connection request carries no
        // remark. The complaint request sends it.
        if (serviceId==65)
        {
            toolbar.setTitle("DTH Connection");
            remarkTxt.setVisibility(View.GONE);
            remarkEdit.setVisibility(View.GONE);
            dthBookComplainBtn.setText("DTH Connection");
        }
        else
        {
            remarkTxt.setVisibility(View.VISIBLE);
            remarkEdit.setVisibility(View.VISIBLE);
            dthBookComplainBtn.setText("DTH Complain");
        }

        dthBookComplainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks stop at the first failure, in this order: operator, number, name,
                // pincode, address. An oid of "0" counts as no operator. The remark is never
                // required.
                if (oid == null || oid.equals("0")) {
                    UtilMethods.INSTANCE.Error(DTHLeadBookingComplainScreen.this, "Select Operator");
                    return;
                }
                else if (numberEdit.getText().toString().isEmpty()) {
                    // Each error stays on its field until a later submit passes every check.
                    numberTxtInput.setError(getString(R.string.err_empty_field));
                    numberEdit.requestFocus();
                    return;
                }
                else if (nameEdit.getText().toString().isEmpty()) {
                    nameTxtInput.setError(getString(R.string.err_empty_field));
                    nameEdit.requestFocus();
                    return;
                }
                else if (pincodeEdit.getText().toString().isEmpty()) {
                    pinCodeTxtInput.setError(getString(R.string.err_empty_field));
                    pincodeEdit.requestFocus();
                    return;
                }
                else if (addressEdit.getText().toString().isEmpty()) {
                    addressTxtInput.setError(getString(R.string.err_empty_field));
                    addressEdit.requestFocus();
                    return;
                }
                else
                {
                    // Old errors are cleared only here, once all four required fields are filled.
                    nameTxtInput.setErrorEnabled(false);
                    numberTxtInput.setErrorEnabled(false);
                    pinCodeTxtInput.setErrorEnabled(false);
                    addressTxtInput.setErrorEnabled(false);
                    if (serviceId==65) {
                        hitConnectionAPI();

                    }
                    else
                    {

                        hitComplainAPI();

                    }
                }

            }

        });
    }

    /**
     * The loader shows before the request. It is dismissed on a response, on a failure, or when
     * building the request throws.
     */
    private void hitConnectionAPI() {
        loader.show();
        try {

            // Missing login data throws while the request is built, and the outer catch then only
            // hides the loader.
            String loginString = UtilMethods.INSTANCE.getLoginPref(this);
            LoginResponse loginModel = new Gson().fromJson(loginString, LoginResponse.class);
            // The arguments are the user ID, login type, app ID, IMEI, an empty string, a fixed
            // "1.9", serial number, session ID and session. These are followed by oid, name,
            // number, pincode and address.
            ApiClient.getClient().create(EndPointInterface.class).DThLeadConnectionAPP(
                    new DThLeadConnectionAPPRequest(loginModel.getData().getUserID(), loginModel.getData().getLoginTypeID(),
                            ApplicationConstant.INSTANCE.APP_ID, UtilMethods.INSTANCE.getIMEI(this), "", "1.9",
                            UtilMethods.INSTANCE.getSerialNo(this), loginModel.getData().getSessionID(), loginModel.getData().getSession(),
                            oid,nameEdit.getText().toString(),numberEdit.getText().toString(),pincodeEdit.getText().toString(),addressEdit.getText().toString())

            ).enqueue(new Callback<AppUserListResponse>() {
                @Override
                public void onResponse(Call<AppUserListResponse> call, Response<AppUserListResponse> response) {
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }
                    try {
                        if (response.body() != null) {
                            // A null status code throws here when unboxed, and the inner catch
                            // then shows nothing.
                            if (response.body().getStatuscode() == 1) {
                                UtilMethods.INSTANCE.Successful(DTHLeadBookingComplainScreen.this, "" + response.body().getMsg());
                                // On success the form is cleared, but the chosen operator stays
                                // selected.
                                numberEdit.setText("");
                                nameEdit.setText("");
                                pincodeEdit.setText("");
                                addressEdit.setText("");
                            }

                            else if (response.body().getStatuscode() != null && response.body().getStatuscode() == -1) {
                                // Status -1 shows the version dialog if the app version is flagged
                                // invalid, and otherwise the server message. Any other status code
                                // shows nothing.
                                if (!response.body().getVersionValid())
                                    UtilMethods.INSTANCE.versionDialog(DTHLeadBookingComplainScreen.this);
                                else
                                    UtilMethods.INSTANCE.Error(DTHLeadBookingComplainScreen.this, "" + response.body().getMsg());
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
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }
                    // A network or parsing failure shows the throwable's message.
                    UtilMethods.INSTANCE.Error(DTHLeadBookingComplainScreen.this, "" + t.getMessage());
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

    /**
     * Works like hitConnectionAPI but calls the complaint endpoint and adds the remark between
     * number and pincode.
     */
    private void hitComplainAPI(){
        loader.show();
        try {

            String loginString = UtilMethods.INSTANCE.getLoginPref(this);
            LoginResponse loginModel = new Gson().fromJson(loginString, LoginResponse.class);
            ApiClient.getClient().create(EndPointInterface.class).DThLeadComplainAPP(
                    new DThLeadConnectionAPPRequest(loginModel.getData().getUserID(), loginModel.getData().getLoginTypeID(),
                            ApplicationConstant.INSTANCE.APP_ID, UtilMethods.INSTANCE.getIMEI(this), "", "1.9",
                            UtilMethods.INSTANCE.getSerialNo(this), loginModel.getData().getSessionID(), loginModel.getData().getSession(),
                            oid,nameEdit.getText().toString(),numberEdit.getText().toString(),remarkEdit.getText().toString(),
                            pincodeEdit.getText().toString(),addressEdit.getText().toString())

            ).enqueue(new Callback<AppUserListResponse>() {
                @Override
                public void onResponse(Call<AppUserListResponse> call, Response<AppUserListResponse> response) {
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }
                    try {
                        if (response.body() != null) {
                            if (response.body().getStatuscode() == 1) {
                                UtilMethods.INSTANCE.Successful(DTHLeadBookingComplainScreen.this, "" + response.body().getMsg());
                                // Pincode and address are kept after a complaint succeeds; only
                                // number, name and remark are cleared.
                                numberEdit.setText("");
                                nameEdit.setText("");
                                remarkEdit.setText("");

                            }

                            else if (response.body().getStatuscode() != null && response.body().getStatuscode() == -1) {
                                if (!response.body().getVersionValid())
                                    UtilMethods.INSTANCE.versionDialog(DTHLeadBookingComplainScreen.this);
                                else
                                    UtilMethods.INSTANCE.Error(DTHLeadBookingComplainScreen.this, "" + response.body().getMsg());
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
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }
                    UtilMethods.INSTANCE.Error(DTHLeadBookingComplainScreen.this, "" + t.getMessage());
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
}
