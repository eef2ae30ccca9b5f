/*
 * Defines the messages that store components pass to each other. An enum names each component with
 * a fixed number. An abstract base message records which component it targets and an action id,
 * and each final subclass holds the action ids that its component understands as int constants.
 * The subclass constructors are private, so messages are made through the factory. A caller picks
 * a component, chains setActionID, and hands the message to a handleMessage method that switches
 * first on the component and then on the id. Action ids are scoped per component, so equal numbers
 * mean different things: CLEAR_ALL is 1 in BrowserActionMessage but 2 in RibbonTypeActionMessage.
 */
package com.obrirex.juicer.comps.storecomps;

public class StoreCompHeaders
{
    /**
     * Each constant carries an explicit int, read through getValue. The values 0 to 10 happen to
     * match declaration order, but they are stored rather than taken from ordinal().
     */
    public enum StoreCompType
    {
        eNone(0), eRibbonType(1), eRibbonTabs(2), eStoreSearchComp(3), eFilterUI(4), eStoreNavComp(5), eBrowser(6), eStoreView(7), ePreviewHolder(8), eBrowserHolder(9), eRibbonComp(
                10);

        private final int value;

        StoreCompType(final int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    };

    /**
     * Holds only the static factory below. Because it is nested in the same outer class, it can
     * call the private constructors of the message subclasses.
     */
    public static abstract class StoreActionMessageCreator
    {

        /**
         * Returns a new message whose component is already set and whose action id is still -1.
         * For eNone the default branch leaves the result null, so chaining setActionID on it would
         * throw NullPointerException. A null argument also throws, because switching on a null
         * enum does.
         */
        public static StoreActionMessage createActionMessageofType(final StoreCompType storeCompType)
        {
            StoreActionMessage actionMessage = null;
            switch (storeCompType)
            {
            case eFilterUI:
                actionMessage = new FilterUIActionMessage();
                break;
            case eStoreNavComp:
                actionMessage = new StoreNavCompActionMessage();
                break;
            case eRibbonType:
                actionMessage = new RibbonTypeActionMessage();
                break;
            case eRibbonTabs:
                actionMessage = new RibbonTabsActionMessage();
                break;
            case eBrowser:
                actionMessage = new BrowserActionMessage();
                break;
            case eStoreView:
                actionMessage = new StoreViewActionMessage();
                break;
            case ePreviewHolder:
                actionMessage = new PreviewHolderActionMessage();
                break;
            case eBrowserHolder:
                actionMessage = new BrowserHolderActionMessage();
                break;
            case eRibbonComp:
                actionMessage = new RibbonCompActionMessage();
                break;
            case eStoreSearchComp:
                actionMessage = new StoreSearchActionMessage();
                break;
            default:
                break;
            }
            return actionMessage;
        }
    };

    public static abstract class StoreActionMessage
    {
        /**
         * Starts as eNone in the base constructor and is overwritten by each subclass constructor
         * after super(). Routing code such as StoreView.handleMessage switches on this value.
         */
        protected StoreCompType mBelongsTo;

        /**
         * -1 marks an unset id. No subclass defines -1 as an action, so it falls to the default
         * branch of any handler.
         */
        private int actionID;

        public StoreActionMessage()
        {
            mBelongsTo = StoreCompType.eNone;
            actionID = -1;
        }

        public StoreCompType getCompOfThisMessage()
        {
            return mBelongsTo;
        }

        /**
         * Returns this so that creation and id assignment fit into one expression, as in
         * createActionMessageofType(...).setActionID(...).
         */
        public StoreActionMessage setActionID(final int actionID)
        {
            this.actionID = actionID;
            return this;
        }

        public int getActionID()
        {
            return actionID;
        }
    }

    /**
     * Action ids for the filter UI, numbered 1 to 14. StoreView sends ADD for filter combo and
     * filter comp widgets.
     */
    public final static class FilterUIActionMessage extends StoreActionMessage
    {

        private FilterUIActionMessage()
        {
            super();
            mBelongsTo = StoreCompType.eFilterUI;
        }

        public static final int CLEAR_ALL = 1;

        public static final int ADD = 2;

        public static final int CLEAR_BELOW = 3;

        public static final int TOGGLE_DRAWER = 4;

        public static final int CLOSE_DRAWER = 5;

        public static final int OPEN_DRAWER = 6;

        public static final int DISABLE_OPENING_OF_DRAWER = 7;

        public static final int ENABLE_OPENING_OF_DRAWER = 8;

        public static final int IS_FILTER_COMP_EMPTY = 9;

        public static final int HIDE_SEARCH_BREAD_CRUMB = 10;

