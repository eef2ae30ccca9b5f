package com.obrirex.juicer.commonData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrirex.juicer.networkmanager.JuicerWebComManager.JuicerWebComParsedInfoStatus;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying an item and loading the purchases, through the app's web calls and UserPurchasesManager. */
@RunWith(RobolectricTestRunner.class)
public class UserPurchasesManagerTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    private static boolean loadPurchases() throws Exception {
        UserPurchasesManager.destroyInstance();
        final UserPurchasesManager purchases = UserPurchasesManager.getInstance();
        purchases.sendUserPurchasesInfoRequest();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !purchases.isLoading() && (purchases.hasLoadedInfo() || purchases.hasFailed());
            }
        });
        return purchases.hasLoadedInfo();
    }

    @Test
    public void buyNowAnswersUnpaidAndOnlyAPaidPurchaseReachesTheUsersPurchases() throws Exception {
        TestServer.startFresh();
        TestServer.signIn("demo@juicer.example", "juicer123");

        Object[] unpaid = TestServer.buyNow(101);
        assertEquals(JuicerWebComParsedInfoStatus.JuicerWebComParsedInfoStatusFailed, unpaid[0]);
        assertTrue(((String) unpaid[1]).contains("payment was not completed"));
        assertTrue(loadPurchases());
        assertFalse(UserPurchasesManager.getInstance().containsContentID(101));

        TestServer.setBillingPaid(true);
        assertEquals(JuicerWebComParsedInfoStatus.JuicerWebComParsedInfoStatusSuccess, TestServer.buyNow(101)[0]);
        assertTrue(loadPurchases());
        assertTrue(UserPurchasesManager.getInstance().containsContentID(101));

        UserInfo.token = "a token the service never gave";
        assertFalse(loadPurchases());
    }
}
