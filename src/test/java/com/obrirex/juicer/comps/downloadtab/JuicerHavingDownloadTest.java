package com.obrirex.juicer.comps.downloadtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrirex.juicer.comps.downloadtab.DownloadStructures.DownloadState;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.JuicerDownloadItemInfo;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.JuicerPushedContentsInfoPollingState;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Content pushed to a desktop Juicer shows up in its download list and is polled until ready. */
@RunWith(RobolectricTestRunner.class)
public class JuicerHavingDownloadTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Test
    public void pushedContentIsPolledUntilTheJuicerHasPreparedIt() throws Exception {
        TestServer.startFresh();
        TestServer.setMembership("demo@juicer.example", 2);
        TestServer.signIn("demo@juicer.example", "juicer123");
        final JuicerHavingDownload juicer = new JuicerHavingDownload("D10011", "Dana's Studio PC");
        final List<List<JuicerDownloadItemInfo>> lists = new ArrayList<List<JuicerDownloadItemInfo>>();
        juicer.delegate = new JuicerHavingDownload.JuicerHavingDownloadDelegate() {
            @Override
            public void juicerHavingDownload(JuicerHavingDownload juicerHavingDownload, boolean foundChanges,
                                             List<JuicerDownloadItemInfo> juicerContentList, Object userInfo) {
                lists.add(juicerContentList);
            }

            @Override
            public void juicerHavingDownloadFailed(JuicerHavingDownload juicerHavingDownload, Object userInfo) {
            }
        };
        ContentMetaData item = new ContentMetaData();
        item.contentID = 101;
        item.title = "Sunrise Loop";

        assertTrue(juicer.pushToJuicer(item));
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return juicer.getPushedContentsTotalStatus() == JuicerPushedContentsInfoPollingState.Polling;
            }
        });
        juicer.sendGetDownloadInformationRequest();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return juicer.getPushedContentsTotalStatus() == JuicerPushedContentsInfoPollingState.Completed;
            }
        });
        juicer.cancelDownload();

        assertTrue(lists.size() > 1);
        assertEquals(DownloadState.eNotStartedQueue, lists.get(0).get(0).getDownloadState());
        JuicerDownloadItemInfo ready = juicer.getDownloadedContents().get(0);
        assertEquals(101, ready.contentID);
        assertEquals("Sunrise Loop", ready.displayName);
        assertEquals(DownloadState.ePrepComplete, ready.getDownloadState());
    }
}
