/*
 * Base for every community feed cell: it holds the cell and view type tags, paints a background
 * chosen by type, and passes taps to subclasses through the abstract tappedOnCell,
 * updateCellOptionsData and onMenuItemClick hooks. Outgoing events and data requests go through
 * two delegates held only as weak references, so the cell does not keep its host alive. An
 * optional options button, added on demand at the top right, opens a popup menu whose item clicks
 * come back to the subclass. highlightCell flashes the background and then restores the last
 * background type that was set.
 */
package com.obrirex.juicer.comps.communitycomps.views.Cells;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMCellOptionsPopUpMenu;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIButton;

import java.lang.ref.WeakReference;
import java.util.Map;

abstract public class CommunityViewCell extends RelativeLayout implements CMCellOptionsPopUpMenu.CMCellOptionsPopUpMenuDelegate {
	/**
	 * These defaults mark a cell as having no type until a subclass constructor sets cellType.
	 */
	public CommunityHeader.CommunityCellType cellType = CommunityHeader.CommunityCellType.CommunityNoCell;
	public CommunityHeader.CommunityViewType viewType = CommunityHeader.CommunityViewType.CommunityViewTypeInvalid;
	/**
	 * Kept so that highlightCell can reapply the background after a flash.
	 */
	private CMViewCellBackgroundColorType mBackgroundColorType;
	/**
	 * Both delegates are weak references, so get() returns null once the delegate has been
	 * collected. Each getter dereferences its field directly, so the matching setter must be
	 * called before any getter.
	 */
	private WeakReference<CommunityUIEventsDelegate> mCommunityUIEventsDelegate;
	private WeakReference<CommunityUserInformationDelegate> mCommunityUserInformationDelegate;
	private boolean 			needCellOptionsButton = false;
	private RUIButton           mCellOptionsButton = null;
	/**
	 * Created on the first tap of the options button and reused after that.
	 */
	protected CMCellOptionsPopUpMenu cellOptionsPopupMenu;
	
	// ------------------------------------------------------------------------------------
	//
	// Types
	//
	// ------------------------------------------------------------------------------------
	public enum  CMViewCellBackgroundColorType {
		eInvalid,
		eNormal,
		eHiddenType,
		eAdminType,
		eProblemFeedType
	};
	
	// ------------------------------------------------------------------------------------
	//
	// Delegate
	//
	// ------------------------------------------------------------------------------------
	public interface CommunityUIEventsDelegate {
		void communityViewCellTappedOnCell(CommunityViewCell cell, CommunityModel.Feed feed);
		void communityViewCellTappedOnProfile(CommunityViewCell cell, String userID);
		void communityViewCellTappedOnLikesCount(CommunityViewCell cell, String messageID, String commentID);
		void communityViewCellTappedOnCommentButton(CommunityViewCell cell, String messageID);
		void communityViewCellTappedOnLikeOrUnLikedPost(CommunityViewCell cell, String messageID);
		void communityViewCellTappedOnLikeOrUnLikedComment(CommunityViewCell cell, String messageID, String commentID);
		void communityViewCellTappedOnBarButtonType(CommunityViewCell cell, CommunityHeader.CommunityBarButtonType barButtonType);
		void communityViewCellTappedOnUrl(CommunityViewCell cell, String url);
		void communityViewCellTappedOnVoteButton(CommunityViewCell cell, CommunityHeader.VoteType voteType);
		void communityViewCellChangeProfilePic(CommunityViewCell cell);
		void communityViewCellChangeUserProfileName(CommunityViewCell cell);
		void communityViewCellTappedOnTagButton(CommunityViewCell cell, String tag);
        void communityViewCellTappedOnFollowButton(CommunityViewCell cell, String userID, boolean isFollowing);
        void communityViewCellTappedOnUsersCollageViewType(CommunityViewCell cell, CommunityHeader.CMUserType userType);
		void communityViewCellSelectedPrivateMessageToPost(CommunityViewCell cell, CommunityHeader.CommunityBarButtonType barButtonType);
		void communityViewCellTappedOnAccessButtonOfType(CommunityViewCell cell, CommunityHeader.MessageAccessState accessState, String userName);
		void communityViewCellSelectedCellOption(CommunityViewCell cell, CommunityModel.CommunityCellOptionData cellOptionData);
	}
	
