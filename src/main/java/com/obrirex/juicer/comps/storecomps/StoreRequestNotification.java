/*
 * Defines the request notifications that store components send up to a delegate. A base class
 * carries a type tag, and each subclass sets that tag in its constructor and holds its payload in
 * public fields. The delegate interface has one callback per kind of request. Several callbacks
 * take FilterSelectionChangeRequestNotification, so the tag does not tell which callback delivered
 * it. Two subclasses are Parcelable and can be written into a Parcel. A singleton holder keeps one
 * preview request until destroyInstance drops it.
 */
package com.obrirex.juicer.comps.storecomps;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrirex.juicer.comps.juicerhelpercomps.JuicerStoreNavComp;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.model.FilterMetaData;

import java.util.List;

public class StoreRequestNotification
{
    /**
     * InvalidStoreRequestNotificationType is the default tag of a plain base instance.
     */
    public static enum StoreRequestNotificationType
    {
        InvalidStoreRequestNotificationType, StoreSearchRequest, FilterSelectionChangeRequest, ShowPreviewRequest, PullToRefreshRequest, DownloadContentProtosRequest, OpenURLRequest, AnimateTabWidget, DrawerState
    };

    protected StoreRequestNotificationType mNotificationType;

    /**
     * Subclasses call this first and then overwrite the tag, so only a bare
     * StoreRequestNotification keeps the invalid type.
     */
    public StoreRequestNotification()
    {
    	mNotificationType = StoreRequestNotificationType.InvalidStoreRequestNotificationType;
    }

    public StoreRequestNotificationType getStoreRequestNotificationType()
    {
        return mNotificationType;
    }

    public static class StoreSearchRequestNotification extends StoreRequestNotification
    {
        public FilterMetaData searchFilterMetaData;

        public String searchTerm;

        public StoreSearchRequestNotification()
        {
            super();
            mNotificationType = StoreRequestNotificationType.StoreSearchRequest;
        }

    }

    /**
     * Both selections start null, so a receiver must handle a missing previous or current filter.
     */
    public static class FilterSelectionChangeRequestNotification extends StoreRequestNotification
    {
        public FilterMetaData previousFilterMetaData = null;

        public FilterMetaData currentFilterMetaData = null;

        public FilterSelectionChangeRequestNotification()
        {
            super();
            mNotificationType = StoreRequestNotificationType.FilterSelectionChangeRequest;
        }

    }

    public static class ShowPreviewRequestNotification extends StoreRequestNotification
    {
        public FilterMetaData filterMetaData = null;

        public ContentMetaData contentMetaData = null;

        /**
         * Defaults to true, so a preview is requested full screen unless the sender clears this
         * flag.
         */
        public boolean needsFullScreen = true;

        public ShowPreviewRequestNotification()
        {
            super();
            mNotificationType = StoreRequestNotificationType.ShowPreviewRequest;
        }
    }

    /**
     * Does not extend StoreRequestNotification. It is a lazily created single holder for one
     * preview request, which some code can set and other code can read later.
     */
    public static class SharedShowPreviewRequestNotification
    {
        public ShowPreviewRequestNotification previewRequestNotification;

        private static SharedShowPreviewRequestNotification mInstance = null;

        /**
         * Creates the instance on the first call, or on the first call after destroyInstance. A
         * fresh instance holds a null previewRequestNotification.
         */
        public static SharedShowPreviewRequestNotification getInstance()
        {
            if (null == mInstance)
            {
                mInstance = new SharedShowPreviewRequestNotification();
            }
            return mInstance;
        }

        /**
         * Drops the shared instance, together with any preview request it held.
         */
        public static void destroyInstance()
        {
            mInstance = null;
        }


        private SharedShowPreviewRequestNotification()
        {

        }

    }

    public static class PullToRefreshRequestNotification extends StoreRequestNotification
    {
        /**
         * False by default, which means a full refresh unless the sender marks it as a refresh of
         * a single container.
         */
        public boolean isSingleContainerRefresh = false;

        public PullToRefreshRequestNotification()
        {
            super();
            mNotificationType = StoreRequestNotificationType.PullToRefreshRequest;
        }

    }

    public static class DownloadableContentProtosRequestNotification extends StoreRequestNotification
    {
        public List<ContentMetaData.ContentProtoNamesInfo> contentProtoNames = null;

        public FilterMetaData filterMetaData = null;

        public DownloadableContentProtosRequestNotification()
        {
            super();
            mNotificationType = StoreRequestNotificationType.DownloadContentProtosRequest;
        }
    }

    public static class OpenLinkRequestNotification extends StoreRequestNotification
    {
        public String url = null;

        public OpenLinkRequestNotification()
        {
            super();
            mNotificationType = StoreRequestNotificationType.OpenURLRequest;
        }
    }

