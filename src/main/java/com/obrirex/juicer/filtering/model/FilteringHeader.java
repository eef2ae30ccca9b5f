package com.obrirex.juicer.filtering.model;

import com.obrirex.juicer.filtering.tempfiles.Filter;

import java.util.List;

/**
 * The requests a FilterManager (through FilterManagerThread) takes, and the messages it hands its
 * delegate. Each subclass reports its own type, which the receivers switch on before casting.
 */
public class FilteringHeader
{
    public enum FilterManagerRequestType
    {
        eFilterManagerStoreRequest,
        eFilterManagerFilterSelectionChangeRequest,
        eFilterManagerGetContentProtoRequest
    }

    public enum FilterManagerMessageType
    {
        eCreatedFilterInfo,
        eCreatedContentInfo
    }

    public static abstract class FilterManagerRequestInfo
    {
        public abstract FilterManagerRequestType getFilterManagerRequestType();
    }

    /**
     * Loads the filter proto of filterID and requestType (or searches for searchTerm) and hangs
     * its tree under filterMetaData, or makes it the root when filterMetaData is null.
     */
    public static class FilterManagerStoreRequestInfo extends FilterManagerRequestInfo
    {
        public int                  filterID            = 0;
        public Filter.RequestType   requestType         = Filter.RequestType.InvalidRequest;
        public String               searchTerm          = null;
        public FilterMetaData       filterMetaData      = null;
        public boolean              considerPageBreak   = false;

        @Override
        public FilterManagerRequestType getFilterManagerRequestType()
        {
            return FilterManagerRequestType.eFilterManagerStoreRequest;
        }
    }

    /**
     * Walks the tree below filterMetaData again, selecting the default children.
     */
    public static class FilterManagerFilterSelectionRequestInfo extends FilterManagerRequestInfo
    {
        public FilterMetaData       filterMetaData      = null;
        public boolean              considerPageBreak   = false;

        @Override
        public FilterManagerRequestType getFilterManagerRequestType()
        {
            return FilterManagerRequestType.eFilterManagerFilterSelectionChangeRequest;
        }
    }

    /**
     * Fetches the content protos queued with FilterManager.addContentProtoNamesToQueue.
     */
    public static class FilterManagerGetContentProtoRequestInfo extends FilterManagerRequestInfo
    {
        @Override
        public FilterManagerRequestType getFilterManagerRequestType()
        {
            return FilterManagerRequestType.eFilterManagerGetContentProtoRequest;
        }
    }

    public static abstract class FilterManagerMessageInfo
    {
        public abstract FilterManagerMessageType getFilterManagerMessageType();
    }

    /**
     * A node of the tree to show; with shouldCreateThumbnailsOnly only its container's thumbnails.
     */
    public static class FilterManagerFilterInfo extends FilterManagerMessageInfo
    {
        public FilterMetaData       filterMetaData              = null;
        public boolean              shouldCreateThumbnailsOnly  = false;

        @Override
        public FilterManagerMessageType getFilterManagerMessageType()
        {
            return FilterManagerMessageType.eCreatedFilterInfo;
        }
    }

    /**
     * The items of one content proto of contentProtoUserInfo.filterMetaData.
     */
    public static class FilterManagerContentsInfo extends FilterManagerMessageInfo
    {
        public List<ContentMetaData>                    contentMetaDatas        = null;
        public ContentMetaData.ContentProtoUserInfo     contentProtoUserInfo    = null;

        @Override
        public FilterManagerMessageType getFilterManagerMessageType()
        {
            return FilterManagerMessageType.eCreatedContentInfo;
        }
    }
}
