/*
 * Keeps one shared instance that fetches startup parameters from the web service on a background
 * thread, fills the price and site-link maps in startupParametersInfo, and reports the result
 * through local broadcasts. A call to sendGetStartupParametersRequest builds a WebComManager with
 * this object as delegate. The manager then calls startedNetworkService and endedNetworkService,
 * and those callbacks set the loading, loaded and failed flags that callers poll. The maps are
 * never cleared here, so each successful load adds entries or overwrites them by key, on top of
 * earlier loads.
 */
package com.obrirex.juicer.commonData;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.obrirex.juicer.networkmanager.WebComManager;
import com.obrirex.juicer.networkmanager.WebResponseParser;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartupParametersMngr implements WebComManager.WebComManagerDelegate {
    /**
     * Intent action names broadcast through LocalBroadcastManager; the broadcasts carry no extras,
     * so receivers read the result from the flags and startupParametersInfo.
     */
    public static final String StartupParametersManagerEndedLoadingInfo = "StartupParametersManagerEndedLoadingInfo";
	public static final String StartupParametersManagerFailedToLoadInfo = "StartupParametersManagerFailedToLoadInfo";
	public static final String StartupParametersManagerReauthenticateRequest = "StartupParametersManagerReauthenticateRequest";
	
	/**
	 * Created on the first getInstance call; destroyInstance drops it, so the next getInstance
	 * builds a fresh instance with empty maps and all flags false.
	 */
	private static StartupParametersMngr mInstance;
	private boolean mHasLoadedInfo;
	private boolean mHasFailed;
	private boolean mIsLoading;
	private WebComManager mWebComManager;
	
	public final StartupParametersInfo startupParametersInfo = new StartupParametersInfo();

	private StartupParametersMngr() {}
	
	public static StartupParametersMngr getInstance() {
		if (StartupParametersMngr.mInstance == null)
		{
			StartupParametersMngr.mInstance = new StartupParametersMngr();
		}
		
		return StartupParametersMngr.mInstance;
	}
	
	public static void destroyInstance() 
	{
		StartupParametersMngr.mInstance = null;
	}
	
	/**
	 * Cancelling first nulls the previous manager's delegate, so its late callbacks no longer
	 * reach this object and cannot overwrite the flags of the new request.
	 */
	public void sendGetStartupParametersRequest() 
	{
		cancelGetStartupParametersRequest();

        mWebComManager = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eGetStartupParameters);
        mWebComManager.waitUntilOperationIsComplete = false;
        mWebComManager.sendRequestFromCallingThread = true;
        mWebComManager.delegate = this;

        final JSONObject startUpParametersInfo = JsonWebRequestParamFactory.createGetStartupParametersParams();
        // The anonymous Runnable can only capture a final local, and this copy also ties the
        // thread to this manager even if mWebComManager is replaced by a later call.
        final WebComManager webComManager = mWebComManager;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                webComManager.sendRequest(startUpParametersInfo);
            }
        });

        thread.start();
	}
	
	public void cancelGetStartupParametersRequest() 
	{
		if (mWebComManager != null)
		{
			mWebComManager.delegate = null;
			mWebComManager.cancelRequest();
		}
	}
	
	public boolean hasLoadedInfo() 
	{
		return mHasLoadedInfo;
	}
	
	public boolean hasFailed() 
	{
		return mHasFailed;
	}
	
	public boolean isLoading() 
	{
		return mIsLoading;
	}

	// start webcommanager delegate methods
	@Override
	public void startedNetworkService(WebComManager sender) {
		// Resets all three flags when the request starts, so a stale loaded or failed state is not
		// visible while loading.
		mHasLoadedInfo = false;
		mIsLoading = true;
		mHasFailed = false;
	}

	@Override
	public void endedNetworkService(WebComManager sender, boolean wasSuccess) {
        // Only the startup-parameters action is handled; any other action type is ignored and the
        // flags stay as they are.
        switch (sender.getServiceActionType())
        {
            case eGetStartupParameters:
                parseGetStartupParametersInfo(sender, wasSuccess);
                break;
            default:
                break;
        }
	}
	// end webcommanager delegate methods

    // start parsing
    private void parseGetStartupParametersInfo(WebComManager sender, boolean wasSuccess) {
        // Cleared on every outcome (success, parser error or transport failure), so isLoading goes
        // false before any notification is sent.
        mIsLoading = false;

        if (wasSuccess)
        {
            WebResponseParser getStartupParametersParser = new WebResponseParser();
            JSONObject getStartupParametersResponse = getStartupParametersParser.parse(sender.getResponse());

            if (getStartupParametersParser.hasError())
            {
                mHasLoadedInfo = false;
                mHasFailed = true;
                // A re-authenticate message gets its own broadcast so listeners can prompt for
                // login; every other parser error is reported as a plain load failure.
                if (getStartupParametersParser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate)
                {
                    sendNotification(StartupParametersMngr.StartupParametersManagerReauthenticateRequest);
                }
                else
                {
                    sendNotification(StartupParametersMngr.StartupParametersManagerFailedToLoadInfo);
                }
            }
            else
            {
                // optJSONArray returns null when the key is missing or is not an array; both parse
                // helpers skip a null array, so a response without a section still counts as
                // loaded.
                JSONArray protoPricesArray = getStartupParametersResponse.optJSONArray("ProtoPrices");
                parseAndPopulateProtoPrices(protoPricesArray);

                JSONArray siteActionLinksArray = getStartupParametersResponse.optJSONArray("SiteActionLinks");
                parseAndPopulateSiteActionLinksInfo(siteActionLinksArray);

                // Set only after both sections are parsed, so a listener reacting to the ended
                // broadcast sees fully populated maps.
                mHasLoadedInfo = true;
                mHasFailed = false;
                sendNotification(StartupParametersMngr.StartupParametersManagerEndedLoadingInfo);
            }
        }
        else
        {
            mHasLoadedInfo = false;
            mHasFailed = true;
            sendNotification(StartupParametersMngr.StartupParametersManagerFailedToLoadInfo);
        }

    }

    private void parseAndPopulateProtoPrices(JSONArray protoPrices) {
        if (protoPrices != null)
        {
            ProtoPriceInfo protoPriceInfo;

            int protoPricesCount = protoPrices.length();
            for (int i=0; i<protoPricesCount; i++)
            {
                JSONObject priceInfo = protoPrices.optJSONObject(i);
                if (priceInfo != null)
                {
                    protoPriceInfo = new ProtoPriceInfo();

                    protoPriceInfo.protoPriceEnum = priceInfo.optString("ProtoPriceEnum");
                    protoPriceInfo.price = priceInfo.optDouble("Price");
                    // optDouble yields NaN when Price is missing or not numeric; for example
                    // "Price":"abc" is stored as 0.0 instead of NaN.
                    if (Double.isNaN(protoPriceInfo.price))
                    {
                        protoPriceInfo.price = 0.0;
                    }

                    // Keyed by the ProtoPriceEnum string; a later entry with the same key replaces
                    // the earlier one.
                    startupParametersInfo.protoPricesInfo.put(protoPriceInfo.protoPriceEnum, protoPriceInfo);
                }
            }
        }
    }

    private void parseAndPopulateSiteActionLinksInfo(JSONArray siteActionLinksAry) {
        if (siteActionLinksAry != null)
        {
            SiteActionLinkInfo siteActionLinkInfo;

            int siteActionLinksArrayCount = siteActionLinksAry.length();
            for (int i=0; i<siteActionLinksArrayCount; i++)
            {
                JSONObject tempSiteActionLinkInfo = siteActionLinksAry.optJSONObject(i);
                if (tempSiteActionLinkInfo != null)
                {
                    siteActionLinkInfo = new SiteActionLinkInfo();

                    // A missing ContentID defaults to -1, which maps to SiteActionLinkTypeNone. A
                    // number with no constant, such as 5, makes fromInt return null, and HashMap
                    // accepts that as a key, so all such entries share one slot and the last one
                    // wins.
                    siteActionLinkInfo.contentID = SiteActionLinkType.fromInt(tempSiteActionLinkInfo.optInt("ContentID", -1));
                    siteActionLinkInfo.url = tempSiteActionLinkInfo.optString("Url");

                    startupParametersInfo.siteLinksInfo.put(siteActionLinkInfo.contentID, siteActionLinkInfo);
                }
            }

        }
    }
    // end parsing

    private void sendNotification(String notificationName) {
        // The intent holds only the action name.
        Intent intent = new Intent(notificationName);
        LocalBroadcastManager.getInstance(JuicerApplication.getAppContext()).sendBroadcast(intent);
    }

    public static enum SiteActionLinkType
    {
        SiteActionLinkTypeNone(-1),
        SiteActionLinkTypeDashboardLink(0),
        SiteActionLinkTypeFoundingMemberLifetimeUpgrade(20),
        SiteActionLinkTypeYearlyLevelUp(22),
        SiteActionLinkTypeMonthlyLevelUp(21);

        private final int value;

        private SiteActionLinkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Turns the numeric ContentID from the response into a constant; any value not listed
         * returns null instead of throwing.
         */
        public static StartupParametersMngr.SiteActionLinkType fromInt(int x) {
            switch(x) {
                case -1:
                    return SiteActionLinkTypeNone;
                case 0:
                    return SiteActionLinkTypeDashboardLink;
                case 20:
                    return SiteActionLinkTypeFoundingMemberLifetimeUpgrade;
                case 22:
                    return SiteActionLinkTypeYearlyLevelUp;
                case 21:
                    return SiteActionLinkTypeMonthlyLevelUp;
            }
            return null;
        }
    }


    // start ProtoPriceInfo
    public static class ProtoPriceInfo
    {
        public String protoPriceEnum;
        public double price;
    }

    // end ProtoPriceInfo

    public static class SiteActionLinkInfo{
        public SiteActionLinkType contentID;
        public String url;
    }

    // start StartupParametersInfo
    public static class StartupParametersInfo
    {
        /**
         * Filled in place by the parse helpers and never cleared, so entries from earlier loads
         * stay unless a later load overwrites them by key.
         */
        public final HashMap<String, ProtoPriceInfo> protoPricesInfo = new HashMap<String, ProtoPriceInfo>();
        public final HashMap<SiteActionLinkType, SiteActionLinkInfo> siteLinksInfo = new HashMap<SiteActionLinkType, SiteActionLinkInfo>();

        public ProtoPriceInfo getProtoPriceInfoFromKey(String protoPriceEnum)
        {
            return protoPricesInfo.get(protoPriceEnum);
        }

        public SiteActionLinkInfo getSiteActionLinkInfoFromKey(SiteActionLinkType linkType)
        {
            return siteLinksInfo.get(linkType);
        }
    }
    // end StartupParametersInfo

}
