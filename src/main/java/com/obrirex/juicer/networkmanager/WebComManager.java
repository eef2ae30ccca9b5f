/*
 * Sends a JSON request for one web-service action through the shared Volley request queue and
 * hands the JSON reply back through a delegate. The constructor fixes the action type; sendRequest
 * stores the input, calls startedNetworkService, takes customURL or the URL that getWebServiceURL
 * maps from the action, sets isRunning and then sends. The request is either queued with listeners
 * or, with sendRequestFromCallingThread, awaited on a RequestFuture for up to
 * timeOutInMilliSeconds. Success stores the reply for getResponse and calls endedNetworkService
 * with true; failure calls it with false and records whether the connection was missing.
 * uploadImage takes a separate multipart path with its own listeners and no tag.
 */
package com.obrirex.juicer.networkmanager;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.obrirex.juicer.comps.communitycomps.model.PhotoMultipartRequest;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders.WebServiceActionType;
import com.ralrarex.utilities.MyApplication;
import com.ralrarex.utilities.RUIVolleyRequestQueue;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

// this class is used for the REST service calls

public class WebComManager
{
	/**
	 * startedNetworkService fires from sendRequest before the request is sent; endedNetworkService
	 * carries true for a JSON reply and false for any failure.
	 */
	public interface WebComManagerDelegate
	{
		void startedNetworkService(WebComManager webComManager);
		void endedNetworkService(WebComManager webComManager , boolean response);
	}

	private Context mContext = null;
	/**
	 * May stay null; every callback checks it before calling.
	 */
	public WebComManagerDelegate delegate = null;
	public Object userInfo = null;
	public boolean waitUntilOperationIsComplete = true;
	public boolean sendRequestFromCallingThread = false;
	/**
	 * Serves as the Volley socket timeout, with zero retries, and on the synchronous path also as
	 * the future's wait limit; the default of 10000 ms is 10 seconds.
	 */
	public int timeOutInMilliSeconds = 10000;
	/**
	 * Read only by sendRequest; when non-null it replaces the action's URL, and uploadImage
	 * ignores it.
	 */
	public String customURL = null;
	/**
	 * Set true by sendRequest just before sending and false by handleResponse or
	 * handleErrorResponse; uploadImage leaves it untouched.
	 */
	public boolean isRunning = false;
	private WebComManager()
	{

	}
	/**
	 * Holds the last successful reply; a failed call does not clear it, so an earlier reply can
	 * still be read after a failure.
	 */
	private JSONObject mResponse = null;
	private JSONObject mInputParams = null;
	private WebServiceActionType mWebServiceActionType = WebServiceActionType.eInvalidService;
	public WebComManager(WebServiceActionType webServiceActionType)
	{
		mContext=MyApplication.getAppContext();
		mWebServiceActionType = webServiceActionType;
	}

	/**
	 * Once set true it stays true for this instance, since nothing in this class sets it back to
	 * false.
	 */
	private boolean mFailedBcozOfNoInternetConnection = false;
	private String mUniqueID = UUID.randomUUID().toString();
	private RequestQueue mQueue = RUIVolleyRequestQueue.getInstance(MyApplication.getAppContext()).getRequestQueue();

	public WebServiceActionType getServiceActionType()
	{
		return mWebServiceActionType;
	}

	public boolean didFailBcozOfNoInternetConnection()
	{
		return mFailedBcozOfNoInternetConnection;
	}
	public JSONObject getInputParams()
	{
		return mInputParams;
	}

