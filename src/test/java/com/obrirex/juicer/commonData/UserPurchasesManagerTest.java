/*
 * Signs in, then replaces UserInfo.token with a value the stub service never issued and asks a
 * newly built UserPurchasesManager for the purchases. The test checks that no purchase info loads.
 */
package com.obrirex.juicer.commonData;

import static org.junit.Assert.assertFalse;

import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Loading the user's purchases through UserPurchasesManager, when the service refuses the session. */
@RunWith(RobolectricTestRunner.class)
public class UserPurchasesManagerTest extends FreshService {

    @Test
    public void purchasesDoNotLoadWithATokenTheServiceNeverGave() throws Exception {
        TestServer.signIn("demo@juicer.example", "juicer123");
        // Overwritten after sign-in, so the purchases request carries a token the service refuses.
        UserInfo.token = "a token the service never gave";
        // Dropping the singleton makes getInstance build a new manager instead of reusing one that
        // may already have loaded.
        UserPurchasesManager.destroyInstance();
        final UserPurchasesManager purchases = UserPurchasesManager.getInstance();
        purchases.sendUserPurchasesInfoRequest();
        // The wait ends on either outcome, loaded or failed, so the assertion below decides the
        // test rather than a timeout.
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !purchases.isLoading() && (purchases.hasLoadedInfo() || purchases.hasFailed());
            }
        });
        assertFalse(purchases.hasLoadedInfo());
    }
}
