/*
 * Keeps the set of liked content ids in memory by merging a server list with local like and unlike
 * edits, and saves both the edits and per-content attribute records to files. Local edits live in
 * a SparseIntArray with 1 for liked and -1 for unliked, and the XML properties file is rewritten
 * after each change; the server's ids go into a second map that is not saved. A request through
 * JuicerWebComManager returns a proto location. The proto is read from disk if it is already
 * there, or downloaded, and its ids are merged; a local broadcast posted to the main thread then
 * reports success, failure or reauthentication. Background AsyncTasks started by the private
 * constructor load the attribute proto and the XML file, and later tasks rewrite them.
 */
package com.obrirex.juicer.filtering.managers;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseIntArray;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.commonData.AppInfo;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.tempfiles.Contents;
import com.obrirex.juicer.filtering.tempfiles.LikedContentInfo;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.JuicerWebComManager;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.obrirex.juicer.networkmanager.ProtoDownloader;
import com.obrirex.juicer.networkmanager.WebComManager;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that serves as the delegate for both the id request and the proto download, so their
 * callbacks arrive in the delegate methods below.
 */
public final class LikedContentIdsMngr implements JuicerWebComManager.JuicerWebComManagerDelegate, ProtoDownloader.ProtoDownloaderDelegate {

    /**
     * Shared instance. getInstance creates it and destroyInstance drops it; a later getInstance
     * then builds a new object, which rereads both files.
     */
    private static LikedContentIdsMngr mInstance = null;

    /**
     * Hold the live request and download so cancelGetLikedContentIdsRequest can stop them; both
     * are null when nothing is running.
     */
    private JuicerWebComManager mWebComManager;
    private ProtoDownloader mProtoDownloader;

    public static final String LikedContentsProtoName = "LikedContentsProto";
    /**
     * XML properties file that holds only the local edits map.
     */
    public static final String LIKED_CONTENTS_XML_PATH = AppInfo.contentProtoPath + "LikedContentIdsList.xml";
    /**
     * Ids the server reported as liked, plus ids added at run time. Values are 1, and
     * SparseIntArray.get returns 0 for an id that was never put. This map is never written to
     * disk.
     */
    private SparseIntArray mLikedContentIdsMap = new SparseIntArray(); //true values
    /**
     * Local edits only: 1 means liked, -1 means unliked, and an absent id (which reads as 0) means
     * no local choice. This is the map the XML file stores.
     */
    private SparseIntArray mLikedUnlikedContentIdsMap = new SparseIntArray(); //all values with true and false values

    /**
     * Used as Intent actions for LocalBroadcastManager. The first sets hasLoadedInfo; the other
     * two set hasFailed.
     */
    public static final String LikedContentIdsEndedLoadingInfo = "com.obrirex.juicer.LikedContentIdsEndedLoadingInfo";
    public static final String LikedContentIdsFailedToLoadInfo = "com.obrirex.juicer.LikedContentIdsFailedToLoadInfo";
    public static final String LikedContentIdsReceivedReauthenticateRequest = "com.obrirex.juicer.LikedContentIdsReceivedReauthenticateRequest";

    /**
     * Attribute records for liked items, read from the local proto file by a background task.
     */
    private Contents.ContentInfo mLocalContentInfo;
    /**
     * Set by the delegate callbacks and by the main-thread runnable that posts broadcasts.
     * mIsLoading becomes true when the web task starts.
     */
    private boolean mHasLoadedInfo;
    private boolean mHasFailed;
    private boolean mIsLoading;

    /**
     * Checks for an instance without creating one, unlike getInstance.
     */
    public static boolean isInstanceCreated() {
        if(mInstance != null) {
            return true;
        }
        return false;
    }

    /**
     * Synchronized so two callers cannot both see null and build two instances, each of which
     * would start its own file-reading tasks.
     */
    public static synchronized LikedContentIdsMngr getInstance() {
        if(mInstance == null){

            mInstance = new LikedContentIdsMngr();
        }

        return mInstance;
    }

