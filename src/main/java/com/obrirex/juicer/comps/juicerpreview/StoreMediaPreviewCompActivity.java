/*
 * Hosts a full-screen store media preview and keeps its extra buttons (buy now, send, like,
 * unlike, specs, confirm) in step with the previewed content. onCreate points both of the preview
 * comp's delegates at this activity and shows the shared StoreMediaPreviewInfo singleton. It then
 * builds the first set of buttons from the content metadata and listens on a local broadcast key,
 * where an integer action id picks a refresh, a specs and price update, or a rollback after a
 * failed action. Every button decision reads the metadata through the singleton's weak reference,
 * so a cleared reference counts as not purchased, not liked and not training, with buy shown.
 * finish is overridden so that every exit updates the comp and broadcasts that the full-screen
 * preview ended.
 */
package com.obrirex.juicer.comps.juicerpreview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.activities.JuicerBaseActivity;
import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.commonData.StartupParametersMngr;
import com.obrirex.juicer.commonData.StartupParametersMngr.ProtoPriceInfo;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerProgressBar;
import com.obrirex.juicer.comps.juicerpreview.JuicerPreviewHeaders.StorePreviewCompExtraButtonType;
import com.obrirex.juicer.comps.juicerpreview.JuicerPreviewHeaders.StorePreviewCompExtraViewCreatorInfo;
import com.obrirex.juicer.comps.juicerpreview.StoreMediaPreviewComp.StorePreviewCompExtraInfo.StorePreviewCompExtraInfoType;
import com.obrirex.juicer.comps.storecomps.specificationpanel.ContentPanelMetaData;
import com.obrirex.juicer.filtering.managers.LikedContentIdsMngr;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.tempfiles.Contents;
import com.ralrarex.views.RUIMediaPreviewComp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StoreMediaPreviewCompActivity extends JuicerBaseActivity implements RUIMediaPreviewComp.RUIMediaPreviewCompScreenDelegate, StoreMediaPreviewComp.StoreMediaPreviewCompScreenDelegate
{

	/**
	 * Action name the receiver filters on; a sender puts one of the ids below under ACTION_ID_KEY.
	 */
	public static final String StoreMediaPreviewCompActivityNotificationKey = "com.obrirex.juicer.StoreMediaPreviewCompActivityNotification";
	/**
	 * Int extra key; when the extra is missing it reads as 0, which matches no id, so that
	 * broadcast does nothing.
	 */
	public static final String ACTION_ID_KEY = "com.obrirex.juicer.StoreMediaPreviewCompActivityNotification.actionid";

	/**
	 * Action ids dispatched by mMessageReceiver's switch; each value must stay distinct or two
	 * actions would collide.
	 */
	public static final int MEDIA_PREVIEW_INFO_NOTIFICATION_ID = 2;
	public static final int SPECIFICATION_PANEL_CONTENTS_INFO_ID = 1;
	public static final int PURCHASED_ITEM_MEDIA_PREVIEW_NOTIFICATION_ID = 3;
	public static final int BUY_NOW_FAILED = 4;
	public static final int LIKE_ITEM_FAILED = 5;
	public static final int UNLIKE_ITEM_FAILED = 6;

	protected StoreMediaPreviewComp mMediaPreviewComp;

	/**
	 * Always the StoreMediaPreviewInfo singleton, fetched again by each showPreview; it stays null
	 * only if getInstance ever returned null, which is why onBackPressed checks it.
	 */
	protected StoreMediaPreviewInfo mMediaPreviewInfo;

	/**
	 * Set in onCreate; setSupportProgressBarIndeterminateVisibility switches it between VISIBLE
	 * and GONE.
	 */
	private JuicerProgressBar mLoadingIndicator = null;

	@Override
	protected int getLayoutResource()
	{
		return R.layout.activity_store_media_preview;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		actionBarSetup();

		RelativeLayout	mainContentView = (RelativeLayout) findViewById(R.id.storeMediaPreviewContentView);

		mMediaPreviewComp = (StoreMediaPreviewComp) findViewById(R.id.mediaPreviewComp);
		// Both delegate roles point back here, so exit and finish requests from the comp end in
		// this activity's finish.
		mMediaPreviewComp.screenDelegate = this;
		mMediaPreviewComp.previewCompScreenDelegate = this;

		mLoadingIndicator = (JuicerProgressBar) findViewById(R.id.progressBarInActivityStore);

		// The first preview and button set come from the launch; the same pair of calls runs again
		// for each MEDIA_PREVIEW_INFO_NOTIFICATION_ID broadcast.
		showPreview(getIntent());
		mediaPreviewInfoNotificationReceived(getIntent());

		// Registered after the comp is wired and populated, and unregistered in onDestroy, so the
		// receiver acts only on a set-up comp.
		registerForNotifications();

	}

	@Override
	public void setSupportProgressBarIndeterminateVisibility(boolean visible)
	{
		super.setSupportProgressBarIndeterminateVisibility(visible);
		mLoadingIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy()
	{
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Tells local listeners the configuration changed; this activity sends that action but
		// does not listen for it.
		Intent intent = new Intent("com.obrirex.juicer.ConfigurationChangedNotification");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	//	MARK: - Action Bar Related Stuff

	public boolean onOptionsItemSelected(MenuItem item)
	// -----------------------------------------------------
	{
		// The home (up) item finishes through the overridden finish, so it also sends the quit
		// broadcast; true is returned for every item, marking each as handled here.
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();

		// After the default back handling, the singleton is detached from this activity: its
		// context reference points at nothing and isPreviewing is cleared.
		if (mMediaPreviewInfo != null)
		{
			mMediaPreviewInfo.context = new WeakReference<Context>(null);
			mMediaPreviewInfo.isPreviewing = false;
		}
	}

	//	MARK: - Data Related Methods Overrides

	private void sendBroadcast()
	// -------------------------------
	{
		// The comp updates its preview info first, so listeners of the quit notification react
		// after that update.
		mMediaPreviewComp.updateMediaPreviewInfo();

		Intent intent = new Intent("com.obrirex.juicer.QuitFullScreenPreviewNotification");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void showPreview(Intent intent)
	// -------------------------------
	{
		// The intent argument is not read; what is shown comes from the singleton, which is marked
		// previewing, bound to this activity by a weak reference and set to full screen before the
		// comp gets it.
		mMediaPreviewInfo = StoreMediaPreviewInfo.getInstance();

		if (mMediaPreviewInfo != null)
		{
			mMediaPreviewInfo.isPreviewing = true;
			mMediaPreviewInfo.context = new WeakReference<Context>(this);
			mMediaPreviewInfo.isFullScreen = true;
			mMediaPreviewComp.showMediaPreview(mMediaPreviewInfo);
			mMediaPreviewComp.setWrapContentParams(false);
		}
	}
	private void actionBarSetup()
	// -------------------------------
	{
		ActionBar actionBar = getSupportActionBar();
		// Up arrow only, with no logo or title, over a transparent background.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
		actionBar.setBackgroundDrawable(colorDrawable);
	}

	//	MARK: - Local Broadcast Receiver

	private void registerForNotifications()
	// -------------------------------
	{
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter(StoreMediaPreviewCompActivityNotificationKey));
	}

	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
			// ------------------------------------------------------------
	{
		public void onReceive(Context context, Intent intent)
		{
			int actionId = intent.getIntExtra(ACTION_ID_KEY, 0);
			switch (actionId)
			{
			case MEDIA_PREVIEW_INFO_NOTIFICATION_ID:
			{
				showPreview(intent);
				mediaPreviewInfoNotificationReceived(intent);
			}
				break;
			case SPECIFICATION_PANEL_CONTENTS_INFO_ID:
			{
				// Training content gets neither the specs button nor a price update.
				if (!isTrainingTypeContent())
				{
					List<ContentPanelMetaData> contentPanelTypeInfo = intent.getParcelableArrayListExtra("contentinfo");
					// The panel data reaches the comp before the specs button is added.
					mMediaPreviewComp.setContentPanelsInfo(contentPanelTypeInfo);
					ArrayList<StorePreviewCompExtraViewCreatorInfo> extraViewCreatorInfoList = new ArrayList<StorePreviewCompExtraViewCreatorInfo>();

					// Adds a specs button from nothing (eNone), at index 0.
					StorePreviewCompExtraViewCreatorInfo buttonCreatorInfo = new StorePreviewCompExtraViewCreatorInfo();
					buttonCreatorInfo.extraViewType = StorePreviewCompExtraInfoType.eButton;
					buttonCreatorInfo.fromType = StorePreviewCompExtraButtonType.eNone.getValue();
					buttonCreatorInfo.toType = StorePreviewCompExtraButtonType.eSpecs.getValue();
					buttonCreatorInfo.index = 0;
					extraViewCreatorInfoList.add(buttonCreatorInfo);

					// Runs before the specs button is applied, and may itself apply a buy now and
					// confirm update carrying the panel's price.
					setContentPriceBasedOnSpecsInfo(contentPanelTypeInfo);

					mMediaPreviewComp.modifyExtraViews(extraViewCreatorInfoList);
				}
			}
				break;
			case PURCHASED_ITEM_MEDIA_PREVIEW_NOTIFICATION_ID:
			{
				showPreview(intent);
				// A completed purchase turns the confirm button into send.
				mMediaPreviewComp.convertExtraButton(StorePreviewCompExtraButtonType.eConfirm, StorePreviewCompExtraButtonType.eSend);
			}
				break;
			// The failure ids move a button back to its earlier state. For example, a failed like
			// turns the unlike button back into like, and a failed buy turns confirm back into buy
			// now, with its price.
			case BUY_NOW_FAILED:
			{
				// Buy shows its price again.
				StorePreviewCompExtraViewCreatorInfo buyNowButtonCreatorInfo = new StorePreviewCompExtraViewCreatorInfo();
				buyNowButtonCreatorInfo.extraViewType = StorePreviewCompExtraInfoType.eButton;
				buyNowButtonCreatorInfo.fromType = StorePreviewCompExtraButtonType.eConfirm.getValue();
				buyNowButtonCreatorInfo.toType = StorePreviewCompExtraButtonType.eBuyNow.getValue();
				buyNowButtonCreatorInfo.customText = getBuyNowButtonText();
				// userInfo carries the same price label as the visible text.
				buyNowButtonCreatorInfo.userInfo = buyNowButtonCreatorInfo.customText;
				ArrayList<StorePreviewCompExtraViewCreatorInfo> extraViewCreatorInfoList = new ArrayList<StorePreviewCompExtraViewCreatorInfo>();
				extraViewCreatorInfoList.add(buyNowButtonCreatorInfo);
				mMediaPreviewComp.modifyExtraViews(extraViewCreatorInfoList);
			}
				break;
			case LIKE_ITEM_FAILED:
				mMediaPreviewComp.convertExtraButton(StorePreviewCompExtraButtonType.eUnlike, StorePreviewCompExtraButtonType.eLike);
				break;
			case UNLIKE_ITEM_FAILED:
				mMediaPreviewComp.convertExtraButton(StorePreviewCompExtraButtonType.eLike, StorePreviewCompExtraButtonType.eUnlike);
				break;
			}
		}
	};

	public void mediaPreviewInfoNotificationReceived(Intent intent)
	// -------------------------------------
	{
		// Starts from an empty set, so repeating this on each notification rebuilds the buttons
		// instead of adding duplicates.
		mMediaPreviewComp.clearAllExtraViews();
		if (!isTrainingTypeContent())
		{
			ArrayList<StorePreviewCompExtraViewCreatorInfo> extraViewCreatorInfoList = new ArrayList<StorePreviewCompExtraViewCreatorInfo>();

			// Order of the list: the buy or send button first (when shown), then like or unlike.
			if (shouldShowBuyButton())
			{
				StorePreviewCompExtraViewCreatorInfo buyNowButtonCreatorInfo = new StorePreviewCompExtraViewCreatorInfo();
				buyNowButtonCreatorInfo.extraViewType = StorePreviewCompExtraInfoType.eButton;
				buyNowButtonCreatorInfo.fromType = StorePreviewCompExtraButtonType.eNone.getValue();
				// A purchased item gets send with default text; an unpurchased one gets buy now
				// with the label from getBuyNowButtonText.
				if (isPreviewingItemPurchased())
				{
					buyNowButtonCreatorInfo.toType = StorePreviewCompExtraButtonType.eSend.getValue();
				}
				else
				{
					buyNowButtonCreatorInfo.toType = StorePreviewCompExtraButtonType.eBuyNow.getValue();
					buyNowButtonCreatorInfo.customText = getBuyNowButtonText();
					buyNowButtonCreatorInfo.userInfo = buyNowButtonCreatorInfo.customText ;
				}
				extraViewCreatorInfoList.add(buyNowButtonCreatorInfo);
			}

			StorePreviewCompExtraViewCreatorInfo likeButtonCreatorInfo = new StorePreviewCompExtraViewCreatorInfo();
			likeButtonCreatorInfo.extraViewType = StorePreviewCompExtraInfoType.eButton;
			likeButtonCreatorInfo.fromType = StorePreviewCompExtraButtonType.eNone.getValue();

			// The button offers the opposite of the current state: a liked item shows unlike.
			if (isPreviewingItemLiked())
				likeButtonCreatorInfo.toType = StorePreviewCompExtraButtonType.eUnlike.getValue();
			else
				likeButtonCreatorInfo.toType = StorePreviewCompExtraButtonType.eLike.getValue();
			extraViewCreatorInfoList.add(likeButtonCreatorInfo);

			mMediaPreviewComp.modifyExtraViews(extraViewCreatorInfoList);
		}
	}

	/**
	 * Needs mMediaPreviewInfo, which onCreate sets through showPreview; returns null when no
	 * metadata reference is held or its referent has been collected.
	 */
	private ContentMetaData getCurrentPreviewContentMetaData()
	{
		StoreMediaPreviewInfo	previewInfo = mMediaPreviewInfo;

		return (previewInfo.previewContentMetaData != null) ? previewInfo.previewContentMetaData.get() : null;
	}

	private boolean isPreviewingItemPurchased()
	{
		ContentMetaData contentMetaData = getCurrentPreviewContentMetaData();

		return ((contentMetaData != null) && contentMetaData.isPurchased);
	}

	private boolean isPreviewingItemLiked()
	{
		boolean answer = false;

		ContentMetaData contentMetaData = getCurrentPreviewContentMetaData();

		if (contentMetaData != null)
			answer = LikedContentIdsMngr.getInstance().isLiked(contentMetaData.contentID);

		return answer;
	}

	private boolean isTrainingTypeContent()
	{
		ContentMetaData contentMetaData = getCurrentPreviewContentMetaData();

		return ((contentMetaData != null) && contentMetaData.isTrainingTypeData);
	}

	private boolean shouldShowBuyButton()
	{
		// Buy is hidden only for an unpurchased Genius product when membership is Pro, Basic or
		// Standard. Example: a Basic member with an unpurchased Genius item gets false, and the
		// same item once purchased gets true; any other membership or product type, or null
		// metadata, also gives true.
		boolean retVal = true;

		ContentMetaData contentMetaData = getCurrentPreviewContentMetaData();

		if ((contentMetaData != null) && (contentMetaData.productType == Contents.DJPT.ProductType.Genius) && (!contentMetaData.isPurchased))
		{
			switch (UserInfo.membershipType)
			{
			case UserMembershipTypePro:
			case UserMembershipTypeBasic:
			case UserMembershipTypeStandard:
				retVal = false;
				break;
			default:
				break;
			}
		}

		return retVal;
	}

	private String getBuyNowButtonText()
	{
		// Stays null when there is no metadata, so the button gets no custom text.
		String	buttonText = null;

		ContentMetaData contentMetaData = getCurrentPreviewContentMetaData();
		if (contentMetaData != null)
		{
			double priceToSet = 0.0;
			// A missing or unknown price key leaves the price at 0.0.
			ProtoPriceInfo priceInfo = StartupParametersMngr.getInstance().startupParametersInfo.getProtoPriceInfoFromKey(contentMetaData.protoPrice);
			if (priceInfo != null)
				priceToSet = priceInfo.price;
			// Founding members see 1.00 whatever price was looked up.
			if (UserInfo.membershipType == CommonInfo.UserMembershipType.UserMembershipTypeFoundingMember)
				priceToSet = 1.00;

			// Worked cases: 0.0 gives "Buy for $X", 4.99 gives "Buy for $4.99", 5.0 gives "Buy for
			// $5", and a founding member gets "Buy for $1".
			if (priceToSet == 0.0)
				buttonText = "Buy for $X";
			else if((priceToSet - ((int)priceToSet)) > 0.0)
				buttonText = "Buy for $" + String.format("%.2f", priceToSet);
			else
				buttonText = "Buy for $" + String.format("%d", (int)priceToSet);
		}

		return buttonText;
	}

	private void setContentPriceBasedOnSpecsInfo(List<ContentPanelMetaData> contentPanelTypeInfo)
	{
		// Applies only to an unpurchased, non-training item that shows buy; that buy check uses
		// the product type as it stands before the panel's type is copied below.
		if (!isPreviewingItemPurchased())
		{
			if (!isTrainingTypeContent())
			{
				if (shouldShowBuyButton())
				{
					ContentMetaData previewContentMetaData = getCurrentPreviewContentMetaData();
					if (previewContentMetaData == null)
						return;

					// only the first panel carrying a spec property decides the price
					for (ContentPanelMetaData panelMetaData : contentPanelTypeInfo)
					{
						if (panelMetaData.contentPanelSpecProperty == null)
							continue;

						ContentMetaData contentMetaData = panelMetaData.contentMetaData;

						// The panel's product type, and below its price key, overwrite the shared
						// metadata, so later checks and labels use the panel's values.
						if (previewContentMetaData.productType != contentMetaData.productType)
							previewContentMetaData.productType = contentMetaData.productType;

						ProtoPriceInfo priceInfo = StartupParametersMngr.getInstance().startupParametersInfo.getProtoPriceInfoFromKey(contentMetaData.protoPrice);
						// With no price found nothing is redrawn, but the copied product type
						// stays.
						if (priceInfo != null)
						{
							previewContentMetaData.protoPrice = contentMetaData.protoPrice;

							ArrayList<StorePreviewCompExtraViewCreatorInfo> extraViewCreatorInfoList = new ArrayList<StorePreviewCompExtraViewCreatorInfo>();

							// ===========================================================================
							StorePreviewCompExtraViewCreatorInfo buyNowButtonCreatorInfo = new StorePreviewCompExtraViewCreatorInfo();
							buyNowButtonCreatorInfo.extraViewType = StorePreviewCompExtraInfoType.eButton;
							// Both entries keep the same from and to type, eBuyNow here and
							// eConfirm below, and only supply the new price label.
							buyNowButtonCreatorInfo.fromType = StorePreviewCompExtraButtonType.eBuyNow.getValue();
							buyNowButtonCreatorInfo.toType = StorePreviewCompExtraButtonType.eBuyNow.getValue();
							buyNowButtonCreatorInfo.customText = getBuyNowButtonText();
							buyNowButtonCreatorInfo.userInfo = buyNowButtonCreatorInfo.customText ;

							extraViewCreatorInfoList.add(buyNowButtonCreatorInfo);
							// ===========================================================================
							StorePreviewCompExtraViewCreatorInfo confirmButtonCreatorInfo = new StorePreviewCompExtraViewCreatorInfo();
							confirmButtonCreatorInfo.extraViewType = StorePreviewCompExtraInfoType.eButton;
							confirmButtonCreatorInfo.fromType = StorePreviewCompExtraButtonType.eConfirm.getValue();
							confirmButtonCreatorInfo.toType = StorePreviewCompExtraButtonType.eConfirm.getValue();
							// Confirm gets the price label as userInfo only, with no customText.
							confirmButtonCreatorInfo.userInfo = buyNowButtonCreatorInfo.customText;
							extraViewCreatorInfoList.add(confirmButtonCreatorInfo);
							// ===========================================================================

							mMediaPreviewComp.modifyExtraViews(extraViewCreatorInfoList);
						}

						// Returns after the first panel with a spec property, whether or not its
						// price was found.
						return;
					}
				}
			}
		}
	}

	//	MARK: - StoreMediaPreviewCompEventHandlerDelegate

	public void finish()
	// ----------------------
	{
		// Home, exit from full screen and the comp's finish request all come through here, so the
		// quit broadcast goes out before the activity closes.
		sendBroadcast();
		super.finish();
	}

	@Override
	public void ruiMediaPreviewCompExitFullScreenForImagePreview(RUIMediaPreviewComp sender)
	// ---------------------------------------------------------------------------------------------
	{
		finish();
	}

	@Override
	public boolean ruiMediaPreviewCompClickOnMediaHasTodoDefaultActions(RUIMediaPreviewComp sender)
	// ---------------------------------------------------------------------------------------------
	{
		return true;
	}

	@Override
	public void storeMediaPreviewCompRequestingForFinishActivity(StoreMediaPreviewComp storeMediaPreviewComp)
	// ---------------------------------------------------------------------------------------------
	{
		finish();
	}

}
