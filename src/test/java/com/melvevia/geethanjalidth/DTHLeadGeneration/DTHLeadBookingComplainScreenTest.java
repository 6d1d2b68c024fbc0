/*
 * Drives the booking and complaint form against the local LeadServer, opening it with serviceId 65
 * or 66. The open helper builds the form and idles the main looper. The submit helper fills all
 * five fields, clicks the button, waits for a newer alert dialog and returns its message. The
 * tests cover field checks that run before any request, a connection and a complaint reaching the
 * server, two kinds of refusal, and a form opened with no cached operators.
 */
package com.melvevia.geethanjalidth.DTHLeadGeneration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.melvevia.geethanjalidth.AppTest;
import com.melvevia.geethanjalidth.R;
import com.melvevia.geethanjalidth.Util.ApplicationConstant;
import com.melvevia.geethanjalidth.Util.UtilMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.LeadServer;

public class DTHLeadBookingComplainScreenTest extends AppTest {

    private static DTHLeadBookingComplainScreen open(int serviceId) {
        DTHLeadBookingComplainScreen form = Robolectric.buildActivity(DTHLeadBookingComplainScreen.class,
                new Intent().putExtra("serviceId", serviceId)).setup().get();
        // Idling runs work posted to the main looper during setup before any assertion looks at
        // the form.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private static String text(DTHLeadBookingComplainScreen form, int id) {
        return ((EditText) form.findViewById(id)).getText().toString();
    }

