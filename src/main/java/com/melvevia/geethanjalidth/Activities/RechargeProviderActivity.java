/*
 * Shows, in a plain list, the active operators from the cached NumberList reply whose opType
 * equals the integer "fromId" extra. onCreate fills operatorArray through getOperator before an
 * ArrayAdapter wraps that same list, so the adapter shows whatever was added. When the cache can't
 * be parsed, getOperator registers operatorListListener and starts UtilMethods.NumberList. Once
 * that call writes numberListPref, the listener clears and refills the array and tells the adapter
 * to redraw.
 */
package com.melvevia.geethanjalidth.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.melvevia.geethanjalidth.Api.Response.NumberListResponse;
import com.melvevia.geethanjalidth.Fragments.dto.OperatorList;
import com.melvevia.geethanjalidth.R;
import com.melvevia.geethanjalidth.Util.ApplicationConstant;
import com.melvevia.geethanjalidth.Util.UtilMethods;
import com.melvevia.geethanjalidth.usefull.CustomLoader;

import java.util.ArrayList;

/**
 * Lists the cached active operators whose opType is the "fromId" extra.
 */
public class RechargeProviderActivity extends AppCompatActivity {

    /**
     * The ArrayAdapter set in onCreate holds this very list. Entries are added and cleared in
     * place and the field is never replaced, so the adapter always sees the current contents.
     */
    private ArrayList<OperatorList> operatorArray = new ArrayList<>();

    // Set by getOperator when the cache lacks the list: refills the list once NumberList has cached it.
    private final SharedPreferences.OnSharedPreferenceChangeListener operatorListListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Writes to other keys in the same preferences file, such as the login, are ignored
            // here.
            if (ApplicationConstant.INSTANCE.numberListPref.equals(key)) {
                // Clearing first stops a refill from listing the same operators twice.
                operatorArray.clear();
                // The extra is turned into text because opType is compared as a string. A missing
                // extra gives "0".
                getOperator(getIntent().getIntExtra("fromId", 0) + "");
                ((ArrayAdapter<?>) ((ListView) findViewById(R.id.lv_operator)).getAdapter()).notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_provider);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Recharge Provider");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This runs before the adapter is attached, so a cache hit is already in the list when it
        // first draws. For example, fromId 3 becomes "3".
        getOperator(getIntent().getIntExtra("fromId", 0) + "");
        ListView operatorList = findViewById(R.id.lv_operator);
        // simple_list_item_1 shows each OperatorList through its toString, which returns the
        // operator name.
        operatorList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, operatorArray));
    }

    private void getOperator(String opType) {
        try {
            SharedPreferences pref = getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
            // With nothing cached, the text is "" and Gson returns null, so getData() throws a
            // NullPointerException and control goes to the catch.
            NumberListResponse responseModel = new Gson().fromJson(
                    pref.getString(ApplicationConstant.INSTANCE.numberListPref, ""), NumberListResponse.class);

            for (OperatorList operatorList : responseModel.getData().getOperators()) {
                // Keeps only operators of the asked type that are also active. With opTypes 3, 3,
                // 65, 3 and active true, false, true, true, asking for "3" keeps the first and the
                // fourth.
                if (operatorList.getOpType().equals(opType) && operatorList.isActive()) {
                    operatorArray.add(operatorList);
                }
            }
        }
        catch (Exception e) {
            // No cached operator list yet: fetch it
            getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(operatorListListener);
            // The fetch stores its reply under numberListPref, which fires the listener registered
            // just above.
            UtilMethods.INSTANCE.NumberList(this, new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen), 1);
        }
    }
}
