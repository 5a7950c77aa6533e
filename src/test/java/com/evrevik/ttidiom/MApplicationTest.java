/*
 * Checks that the application starts the one-key login SDK only once the protocol has been agreed.
 * The SDK's answer is detected as a "VVV" log message starting with the init-result text. onCreate
 * is called again by hand after the flag is set, because the runner created the application before
 * it. This class uses the Robolectric runner directly rather than AppTest.
 */
package com.evrevik.ttidiom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrenex.ttidiom.common.db.AppDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MApplicationTest {

    private static boolean shanYanAnswered() {
        return ShadowLog.getLogsForTag("VVV").stream().anyMatch(l -> l.msg.startsWith("初始化结果"));
    }

    @Test
    public void sdksStartOnlyAfterTheProtocolIsAgreed() {
        MApplication app = (MApplication) RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper();
        assertFalse(shanYanAnswered());

        AppDbHelper.init().putBoolean("is_agree_protocol", true);
        app.onCreate();
        ShadowLooper.idleMainLooper();
        assertTrue(shanYanAnswered());
    }
}