	public interface CommunityUserInformationDelegate {
		CommunityUserInformation communityViewCellGetCommunityUserInformation(CommunityViewCell cell, String userID);
		Map communityViewCellGetFollowingUsersList(CommunityViewCell cell, String userID);
		Map communityViewCellGetFollowersList(CommunityViewCell cell, String userID);
        long communityViewCellGetFollowingUsersCount(CommunityViewCell cell, String userID);
        long communityViewCellGetFollowersCount(CommunityViewCell cell, String userID);
	}
	
	// ------------------------------------------------------------------------------------
	//
	// Constructors
	//
	// ------------------------------------------------------------------------------------
	public CommunityViewCell(Context context) {
		super(context);
		_initializeCommunityViewCell();
	}
	
	public CommunityViewCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		_initializeCommunityViewCell();
	}
	
	public CommunityViewCell(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		_initializeCommunityViewCell();
	}
	
	// ------------------------------------------------------------------------------------
	//
	// Accessors
	//
	// ------------------------------------------------------------------------------------
	public void setCommunityUIEventsDelegate(CommunityUIEventsDelegate communityUIEventsDelegate) {
		// Wraps the delegate in a new WeakReference on each call, so the caller must keep its own
		// strong reference to it.
		this.mCommunityUIEventsDelegate = new WeakReference<>(communityUIEventsDelegate);
	}

	public CommunityUIEventsDelegate getCMUIEventsDelegate() { return mCommunityUIEventsDelegate.get(); }

    public void setCommunityUserInformationDelegate(CommunityUserInformationDelegate communityUserInformationDelegate) {
		this.mCommunityUserInformationDelegate = new WeakReference<>(communityUserInformationDelegate);
	}

	public CommunityUserInformationDelegate getCMUserInfoDelegate() { return mCommunityUserInformationDelegate.get(); }
	
	public void setNeedCellOptionsButton(boolean needCellOptionsButton) {
		// set the cell options button
		this.needCellOptionsButton = needCellOptionsButton;
		if (this.needCellOptionsButton == true) {
			if (mCellOptionsButton == null) {
				// The button is built once and kept. Later calls only change its visibility, so
				// repeated true calls add no duplicate buttons.
				mCellOptionsButton = (RUIButton)inflate(getContext(), com.obrirex.android.digitaljuicejuicer.R.layout.cm_bar_button, null);
				mCellOptionsButton.setCompoundDrawablesWithIntrinsicBounds(
					com.obrirex.android.digitaljuicejuicer.R.drawable.j_downarrow_normal, 0, 0, 0);
				
				// set the layout
				RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Pins the button to the top right corner of this RelativeLayout.
				layoutParams.addRule(ALIGN_PARENT_TOP, 1);
				layoutParams.addRule(ALIGN_PARENT_RIGHT, 1);
				mCellOptionsButton.setLayoutParams(layoutParams);
				
				final int contentPadding = 10;
				RUIHelperFunctions.setPaddingFromDP(mCellOptionsButton, contentPadding);
				addView(mCellOptionsButton);
				
				// set up button listener
				mCellOptionsButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// updateCellOptionsData runs before every show, so the subclass can
						// refresh the popup's data each time.
						if (cellOptionsPopupMenu == null) {
							cellOptionsPopupMenu = new CMCellOptionsPopUpMenu(getContext(), mCellOptionsButton);
							cellOptionsPopupMenu.setDelegate(CommunityViewCell.this);
							cellOptionsPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
								@Override
								public boolean onMenuItemClick(MenuItem it) {
									// Returns true to mark the click as handled after passing it
									// to the subclass.
									CommunityViewCell.this.onMenuItemClick(it);
									return true;
								}
							});
						}
						updateCellOptionsData();
						cellOptionsPopupMenu.show();
					}
				});
			}
			
			// make it visible
			mCellOptionsButton.setVisibility(View.VISIBLE);
		}
		else {
			// Turning the option off only hides the button. It stays attached for a later true
			// call.
			if (mCellOptionsButton != null) {
				mCellOptionsButton.setVisibility(View.GONE);
			}
		}
	}
	
	public void setBackgroundColorType(CMViewCellBackgroundColorType backgroundColorType) {
		mBackgroundColorType = backgroundColorType;
		// eNormal uses the highlighter drawable, which highlightCell can animate, and hidden cells
		// are also dimmed to half alpha. eInvalid falls to the default case and changes nothing. A
		// null type throws NullPointerException in the switch.
		switch (mBackgroundColorType) {
			case eNormal:
				this.setBackgroundResource(com.obrirex.android.digitaljuicejuicer.R.drawable.cm_view_cell_bg_highlighter);
				setAlpha(1.0f);
				break;
			
			case eHiddenType:
				this.setBackgroundResource(com.obrirex.android.digitaljuicejuicer.R.drawable.cm_view_cell_hidden_bg);
				setAlpha(0.5f);
				break;
			
			case eAdminType:
				this.setBackgroundResource(com.obrirex.android.digitaljuicejuicer.R.drawable.community_view_cell_admin_note_bg);
				setAlpha(1.0f);
				break;
			
			case eProblemFeedType:
                this.setBackgroundResource(com.obrirex.android.digitaljuicejuicer.R.drawable.cm_view_cell_problemfeed_bg);
                setAlpha(1.0f);
				break;
			
			default:
				break;
		}
	}
	
	
	// ------------------------------------------------------------------------------------
	//
	// CMCellOptionsPopUpMenu Delegate
	//
	// ------------------------------------------------------------------------------------
	@Override
	public CommunityUserInformation CMCellOptionsPopUpMenuGetCommunityUserInformation(CMCellOptionsPopUpMenu sender, String userID) {
		// Answers the popup's user lookups through the user information delegate, so that delegate
		// must be set before the menu asks.
		return getCMUserInfoDelegate().communityViewCellGetCommunityUserInformation(this, userID);
	}
	
	// ------------------------------------------------------------------------------------
	//
	// Abstract Methods
	//
	// ------------------------------------------------------------------------------------
	abstract protected void tappedOnCell();
	/**
	 * Subclass hooks for a whole-cell tap, for refreshing popup data just before it shows, and for
	 * a chosen popup item.
	 */
	abstract protected void updateCellOptionsData();
	abstract protected void onMenuItemClick(MenuItem it);
	
	// ------------------------------------------------------------------------------------
	//
	// Private Methods
	//
	// ------------------------------------------------------------------------------------
	private CommunityUIEventsDelegate getCommunityUIEventsDelegate() {
		return this.mCommunityUIEventsDelegate.get();
	}
	
	public CommunityUserInformationDelegate getCommunityUserInformationDelegate() {
		return this.mCommunityUserInformationDelegate.get();
	}
	
	private void _initializeCommunityViewCell() {
		// Every cell starts with the normal background and a click listener on itself, so a tap
		// anywhere on the cell reaches tappedOnCell.
		setBackgroundColorType(CMViewCellBackgroundColorType.eNormal);
		
		this.setClickable(true);
		this.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tappedOnCell();
			}
		});
	}
	
	/**
	 * If the background is already a TransitionDrawable, it runs forward for duration milliseconds
	 * and then reverses over the same time, so 300 gives a 600 ms flash. Otherwise the highlighter
	 * is swapped in and run forward, and after duration the stored background type is reapplied,
	 * which also restores the alpha.
	 */
	public void highlightCell(final int duration) {
		if (this.getBackground() instanceof TransitionDrawable) {
			final TransitionDrawable transition = (TransitionDrawable)this.getBackground();
			transition.startTransition(duration);
			this.postDelayed(new Runnable() {
				@Override
				public void run() {
					transition.reverseTransition(duration);
				}
			}, duration);
		}
		else {
			this.setBackgroundResource(com.obrirex.android.digitaljuicejuicer.R.drawable.cm_view_cell_bg_highlighter);
			// The cast relies on the highlighter resource loading as a TransitionDrawable.
			final TransitionDrawable transition = (TransitionDrawable)this.getBackground();
			transition.startTransition(duration);
			this.postDelayed(new Runnable() {
				@Override
				public void run() {
					CommunityViewCell.this.setBackgroundColorType(mBackgroundColorType);
				}
			}, duration);
		}
	}
}
