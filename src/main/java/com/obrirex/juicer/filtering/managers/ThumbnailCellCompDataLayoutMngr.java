/*
 * Loads thumbnail cell and multi-use layout data on a worker thread and reports the outcome to a
 * delegate on the main thread. One run sends two web requests in turn, one per resource type. Each
 * response lists master protos, and each master lists slave protos; every proto is read from the
 * AppInfo.filterProtoPath cache or downloaded through ProtoDownloader. Slave protos are parsed and
 * handed to the layout generators, and downloaded files are then moved into the cache. The
 * volatile mIsLoading flag is shared by all these steps: any failure or a cancel clears it, and
 * the worker reports success only if it is still set after both requests.
 */
package com.obrirex.juicer.filtering.managers;

import android.os.Handler;
import android.util.Log;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.commonData.AppInfo;
import com.obrirex.juicer.filtering.model.MultiUseLayoutGenerator;
import com.obrirex.juicer.filtering.model.ThumbnailCellCompDataLayoutInfoGenerator;
import com.obrirex.juicer.filtering.tempfiles.MultiUseLayoutInfo;
import com.obrirex.juicer.filtering.tempfiles.ResourceProto;
import com.obrirex.juicer.filtering.tempfiles.ThumbNailCellCompData;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.obrirex.juicer.networkmanager.ProtoDownloader;
import com.obrirex.juicer.networkmanager.WebComManager;
import com.obrirex.juicer.networkmanager.WebResponseParser;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Download and manage Thumbnail cell component data layout from various sources
 **/