    /**
     * Only drops the reference and clears mHasLoadedInfo. Requests or tasks still running keep the
     * old object and are not cancelled here.
     */
    public static void destroyInstance() {
        if(mInstance != null) {
            mInstance.mHasLoadedInfo = false;
            mInstance = null;
        }
    }

    public boolean hasLoadedInfo() {
        return mHasLoadedInfo;
    }

    public boolean hasFailed() {
        return mHasFailed;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Deletes both files but leaves the maps and mLocalContentInfo untouched, so queries keep
     * their current answers.
     */
    public void deleteAllInfoOfLocalLikedItems() {
        if(RUIHelperFunctions.fileExistsAtPath(LIKED_CONTENTS_XML_PATH)) {
            RUIHelperFunctions.deleteFileAtPath(LIKED_CONTENTS_XML_PATH);
        }

        String protoFilePath = AppInfo.contentProtoPath + LikedContentsProtoName + ".proto";
        if(RUIHelperFunctions.fileExistsAtPath(protoFilePath)) {
            RUIHelperFunctions.deleteFileAtPath(protoFilePath);
        }
    }

    /**
     * Cancels any running request or download first, so only one fetch is live at a time.
     */
    public void sendGetLikedContentIdsRequest() {
        cancelGetLikedContentIdsRequest();

        sendGetLikedContentIdsRequestInBG();
    }

    /**
     * The fields are nulled after cancelling, so the next send starts from new objects.
     */
    public void cancelGetLikedContentIdsRequest() {
        if(mWebComManager != null) {
            mWebComManager.cancelRequest();
        }

        if(mProtoDownloader != null) {
            mProtoDownloader.cancelDownload();
        }

        mWebComManager = null;
        mProtoDownloader = null;
    }

    /**
     * Marks the id liked in the server map only. Nothing is written to disk, so the mark lasts
     * only for this instance, and isLikedInLocal stays false for the id.
     */
    public void addRunTimeLikedContentHavingId(int contentID) {
        mLikedContentIdsMap.put(contentID,1);
    }

    /**
     * Records a local like in both maps and rewrites the XML file. The local 1 stays until a
     * loaded server list includes the id.
     */
    public void addLikedContentHavingId(int contentID) {
        mLikedContentIdsMap.put(contentID,1);

        mLikedUnlikedContentIdsMap.put(contentID,1);
        saveLikedContentIdsToFile();
    }

    /**
     * Drops the server mark and records -1 locally. A later server list that still names this id
     * does not add it back, because the merge skips ids marked -1.
     */
    public void removeLikedContentHavingId(int contentID) {
        mLikedContentIdsMap.delete(contentID);

        mLikedUnlikedContentIdsMap.put(contentID,-1);
        saveLikedContentIdsToFile();
    }

    /**
     * Gives the same answer as isLiked: true when either map holds 1.
     */
    public boolean containsContentId(int contentID) {
        boolean likedContentHavingIdPresent = false;
        if(mLikedContentIdsMap.get(contentID) == 1) {
            likedContentHavingIdPresent = true;
        }
        else if(mLikedUnlikedContentIdsMap.get(contentID) == 1) {
            likedContentHavingIdPresent = true;
        }

        return likedContentHavingIdPresent;
    }

    /**
     * Example: id 12 with a server value of 1 gives true. Id 13 absent from the server map but
     * locally 1 gives true. Id 14 locally -1 and absent from the server map gives false.
     */
    public boolean isLiked(int contentID) {
        boolean contentLiked = false;

        if(mLikedContentIdsMap.get(contentID) == 1) {
            contentLiked = true;
        }
        else {
            int value = mLikedUnlikedContentIdsMap.get(contentID);
            if(value == 1) {
                contentLiked = true;
            }
        }

        return contentLiked;
    }

    public boolean isUnLiked(int contentID) {
        boolean contentUnliked = false;

        // A local -1 wins. Otherwise an id absent from the liked map and not liked locally
        // counts as unliked, including one never seen before.
        if(mLikedUnlikedContentIdsMap.get(contentID) == -1) {
            contentUnliked = true;
        }
        else {
            // an id missing from the liked map reads as 0
            int value = mLikedContentIdsMap.get(contentID);
            // Example: id 8 with a server value of 1 and no local entry gives false. Id 9 with no
            // entry in either map gives true.
            if(value == 0 && mLikedUnlikedContentIdsMap.get(contentID) != 1) {
                contentUnliked = true;
            }
        }

        return contentUnliked;
    }

    /**
     * Looks only at local edits and ignores what the server reported.
     */
    public boolean isLikedInLocal(int contentID) {
        boolean contentLiked = false;

        int value = mLikedUnlikedContentIdsMap.get(contentID);
        if(value == 1) {
            contentLiked = true;
        }

        return contentLiked;
    }

    /**
     * Looks only at local edits: true only for an explicit local -1.
     */
    public boolean isUnLikedInLocal(int contentID) {
        boolean contentUnliked = false;

        int value = mLikedUnlikedContentIdsMap.get(contentID);
        if(value == -1) {
            contentUnliked = true;
        }

        return contentUnliked;
    }

    /**
     * Updates the maps and the XML file on the calling thread, then builds and appends the
     * attribute record on a background task.
     */
    public void addInfoToLocalProto(ContentMetaData contentMetaData) {
        addLikedContentHavingId(contentMetaData.contentID);

        AddInfoToLocalProtoThread addInfoToLocalProtoThread = new AddInfoToLocalProtoThread();
        addInfoToLocalProtoThread.execute(contentMetaData);
    }

    /**
     * Removes the stored record for the id from the attribute proto on a background task; the maps
     * are not touched.
     */
    public void removeInfoFromLocalProto(int contentID) {
        RemoveInfoFromLocalProtoThread removeInfoFromLocalProtoThread = new RemoveInfoFromLocalProtoThread();
        removeInfoFromLocalProtoThread.execute(contentID);
    }

    /**
     * With true, the local entry is dropped, so the id falls back to whatever the server map says.
     * With false, a local unlike is recorded and the server mark is dropped. In both cases the XML
     * file is rewritten and the proto record is removed.
     */
    public void removeInfoFromLocalProto(int contentID, boolean shouldRemoveFromLocalPlistDict) {
        if(shouldRemoveFromLocalPlistDict==true) {
            mLikedUnlikedContentIdsMap.delete(contentID);
        } else {
            mLikedUnlikedContentIdsMap.put(contentID, -1);
            mLikedContentIdsMap.delete(contentID);
        }
        saveLikedContentIdsToFile();

        removeInfoFromLocalProto(contentID);
    }

    /**
     * Requires mLocalContentInfo to be loaded. It stays null until the proto file is read, and
     * when it failed to parse.
     */
    public boolean containsInfoInLocalProto(int contentID) {
        // Linear scan of the records that stops at the first match.
        boolean itemAvailable = false;

        List<Contents.ContentAttributes> contentAttributesProtoString = mLocalContentInfo.getContentIDMapList();
        for(int i=0 ; i<contentAttributesProtoString.size() ; i++) {

            Contents.ContentAttributes tempContentAttributes = contentAttributesProtoString.get(i);
            if(tempContentAttributes.getContentID() == contentID) {
                itemAvailable = true;
                break;
            }
        }

        return  itemAvailable;
    }

    // JuicerWebComManagerDelegate
    public void juicerWebComManagerTaskStarted(JuicerWebComManager juicerWebComManager) {
        mIsLoading = true;
        mHasFailed = false;
    }

    /**
     * Called when the id request finishes. Each status sends its own broadcast; success first
     * reads or downloads the proto and merges it.
     */
    public void juicerWebComManagerEndedTask(JuicerWebComManager juicerWebComManager, Object serverResponseObject, JuicerWebComManager.JuicerWebComParsedInfoStatus status) {
        try {
            switch (status) {
                // Sends its own broadcast but sets the same flags as a failure.
                case JuicerWebComParsedInfoStatusReauthenticate: {
                    sendLikedContentIdsRequestNotificationOnMainThread(LikedContentIdsReceivedReauthenticateRequest);
                }
                break;
                case JuicerWebComParsedInfoStatusFailed: {
                    sendLikedContentIdsRequestNotificationOnMainThread(LikedContentIdsFailedToLoadInfo);

                }
                break;
                case JuicerWebComParsedInfoStatusSuccess: {
                    JSONObject likedContentIdsNSDictionary = (JSONObject) serverResponseObject;

                    // getString throws JSONException when a key is missing. That reaches the catch
                    // below, which broadcasts failure.
                    String likedContentIdsResourceBaseServerURL = likedContentIdsNSDictionary.getString("BaseURL");
                    String likedContentIdsResourcePath = likedContentIdsNSDictionary.getString("ProtoName");

                    String likedContentIdsResourceRemotePath = null;
                    if (likedContentIdsResourceBaseServerURL != null && likedContentIdsResourcePath != null) {
                        likedContentIdsResourceRemotePath = likedContentIdsResourceBaseServerURL + likedContentIdsResourcePath;
                    }

                    if (likedContentIdsResourceRemotePath != null) {

                        // Example: a remote path ending in x.proto gives contentProtoPath +
                        // x.proto. If that file is present, the proto was kept from an earlier
                        // download, so it is read instead of fetched again.
                        String rawDataFilePath = AppInfo.contentProtoPath + RUIHelperFunctions.getLastPathComponent(likedContentIdsResourceRemotePath);

                        if (RUIHelperFunctions.fileExistsAtPath(rawDataFilePath)) {

                            loadLocallySavedProto(new File(rawDataFilePath));
                        } else {
                            ProtoDownloader.ProtoDownloadInfo protoDownloadInfo = new ProtoDownloader.ProtoDownloadInfo();
                            protoDownloadInfo.urlString = likedContentIdsResourceRemotePath;
                            protoDownloadInfo.context = JuicerApplication.getAppContext();
                            // The downloader reports back through protoDownloaded or
                            // protoDownloadCancelled on this object.
                            mProtoDownloader = new ProtoDownloader(this, ProtoDownloader.ProtoDownloaderType.eLikedContentIdsInfo, protoDownloadInfo);
                            mProtoDownloader.sendRequestFromCallingThread = true;
                            mProtoDownloader.waitUntilOperationIsComplete = true;
                            mProtoDownloader.downloadProto();
                        }

                        // The paths in protoDownloaded that fail to open or parse the file, and
                        // protoDownloadCancelled, clear mIsLoading without posting a broadcast.
                        // When mIsLoading is already false here, this sends the failure broadcast
                        // for them.
                        if (!mIsLoading) {
                            sendLikedContentIdsRequestNotificationOnMainThread(LikedContentIdsFailedToLoadInfo);
                        }
                    }
                }
                break;
                default:
                break;
            }
        }
        catch (JSONException e) {
            // Any JSON error in the success branch ends as a failure broadcast.
            e.printStackTrace();
            sendLikedContentIdsRequestNotificationOnMainThread(LikedContentIdsFailedToLoadInfo);
        }
    }
    // ends

    // ProtoDownloaderDelegate
    public void protoDownloaded(ProtoDownloader webComManager, File proto) {
        // Passes true so that, after a successful parse, the downloaded file is moved into
        // contentProtoPath.
        protoDownloaded(proto, true);
    }

    /**
     * Sends no broadcast itself. Clearing mIsLoading lets the check after downloadProto report
     * failure if this runs before that check.
     */
    public void protoDownloadCancelled(ProtoDownloader webComManager) {

        mHasLoadedInfo = false;
        mIsLoading = false;
    }
    // ends

    private LikedContentIdsMngr() {
        // Both tasks go to AsyncTask's serial executor, so the attribute proto is read before the
        // XML file. Until they finish, mLocalContentInfo is null and the local map holds only
        // edits made in the meantime.
        super();
        LoadLocalContentsInfoThread loadLocalContentsInfoThread = new LoadLocalContentsInfoThread();
        loadLocalContentsInfoThread.execute();

        LikedContentIdsReadingThread likedUnlikedReadingThread = new LikedContentIdsReadingThread();
        likedUnlikedReadingThread.execute();
    }

    /**
     * The request is sent from a new thread so the caller is not blocked. The manager is captured
     * in a final local, so a later cancel that nulls mWebComManager does not change which object
     * this thread uses.
     */
    private void sendGetLikedContentIdsRequestInBG() {
        mWebComManager = new JuicerWebComManager(this, NetworkManagerHeaders.WebServiceActionType.eGetLikedContentIdsService);

        WebComManager webComManager = mWebComManager.getWebComManager();
        webComManager.sendRequestFromCallingThread = true;
        webComManager.waitUntilOperationIsComplete = false;

        final JSONObject getLikedContentIdsNSDictionary = JsonWebRequestParamFactory.createGetLikedContentIdsParams();

        final JuicerWebComManager webComManagerToSend = mWebComManager;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                webComManagerToSend.sendRequest(getLikedContentIdsNSDictionary);
            }
        });
        thread.start();
    }

    private void saveLikedContentIdsToFile() {
        LikedContentIdsSavingThread likedContentIdsSavingThread = new LikedContentIdsSavingThread();
        // The task gets a copy of the map, so it writes what the map held at this call. Tasks
        // started with execute() run one at a time in submission order on
        // AsyncTask's default serial executor, so saves land in call order.
        likedContentIdsSavingThread.execute(mLikedUnlikedContentIdsMap.clone());
    }

    private void loadLocallySavedProto(File rawDataFile) {
        // Passes false because the file is already in place under contentProtoPath.
        protoDownloaded(rawDataFile,false);
    }

    /**
     * Parses the proto's id list and merges it with local edits. Example: local {5:1, 6:-1} and
     * server ids [5,6,7]. For 5, which is liked locally, the local entry is dropped, the server
     * map gets 5, and its attribute record is removed. For 6, which is -1, neither branch runs, so
     * it stays unliked. For 7, which has no local entry, the id goes into the server map. Result:
     * local {6:-1}, server {5,7}.
     */
    private void protoDownloaded(File protoDownloaded, boolean shouldSaveProtoFiles) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(protoDownloaded);
        } catch (FileNotFoundException e) {
            mIsLoading = false;
            e.printStackTrace();
        }

        // A file that cannot be opened ends with mIsLoading false and no broadcast from this
        // method.
        if(inputStream == null)
        {
            mIsLoading = false;
        }
        else {
            LikedContentInfo.LikedContentsInfo likedContentsInfoProtoString = null;
            try {
                likedContentsInfoProtoString = LikedContentInfo.LikedContentsInfo.parseFrom(inputStream);
            } catch (IOException e) {
                mIsLoading = false;
                e.printStackTrace();
            }

            try {
                inputStream.close();
            } catch (IOException e) {
                mIsLoading = false;
                e.printStackTrace();
            }

            // A parse failure likewise ends with mIsLoading false and no broadcast from this
            // method.
            if(likedContentsInfoProtoString == null)
            {
                mIsLoading = false;
            }
            else {
                // Ids are only ever added to the server map; ids already in it stay even when this
                // list no longer includes them.
                for(int i=0 ; i<likedContentsInfoProtoString.getContentIDCount() ; i++) {
                    int contentID = likedContentsInfoProtoString.getContentID(i);
                    int value = mLikedUnlikedContentIdsMap.get(contentID);
                    if(value==0) {
                        mLikedContentIdsMap.put(contentID, 1);
                    }
                    else if(value==1) {
                        mLikedUnlikedContentIdsMap.delete(contentID);
                        mLikedContentIdsMap.put(contentID,1);
                        removeInfoFromLocalProto(contentID);
                    }
                }
                // Saved because the merge may have dropped local entries.
                saveLikedContentIdsToFile();

                // The downloaded file keeps its own name under contentProtoPath, where the lookup
                // in juicerWebComManagerEndedTask searches on later requests.
                if(shouldSaveProtoFiles) {
                    final String protoFilePath = AppInfo.contentProtoPath;
                    RUIHelperFunctions.createFolderAtPathIfNotExists(protoFilePath);

                    String rawDataFilePath = protoFilePath + protoDownloaded.getName();
                    File rawProtoFile = new File(rawDataFilePath);

                    protoDownloaded.renameTo(rawProtoFile);
                }

                sendLikedContentIdsRequestNotificationOnMainThread(LikedContentIdsEndedLoadingInfo);
            }
        }
    }

    private void sendLikedContentIdsRequestNotificationOnMainThread(final String notification) {
        // Runs the flag updates and the broadcast on the main looper, so the flags change in step
        // with what receivers see.
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());

        Runnable myRunnable = new Runnable() {
            public void run() {

                mIsLoading = false;

                if (notification.equalsIgnoreCase(LikedContentIdsEndedLoadingInfo)) {
                    mHasLoadedInfo = true;
                    mHasFailed = false;
                } else if (notification.equalsIgnoreCase(LikedContentIdsFailedToLoadInfo)) {
                    mHasLoadedInfo = false;
                    mHasFailed = true;

                } else if (notification.equalsIgnoreCase(LikedContentIdsReceivedReauthenticateRequest)) {
                    mHasLoadedInfo = false;
                    mHasFailed = true;

                }

                // The notification string doubles as the Intent action that receivers filter on.
                Intent intent = new Intent(notification);

                LocalBroadcastManager.getInstance(JuicerApplication.getAppContext()).sendBroadcast(intent);
            }
        };

        mainHandler.post(myRunnable);
    }

    /**
     * Loads the attribute proto into mLocalContentInfo. Its synchronized method locks this task
     * object, which is new for each run, so the order relative to other tasks comes from the
     * executor.
     */
    private class LoadLocalContentsInfoThread extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... likedContentInfoMap) {

            loadLocalContentsInfoThread();

            return null;
        }

        private synchronized void loadLocalContentsInfoThread() {
            final String localContentInfoProtoFilePath = AppInfo.contentProtoPath + LikedContentsProtoName + ".proto";

            if(RUIHelperFunctions.fileExistsAtPath(localContentInfoProtoFilePath)) {

                File localContentInfoFile = new File(localContentInfoProtoFilePath);
                if(localContentInfoFile != null) {

                    FileInputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(localContentInfoFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    // An open failure gives an empty ContentInfo, while a parse failure below
                    // leaves the field as it was.
                    if(inputStream == null)
                    {
                        mLocalContentInfo = Contents.ContentInfo.newBuilder().build();
                    }
                    else {
                        try {
                            mLocalContentInfo = Contents.ContentInfo.parseFrom(inputStream);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            inputStream.close();
                        } catch (IOException e) {

                            e.printStackTrace();
                        }

                        if(mLocalContentInfo == null)
                        {
                        }
                    }
                }
            } else {
                // No likes are kept on this device yet.
                mLocalContentInfo = Contents.ContentInfo.newBuilder().build();
            }
        }
    }

    /**
     * Builds one attribute record from ContentMetaData, puts it first in mLocalContentInfo and
     * rewrites the proto file.
     */
    private class AddInfoToLocalProtoThread extends AsyncTask<ContentMetaData, Void, Void> {

        @Override
        protected Void doInBackground(ContentMetaData... contentDatas) {

            addInfoToLocalProto(contentDatas[0]);

            return null;
        }

        private synchronized void addInfoToLocalProto(ContentMetaData contentDataToSave) {
            Contents.ContentAttributes.Builder contentIDMapBuilder = Contents.ContentAttributes.newBuilder();
            contentIDMapBuilder.setTitle(contentDataToSave.title);
            contentIDMapBuilder.setCategory(contentDataToSave.category);
            contentIDMapBuilder.setContentID(contentDataToSave.contentID);
            contentIDMapBuilder.setSubCategory(contentDataToSave.subCategory);
            contentIDMapBuilder.setSuperTitle(contentDataToSave.superTitle);
            contentIDMapBuilder.setSubTitle(contentDataToSave.subTitle);
            contentIDMapBuilder.setSubTitle2(contentDataToSave.subTitle2);

            contentIDMapBuilder.setActivationKey(contentDataToSave.activationKey);
            contentIDMapBuilder.setJuicerPreviewType(contentDataToSave.previewType);
            contentIDMapBuilder.setIsLegacy(contentDataToSave.isLegacy);
            contentIDMapBuilder.setProductType(contentDataToSave.productType);
            contentIDMapBuilder.setSellingType(contentDataToSave.sellingType);

            // Each image type becomes one key/value entry, and each URL in that type's list gets
            // its own ImageOptionUrlMapper holding just that URL. For example, two URLs under one
            // key give one entry with two mappers.
            Set<Contents.ImageType> keys = contentDataToSave.urlsDict.keySet();
            for(Contents.ImageType key : keys)
            {
                Contents.KeyValuePair_ImageType_List_ImageOptionUrlMapper.Builder imageUrlsDictionaryBuilder = Contents.KeyValuePair_ImageType_List_ImageOptionUrlMapper.newBuilder();
                imageUrlsDictionaryBuilder.setKey(key);

                List<String> imageUrls = contentDataToSave.urlsDict.get(key);

                for(int i=0 ; i<imageUrls.size() ; i++)
                {
                    String url = imageUrls.get(i);
                    Contents.ImageOptionUrlMapper urlMapper = Contents.ImageOptionUrlMapper.newBuilder().addUrls(url).build();

                    imageUrlsDictionaryBuilder.addValue(urlMapper);
                }

                contentIDMapBuilder.addUrls(imageUrlsDictionaryBuilder);
            }

            // Nothing is stored while mLocalContentInfo is null, before the local proto file is
            // read or when it failed to parse.
            if(mLocalContentInfo != null)
            {
                Contents.ContentInfo.Builder contentInfoBuilder = mLocalContentInfo.toBuilder();
                // Appended without checking for an existing record with the same id.
                contentInfoBuilder.addContentIDMap(contentIDMapBuilder);

                List<Contents.ContentAttributes.Builder> list = contentInfoBuilder.getContentIDMapBuilderList();

                // move the newly appended entry to the front
                for(int i= list.size()-1 ; i>0 ; i--) {
                    // Example: [A,B,C] plus D gives [A,B,C,D]. Swaps at i=3, 2 and 1 give
                    // [A,B,D,C], then [A,D,B,C], then [D,A,B,C], so records run newest first.
                    Contents.ContentAttributes tempContentAttributes = contentInfoBuilder.getContentIDMap(i);
                    contentInfoBuilder.setContentIDMap(i,contentInfoBuilder.getContentIDMap(i-1));
                    contentInfoBuilder.setContentIDMap(i-1,tempContentAttributes);
                }

                final String localContentInfoProtoFilePath = AppInfo.contentProtoPath + LikedContentsProtoName + ".proto";
                File localContentInfoFile = new File(localContentInfoProtoFilePath);

                FileOutputStream outputStream = null;
                try {
                    // FileOutputStream truncates the file, so each save rewrites the whole record
                    // list.
                    outputStream = new FileOutputStream(localContentInfoFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                try {
                    // mLocalContentInfo is replaced before the write, so the in-memory records
                    // include the new one even if writing fails.
                    mLocalContentInfo = contentInfoBuilder.build();
                    mLocalContentInfo.writeTo(outputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes one attribute record by content id and rewrites the proto file.
     */
    private class RemoveInfoFromLocalProtoThread extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... contentIDs) {

            removeInfoFromLocalProto(contentIDs[0]);

            return null;
        }

        private synchronized void removeInfoFromLocalProto(int contentID) {

            // Does nothing when mLocalContentInfo is null or holds no record with this id.
            if(mLocalContentInfo != null)
            {
                Contents.ContentInfo.Builder contentInfoBuilder = mLocalContentInfo.toBuilder();

                int id = -1;
                boolean itemAvailable = false;
                List<Contents.ContentAttributes> contentAttributesProtoString = contentInfoBuilder.getContentIDMapList();
                // Stops at the first match, so each call removes at most one record.
                for(int i=0 ; i<contentAttributesProtoString.size() ; i++) {

                    Contents.ContentAttributes tempContentAttributes = contentAttributesProtoString.get(i);
                    if(tempContentAttributes.getContentID() == contentID) {
                        itemAvailable = true;
                        id = i;
                        break;
                    }
                }

                if(itemAvailable==false) {
                    return;
                }

                // id here is the list index of the matching record, not the content id.
                contentInfoBuilder.removeContentIDMap(id);

                final String localContentInfoProtoFilePath = AppInfo.contentProtoPath + LikedContentsProtoName + ".proto";
                File localContentInfoFile = new File(localContentInfoProtoFilePath);

                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(localContentInfoFile);
                } catch (FileNotFoundException e) {

                    e.printStackTrace();
                }

                try {

                    // As in the add task, the in-memory message is replaced first and then the
                    // whole file is rewritten from it.
                    mLocalContentInfo = contentInfoBuilder.build();
                    mLocalContentInfo.writeTo(outputStream);
                } catch (IOException e) {

                    e.printStackTrace();
                }

                try {
                    outputStream.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the XML file of local edits into mLikedUnlikedContentIdsMap.
     */
    private class LikedContentIdsReadingThread extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            readLikedContentIdsFromFile();

            return null;
        }

        private synchronized void readLikedContentIdsFromFile() {
            if(RUIHelperFunctions.fileExistsAtPath(LIKED_CONTENTS_XML_PATH)) {
                File likedContentIdsFile = new File(LIKED_CONTENTS_XML_PATH);
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(likedContentIdsFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // Saved entries are merged into the map, and an entry put before this task runs
                // keeps its value. When the file is absent, the map is left as it is.
                boolean hadLocalEdits = mLikedUnlikedContentIdsMap.size() > 0;
                if(inputStream != null)
                {
                    Properties properties = new Properties();

                    try {
                        properties.loadFromXML(inputStream);

                        Enumeration<Object> keys = properties.keys();
                        while (keys.hasMoreElements()) {
                            String key = (String) keys.nextElement();
                            // Keys and values are the decimal strings written by
                            // LikedContentIdsSavingThread.
                            int contentID = Integer.parseInt(key);
                            if(mLikedUnlikedContentIdsMap.indexOfKey(contentID) < 0) {
                                mLikedUnlikedContentIdsMap.put(contentID, Integer.parseInt((String)properties.get(key)));
                            }
                        }
                        // Written back only when the map held entries before the read; otherwise
                        // it already matches the file.
                        if(hadLocalEdits) {
                            saveLikedContentIdsToFile();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Writes a snapshot of the local edits map to the XML file.
     */
    private class LikedContentIdsSavingThread extends AsyncTask<SparseIntArray, Void, Void> {

        @Override
        protected Void doInBackground(SparseIntArray... likedContentIdsMap) {

            saveLikedContentIdsToFile(likedContentIdsMap[0]);

            return null;
        }

        /**
         * Example: {42:1, 9:-1} becomes the properties "42" to "1" and "9" to "-1", the form the
         * reading task parses back.
         */
        private synchronized void saveLikedContentIdsToFile(SparseIntArray likedContentIdsMap) {
            // The folder may not exist yet at the first save.
            RUIHelperFunctions.createFolderAtPathIfNotExists(AppInfo.contentProtoPath);

            Properties properties = new Properties();
            for(int i=0 ; i<likedContentIdsMap.size() ; i++) {
                int key = likedContentIdsMap.keyAt(i);
                properties.put(String.valueOf(key), String.valueOf(likedContentIdsMap.get(key)));
            }

            FileOutputStream outputStream = null;
            try {
                // Opening the stream truncates the file, so the file holds exactly this map copy
                // afterwards.
                outputStream = new FileOutputStream(LIKED_CONTENTS_XML_PATH);
                properties.storeToXML(outputStream, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if(outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
