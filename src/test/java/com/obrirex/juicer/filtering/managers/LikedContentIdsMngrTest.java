package com.obrirex.juicer.filtering.managers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.JuicerWebComManager;
import com.obrirex.juicer.networkmanager.JuicerWebComManager.JuicerWebComParsedInfoStatus;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A like saved on the service comes back in the liked ids LikedContentIdsMngr loads. */
@RunWith(RobolectricTestRunner.class)
public class LikedContentIdsMngrTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Test
    public void aSavedLikeIsInTheLoadedLikedIds() throws Exception {
        TestServer.startFresh();
        TestServer.signIn("demo@juicer.example", "juicer123");
        ContentMetaData item = new ContentMetaData();
        item.contentID = 202;
        final Object[] saved = new Object[1];
        new JuicerWebComManager(new JuicerWebComManager.JuicerWebComManagerDelegate() {
            @Override
            public void juicerWebComManagerTaskStarted(JuicerWebComManager juicerWebComManager) {
            }

            @Override
            public void juicerWebComManagerEndedTask(JuicerWebComManager juicerWebComManager, Object taskResponse, JuicerWebComParsedInfoStatus status) {
                saved[0] = status;
            }
        }, NetworkManagerHeaders.WebServiceActionType.eLikeContent).sendRequest(JsonWebRequestParamFactory.createLikeItemParams(item));

        final LikedContentIdsMngr liked = LikedContentIdsMngr.getInstance();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (saved[0] == JuicerWebComParsedInfoStatus.JuicerWebComParsedInfoStatusSuccess && !liked.isLoading() && !liked.hasLoadedInfo()) {
                    saved[0] = "sent";
                    liked.sendGetLikedContentIdsRequest();
                }
                return liked.hasLoadedInfo() || liked.hasFailed();
            }
        });

        assertTrue(liked.hasLoadedInfo());
        assertTrue(liked.isLiked(202));
        assertFalse(liked.isLiked(201));
    }
}