	/**
	 * Cancels only requests tagged with mUniqueID, which excludes the untagged upload; listeners
	 * are not called for a cancelled request, so endedNetworkService does not fire and isRunning
	 * keeps its value.
	 */
	public void cancelRequest()
	{
		mQueue.cancelAll(mUniqueID);

	}
	/**
	 * Upload failures report false but, unlike errorListener, do not set the no-connection flag or
	 * isRunning.
	 */
	private Response.ErrorListener imageUploadFail = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			if(delegate!=null) {
				delegate.endedNetworkService(WebComManager.this,false);
			}
		}
	};

	private Response.Listener imageSuccessResponse= new Response.Listener() {
		@Override
		public void onResponse(Object response) {
			// The raw listener needs this cast; a reply that is not a JSONObject throws
			// ClassCastException here.
			mResponse= (JSONObject) response;
			if(delegate!=null) {
				delegate.endedNetworkService(WebComManager.this, true);
			}
		}
	};

	public void uploadImage(JSONObject jsonObject){

		mInputParams=jsonObject;
		RequestQueue mQueue= RUIVolleyRequestQueue.getInstance(mContext).getRequestQueue();
		// The URL always comes from the action type, so customURL has no effect on uploads.
		PhotoMultipartRequest photomultipartrequest=new PhotoMultipartRequest(getWebServiceURL(),imageUploadFail,imageSuccessResponse,jsonObject);
		// A timeout of timeOutInMilliSeconds with 0 retries and a backoff multiplier of 0 means
		// exactly one attempt.
		photomultipartrequest.setRetryPolicy(new DefaultRetryPolicy(timeOutInMilliSeconds,0, 0.0F));

		//add the request object to the queue to be executed
		mQueue.add(photomultipartrequest);

	}
	public  JSONObject getResponse()
	{
		return mResponse;
	}
	/**
	 * Returns null for any action type not listed, such as the default eInvalidService, and
	 * sendRequest then sends with a null URL unless customURL is set.
	 */
	private String getWebServiceURL()
	{
		String webServiceURL = null;
		switch (mWebServiceActionType)
		{
			case eLoginService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/LogIn";
				break;

			case eStoreService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/GetStoreDetails";
				break;

			case eStoreRequestService:
				webServiceURL = "https://api.vendor.example/juicer/ver1_6/GetStoreDetailsStoreRequest";
				break;

			case eSearchRequestService:
				webServiceURL = "https://api.vendor.example/juicer/ver1_6/GetStoreDetailsSearchRequest";
				break;

			case eLibraryRequestService:
				webServiceURL = "https://api.vendor.example/juicer/ver1_6/GetStoreDetailsLibraryRequest";
				break;

			case eUserPurchasesService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/GetUserPurchasesInfo";
				break;

			case eContentPanelInfoService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/GetContentPanelProto";
				break;

			case eAddToCartService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/AddToCart";
				break;


			case eGetCartCountService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/GetCartCount";
				break;

			case eBuyNowService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/BuyNow";
				break;

			case eBuySubscriptionItemService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/BuySubscriptionItemNow";
				break;
			case eGetThumbnailLayoutInfoDownloadService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/GetJuicerResourcesInfo";
				break;

			case eGetStartupParameters:
				webServiceURL = "https://api.vendor.example/juicer/ver1_6/GetStartUpParameters";
				break;

			case eLikeContent:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/LikeContentSave";
				break;


			case eUnlikeContent:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/LikeContentDelete";
				break;


			case eGetLikedContentIdsService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/GetLikedContentIDsProto";
				break;

			case eGetDesktopJuicersService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/GetDeskTopJuicers";
				break;
			case eGetJuicersHavingDownloadContentsService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/GetJuicersHavingDownloadContents";
				break;

			case ePushContentToJuicerService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/PushContentToJuicer";
				break;

			case eGetDownloadsInfoService:
				webServiceURL = "https://api.vendor.example/Juicer/Ver1_6/DownloadJuicerUserData";
				break;

			//Community Url
			case eGetAccountDataInfoService:
			case eGetAllApprovedTags:
			case eGetCommunityNotifications:
			case eUpdateLastSeenChangeTime:
			case eSetMobilePreference:
			case eSetMobileState:
			case eGetCommunityFeedsInfoService:
			case eGetCommunityPostFeedDataRequest:
			case eCommunityUpdateVoteService:
			case eUpdateStatusService:
			case eCommunityAddCommentService:
			case eHidePost:
			case eHideComment:
			case eUnhidePost:
			case eUnhideComment:
			case eDeletePost:
			case eEditMessage:
			case eChangeMessageAccessState:
			case eEditProfileTags:
			case eDeleteComment:
			case eUpdateFollowStatus:
			case eMessageImageUpload:
			case eChangeProfileImageService:
			case eChangeProfileImageConfirmService:
			case eGetUsersWhoLikedPost:
				// All community actions share one branch, which looks up their URL in WebComURLs
				// using the same action type.
				webServiceURL = WebComURLs.getUrlOfType(mWebServiceActionType);
				break;

			default:
				break;
		}

		return webServiceURL;
	}

	Response.Listener<JSONObject> successListner = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			handleResponse(response);
		}
	};

	/**
	 * Shared by the queued and the synchronous success paths, so isRunning is cleared before the
	 * delegate runs.
	 */
	private void handleResponse(JSONObject response)
	{
		isRunning = false;
		mResponse = response;
		if (delegate != null)
		{
			delegate.endedNetworkService(WebComManager.this, true);
		}
	}


	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Only NoConnectionError sets the flag; timeouts and server errors still end in
			// failure but leave it unchanged.
			if (error instanceof NoConnectionError)
			{
				mFailedBcozOfNoInternetConnection = true;
			}
			handleErrorResponse();
		}
	};

	private void handleErrorResponse()
	{
		isRunning = false;
		if (delegate != null)
		{
			delegate.endedNetworkService(WebComManager.this, false);
		}
	}

	RequestFuture<JSONObject> future = RequestFuture.newFuture();

	private void sendSynchronousCall(RequestQueue queue,String urlString)
	{
		future = RequestFuture.newFuture();
		// Volley's JsonObjectRequest uses POST when the body object is non-null and GET when it is
		// null.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(urlString, mInputParams, future, future);
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(timeOutInMilliSeconds, 0, 0.0F));
		jsonObjectRequest.setTag(mUniqueID);
		queue.add(jsonObjectRequest);
		try
		{
			// Returns the parsed reply or throws: TimeoutException after the wait,
			// InterruptedException, or an ExecutionException wrapping the VolleyError.
			JSONObject responseJson = future.get(timeOutInMilliSeconds, TimeUnit.MILLISECONDS);
			handleResponse(responseJson);
		}
		catch (Exception e)
		{
			// the future wraps the volley error in an ExecutionException
			if (e instanceof NoConnectionError || e.getCause() instanceof NoConnectionError)
			{
				mFailedBcozOfNoInternetConnection = true;
			}
			handleErrorResponse();
		}
	}
	/**
	 * The order matters: the input is stored before sending so getInputParams works in callbacks,
	 * and on the synchronous path endedNetworkService runs before this method returns.
	 */
	public void sendRequest(JSONObject jsonObject)
	{
		mInputParams = jsonObject;

		if (delegate != null)
		{
			delegate.startedNetworkService(WebComManager.this);
		}

		String urlString;
		if (customURL != null)
		{
			urlString=customURL;
		}
		else
		{
			urlString= getWebServiceURL();
		}

		isRunning = true;


		if (sendRequestFromCallingThread)
		{
			sendSynchronousCall(mQueue , urlString);
		}
		else
		{
			// As on the synchronous path, a non-null jsonObject makes this a POST carrying it as
			// the body, and null makes it a GET.
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(urlString, jsonObject, successListner, errorListener);
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(timeOutInMilliSeconds, 0, 0.0F));
			jsonObjectRequest.setTag(mUniqueID);
			mQueue.add(jsonObjectRequest);
		}
	}


}