public class ThumbnailCellCompDataLayoutMngr extends Object 
    implements WebComManager.WebComManagerDelegate,
                ProtoDownloader.ProtoDownloaderDelegate
{
    //
    //  Constructors
    //
    public ThumbnailCellCompDataLayoutMngr()
    {
        // Holds every WebComManager started by the current run, so a cancel can detach and stop
        // them. It is guarded by its own monitor because the worker adds to it while cancel clears
        // it from another thread.
        this.mWebComManagers = (new ArrayList<WebComManager>());
    }
    
    //
    //  Public Interface - Getters, Setters
    //
    public void sendGetThumbnailLayoutInfoDownloadRequest()
    {
        // Stops any earlier run before starting a new one. This clears mIsLoading, which the new
        // worker sets again as its first step.
        this.cancelGetThumbnailLayoutRequest();
        
        Thread webServiceCallThread = (new Thread(new Runnable()
        {
            @Override
            public void run() 
            {
                // The status flags are reset on the worker, so a caller that reads them right
                // after this method returns may still see the previous run's values.
                ThumbnailCellCompDataLayoutMngr.this.setIsLoading(true);
                ThumbnailCellCompDataLayoutMngr.this.mHasFailed = false;
                ThumbnailCellCompDataLayoutMngr.this.mHasLoadedInfo = false;

                // Makes two passes: pass 0 asks for LayoutProtos (value 2) and pass 1 for
                // MultiUseContainer (value 8). The parse step reads that value back from the
                // request's JuicerResourceTypes parameter to choose the master type.
                for(int resourceTypesValue = 0;resourceTypesValue < 2;++resourceTypesValue)
                {
                    ResourceType resourceType = ResourceType.Invalid;
                    switch(resourceTypesValue)
                    {
                        case 0:
                            resourceType = ResourceType.LayoutProtos;
                            break;
                        case 1:
                            resourceType = ResourceType.MultiUseContainer;
                            break;
                        default:
                            break;
                    }

                    // The numeric value of the type, 2 or 8, is passed to the param factory and
                    // later read back from the sender's input params.
                    JSONObject inputParams = (JsonWebRequestParamFactory.createGetThumbnailLayoutInfoDownloadParams(resourceType.getValue()));

                    WebComManager thumbnailLayoutWebComManager = (new WebComManager(NetworkManagerHeaders.WebServiceActionType.eGetThumbnailLayoutInfoDownloadService));
                    thumbnailLayoutWebComManager.delegate = ThumbnailCellCompDataLayoutMngr.this;
                    // The outcome check after the loop reads mIsLoading. It reflects both
                    // responses only when sendRequest returns after endedNetworkService has
                    // finished on this thread.
                    thumbnailLayoutWebComManager.waitUntilOperationIsComplete = true;
                    thumbnailLayoutWebComManager.sendRequestFromCallingThread = true;

                    synchronized (ThumbnailCellCompDataLayoutMngr.this.mWebComManagers) {
                        // Registered before sending, so a cancel that arrives during the request
                        // can reach this manager.
                        ThumbnailCellCompDataLayoutMngr.this.mWebComManagers.add(thumbnailLayoutWebComManager);
                    }
                    // Sent from this worker thread; the response comes back through
                    // endedNetworkService.
                    thumbnailLayoutWebComManager.sendRequest(inputParams);
                }// for(resourceTypesValue)

                // mHasFailed was cleared at the start of this run and is set true only by the
                // main-thread failure and reauthenticate posts. If it is already set, no further
                // message is sent.
                if(ThumbnailCellCompDataLayoutMngr.this.mHasFailed)
                {
                    // nothing to do
                }
                else
                {
                    // mIsLoading is still true only if no parse failure, download cancel or
                    // request cancel cleared it. A cleared flag turns the run into a failure
                    // message.
                    if(ThumbnailCellCompDataLayoutMngr.this.isLoading())
                    {
                        // success
                        ThumbnailCellCompDataLayoutMngr.this._sendThumbnailLayoutInfoParsedAndUpdatedMsgToDelegate();
                    }
                    else
                    {
                        // failure
                        ThumbnailCellCompDataLayoutMngr.this._sendThumbnailLayoutInfoLoadingFailedMsgToDelegate() ;
                    }
                }
            }
        }));
        webServiceCallThread.start();
    }
    
    public void cancelGetThumbnailLayoutRequest()
    {
        // Locks the same list the worker adds to, so iterating and clearing never overlap with an
        // add.
        synchronized (ThumbnailCellCompDataLayoutMngr.this.mWebComManagers) {
            for (WebComManager aWebComManager : ThumbnailCellCompDataLayoutMngr.this.mWebComManagers)
            {
                aWebComManager.delegate = null;
                aWebComManager.cancelRequest();
            }
            ThumbnailCellCompDataLayoutMngr.this.mWebComManagers.clear();
        }
        // A cancelled manager never calls back, so a run waiting on one sees the flag cleared
        // here: it parses no more layouts and reports no success.
        this.setIsLoading(false);
    }
    
    /**
     * True only after the success post has run on the main thread; a new run resets it on the
     * worker.
     */
    public boolean hasLoadedInfo()
    {
        return(this.mHasLoadedInfo);
    }
    
    public boolean hasFailed()
    {
        return(this.mHasFailed);
    }
    
     public boolean isLoading()
    {
        return(this.mIsLoading);
    }
    
    //
    //  Private Method
    //
    private void setIsLoading(boolean isLoading)
    {
        this.mIsLoading = isLoading;
    }
    
    //
    //  Overrides from Super class
    //
    @Override
    protected void finalize() throws Throwable 
    {
        // Cancels and detaches any registered WebComManagers when the object is collected.
        cancelGetThumbnailLayoutRequest();
        
        super.finalize();
    }
    
    //
    //  Implementation of Web Com Manager Delegates
    //
    @Override
    public void startedNetworkService(WebComManager sender) 
    {
        // Each WebComManager that reports a start leads to its own loadingStarted post, so one run
        // can notify the delegate more than once.
        ThumbnailCellCompDataLayoutMngr.this._sendLoadingThumbnailLayoutInfoMsgToDelegate();
    }

    @Override
    public void endedNetworkService(WebComManager sender, boolean isSuccess) 
    {
        // Runs on whichever thread the WebComManager calls back on, and parsing and any proto
        // downloads continue on that thread.
        ThumbnailCellCompDataLayoutMngr.this._parseThumbnailLayoutInfo(sender, isSuccess);
    }
    
    //
    //  Private Helper Functions - Parsing
    //
    private void _parseThumbnailLayoutInfo(WebComManager sender, boolean isSuccess)
   {
       // NOTE: It will be called on non-UI thread
       if(isSuccess)
       {
           WebResponseParser webResponseParser = (new WebResponseParser());
           JSONObject parsedResponse = webResponseParser.parse(sender.getResponse());
           // A reply the parser flags as an error counts as a failure even though the request
           // itself succeeded.
           if(! webResponseParser.hasError())
           {
               try 
               {
                   // optString gives an empty string when BaseURL is absent, so the URLs then
                   // start with the resource name.
                   String baseUrl = (parsedResponse.optString("BaseURL"));
                   // Null when ResourceInfo is missing or is not an array, which counts as a
                   // failure.
                   JSONArray resourceInfoArray = (parsedResponse.optJSONArray("ResourceInfo"));
                   if(resourceInfoArray == null)
                   {
                       // failure - some thing wrong
                       this.setIsLoading(false);
                   }
                   else
                   {
                       for(int resourceProtoValue = 0; resourceProtoValue < resourceInfoArray.length(); ++resourceProtoValue)
                       {
                           JSONObject protoDict = (JSONObject) resourceInfoArray.get(resourceProtoValue);
                           String protoName = (protoDict.optString("Name"));
                           String resourceName = (protoDict.optString("ResourceType"));
                           // No separator is added after baseUrl. BaseURL "B/", ResourceType "R"
                           // and Name "N" give "B/R/N", while BaseURL "B" would give "BR/N".
                           String protoUrlString = (baseUrl + resourceName + "/" + protoName);
                           ResourceType resourceType = ResourceType.Invalid;
                           
                           // The master type comes from the request that produced this response,
                           // not from the entry. Value 2 gives MasterLayoutProtos and 8 gives
                           // MasterMultiUseContainer. Anything else stays Invalid, which later
                           // routes to the template parser and parses nothing.
                           String value = sender.getInputParams().optString("JuicerResourceTypes");
                           if (Integer.parseInt(value) == ResourceType.LayoutProtos.getValue())
                           {
                               resourceType = ResourceType.MasterLayoutProtos;
                           } else if (Integer.parseInt(value) == ResourceType.MultiUseContainer.getValue()) {
                               resourceType = ResourceType.MasterMultiUseContainer;
                           } else {
                               Log.d("Juicer-Android", "Unknown ResourceType being Parsed " + Integer.parseInt(value));
                           }

                           ResourceProtoInfoStructure aResourceProtoInfoStructure = (new ResourceProtoInfoStructure());
                           aResourceProtoInfoStructure.protoURLString = protoUrlString;
                           aResourceProtoInfoStructure.resourceName = resourceName;
                           aResourceProtoInfoStructure.resourceType = resourceType;
                           
                           // Called in array order. On the cache path, the master and its slaves
                           // are parsed before this call returns.
                           this._loadThumbnailLayoutInfoFromUrl(aResourceProtoInfoStructure);
                       }
                   }// if(resourceInfoArray == null)
               } 
               catch (JSONException e) 
               {
                   // failure - some thing wrong
                   this.setIsLoading(false);
                   e.printStackTrace();
               }
           }
           else
           {
               // failure - some thing wrong
               this.setIsLoading(false);

               // Besides clearing the flag, a reauthenticate reply posts its own message, which
               // marks the manager as failed on the main thread.
               if(webResponseParser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate)
               {
                   // send re-authenticate request msg to delegate
                   this._sendReAuthenticateMsgToDelegate();
               }
           }// if(! webResponseParser.hasError())
       }
       else
       {
           // failure - some thing wrong
           this.setIsLoading(false);
       }
   }
    
    //
    //  Private Helper Functions - Loading info from url
    //
    private void _loadThumbnailLayoutInfoFromUrl(ResourceProtoInfoStructure resourceProtoInfoStructure)
    {
        // A null URL becomes empty, so the cache lookup still gets a string.
        if(resourceProtoInfoStructure.protoURLString == null)
        {
            resourceProtoInfoStructure.protoURLString = "";
        }
        
        // The cache key is only the URL's last path component: ".../R/N" maps to filterProtoPath +
        // "N". Two URLs that end in the same name therefore share one cached file.
        String cachedMasterProtoPath = (AppInfo.filterProtoPath + RUIHelperFunctions.getLastPathComponent(resourceProtoInfoStructure.protoURLString));
        if(RUIHelperFunctions.fileExistsAtPath(cachedMasterProtoPath))
        {
            // From here on, protoURLString holds the local path, which the file parse opens
            // directly.
            resourceProtoInfoStructure.protoURLString = cachedMasterProtoPath;
            
            this._parseAndPopulateThumbnailsLayoutInfoFromFile(resourceProtoInfoStructure);
        }
        else
        {
            ProtoDownloader.ProtoDownloadInfo aProtoDownloadInfo = (new ProtoDownloader.ProtoDownloadInfo());
            aProtoDownloadInfo.urlString = resourceProtoInfoStructure.protoURLString;
            // userInfo carries the structure to protoDownloaded, which parses the file and then
            // saves it to the cache.
            aProtoDownloadInfo.userInfo = resourceProtoInfoStructure;
            aProtoDownloadInfo.context = JuicerApplication.getAppContext();
            
            ProtoDownloader protoDownloader = (new ProtoDownloader(this,ProtoDownloader.ProtoDownloaderType.eThumbnailsLayoutInfo,aProtoDownloadInfo));
            protoDownloader.sendRequestFromCallingThread = true;
            protoDownloader.waitUntilOperationIsComplete = true;
            // Parsing continues in protoDownloaded, or in protoDownloadCancelled when the download
            // is cancelled.
            protoDownloader.downloadProto();
        }
    }
    
    //
    //  Private Helper Functions - Parse TemplateData From file
    //
    private void _parseAndPopulateThumbnailsLayoutInfoFromFile(ResourceProtoInfoStructure resourceProtoInfoStructure)
    {
        resourceProtoInfoStructure.protoData = new File(resourceProtoInfoStructure.protoURLString);
        // The file is already in the cache, so it must not be moved again after parsing.
        resourceProtoInfoStructure.shouldSaveProtoFile = false;
        this._parseAndPopulateThumbnailsLayoutInfoData(resourceProtoInfoStructure);
    }
    
    private void _parseAndPopulateThumbnailsLayoutInfoDataSaveProto(ResourceProtoInfoStructure resourceProtoInfoStructure)
    {
        resourceProtoInfoStructure.shouldSaveProtoFile = true;
        this._parseAndPopulateThumbnailsLayoutInfoData(resourceProtoInfoStructure);
    }
    
    private void _parseAndPopulateThumbnailsLayoutInfoData(ResourceProtoInfoStructure resourceProtoInfoStructure) 
    {
        // Master types go to the master parser. Slave types, and Invalid from an unknown request
        // type, go to the template parser.
        switch (resourceProtoInfoStructure.resourceType)
        {
            case MasterLayoutProtos:
            case MasterMultiUseContainer:
            {
                // master proto parse
                this._parseMasterProtoHavingData(resourceProtoInfoStructure);
            }
            break;
            default:
            {
                // parse
                this._parseTemplateLayoutsProtoHavingData(resourceProtoInfoStructure);
            }
            break;
        }
    }
    
    /**
     * Reads the master proto and loads every listed slave, from the cache or by download. A
     * missing file or a failed parse here is only logged: mIsLoading is left unchanged and no
     * slaves load.
     */
    private void _parseMasterProtoHavingData(ResourceProtoInfoStructure resourceProtoInfoStructure)
    {
        // Parse proto
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(resourceProtoInfoStructure.protoData);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (inputStream != null) {
            ResourceProto.ResourceProtoStructure resourceProtoStructure = null;
            try {
                // parseFrom reads the whole stream. On IOException the structure stays null and
                // the slave loop below is skipped.
                resourceProtoStructure = ResourceProto.ResourceProtoStructure.parseFrom(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (resourceProtoStructure != null)
            {
                // Start downloading all those which are required
                String baseURL = resourceProtoStructure.getBaseURL();
                if (baseURL == null)
                {
                    // With an empty base, slave URLs start with a slash, for example "/R/N".
                    baseURL = "";
                }
                for (int resourceValue = 0; resourceValue < resourceProtoStructure.getResourcesCount(); ++resourceValue)
                {
                    ResourceProto.ResourceInfo resourceInfo = resourceProtoStructure.getResources(resourceValue);

                    // Value holds the slave file name and Name its resource name. The resource
                    // name also becomes the layout type key passed to the generators.
                    String protoName = resourceInfo.getValue();
                    String resourceName = resourceInfo.getName();
                    // Unlike the response parse, this inserts a slash after the base: base "B",
                    // name "R" and value "N" give "B/R/N".
                    String protoUrlString = (baseURL + "/" + resourceName + "/" + protoName);

                    String cachedLayoutProtoPath = (AppInfo.filterProtoPath + RUIHelperFunctions.getLastPathComponent(protoUrlString));

                    ResourceProtoInfoStructure tempResourceProtoInfoStructure = (new ResourceProtoInfoStructure());
                    tempResourceProtoInfoStructure.resourceName = resourceName;
                    // Reached only for the two master types, since only those dispatch here. The
                    // slave type chosen decides which proto class the template parser reads.
                    switch (resourceProtoInfoStructure.resourceType) {
                        case MasterLayoutProtos:
                            tempResourceProtoInfoStructure.resourceType = ResourceType.SlaveLayoutProtos;
                            break;
                        case MasterMultiUseContainer:
                            tempResourceProtoInfoStructure.resourceType = ResourceType.SlaveMultiUseContainer;
                            break;
                        default:
                            Log.d("Juicer-Android", "Unknown resourceProtoInfoStructure.resourceType");
                            break;
                    }

                    // Uses the same last-component cache key as the master lookup.
                    if (RUIHelperFunctions.fileExistsAtPath(cachedLayoutProtoPath)) {
                        // File is there on the disk
                        tempResourceProtoInfoStructure.protoURLString = cachedLayoutProtoPath;

                        this._parseAndPopulateThumbnailsLayoutInfoFromFile(tempResourceProtoInfoStructure);
                    } else {
                        tempResourceProtoInfoStructure.protoURLString = protoUrlString;
                        ProtoDownloader.ProtoDownloadInfo aProtoDownloadInfo = (new ProtoDownloader.ProtoDownloadInfo());
                        aProtoDownloadInfo.urlString = protoUrlString;
                        aProtoDownloadInfo.userInfo = tempResourceProtoInfoStructure;
                        aProtoDownloadInfo.context = JuicerApplication.getAppContext();

                        ProtoDownloader protoDownloader = (new ProtoDownloader(this, ProtoDownloader.ProtoDownloaderType.eThumbnailsLayoutInfo, aProtoDownloadInfo));
                        protoDownloader.sendRequestFromCallingThread = true;
                        protoDownloader.waitUntilOperationIsComplete = true;
                        protoDownloader.downloadProto();
                    }
                }// for(resourceValue)

                // Moves a downloaded master into the cache once it has parsed, whether or not its
                // slaves loaded, so later runs read it from disk.
                if (resourceProtoInfoStructure.shouldSaveProtoFile) {
                    String thumbnailLayoutProtoPath = (AppInfo.filterProtoPath);
                    // ensure that folder exists at this path
                    RUIHelperFunctions.createFolderAtPathIfNotExists(thumbnailLayoutProtoPath);
                    String rawDatathumbnailLayoutProtoFilePath = (thumbnailLayoutProtoPath + RUIHelperFunctions.getLastPathComponent(resourceProtoInfoStructure.protoURLString));

                    File rawProtoFile = (new File(rawDatathumbnailLayoutProtoFilePath));
                    resourceProtoInfoStructure.protoData.renameTo(rawProtoFile);
                }
            }// if(resourceProtoStructure != null)
        }
    }
    
    /**
     * Parses one slave proto only while mIsLoading is set, so a cancel or an earlier failure stops
     * further slaves. A file that cannot be opened, read or closed clears the flag.
     */
    private void _parseTemplateLayoutsProtoHavingData(ResourceProtoInfoStructure resourceProtoInfoStructure)
    {
        // check if already cancelled, then stop loading now
        if(this.isLoading())
        {
            // Parse proto
            FileInputStream inputStream = null;
            try {
                inputStream = (new FileInputStream(resourceProtoInfoStructure.protoData));

            } catch (FileNotFoundException e) {
                // failure - some thing wrong
                this.setIsLoading(false);

                e.printStackTrace();
            }
            if(inputStream == null)
            {
                // failure - some thing wrong
                ThumbnailCellCompDataLayoutMngr.this.setIsLoading(false);
            }
            else
            {
                ThumbNailCellCompData.ThumbnailCellCompLayoutData thumbnailCellLayout = null;
                MultiUseLayoutInfo.MultiUseLayout multiUseLayout = null;
                // Only the parser that matches the slave type runs, so at most one of the two
                // results is non-null. Any other type leaves both null.
                switch (resourceProtoInfoStructure.resourceType) {
                    case SlaveLayoutProtos:
                        try {
                            thumbnailCellLayout = (ThumbNailCellCompData.ThumbnailCellCompLayoutData.parseFrom(inputStream));
                        } catch (IOException e) {
                            // A read failure clears mIsLoading, so later slaves are skipped and
                            // the run reports failure.
                            ThumbnailCellCompDataLayoutMngr.this.setIsLoading(false);

                            e.printStackTrace();
                        }
                        // The stream is closed even after a failed parse, and a close failure also
                        // counts as a failure.
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            ThumbnailCellCompDataLayoutMngr.this.setIsLoading(false);

                            e.printStackTrace();
                        }
                        break;
                    case SlaveMultiUseContainer:
                        try {
                            multiUseLayout = (MultiUseLayoutInfo.MultiUseLayout.parseFrom(inputStream));
                        } catch (IOException e) {
                            ThumbnailCellCompDataLayoutMngr.this.setIsLoading(false);

                            e.printStackTrace();
                        }
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            ThumbnailCellCompDataLayoutMngr.this.setIsLoading(false);

                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

                if (thumbnailCellLayout != null) {
                    ThumbnailCellCompDataLayoutInfoGenerator thumbnailCellInfoGenerator = (new ThumbnailCellCompDataLayoutInfoGenerator());
                    // resourceName serves as the layout type key for the generator.
                    thumbnailCellInfoGenerator.createAndUpdateThumbnailCellDataLayoutOfType(resourceProtoInfoStructure.resourceName, thumbnailCellLayout);
                }

                if (multiUseLayout != null) {
                    MultiUseLayoutGenerator multiUseLayoutGenerator = (new MultiUseLayoutGenerator());
                    multiUseLayoutGenerator.createAndUpdateMultiUseLayoutOfType(resourceProtoInfoStructure.resourceName, multiUseLayout);
                }

                // Only a file that parsed is moved into the cache, so a broken one is downloaded
                // again on the next run.
                if (resourceProtoInfoStructure.shouldSaveProtoFile && (thumbnailCellLayout != null || multiUseLayout != null)) {
                    String thumbnailTemplateLayoutProtoPath = (AppInfo.filterProtoPath);
                    // ensure that folder exists at this path
                    RUIHelperFunctions.createFolderAtPathIfNotExists(thumbnailTemplateLayoutProtoPath);
                    // The file name matches the cache key checked in
                    // _loadThumbnailLayoutInfoFromUrl and in the master parser, so the next run
                    // finds it.
                    String rawDataThumbnailTemplateLayoutProtoFilePath = (thumbnailTemplateLayoutProtoPath + RUIHelperFunctions.getLastPathComponent(resourceProtoInfoStructure.protoURLString));

                    File rawProtoFile = (new File(rawDataThumbnailTemplateLayoutProtoFilePath));
                    resourceProtoInfoStructure.protoData.renameTo(rawProtoFile);
                }
            }// if(inputStream == null)
        }
    }
    
    //
    //  Private Helper Functions - Sending msgs to delegate (Main thread)
    //
    private void _sendLoadingThumbnailLayoutInfoMsgToDelegate()
    {
        // Posts to the main looper. The delegate field is read when the runnable runs, not when it
        // is posted.
        Handler mainHandler = (new Handler(JuicerApplication.getAppContext().getMainLooper()));
        Runnable myRunnable = (new Runnable()
        {
            @Override
            public void run() 
            {
                ThumbnailCellCompDataLayoutMngr.this.delegate.thumbnailCellCompDataLayoutLoadingStarted(ThumbnailCellCompDataLayoutMngr.this);
            }
        }); // Runnable myRunnable
        mainHandler.post(myRunnable);
    }
  
    private void _sendThumbnailLayoutInfoParsedAndUpdatedMsgToDelegate()
    {
        Handler mainHandler = (new Handler(JuicerApplication.getAppContext().getMainLooper()));
        Runnable myRunnable = (new Runnable()
        {
            @Override
            public void run() 
            {
                // State is updated on the main thread just before the callback, so the delegate's
                // getters already report success inside it.
                ThumbnailCellCompDataLayoutMngr.this.setIsLoading(false);
                ThumbnailCellCompDataLayoutMngr.this.mHasLoadedInfo = true;
                ThumbnailCellCompDataLayoutMngr.this.mHasFailed = false;
                ThumbnailCellCompDataLayoutMngr.this.delegate.thumbnailCellCompDataLayoutParsedAndUpdated(ThumbnailCellCompDataLayoutMngr.this);
            }
        }); // Runnable myRunnable
        mainHandler.post(myRunnable);
    }
    
    private void _sendThumbnailLayoutInfoLoadingFailedMsgToDelegate()
    {
        Handler mainHandler = (new Handler(JuicerApplication.getAppContext().getMainLooper()));
        Runnable myRunnable = (new Runnable()
        {
            @Override
            public void run() 
            {
                // Sets the same flags as the success post, but with failure marked, before calling
                // the delegate.
                ThumbnailCellCompDataLayoutMngr.this.setIsLoading(false);
                ThumbnailCellCompDataLayoutMngr.this.mHasLoadedInfo = false;
                ThumbnailCellCompDataLayoutMngr.this.mHasFailed = true;
                ThumbnailCellCompDataLayoutMngr.this.delegate.thumbnailCellCompDataLayoutFailedToLoad(ThumbnailCellCompDataLayoutMngr.this);
            }
        }); // Runnable myRunnable
        mainHandler.post(myRunnable);
    }

    private void _sendReAuthenticateMsgToDelegate()
    {
        Handler mainHandler = (new Handler(JuicerApplication.getAppContext().getMainLooper()));
        Runnable myRunnable = (new Runnable()
        {
            @Override
            public void run() 
            {
                // A reauthenticate reply also counts as a failure for hasFailed and hasLoadedInfo.
                ThumbnailCellCompDataLayoutMngr.this.setIsLoading(false);
                ThumbnailCellCompDataLayoutMngr.this.mHasLoadedInfo = false;
                ThumbnailCellCompDataLayoutMngr.this.mHasFailed = true;
                ThumbnailCellCompDataLayoutMngr.this.delegate.thumbnailCellCompDataLayoutReceivedReauthenticate(ThumbnailCellCompDataLayoutMngr.this);
            }
        }); // Runnable myRunnable
        mainHandler.post(myRunnable);
    }
    
    //
    //  Overrides for Proto Downloader
    //
    @Override
    public void protoDownloaded(ProtoDownloader protoDownloader, File protoData)
    {
        // Only eThumbnailsLayoutInfo downloads are handled; their userInfo is the structure set
        // when the download was created.
        switch(protoDownloader.getProtoDownloaderType())
        {
            case eThumbnailsLayoutInfo:
            {
                // Any other userInfo is only logged, which leaves mIsLoading unchanged.
                if(protoDownloader.getProtoDownloadInfo().userInfo  instanceof ResourceProtoInfoStructure)
                {
                    ResourceProtoInfoStructure aResourceProtoInfoStructure = ((ResourceProtoInfoStructure)protoDownloader.getProtoDownloadInfo().userInfo);
                    aResourceProtoInfoStructure.protoData = protoData;
                    // The downloaded data is parsed and then moved into the cache.
                    this._parseAndPopulateThumbnailsLayoutInfoDataSaveProto(aResourceProtoInfoStructure);
                }
                else
                {
                    Log.d("Juicer-Android", "UserInfo not coming as expected");
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void protoDownloadCancelled(ProtoDownloader protoDownloader)
    {
        // failure
        ThumbnailCellCompDataLayoutMngr.this.mHasLoadedInfo = false;
        // A cancelled download counts as a failure: clearing mIsLoading skips later slave parsing
        // and makes the run report failure.
        this.setIsLoading(false);

        switch(protoDownloader.getProtoDownloaderType())
        {
            default:
                break;
        }
    }
 
    //
    //  Defines for Private Structures, classes
    //
    public enum ResourceType 
    {
        /**
         * Only the LayoutProtos and MultiUseContainer values go into requests. The 2000-range
         * values are assigned locally to route master and slave parsing.
         */
        Invalid(-1),
        LayoutProtos(2),
        MultiUseContainer(8),

        MasterLayoutProtos(2000),
        SlaveLayoutProtos(2001),
        MasterMultiUseContainer(2002),
        SlaveMultiUseContainer(2003);
        private int mValue;

        ResourceType(int value)
        {
            this.mValue = value;
        }

        public int getValue()
        {
            return this.mValue;
        }
    
        /**
         * Maps this constant's own value back through the switch, so each constant, Invalid
         * included, returns itself.
         */
        public ResourceType fromInt()
        {
            ResourceType resourceType = ResourceType.Invalid;
            switch(mValue)
            {
                case 2:
                    resourceType = ResourceType.LayoutProtos;
                    break;
               case 8:
                    resourceType = ResourceType.MultiUseContainer;
                    break;
               case 2000:
                    resourceType = ResourceType.MasterLayoutProtos;
                    break;
               case 2001:
                    resourceType = ResourceType.SlaveLayoutProtos;
                    break;
               case 2002:
                    resourceType = ResourceType.MasterMultiUseContainer;
                    break;
               case 2003:
                    resourceType = ResourceType.SlaveMultiUseContainer;
                    break;
                default:
                    break;
            }
            return resourceType;
        }
    }
    
    /**
     * Carries one proto through lookup, download and parse. protoURLString holds the remote URL
     * or, once the file is found in the cache, the local path; protoData is the file to parse.
     */
    public static class ResourceProtoInfoStructure
    {  
        public String resourceName;
        public String protoURLString;
        public File protoData;
        public ResourceType resourceType;
        /**
         * True only for downloaded files, which are moved into the cache after a successful parse.
         */
        public boolean shouldSaveProtoFile;
    }// public class ResourceProtoInfoStructure 
    
    /**
     * Every method is called from a Handler post on the main thread.
     */
    public interface ThumbnailCellCompDataLayoutMngrDelegate
    {       
        void thumbnailCellCompDataLayoutLoadingStarted(ThumbnailCellCompDataLayoutMngr thumbnailCellCompDataLayoutMngr);
        void thumbnailCellCompDataLayoutParsedAndUpdated(ThumbnailCellCompDataLayoutMngr thumbnailCellCompDataLayoutMngr);
        void thumbnailCellCompDataLayoutFailedToLoad(ThumbnailCellCompDataLayoutMngr thumbnailCellCompDataLayoutMngr);
        void thumbnailCellCompDataLayoutReceivedReauthenticate(ThumbnailCellCompDataLayoutMngr thumbnailCellCompDataLayoutMngr);
    }// public interface ThumbnailCellCompDataLayoutMngrDelegate
    
    //
    //  Data Members
    //
    private final String MASTER_LAYOUT_TYPE = "eLayouts";

    /**
     * Read on the main thread when each post runs.
     */
    public ThumbnailCellCompDataLayoutMngrDelegate delegate;
    private final ArrayList<WebComManager> mWebComManagers;
    /**
     * Volatile because the worker, the network and download callbacks and the main-thread posts
     * all write it, and the worker reads it.
     */
    private volatile boolean mIsLoading;
    private boolean mHasLoadedInfo;
    private boolean mHasFailed;
}// public class ThumbnailCellCompDataLayoutMngr extends Object
