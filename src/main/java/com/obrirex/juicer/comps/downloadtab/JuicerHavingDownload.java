/*
 * Polls a remote service for one device's download list and tracks content pushed to that device.
 * sendGetDownloadInformationRequest cancels any pending poll, advances the interval calculator and
 * sends a request. The reply comes back through juicerWebComManagerEndedTask, which decodes a
 * Base64 protobuf payload into item records, passes them to delegate and posts mTimer on mHandler
 * to poll again after the calculator's interval. pushToJuicer sends one push request per new
 * content ID and records it in mJuicerPushedContentArray. Later polls mark those records Completed
 * and feed statusDelegate with per-content cloud messages and an aggregate polling state. Either
 * delegate may be null, and then its notifications are skipped.
 */
package com.obrirex.juicer.comps.downloadtab;

import android.os.Handler;
import android.util.Base64;

import com.obrirex.juicer.comps.downloadtab.DownloadStructures.DownloadDecayIntervalCalculator;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.DownloadProgressInfo;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.DownloadState;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.JuicerDownloadItemInfo;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.JuicerHavingDownloadState;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.JuicerPushedContentInfo;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.JuicerPushedContentsInfoPollingState;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.tempfiles.DownloadsTabInfo.DownloadItemInfo;
import com.obrirex.juicer.filtering.tempfiles.DownloadsTabInfo.DownloadsInfo;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.JuicerWebComManager;
import com.obrirex.juicer.networkmanager.JuicerWebComManager.JuicerWebComManagerDelegate;
import com.obrirex.juicer.networkmanager.JuicerWebComManager.JuicerWebComParsedInfoStatus;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders.WebServiceActionType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JuicerHavingDownload implements JuicerWebComManagerDelegate
{

    // Delegates //

    public JuicerHavingDownloadDelegate delegate;
    /**
     * Receives cloud messages for pushed content and changes of the aggregate polling state.
     */
    public JuicerHavingDownloadStatusDelegate statusDelegate;

    // Delegates //

    // Member Variables //

    protected String mJuicerID = null;
    /**
     * Used inside every cloud message. It is kept when the constructor receives a null name.
     */
    protected String mJuicerName = "Juicer";
    /**
     * Holds the last UpdatedTimeStamp seen. Any response whose timestamp string differs from it is
     * treated as a change.
     */
    protected String mCurrentTimeStamp = "";
    /**
     * One entry per pushed content ID. Only a failed push removes its entry, so each content ID can
     * be pushed only once per instance unless its push fails.
     */
    private ArrayList<JuicerPushedContentInfo> mJuicerPushedContentArray;
    /**
     * Supplies the delay between polls. Its stage is advanced on each request and cleared when a
     * change is found.
     */
    protected DownloadDecayIntervalCalculator mDownloadDecayIntervalCalculator;
    /**
     * Holds the aggregate state last reported to statusDelegate.
     * informDelegateAboutContentPollingState compares against it so that only transitions are
     * reported.
     */
    protected JuicerPushedContentsInfoPollingState mPushedContentsInfoPollingState = JuicerPushedContentsInfoPollingState.Completed;

    /**
     * Holds the in-flight downloads-info request so cancelDownload can cancel it. It is null when
     * no request is pending.
     */
    private JuicerWebComManager mDownloadsInfoRequestManager;
    /**
     * Holds the list built by the last successful parse. It is null until the first one.
     */
    private ArrayList<JuicerDownloadItemInfo> mDownloadedContents;
    /**
     * new Handler() binds to the Looper of the constructing thread, so mTimer runs on that thread.
     */
    private Handler mHandler = new  Handler();

    // Member Variables //

    // Constructor //

    public JuicerHavingDownload(String juicerID, String juicerName)
    {
        mJuicerID = juicerID;

        // A null name leaves the default in place. juicerID is stored unchecked.
        if (juicerName != null)
        {
            mJuicerName = juicerName;
        }

        initialize();
    }

    private void initialize()
    {
        mJuicerPushedContentArray = new ArrayList<JuicerPushedContentInfo>();
        mDownloadDecayIntervalCalculator = new DownloadDecayIntervalCalculator();
    }

    // Constructor //

    // Info Getter Methods //

    public String getJuicerID() { return mJuicerID; }

    public DownloadDecayIntervalCalculator getDownloadDecayIntervalCalculator() { return
            mDownloadDecayIntervalCalculator; }

    /**
     * Folds the per-content stages into one value. The result is Polling if any entry is Polling,
     * else NotStarted if any entry is NotStarted, else Completed, which includes an empty list.
     * Example: stages [Completed, NotStarted] set stateSet but leave the state Completed, so the
     * check after the loop turns it into NotStarted.
     */
    public JuicerPushedContentsInfoPollingState getPushedContentsTotalStatus()
    {
        JuicerPushedContentsInfoPollingState pushedContentsState = JuicerPushedContentsInfoPollingState.Completed;
        boolean stateSet = false;

        for (JuicerPushedContentInfo pciInfo : mJuicerPushedContentArray)
        {
            // Completed entries match no case and change nothing.
            switch (pciInfo.pollingStage)
            {
                case NotStarted:
                {
                    stateSet = true;
                } break;
                case Polling:
                {
                    pushedContentsState = JuicerPushedContentsInfoPollingState.Polling;
                    stateSet = true;
                }
            }

            // Polling takes precedence over NotStarted
            if (pushedContentsState == JuicerPushedContentsInfoPollingState.Polling) break;
        }

        // A NotStarted entry was seen and no Polling entry was found, so NotStarted is reported
        // instead of Completed.
        if (stateSet == true && pushedContentsState == JuicerPushedContentsInfoPollingState.Completed)
        {
            pushedContentsState = JuicerPushedContentsInfoPollingState.NotStarted;
        }

        return pushedContentsState;
    }

    /**
     * Returns the field itself, which is the same list object that was passed to delegate by the
     * last poll.
     */
    public ArrayList<JuicerDownloadItemInfo> getDownloadedContents() { return mDownloadedContents; }

    // Info Getter Methods //

    // Methods used to interact with the juicer //

    public void cancelDownload()
    {
        // Removing the queued timer first keeps an already scheduled poll from firing after
        // cancelling.
        mHandler.removeCallbacks(mTimer);

        if (mDownloadsInfoRequestManager != null)
        {
            // After cancelling, the reference is dropped so a later request starts fresh.
            mDownloadsInfoRequestManager.cancelRequest();
            mDownloadsInfoRequestManager = null;
        }
    }

    public void sendGetDownloadInformationRequest()
    {
        // Cancelling first keeps at most one request and one timer alive, whether this is called
        // by mTimer or from outside.
        cancelDownload();
        // Only the stage is advanced here and the returned interval is ignored. The delay is read
        // later by getInterval once the reply is parsed.
        mDownloadDecayIntervalCalculator.increaseStageCountAndGetInterval(false);

        mDownloadsInfoRequestManager = new JuicerWebComManager(this,
                WebServiceActionType.eGetDownloadsInfoService);
        // Set before sendRequest so it applies to this request.
        mDownloadsInfoRequestManager.getWebComManager().waitUntilOperationIsComplete = true;

        JSONObject inputParam = JsonWebRequestParamFactory.
                createGetDownloadsInfoParams(mJuicerID);

        mDownloadsInfoRequestManager.sendRequest(inputParam);
    }

    // Methods used to interact with the juicer //

    // JuicerWebManager Delegate Methods //

    @Override
    public void juicerWebComManagerTaskStarted(JuicerWebComManager juicerWebComManager)
    {

    }

    /**
     * Both the poll request and every push request report here. Action types other than the two
     * handled are ignored.
     */
    @Override
    public void juicerWebComManagerEndedTask(JuicerWebComManager juicerWebComManager,
                                             Object taskResponse, JuicerWebComParsedInfoStatus parseStatus)
    {
        switch (juicerWebComManager.getServiceActionType())
        {
            case eGetDownloadsInfoService:
            {
                handleDownloadsInfoResponse(juicerWebComManager, taskResponse, parseStatus);
            } break;

            case ePushContentToJuicerService:
            {
                handleResponseForPushToJuicer(juicerWebComManager, taskResponse, parseStatus);
            } break;
        }
    }

    // JuicerWebManager Delegate Methods //

    // Private //

    private void handleDownloadsInfoResponse(JuicerWebComManager juicerWebComManager,
                                             Object taskResponse, JuicerWebComParsedInfoStatus parseStatus)
    {
        // A Failed status and any other status both leave the timer unposted, so polling stops
        // until sendGetDownloadInformationRequest is called again.
        switch (parseStatus)
        {
            case JuicerWebComParsedInfoStatusSuccess:
            {
                // The cast assumes this service's successful response is a JSONObject.
                parseSuccessDownloadsInfoResponse(juicerWebComManager, (JSONObject) taskResponse);
            } break;

            case JuicerWebComParsedInfoStatusFailed:
            {
                if (delegate != null)
                {
                    delegate.juicerHavingDownloadFailed(this, null);
                }
            } break;
        }
    }

    private void handleResponseForPushToJuicer(JuicerWebComManager juicerWebComManager,
                                               Object taskResponse, JuicerWebComParsedInfoStatus parseStatus)
    {
        // A failed push is told as a cloud message and leaves the list, so the content can be
        // pushed again.
        switch (parseStatus)
        {
            case JuicerWebComParsedInfoStatusSuccess:
            {
                // userInfo holds the JuicerPushedContentInfo attached in pushToJuicer, which links
                // this reply to its list entry.
                handleSuccessResponseForPushToJuicer((JuicerPushedContentInfo)
                        juicerWebComManager.userInfo, (JSONObject) taskResponse);
            } break;

            // Covers Failed and any other non-success status.
            default:
            {
                JuicerPushedContentInfo juicerPushedContentInfo = (JuicerPushedContentInfo) juicerWebComManager.userInfo;
                // The entry is removed before the aggregate state is recomputed, so the reported
                // state no longer counts it.
                mJuicerPushedContentArray.remove(juicerPushedContentInfo);
                if (statusDelegate != null)
                {
                    statusDelegate.juicerHavingDownloadCloudMessage(this, juicerPushedContentInfo,
                            getSpecificCloudMessage(juicerPushedContentInfo, false, null));
                }
                informDelegateAboutContentPollingState();
            } break;
        }
    }

    /**
     * Marks the entry Polling. It stays Polling until a poll reports ePrepComplete for its content
     * ID. The aggregate change is not reported here; it is reported by the next parse.
     */
    private void handleSuccessResponseForPushToJuicer(JuicerPushedContentInfo
            juicerPushedContentInfo, JSONObject taskResponse)
    {
        if (statusDelegate != null)
        {
            String cloudMessage = "Waiting for response from Juicer about download status " +
                "of \"" + juicerPushedContentInfo.contentName + "\"";
            statusDelegate.juicerHavingDownloadCloudMessage(this, juicerPushedContentInfo, cloudMessage);
        }
        juicerPushedContentInfo.pollingStage = JuicerPushedContentsInfoPollingState.Polling;
    }

    /**
     * Success path of a poll: detects a change, rebuilds the list, notifies delegate, then
     * schedules the next poll. A JSON or protobuf error is logged, reported to delegate as a
     * failure, and schedules nothing, which ends polling.
     */
    private void parseSuccessDownloadsInfoResponse(JuicerWebComManager webComManager, JSONObject taskResponse)
    {
        try
        {
            boolean foundChanges = false;
            // A missing key throws JSONException, which ends in the catch below and stops polling.
            String timeStamp = taskResponse.getString("UpdatedTimeStamp");

            // JuicerData is Base64 text of a DownloadsInfo protobuf message. A malformed message
            // throws InvalidProtocolBufferException.
            DownloadsInfo downloadsInfo = DownloadsInfo.parseFrom(Base64.decode(taskResponse.getString("JuicerData"), Base64.DEFAULT));

            // Compare timeStamp and mCurrentTimeStamp
            if (timeStamp.compareTo(mCurrentTimeStamp) != 0)
            {
                mCurrentTimeStamp = timeStamp;
                foundChanges = true;
            }

            // parse runs on every poll, not only on a change, so pushed-content stages and cloud
            // messages keep updating.
            ArrayList<JuicerDownloadItemInfo> downloadsInfoArray = parse(downloadsInfo,
                    foundChanges);

            if (delegate != null)
            {
                delegate.juicerHavingDownload(this, foundChanges,
                        downloadsInfoArray, null);
            }

            // The calculator is reset only after a change. Otherwise its stage keeps advancing
            // with each request, and how the interval follows the stage is up to the calculator.
            if (foundChanges == true)
            {
                mDownloadDecayIntervalCalculator.clear();
            }

            int sec = mDownloadDecayIntervalCalculator.getInterval();
            // Converts seconds to milliseconds. Example: an interval of 5 posts mTimer 5000 ms
            // later, and mTimer starts the next poll.
            mHandler.postDelayed(mTimer, (sec * 1000) );
        }
        catch (JSONException | InvalidProtocolBufferException e)
        {
            e.printStackTrace();
            if (delegate != null)
            {
                delegate.juicerHavingDownloadFailed(this, null);
            }
        }
    }

    /**
     * Builds one record per protobuf item and marks matching pushed entries Completed on
     * ePrepComplete. It sends the cloud messages, reports the aggregate state and stores the list
     * as mDownloadedContents.
     */
    private ArrayList<JuicerDownloadItemInfo> parse(DownloadsInfo downloadsInfo, boolean foundChanges)
    {
        ArrayList<JuicerDownloadItemInfo> downloadsInfoArray = new ArrayList<>();

        for (int i = 0; i < downloadsInfo.getDownloadItemInfoCount(); i++)
        {
            DownloadItemInfo downloadItemInfo = downloadsInfo.getDownloadItemInfo(i);

            DownloadProgressInfo downloadProgressInfo = new DownloadProgressInfo();
            downloadProgressInfo.message = downloadItemInfo.getDownloadProgressInfo().getMessage();
            downloadProgressInfo.setProgressValue(downloadItemInfo.getDownloadProgressInfo().getProgressValue());
            downloadProgressInfo.progressVisibility = downloadItemInfo.getDownloadProgressInfo().
                    getProgressVisible();

            JuicerDownloadItemInfo juicerDownloadItemInfo = new JuicerDownloadItemInfo();
            juicerDownloadItemInfo.downloadProgressInfo = downloadProgressInfo;

            juicerDownloadItemInfo.contentID = downloadItemInfo.getContentID();
            juicerDownloadItemInfo.thumbUrl = downloadItemInfo.getThumbUrl();
            juicerDownloadItemInfo.setDownloadState(DownloadState.getEnum(downloadItemInfo.getDownloadState()));

            // Only ePrepComplete ends polling for a pushed entry. eDownladComplete leaves the
            // entry Polling.
            if (juicerDownloadItemInfo.getDownloadState() == DownloadState.ePrepComplete)
            {
                for (JuicerPushedContentInfo pushedContentInfo : mJuicerPushedContentArray)
                {
                    // pushToJuicer never adds a second entry for an ID, so at most one entry
                    // matches.
                    if (pushedContentInfo.contentID == juicerDownloadItemInfo.contentID)
                    {
                        pushedContentInfo.pollingStage = JuicerPushedContentsInfoPollingState.Completed;
                    }
                }
            }

            juicerDownloadItemInfo.displayName = downloadItemInfo.getDisplayName();
            juicerDownloadItemInfo.contentType = downloadItemInfo.getContentType();
            juicerDownloadItemInfo.setContentSize(downloadItemInfo.getContentSize());
            juicerDownloadItemInfo.totalTime = downloadItemInfo.getTotalTime();
            juicerDownloadItemInfo.setDownloadSpeed(downloadItemInfo.getDownloadSpeed());
            juicerDownloadItemInfo.downloadLocation = downloadItemInfo.getDownloadLocation();
            juicerDownloadItemInfo.outputSetting = downloadItemInfo.getOutputSetting();
            // Stamped with the local clock when parsed, not with a time from the service.
            juicerDownloadItemInfo.responseTime = System.currentTimeMillis();
            juicerDownloadItemInfo.foundChanges = foundChanges;

            downloadsInfoArray.add(juicerDownloadItemInfo);

            // Runs after the stage update above, so an item reaching ePrepComplete still gets its
            // message.
            informDelegateAboutCloudMessage(juicerDownloadItemInfo, mJuicerPushedContentArray);
        }

        // Runs once after the loop, so the aggregate state reflects every Completed mark made in
        // this response.
        informDelegateAboutContentPollingState();
        // Replaced only after all items are built, so the getter returns either the old list or
        // the complete new one.
        mDownloadedContents = downloadsInfoArray;

        return downloadsInfoArray;
    }

    /**
     * Returns true only when a new push request was sent. It returns false for null metadata or
     * for an ID already in the list, whether that entry is pending, polling or completed.
     */
    public boolean pushToJuicer(ContentMetaData contentMetaData)
    {
        boolean didSucceed = false;

        if (contentMetaData != null)
        {
            boolean foundContent = false;
            JuicerPushedContentInfo pushedContent = null;

            for (JuicerPushedContentInfo juicerPushedContentInfo : mJuicerPushedContentArray)
            {
                if (juicerPushedContentInfo.contentID == contentMetaData.contentID)
                {
                    foundContent = true;
                    pushedContent = juicerPushedContentInfo;
                    break;
                }
            }

            if (foundContent == false)
            {
                pushedContent = new JuicerPushedContentInfo();
                pushedContent.contentID = contentMetaData.contentID;
                pushedContent.juicerID = mJuicerID;
                pushedContent.requestCount = 0;
                pushedContent.contentName = contentMetaData.title;
                // A new entry starts NotStarted. A successful push reply moves it to Polling, and
                // a failed one removes it.
                pushedContent.pollingStage = JuicerPushedContentsInfoPollingState.NotStarted;
                pushedContent.createdTimeStamp = System.currentTimeMillis();

                JuicerWebComManager juicerWebManager = new JuicerWebComManager(
                        this,
                        WebServiceActionType.ePushContentToJuicerService);
                // Lets handleResponseForPushToJuicer find this entry from the reply.
                juicerWebManager.userInfo = pushedContent;

                ArrayList<String> contentIDs = new ArrayList<String>();
                // The ID is sent as text in a one-element list.
                contentIDs.add("" + pushedContent.contentID);

                JSONObject pushContentRequestParams = JsonWebRequestParamFactory.
                        createPushContents(contentIDs, pushedContent.juicerID);

                juicerWebManager.sendRequest(pushContentRequestParams);

                mJuicerPushedContentArray.add(pushedContent);
                // With the new NotStarted entry added, the aggregate becomes NotStarted unless
                // another entry is Polling, and a transition is reported.
                informDelegateAboutContentPollingState();

                didSucceed = true;
            }
        }

        return didSucceed;
    }

    /**
     * Sends each matching pushed entry a message for the item's state, but only when its text
     * differs from the last one sent, so repeated polls in the same state stay silent. The states
     * eDonotDownloadSrc and eInvalidStatus are skipped.
     */
    private void informDelegateAboutCloudMessage(JuicerDownloadItemInfo juicerDownloadItemInfo,
                                                   ArrayList<JuicerPushedContentInfo> juicerPushedContentInfoArray)
    {
        for (JuicerPushedContentInfo juicerPushedContentInfo : juicerPushedContentInfoArray)
        {
            if (juicerPushedContentInfo.contentID == juicerDownloadItemInfo.contentID)
            {
                if (juicerDownloadItemInfo.getDownloadState() != DownloadState.eDonotDownloadSrc &&
                    juicerDownloadItemInfo.getDownloadState() != DownloadState.eInvalidStatus)
                {
                    String cloudMessage = getSpecificCloudMessage(juicerPushedContentInfo, true,
                            juicerDownloadItemInfo.getDownloadState());

                    // True when no message has been recorded yet or the text changed. Example: the
                    // last message says the download started, and the item is now
                    // eDownladComplete, so the text differs and the message is sent.
                    boolean shouldInformDelegate = ((juicerPushedContentInfo.lastCloudMessage == null) |
                            ( (juicerPushedContentInfo.lastCloudMessage != null) &&
                              (cloudMessage.compareTo(juicerPushedContentInfo.lastCloudMessage) != 0) ));

                    if (statusDelegate != null && shouldInformDelegate)
                    {
                        statusDelegate.juicerHavingDownloadCloudMessage(this, juicerPushedContentInfo,
                                cloudMessage);
                        // The message is recorded only when it was delivered. With a null
                        // statusDelegate nothing is stored, and a delegate set later gets the
                        // current message.
                        juicerPushedContentInfo.lastCloudMessage = cloudMessage;
                    }
                }
            }
        }
    }

    /**
     * Builds the text for a state. When isSuccess is false, downloadState is not read and may be
     * null. Success states with no case below return just mJuicerName.
     */
    private String getSpecificCloudMessage(JuicerPushedContentInfo juicerContentInfo, boolean isSuccess,
        DownloadState downloadState)
    {
        String resultCloudMessage = mJuicerName;

        if (isSuccess)
        {
            switch (downloadState)
            {
                case eStartedHoldDueToError:
                {
                    resultCloudMessage = "\"" + juicerContentInfo.contentName +
                            "\" has been added to \"" + mJuicerName + "\" Juicer but " +
                            "encountered an error - Source file";
                } break;

                // Both hold states give the same text, so switching between them sends no new
                // message.
                case eNoSpaceNotStartedHold:
                case eNotStartedHold:
                {
                    resultCloudMessage = "\"" + juicerContentInfo.contentName + "\" has been added " +
                            "to \"" + mJuicerName + "\" Juicer but failed to begin " +
                            "downloading";
                } break;

                case eNotStartedQueue:
                {
                    resultCloudMessage = "\"" + juicerContentInfo.contentName +
                            "\"has been added to \"" + mJuicerName + "\" Juicer's donwload " +
                            "queue ";
                } break;

                case eStartedInQueue:
                {
                    resultCloudMessage = "\"" + juicerContentInfo.contentName + "\" has been added " +
                            "to \"" + mJuicerName + "\" Juicer and is waiting to start download";
                } break;

                case eContentDownloading:
                {
                    resultCloudMessage = "\"" + mJuicerName + "\" Juicer has started downloading " +
                            "\"" + juicerContentInfo.contentName + "\"";
                } break;

                case eStartedHold:
                {
                    resultCloudMessage = "\"" + juicerContentInfo.contentName + "\" has been added " +
                            "to \"" + mJuicerName + "\" Juicer but has stopped downloading";
                } break;

                case eNoSpaceStartedHold:
                {
                    resultCloudMessage = "\"" + juicerContentInfo.contentName + "\" has been added " +
                            "to \"" + mJuicerName + "\" Juicer but has no disk space to " +
                            "continue downloading";
                } break;

                case eDownladComplete:
                {
                    resultCloudMessage = "\"" + mJuicerName + "\" Juicer has completed " +
                            "downloading \"" + juicerContentInfo.contentName + "\"";
                } break;

                case ePrepInQueue:
                {
                    resultCloudMessage = "\"" + juicerContentInfo.contentName + "\" has been added to" +
                            " \"" + mJuicerName + "\" Juicer and is waiting to finalize";
                } break;

                case ePrepStarted:
                {
                    resultCloudMessage = "\"" + mJuicerName + "\" Juicer is finalizing download " +
                            "of \"" + juicerContentInfo.contentName + "\"";
                } break;

                // Gives the same text as eDownladComplete, so going from that state to this one
                // sends no new message.
                case ePrepComplete:
                {
                    resultCloudMessage = "\"" + mJuicerName + "\" Juicer has completed downloading " +
                            "\"" + juicerContentInfo.contentName + "\"";
                } break;

                case ePrepStopped:
                {
                    resultCloudMessage = "\"" + juicerContentInfo.contentName + "\" has been added to " +
                            "\"" + mJuicerName + "\" Juicer and has stopped during finalization";
                } break;

                case ePrepOnHold:
                {
                    resultCloudMessage = "\"" + juicerContentInfo.contentName + "\" has been added to " +
                            "\"" + mJuicerName + "\" Juicer and has stopped while awaiting finalization";
                } break;

                case eNoSpacePrepOnHold:
                {
                    resultCloudMessage = "\"" + juicerContentInfo.contentName + "\" has been added to " +
                            "\"" + mJuicerName + "\" Juicer but encountered an error during finalization";
                } break;

                // Gives the same text as ePrepStopped, so a switch between those two states is
                // silent.
                case ePrepStartedHold:
                {
                    resultCloudMessage = "\"" + juicerContentInfo.contentName + "\" has been added to " +
                            "\"" + mJuicerName + "\" Juicer and has stopped during finalization";
                } break;
            }
        }
        else
        {
            // Used for every failed push, whatever the status.
            resultCloudMessage = "\"" + mJuicerName + "\" Juicer has failed to download \"" +
                    juicerContentInfo.contentName + "\"";
        }

        return resultCloudMessage;
    }

    /**
     * Reports only transitions; example: two polls that both leave the aggregate at Polling report
     * it once. The stored state is updated even when statusDelegate is null.
     */
    private void informDelegateAboutContentPollingState()
    {
        if (getPushedContentsTotalStatus() != mPushedContentsInfoPollingState)
        {
            mPushedContentsInfoPollingState = getPushedContentsTotalStatus();
            if (statusDelegate != null)
            {
                statusDelegate.juicerHavingDownloadPollingState(this, mPushedContentsInfoPollingState);
            }
        }
    }

    /**
     * Posted by parseSuccessDownloadsInfoResponse and removed by cancelDownload. Running it starts
     * the next poll, which cancels first and then sends.
     */
    private Runnable mTimer = new Runnable()
    {
        @Override
        public void run()
        {
            sendGetDownloadInformationRequest();
        }
    };

    // Private //

    // Interfaces //

    public interface JuicerHavingDownloadDelegate
    {
        /**
         * foundChanges is true when the timestamp changed. The list is the same object later
         * returned by getDownloadedContents. userInfo is null in every call shown.
         */
        void juicerHavingDownload(JuicerHavingDownload juicerHavingDownload,
                                  boolean foundChanges,
                                  List<JuicerDownloadItemInfo> juicerContentList,
                                  Object userInfo);

        /**
         * Called for a Failed status and for JSON or protobuf errors. userInfo is null in every
         * call shown.
         */
        void juicerHavingDownloadFailed(JuicerHavingDownload juicerHavingDownload,
                                        Object userInfo);
    }

    public interface JuicerHavingDownloadStatusDelegate
    {
        void juicerHavingDownloadChangedState(JuicerHavingDownload juicerHavingDownload,
                                              JuicerHavingDownloadState juicerHavingDownloadState);

        /**
         * pushedContentInfo is the entry the message is about. On a failed push it has already
         * left the list.
         */
        void juicerHavingDownloadCloudMessage(JuicerHavingDownload juicerHavingDownload,
                                              JuicerPushedContentInfo pushedContentInfo,
                                              String cloudMessage);

        void juicerHavingDownloadPollingState(JuicerHavingDownload juicerHavingDownload,
                                              JuicerPushedContentsInfoPollingState pushedContentsState);
    }

    // Interfaces //
}
