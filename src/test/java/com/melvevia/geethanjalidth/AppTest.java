package com.melvevia.geethanjalidth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.melvevia.geethanjalidth.DTHLeadGeneration.DTHLeadGenerationDashBoard;
import com.melvevia.geethanjalidth.Login.LoginActivity;
import com.melvevia.geethanjalidth.Util.ApplicationConstant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.LeadServer;

/**
 * Runs the app under Robolectric against the server stand-in, which starts before any app class
 * reads its base URL.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        LeadServer.start();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
    }

    /** Runs the main looper, where the stand-in's replies arrive, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Starts the app from its launcher and waits until it has signed in, cached the operators and
     * opened the dashboard; returns the intent that opens it.
     */
    protected static Intent start() throws InterruptedException {
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null
                && prefs().contains(ApplicationConstant.INSTANCE.numberListPref));
        Intent dashboard = shadowOf(launcher).getNextStartedActivity();
        assertTrue(dashboard.getComponent().getClassName().equals(DTHLeadGenerationDashBoard.class.getName()));
        return dashboard;
    }
}