    public static class AnimateTabWidgetNotification extends StoreRequestNotification implements Parcelable
    {
        public enum TabVisibility
        {
            UnKnown, Visible, NotVisible, ForceVisible
        };

        public boolean visibility = true;

        public int scrollState;

        public TabVisibility tabVisibility = TabVisibility.UnKnown;

        public AnimateTabWidgetNotification()
        {
            super();
            mNotificationType = StoreRequestNotificationType.AnimateTabWidget;
        }

        // Parcelling part
        public AnimateTabWidgetNotification(Parcel in)
        {
            // The implicit super() first sets the invalid tag, and then the tag from the parcel
            // replaces it. Reads must follow the exact order of writeToParcel: tag, visibility
            // byte, scroll state, tab visibility.
            mNotificationType = (StoreRequestNotificationType) in.readSerializable();
            // The boolean travels as a byte, and any non-zero value reads back as true.
            visibility = in.readByte() != 0;
            scrollState = in.readInt();
            tabVisibility = (TabVisibility) in.readSerializable();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // This write order is the contract that the Parcel constructor relies on. Adding a
            // field means adding it at the same place in both methods.
            dest.writeSerializable(mNotificationType);
            dest.writeByte((byte) (visibility ? 1 : 0));
            dest.writeInt(scrollState);
            dest.writeSerializable(tabVisibility);
        }

        /**
         * The Android Parcelable mechanism finds this factory by the field name CREATOR, so the
         * name must stay as it is.
         */
        public static final Parcelable.Creator<AnimateTabWidgetNotification> CREATOR = new Parcelable.Creator<AnimateTabWidgetNotification>() {
            public AnimateTabWidgetNotification createFromParcel(Parcel in)
            {
                return new AnimateTabWidgetNotification(in);
            }

            public AnimateTabWidgetNotification[] newArray(int size)
            {
                return new AnimateTabWidgetNotification[size];
            }
        };
    }

    /**
     * Only drawerOpen is written to the parcel. The tag is not written, because the Parcel
     * constructor always restores it as DrawerState.
     */
    public static class DrawerStateNotification extends StoreRequestNotification implements Parcelable
    {
        public boolean drawerOpen;

        public DrawerStateNotification()
        {
            super();
            mNotificationType = StoreRequestNotificationType.DrawerState;
        }

        // Parcelling part
        public DrawerStateNotification(Parcel in)
        {
            // The tag is set directly here because it is not in the parcel. The value is the same
            // one the no-argument constructor uses.
            mNotificationType = StoreRequestNotificationType.DrawerState;
            drawerOpen = in.readByte() != 0;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeByte((byte) (drawerOpen ? 1 : 0));
        }

        public static final Parcelable.Creator<DrawerStateNotification> CREATOR = new Parcelable.Creator<DrawerStateNotification>() {
            public DrawerStateNotification createFromParcel(Parcel in)
            {
                return new DrawerStateNotification(in);
            }

            public DrawerStateNotification[] newArray(int size)
            {
                return new DrawerStateNotification[size];
            }
        };
    }

    /**
     * StoreView passes one implementation of this interface to the ribbon holder, the filter
     * navigation drawer and the preview holder, so their requests reach the same listener.
     */
    public interface StoreRequestNotificationDelegate
    {
        void storeSearchRequestNotificationReceived(StoreRequestNotification.StoreSearchRequestNotification search);

        void filterUISelectionChangedNotificationReceived(FilterSelectionChangeRequestNotification filterSelectionChangeRequestNotification);

        void pageBreakFilterSelectionChangedNotificationReceived(FilterSelectionChangeRequestNotification filterSelectionChangeRequestNotification);

        void ribbonTypeFilterSelectionChanged(FilterSelectionChangeRequestNotification filterSelectionChangeRequestNotification);

        void ribbonTabsFilterSelectionChanged(FilterSelectionChangeRequestNotification filterSelectionChangeRequestNotification);

        void specialContainerCellClickedNotificationReceived(FilterSelectionChangeRequestNotification filterSelectionChangeRequestNotification);

        void rotatorCompClickedNotificationReceived(FilterSelectionChangeRequestNotification filterSelectionChangeRequestNotification);

        void showPreviewNotificationReceived(ShowPreviewRequestNotification previewRequestNotification);

        void browserViewPulledToRefreshCallReceived(PullToRefreshRequestNotification pullToRefreshRequestNotification);

        void downloadContentProtosRequestNotificationReceived(DownloadableContentProtosRequestNotification downloadableContentProtosRequestNotification);

        void openLinkNotificationReceived(OpenLinkRequestNotification openLinkRequestNotification);

        void animateTabWidgetNotificationReceived(AnimateTabWidgetNotification animateTabWidgetNotification);

        void navButtonClickedOfType(JuicerStoreNavComp.JuicerStoreNavBtnType navBtnType);

        void drawerStateChangedNotification(DrawerStateNotification drawerStateNotification);
    }
}
