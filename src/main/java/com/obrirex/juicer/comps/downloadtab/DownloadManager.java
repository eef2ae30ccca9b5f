/*
 * Process-wide singleton that tracks juicers with downloads by ID and passes their status on to UI
 * delegates. getOrCreateJuicerForID builds a JuicerHavingDownload, makes itself its status
 * delegate, can keep it in the responsive map, and sends it a download information request;
 * pushToJuicer goes through it. Callbacks from juicers are combined into one polling state or
 * passed on as cloud messages to every registered DownloadManagerStatusDelegate. Names come from
 * the UserInfo.desktopJuicers JSON array, and currentlyShowingDownloadsJuicerID is the shared
 * hand-off that moveToDownloads sets and DownloadActivity reads.
 */
package com.obrirex.juicer.comps.downloadtab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.JuicerHavingDownloadState;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.JuicerPushedContentInfo;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.JuicerPushedContentsInfoPollingState;
import com.obrirex.juicer.filtering.model.ContentMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadManager implements JuicerHavingDownload.JuicerHavingDownloadStatusDelegate
{
    public static DownloadManager mSharedInstance = null;
    /**
     * The instance is created on first use; after purgeSharedInstance the next call builds a new
     * one with empty maps and no delegates.
     */
    public static DownloadManager getInstance()
    {
        if (mSharedInstance == null)
        {
            mSharedInstance = new DownloadManager();
        }

        return mSharedInstance;
    }

    public static void purgeSharedInstance()
    {
        mSharedInstance = null;
    }

    /**
     * Holds juicers created with keepTrack; only these count toward the combined polling state and
     * are paused, resumed and removed in bulk.
     */
    private HashMap<String, JuicerHavingDownload> mResponsiveJuicerDict;
    /**
     * Looked up by getJuicerForID and emptied by clearResources, but nothing in this class adds to
     * it.
     */
    private HashMap<String, JuicerHavingDownload> mUnresponsiveJuicerDict;

    public DownloadManager()
    {
        initialize();
    }

    private void initialize()
    {
        mResponsiveJuicerDict = new HashMap<String, JuicerHavingDownload>();
        mUnresponsiveJuicerDict = new HashMap<String, JuicerHavingDownload>();

        mStatusDelegateList = new ArrayList<DownloadManagerStatusDelegate>();
    }

    protected void finalize() throws Throwable
    {
        super.finalize();
        clearResources();
    }

    private void clearResources()
    {
        mResponsiveJuicerDict.clear();
        mUnresponsiveJuicerDict.clear();

        mStatusDelegateList.clear();
    }

    public interface DownloadManagerStatusDelegate
    {
        public void downloadMangerPollingState(DownloadManager downloadManager, JuicerPushedContentsInfoPollingState pushedContentsInfoPollingState);
        public void downloadManagerCloudMessage(DownloadManager downloadManager, Object key, String value);
    }
    private ArrayList<DownloadManagerStatusDelegate> mStatusDelegateList;

    /**
     * Returns true when the delegate is added and false when it is already listed, so no delegate
     * receives a callback twice.
     */
    public boolean addDownloadManagerStatusDelegate(DownloadManagerStatusDelegate statusDelegate)
    {
        boolean alreadyNotExists = true;

        if (mStatusDelegateList.contains(statusDelegate) == false)
        {
            mStatusDelegateList.add(statusDelegate);
        }
        else
        {
            alreadyNotExists = false;
        }

        return alreadyNotExists;
    }

    /**
     * Returns true when the delegate was listed and has been removed, false otherwise.
     */
    public boolean removeDownloadManagerStatusDelegate(DownloadManagerStatusDelegate statusDelegate)
    {
        boolean exists = true;

        if (mStatusDelegateList.contains(statusDelegate) == true)
        {
            mStatusDelegateList.remove(statusDelegate);
        }
        else
        {
            exists = false;
        }

        return exists;
    }

    public void pushToJuicer(String juicerID, ContentMetaData contentMetaData)
    {
        // The juicer ID must be non-empty, because getOrCreateJuicerForID returns null for a null
        // or empty ID.
        JuicerHavingDownload juicerHavingDownload = getOrCreateJuicerForID(juicerID, true);
        juicerHavingDownload.pushToJuicer(contentMetaData);
    }

    @Override
    public void juicerHavingDownloadPollingState(JuicerHavingDownload sender, JuicerPushedContentsInfoPollingState pushedContentsInfoPollingState)
    {
        // Combine the states of all tracked juicers; Polling takes precedence over NotStarted
        JuicerPushedContentsInfoPollingState pollingStateOfAll = JuicerPushedContentsInfoPollingState.Completed;

        // The result is rebuilt from every tracked juicer's total status rather than taken from
        // the sender's argument, so an untracked sender's own state does not count.
        Set<String> keys = mResponsiveJuicerDict.keySet();
        for (String key : keys)
        {
            JuicerHavingDownload juicer = mResponsiveJuicerDict.get(key);
            JuicerPushedContentsInfoPollingState pollingState = juicer.getPushedContentsTotalStatus();

            switch (pollingState)
            {
                // For example, statuses [NotStarted, Completed] give NotStarted, because the
                // default branch never resets the result, and [NotStarted, Polling] give Polling.
                case NotStarted:

                    pollingStateOfAll = pollingState;

                    break;

                case Polling:

                    pollingStateOfAll = pollingState;

                    break;

                default:

                    break;
            }

            // Once any juicer is Polling nothing can outrank it, so the loop stops early.
            if (pollingStateOfAll == JuicerPushedContentsInfoPollingState.Polling)
            {
                break;
            }
        }

        if (mStatusDelegateList != null)
        {
            // Each delegate gets the combined state even when it has not changed;
            // DownloadCloudView ignores repeats.
            for (DownloadManagerStatusDelegate statusDelegate : mStatusDelegateList)
            {
                statusDelegate.downloadMangerPollingState(this, pollingStateOfAll);
            }
        }
    }

    @Override
    public void juicerHavingDownloadChangedState(JuicerHavingDownload sender, JuicerHavingDownloadState downloadState)
    {

    }

    @Override
    public void juicerHavingDownloadCloudMessage(JuicerHavingDownload sender, JuicerPushedContentInfo pushedInfo, String msg)
    {
        if (mStatusDelegateList != null)
        {
            for (DownloadManagerStatusDelegate statusDelegate : mStatusDelegateList)
            {
                // The pushed info is passed on as the message key and the text as its value.
                statusDelegate.downloadManagerCloudMessage(this, pushedInfo, msg);
            }
        }
    }

    public JuicerHavingDownload getJuicerForID(String juicerID)
    {
        // Tracked juicers are checked first, then the unresponsive map; null means neither holds
        // the ID.
        JuicerHavingDownload juicer = mResponsiveJuicerDict.get(juicerID);
        if (juicer == null)
        {
            juicer = mUnresponsiveJuicerDict.get(juicerID);
        }

        return juicer;
    }

    public JuicerHavingDownload getOrCreateJuicerForID(String juicerID, boolean keepTrack)
    {
        JuicerHavingDownload juicer = null;

        // A null or empty ID returns null without creating a juicer or sending a request.
        if (juicerID != null && juicerID.length() > 0)
        {
            juicer = getJuicerForID(juicerID);

            if (juicer == null)
            {
                String juicerName = getNameOfJuicerForID(juicerID);

                juicer = new JuicerHavingDownload(juicerID, juicerName);
                juicer.statusDelegate = this;

                // Without keepTrack the new juicer is not stored, so each later call creates
                // another one, and it is left out of the combined state and of pause and resume.
                if (keepTrack)
                {
                    mResponsiveJuicerDict.put(juicerID, juicer);
                }
            }
        }

        if (juicer != null)
        {
            // A download information request goes out on every call, also for a juicer that
            // already existed.
            juicer.sendGetDownloadInformationRequest();
        }

        return juicer;
    }

    public String getNameOfJuicerForID(String juicerID)
    {
        String name = null;

        try
        {
            JSONObject juicer = getInfoOfJucierForID(juicerID);
            if (juicer != null)
            {
                // getString throws when "JuicerName" is missing; the exception is printed and null
                // is returned.
                name = juicer.getString("JuicerName");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return name;
    }

    public JSONObject getInfoOfJucierForID(String juicerID)
    {
        JSONObject juicer = null;

        try
        {
            // The loop does not stop at a match, so if several entries share the ID the last one
            // is returned.
            for (int j=0;j < UserInfo.desktopJuicers.length();j++)
            {
                JSONObject curJuicer = (JSONObject)UserInfo.desktopJuicers.get(j);
                String currentJuicerID = curJuicer.getString("JuicerID");

                if (currentJuicerID.compareTo(juicerID) == 0)
                {
                    juicer = curJuicer;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return juicer;
    }

    /**
     * Set by moveToDownloads before DownloadActivity starts and set back to null by its finish.
     */
    public String currentlyShowingDownloadsJuicerID;
    public void moveToDownloads(String juicerID, Context context)
    {
        currentlyShowingDownloadsJuicerID = juicerID;

        // The context must be an Activity; any other Context fails this cast.
        Activity activity = (Activity)context;
        Intent downloadsIntent = new Intent(activity, DownloadActivity.class);
        activity.startActivity(downloadsIntent);
    }

    public void pauseRequestsOfAllJuicers()
    {
        Set<String> keys = mResponsiveJuicerDict.keySet();
        for (String key : keys)
        {
            JuicerHavingDownload juicer = mResponsiveJuicerDict.get(key);

            // Pausing cancels each tracked juicer's download, and resuming sends each one a new
            // information request.
            juicer.cancelDownload();
        }
    }

    public void resumeRequestsOfAllJuicers()
    {
        Set<String> keys = mResponsiveJuicerDict.keySet();
        for (String key : keys)
        {
            JuicerHavingDownload juicer = mResponsiveJuicerDict.get(key);

            juicer.sendGetDownloadInformationRequest();
        }
    }

    public void removeAllJuicers()
    {
        // Requests are cancelled before the map is cleared so the dropped juicers stop their work;
        // the unresponsive map and the delegates are left as they are.
        pauseRequestsOfAllJuicers();
        mResponsiveJuicerDict.clear();
    }
}