    /** Fills the form with the first listed operator, submits it and returns the dialog it shows. */
    private static String submit(DTHLeadBookingComplainScreen form) throws InterruptedException {
        // The remark is filled even on a connection form, where ed_remark is hidden; there the
        // tests check only the other fields.
        int[] fields = {R.id.ed_number, R.id.ed_name, R.id.ed_pinCode, R.id.ed_address, R.id.ed_remark};
        String[] values = {"9876543210", "Ravi", "560001", "12 Main Road", "No signal"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        // Keeping the current newest dialog lets await spot the reply's dialog even when an
        // earlier dialog already exists.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        form.findViewById(R.id.bt_dth_book_complain).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void checksOperatorThenEachFieldInOrderBeforeAnyRequest() {
        // Nothing is cached yet in this test, so the operator check reports "Select Operator"
        // before any field check runs.
        open(65).findViewById(R.id.bt_dth_book_complain).performClick();
        assertEquals("Select Operator", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Seeds one active type 65 operator so that validation gets past the operator check.
        prefs().edit().putString(ApplicationConstant.INSTANCE.numberListPref,
                "{data:{operators:[{oid:'11',name:'A',image:'a.png',opType:'65',active:true}]}}").commit();
        DTHLeadBookingComplainScreen form = open(65);
        // This is the newest dialog before the clicks. Comparing against it at the end proves the
        // clicks opened no new dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        int[] layouts = {R.id.txt_number, R.id.txt_name, R.id.txt_pinCode, R.id.txt_address};
        int[] fields = {R.id.ed_number, R.id.ed_name, R.id.ed_pinCode, R.id.ed_address};
        // Each round clicks while field i and the fields after it are empty. Only layout i should
        // show the error and later layouts none; field i is then filled so the next click moves
        // on. For example, in round 0 only the number shows the error.
        for (int i = 0; i < layouts.length; i++) {
            form.findViewById(R.id.bt_dth_book_complain).performClick();
            assertEquals(form.getString(R.string.err_empty_field), ((TextInputLayout) form.findViewById(layouts[i])).getError());
            for (int j = i + 1; j < layouts.length; j++) {
                assertNull(((TextInputLayout) form.findViewById(layouts[j])).getError());
            }
            ((EditText) form.findViewById(fields[i])).setText("x");
        }
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void connectionReachesTheServerAndClearsTheFourFields() throws Exception {
        // start leaves the server's operator list cached for the form.
        start();
        DTHLeadBookingComplainScreen form = open(65);
        Spinner operators = form.findViewById(R.id.spin_operator);
        // The server lists two type 65 operators, and the form selects SkyView first.
        assertEquals(2, operators.getAdapter().getCount());
        assertEquals("SkyView", operators.getSelectedItem().toString());
        // A connection form (serviceId 65) hides the remark field.
        assertEquals(View.GONE, form.findViewById(R.id.ed_remark).getVisibility());

        String message = submit(form);

        // Takes the last connection the server recorded, which is the one just sent.
        JsonObject lead = LeadServer.connections.get(LeadServer.connections.size() - 1);
        // The message includes the server's current count, so the assertion holds however many
        // connections earlier tests added.
        assertEquals("Connection request for Ravi on SkyView kept; " + LeadServer.connections.size() + " held", message);
        // 11 is the oid sent for the selected SkyView operator.
        assertEquals("11", lead.get("oid").getAsString());
        assertEquals("9876543210", lead.get("Mobile").getAsString());
        assertEquals("560001", lead.get("Pincode").getAsString());
        assertEquals("12 Main Road", lead.get("Address").getAsString());
        // After a connection, all four filled fields are emptied.
        for (int id : new int[]{R.id.ed_number, R.id.ed_name, R.id.ed_pinCode, R.id.ed_address}) {
            assertEquals("", text(form, id));
        }
    }

    @Test
    public void complaintSendsItsRemarkAndKeepsPincodeAndAddress() throws Exception {
        start();
        // A complaint form (serviceId 66) shows the remark field.
        DTHLeadBookingComplainScreen form = open(66);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ed_remark).getVisibility());

        String message = submit(form);

        assertEquals("Complaint for Ravi on SkyView kept; " + LeadServer.complaints.size() + " held", message);
        assertEquals("No signal", LeadServer.complaints.get(LeadServer.complaints.size() - 1).get("Remark").getAsString());
        // Number, name and remark are cleared, so the three texts joined give "".
        assertEquals("", text(form, R.id.ed_number) + text(form, R.id.ed_name) + text(form, R.id.ed_remark));
        // Pincode and address keep the text entered before the complaint.
        assertEquals("560001", text(form, R.id.ed_pinCode));
        assertEquals("12 Main Road", text(form, R.id.ed_address));
    }

    @Test
    public void refusalsShowTheVersionDialogOrTheServerMessage() throws Exception {
        start();
        DTHLeadBookingComplainScreen form = open(65);
        // With the server's version setting raised, the reply makes the form show versionDialog's
        // text.
        System.setProperty(LeadServer.VERSION_SETTING, "2.0");
        try {
            assertEquals("This version of the app is no longer valid. Please update the app.", submit(form));
        } finally {
            // Clearing the setting in finally restores the default for later tests even if the
            // assertion fails.
            System.clearProperty(LeadServer.VERSION_SETTING);
        }

        String login = UtilMethods.INSTANCE.getLoginPref(RuntimeEnvironment.getApplication());
        // Putting a 9 at the start of the stored sessionID makes the next request carry a session
        // the server doesn't know. Its message begins with the 17 characters "Unknown session 9".
        prefs().edit().putString(ApplicationConstant.INSTANCE.LoginPref, login.replace("\"sessionID\":\"", "\"sessionID\":\"9")).commit();
        assertEquals("Unknown session 9", submit(form).substring(0, 17));
    }

    @Test
    public void formWithNoCacheFillsItsSpinnerOnceTheOperatorListArrives() throws Exception {
        start();
        prefs().edit().remove(ApplicationConstant.INSTANCE.numberListPref).commit();
        // The complaint form opens with an empty cache and must wait for the operator fetch.
        Spinner operators = open(66).findViewById(R.id.spin_operator);

        // The spinner reaches two entries only after the fetched list is cached and the form reads
        // it.
        await(() -> operators.getAdapter().getCount() == 2);
        assertEquals("SkyView", operators.getSelectedItem().toString());
    }
}
