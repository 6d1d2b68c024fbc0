/*
 * Checks the operator list screen in two cases: a seeded cache, and an empty cache that fills once
 * the screen's own fetch returns.
 */
package com.melvevia.geethanjalidth.Activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.melvevia.geethanjalidth.AppTest;
import com.melvevia.geethanjalidth.R;
import com.melvevia.geethanjalidth.Util.ApplicationConstant;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RechargeProviderActivityTest extends AppTest {

    @Test
    public void listsTheCachedActiveOperatorsOfTheFromIdType() {
        // Seeds four operators. A and D are type 3 and active, B is type 3 but inactive, and C is
        // type 65. Gson's lenient parse accepts the unquoted keys and single quotes.
        prefs().edit().putString(ApplicationConstant.INSTANCE.numberListPref, "{data:{operators:["
                + "{oid:'1',name:'A',opType:'3',active:true},{oid:'2',name:'B',opType:'3',active:false},"
                + "{oid:'3',name:'C',opType:'65',active:true},{oid:'4',name:'D',opType:'3',active:true}]}}").commit();
        // Only fromId decides which type is listed.
        Intent intent = new Intent().putExtra("from", "dth").putExtra("fromId", 3);
        ListView list = Robolectric.buildActivity(RechargeProviderActivity.class, intent).setup().get().findViewById(R.id.lv_operator);

        // Two of the four pass the filter, and they keep cache order, so A comes before D.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("A", list.getAdapter().getItem(0).toString());
        assertEquals("D", list.getAdapter().getItem(1).toString());
    }

    @Test
    public void withNoCacheListsTheOperatorsOnceTheyArrive() throws Exception {
        // start signs in through LoginActivity, which stores the login that the screen's own fetch
        // needs.
        start();
        // With the cache removed, getOperator fails to parse and takes the register-and-fetch
        // path.
        prefs().edit().remove(ApplicationConstant.INSTANCE.numberListPref).commit();
        ListView list = Robolectric.buildActivity(RechargeProviderActivity.class, new Intent().putExtra("fromId", 3))
                .setup().get().findViewById(R.id.lv_operator);

        // await runs the main looper, where both the fetched reply and the change listener's
        // refill arrive.
        await(() -> list.getAdapter().getCount() == 2);
    }
}