        public static final int SHOW_SEARCH_BREAD_CRUMB = 11;

        public static final int UPDATE_SEARCH_TEXT = 12;

        public static final int DID_DRAWER_TOGGLE_CONSUME_ACTION = 13;

        public static final int STORE_TOOLBAR_REF = 14;
    }

    public final static class StoreNavCompActionMessage extends StoreActionMessage
    {

        private StoreNavCompActionMessage()
        {
            super();
            mBelongsTo = StoreCompType.eStoreNavComp;
        }

        /**
         * Undo and redo ids for the store navigation component, which StoreView routes to the
         * ribbon holder.
         */
        public static final int UNDO = 1;

        public static final int REDO = 2;
    }

    public final static class RibbonTypeActionMessage extends StoreActionMessage
    {

        private RibbonTypeActionMessage()
        {
            super();
            mBelongsTo = StoreCompType.eRibbonType;
        }

        public static final int ONCLICK = 1;

        public static final int CLEAR_ALL = 2;
    }

    public final static class RibbonTabsActionMessage extends StoreActionMessage
    {

        private RibbonTabsActionMessage()
        {
            super();
            mBelongsTo = StoreCompType.eRibbonTabs;
        }

        public static final int CLEAR_ALL = 1;

        public static final int UPDATE_SEARCH_TEXT = 2;
    }

    public final static class StoreSearchActionMessage extends StoreActionMessage
    {

        private StoreSearchActionMessage()
        {
            super();
            mBelongsTo = StoreCompType.eStoreSearchComp;
        }

        public static final int CLEAR_ALL = 1;

        public static final int UPDATE_SEARCH_TEXT = 2;
    }

    public final static class BrowserActionMessage extends StoreActionMessage
    {

        private BrowserActionMessage()
        {
            super();
            mBelongsTo = StoreCompType.eBrowser;
        }

        /**
         * Browser ids. StoreView sends CREATED_FILTER_INFO and CREATED_CONTENT_INFO to the filter
         * navigation drawer when the filter manager reports new data.
         */
        public static final int CLEAR_ALL = 1;

        public static final int CLEAR_BELOW = 2;

        public static final int CREATED_FILTER_INFO = 3;

        public static final int CREATED_CONTENT_INFO = 4;

        public static final int ALL_WIDGETS_INFO_PROCESSED = 5;

        public static final int SET_SCROLLING_STATE = 6;

        public static final int RELOAD_DATA = 7;
    }

    public final static class StoreViewActionMessage extends StoreActionMessage
    {

        private StoreViewActionMessage()
        {
            super();
            mBelongsTo = StoreCompType.eStoreView;
        }

        /**
         * Handled by StoreView itself: 1 and 2 show and hide the preview holder, and 3 and 4 show
         * and hide the loading indicator.
         */
        public static final int SHOW_PREVIEW = 1;
        public static final int HIDE_PREVIEW = 2;
        public static final int SHOW_LOADING_INDICATOR = 3;
        public static final int HIDE_LOADING_INDICATOR = 4;
    }

    public final static class PreviewHolderActionMessage extends StoreActionMessage
    {

        private PreviewHolderActionMessage()
        {
            super();
            mBelongsTo = StoreCompType.ePreviewHolder;
        }

        /**
         * Preview holder ids. StoreView forwards these messages unchanged to
         * JuicerPreviewHolderComp.
         */
        public static final int SET_CONTENT_PANELS_INFO = 1;

        public static final int SHOW_PREVIEW = 2;

        public static final int SHOW_PURCHASED_PREVIEW = 3;

        public static final int BUY_NOW_FAILED = 4;

        public static final int LIKE_ITEM_FAILED = 5;

        public static final int UNLIKE_ITEM_FAILED = 6;
    }

    public final static class BrowserHolderActionMessage extends StoreActionMessage
    {

        private BrowserHolderActionMessage()
        {
            super();
            mBelongsTo = StoreCompType.eBrowserHolder;
        }

        public static final int SHOW_REFRESH_VIEW = 1;

        public static final int HIDE_REFRESH_VIEW = 2;

        public static final int SHOW_MESSAGE = 3;

        public static final int HIDE_MESSAGE = 4;
    }

    public final static class RibbonCompActionMessage extends StoreActionMessage
    {

        private RibbonCompActionMessage()
        {
            super();
            mBelongsTo = StoreCompType.eRibbonComp;
        }

        /**
         * Shares its name with FilterUIActionMessage.STORE_TOOLBAR_REF, but its value here is 1
         * rather than 14. The two cannot be swapped.
         */
        public static final int STORE_TOOLBAR_REF = 1;
    }
}
