/*
 * Checks sign-in end to end: start() yields an intent whose "list" extra carries the dashboard's
 * services, and afterwards the saved login response and the cached operator list are read back
 * from preferences and decoded with Gson.
 */
package com.melvevia.geethanjalidth.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.melvevia.geethanjalidth.AppTest;
import com.melvevia.geethanjalidth.Api.Response.NumberListResponse;
import com.melvevia.geethanjalidth.Login.dto.LoginResponse;
import com.melvevia.geethanjalidth.Util.ApplicationConstant;
import com.melvevia.geethanjalidth.Util.AssignedOpType;
import com.melvevia.geethanjalidth.Util.UtilMethods;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTest {

    @Test
    public void startSignsInCachesOperatorsAndOpensDashboardWithServices() throws Exception {
        String list = start().getStringExtra("list");

        // The login preference stores the whole sign-in response as JSON, so it decodes straight
        // into LoginResponse.
        LoginResponse login = new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(RuntimeEnvironment.getApplication()), LoginResponse.class);
        assertEquals("101", login.getData().getUserID());
        assertTrue(!login.getData().getSession().isEmpty());
        AssignedOpType[] services = new Gson().fromJson(list, AssignedOpType[].class);
        assertEquals(4, services.length);
        assertEquals(65, services[0].getServiceID());
        assertEquals("DTH Connection", services[0].getName());
        // With the empty default, a missing cache makes Gson return null, so the size check fails
        // with a NullPointerException rather than an assertion.
        NumberListResponse operators = new Gson().fromJson(
                prefs().getString(ApplicationConstant.INSTANCE.numberListPref, ""), NumberListResponse.class);
        assertEquals(8, operators.getData().getOperators().size());
    }
}
