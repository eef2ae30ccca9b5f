/*
 * Runs one filter request on a background thread. The public constructor creates a FilterManager
 * and hands it the delegate. The caller then sets filterManagerRequestInfo and starts the thread,
 * and run passes that request to the FilterManager send method that matches its type. A null
 * request makes run do nothing. setCancel and finalize both cancel the manager and drop its
 * delegate.
 */
package com.obrirex.juicer.filtering.managers;

import com.obrirex.juicer.filtering.model.FilteringHeader;

/**
 * Use to perform Filter Manager Operations on a different thread so as to keep UI thread
 * free and smooth, so that it does not slow down any thing.
 */
public class FilterManagerThread extends Thread
{
    //
    //  Constructors
    //
    private FilterManagerThread()
    {
        // Private, so callers must use the delegate constructor, which is the only path that
        // creates the FilterManager.
        this.mFilterManager = null;
    }
    public FilterManagerThread(FilterManager.FilterManagerDelegate delegate)
    {
        this.mFilterManager = new FilterManager();
        this.mFilterManager.delegate = delegate;
    }
    
    //
    //  Overrides from Super class
    //
    @Override
    public void run()
    {
        super.run();
        
        if(this.filterManagerRequestInfo != null)
        {
            // Reads the public field once, so the type switch and the cast below act on the same
            // object.
            FilteringHeader.FilterManagerRequestInfo 
                    tempFilterManagerRequestInfo = this.filterManagerRequestInfo;
            switch(tempFilterManagerRequestInfo.getFilterManagerRequestType())
            {
                case eFilterManagerStoreRequest:
                {
                    // Each cast assumes the request type matches its subclass; a mismatch throws
                    // ClassCastException.
                    this.mFilterManager.sendStoreRequest((FilteringHeader.FilterManagerStoreRequestInfo) tempFilterManagerRequestInfo);
                }
                break;
                case eFilterManagerFilterSelectionChangeRequest:
                {
                    this.mFilterManager.sendFilterSelectionChangedRequest((FilteringHeader.FilterManagerFilterSelectionRequestInfo) tempFilterManagerRequestInfo);
                }
                break;
                case eFilterManagerGetContentProtoRequest:
                {
                    this.mFilterManager.sendGetContentProtoRequest((FilteringHeader.FilterManagerGetContentProtoRequestInfo) tempFilterManagerRequestInfo);
                }
                break;
                // Any other request type is ignored, and run ends without calling the manager.
                default:
                break;
            }
        }// if(this.filterManagerRequestInfo != null)
    }
    
    //
    //  Setter, getters
    //
    public FilterManager getFilterManager()
    {
        return this.mFilterManager;
    }
    
    public void setCancel()
    {
        // Interrupts the thread first, then stops the manager and detaches its delegate so no
        // callbacks follow.
        this.interrupt();
        this.cancelAllFilterManagerTasks();
    }
    
    //
    //  Overrides from Super Class
    //
    @Override
    protected void finalize() throws Throwable 
    {
        this.cancelAllFilterManagerTasks();
        
        super.finalize();
    }
    
    //
    //  Private Helper Functions
    //
    private void cancelAllFilterManagerTasks()
    {
        this.mFilterManager.setIsCancelled(true);
        this.mFilterManager.delegate = null;
        this.mFilterManager.cancelAllProtoDownloadRequests();
    }
    
    //
    //  Data Members
    //
    private FilterManager mFilterManager;
    /**
     * Must be set before start(), because run reads it only once.
     */
    public FilteringHeader.FilterManagerRequestInfo filterManagerRequestInfo;
}
