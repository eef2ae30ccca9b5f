/*
 * Builds a vertical list with the logged-in user's profile cell at row 0, followed by one row per
 * feed filter. The filter entries are created once, at construction, from the stored home feed
 * type and the admin flag. A tap on the profile row goes to the delegate. A tap on a filter row
 * moves the selection, stores the choice for the two non-admin feeds, redraws the list and reports
 * the new feed type. A gap decoration spaces the two row kinds differently.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMFeedFilterCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMLoggedInUserProfileInfoCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMUserProfileBaseCell;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUILinearLayoutManager;
import com.ralrarex.views.RUIRecyclerView;

import java.util.ArrayList;

public final class CMLoggedInUserDetailsView extends RelativeLayout {

	/**
	 * An inner adapter that reads mLoggedInUserDetailModels directly, so the list and the adapter
	 * share one source.
	 */
	private CMLoggedInUserDetailsRAdapter mLoggedInUserDetailsRAdapter;

	private RUIRecyclerView mRecyclerView;
	/**
	 * Filled by createModel in a fixed order: My Feed, Public Feed, then the admin-only Admin and
	 * Problem feeds. The entry at index i is shown at adapter position i + 1.
	 */
	private ArrayList<CMLoggedInUserDetailModel> mLoggedInUserDetailModels = new ArrayList<CMLoggedInUserDetailModel>();
	/**
	 * Points at the one entry whose selected flag is true. It stays null if the stored feed type
	 * matched none of the entries that were created.
	 */
	private CMLoggedInUserDetailModel mCurrentlySelectedCmLoggedInUserDetailModel;

 
	public interface CMLoggedInUserDetailDelegate
	{
        public void cmLoggedInUserDetailClickOnProfile(CMLoggedInUserDetailsView loggedInUserDetailsView);
        public void cmLoggedInUserDetailChangeFeedType(CMLoggedInUserDetailsView loggedInUserDetailsView, CommunityHeader.FeedType feedType);
  	}
	/**
	 * A strong public reference; while it is null, a filter tap still changes the selection but
	 * nobody is told.
	 */
	public CMLoggedInUserDetailDelegate delegate;

 	/**
 	 * One filter row. The selected flag decides which image id and which text colour the row is
 	 * bound with.
 	 */
 	private	class CMLoggedInUserDetailModel 
	{
		public String title;
		public int normalImageID;
		public int selectedImageID;
		public boolean selected = false;
		public CommunityHeader.FeedType feedType;
 	}

	public enum QAViewSectionType
	{
		UserInfo(0),
		TagsCombo(1),
		QuestionType(2),
		Invalid(-1);

		private int mValue;
		private QAViewSectionType(int value) {
			mValue = value;
		}

		public int getValue() {
			return mValue;
		}

		/**
		 * Maps only 0, 1, 2 and -1 back to constants; any other int, for example 3, yields null.
		 */
		public static QAViewSectionType fromInt(int value)
		{
			QAViewSectionType retval = null;
			switch(value)
			{
			case 0:
			{
				retval = QAViewSectionType.UserInfo;
				break;
			}
			case 1:
			{
				retval = QAViewSectionType.TagsCombo;
				break;
			}
			case 2:
			{
				retval = QAViewSectionType.QuestionType;
				break;
			}
			case -1:
			{
				retval = QAViewSectionType.Invalid;
				break;
			}

			}
			return retval;

		}
	}

	public CMLoggedInUserDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
   	}

	public CMLoggedInUserDetailsView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		initialize();
   	}

	public CMLoggedInUserDetailsView(Context context) {
		super(context);
		initialize();

    	}

	/**
	 * Depends only on the shared logged-in user info having a photo URL; the user name is not
	 * checked.
	 */
	public boolean canShowDetails()
	{
 
		return (CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().userPhotoURL != null);	
		
	}
	/**
	 * Rebinds every row, which picks up the current shared user name and photo. The filter entries
	 * are not rebuilt.
	 */
	public void refresh()
	{
		if (mLoggedInUserDetailsRAdapter != null)
		{
			mLoggedInUserDetailsRAdapter.notifyDataSetChanged();
		}
	}
	private void createModel()
	{
		// Without reading defaults the entry list stays empty, so getItemCount returns 1 and only
		// the profile row appears.
		if (JuicerApplication.sharedReadingUserDefaults != null)
		{
			// When nothing is stored, the int for the public post feed is used as the default
			// value.
			CommunityHeader.FeedType selectedFeedType = CommunityHeader.FeedType.fromInt(JuicerApplication.sharedReadingUserDefaults.getInt("HOME_FEED_TYPE_KEY", CommunityHeader.FeedType.ePublicPostFeed.getValue()));
			CMLoggedInUserDetailModel feedModelElement = new CMLoggedInUserDetailModel();
			feedModelElement.title = "My Feed";
			feedModelElement.normalImageID = R.drawable.cm_myfeed_normal_withalpha;
			feedModelElement.selectedImageID = R.drawable.cm_myfeed_selected_withalpha;
			feedModelElement.feedType = CommunityHeader.FeedType.eUserFollowing ;
			if (feedModelElement.feedType == selectedFeedType)
			{
				feedModelElement.selected = true;
				mCurrentlySelectedCmLoggedInUserDetailModel = feedModelElement;
			}
			mLoggedInUserDetailModels.add(feedModelElement);

			feedModelElement = new CMLoggedInUserDetailModel();
			feedModelElement.title = "Public Feed";
			feedModelElement.normalImageID = R.drawable.cm_public_normal_withalpha;
			feedModelElement.selectedImageID = R.drawable.cm_public_selected_withalpha;
			feedModelElement.feedType = CommunityHeader.FeedType.ePublicPostFeed;
			if (feedModelElement.feedType == selectedFeedType)
			{
				feedModelElement.selected = true;
				mCurrentlySelectedCmLoggedInUserDetailModel = feedModelElement;
			}

			mLoggedInUserDetailModels.add(feedModelElement);

			// Admin rows depend on the flag at construction time; later changes to it do not add
			// or remove rows.
			if (UserInfo.isAdmin)
			{
				feedModelElement = new CMLoggedInUserDetailModel();
				feedModelElement.title = "Admin Feed";
				feedModelElement.normalImageID = R.drawable.cm_adminfeed_normal_withalpha;
				feedModelElement.selectedImageID = R.drawable.cm_adminfeed_selected_withalpha;
				feedModelElement.feedType = CommunityHeader.FeedType.eAdminPostFeed;
				if (feedModelElement.feedType == selectedFeedType)
				{
					feedModelElement.selected = true;
					mCurrentlySelectedCmLoggedInUserDetailModel = feedModelElement;
				}

				mLoggedInUserDetailModels.add(feedModelElement);

	 
			}

			if (UserInfo.isAdmin)
			{
				feedModelElement = new CMLoggedInUserDetailModel();
				feedModelElement.title = "Problem Feed";
				feedModelElement.normalImageID = R.drawable.cm_problemfeed_normal_withalpha;
				feedModelElement.selectedImageID = R.drawable.cm_problemfeed_selected_withalpha;
				feedModelElement.feedType = CommunityHeader.FeedType.eProblemFeed;
				if (feedModelElement.feedType == selectedFeedType)
				{
					feedModelElement.selected = true;
					mCurrentlySelectedCmLoggedInUserDetailModel = feedModelElement;
				}

				mLoggedInUserDetailModels.add(feedModelElement);

	 
			}


		}

 	}


	private void initialize()
		{

		// The model is filled before the adapter is attached, so the first layout already counts
		// every row.
		createModel();

		mRecyclerView = new RUIRecyclerView(getContext());     
		mRecyclerView.setLayoutManager(new RUILinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));

		mLoggedInUserDetailsRAdapter = new CMLoggedInUserDetailsRAdapter();     
		mRecyclerView.setAdapter(mLoggedInUserDetailsRAdapter);
		mRecyclerView.addItemDecoration(new CMLoggedInUserDetailsViewGapDecoration(getContext(), LinearLayout.VERTICAL));
 		this.addView(mRecyclerView);
 
		 mRecyclerView.addOnItemTouchListener(new RUIRecyclerView.RecyclerItemClickListener(getContext(), new RUIRecyclerView.RecyclerItemClickListener.OnItemClickListener() {
			 @Override
			 public void onItemClick(View view, int position) {
					 // The adapter creates only these two cell kinds, and the cast relies on that.
					 CMUserProfileBaseCell baseCell = (CMUserProfileBaseCell)view;
					 switch (baseCell.drawerCellType)
					 {
						 case UserProfile:
						 {
							 if (delegate != null)
							 {
								 delegate.cmLoggedInUserDetailClickOnProfile(CMLoggedInUserDetailsView.this);
							 }
							 break;
						 }
						 case FeedFilter:
						 {
							 // Position p maps to entry p - 1; for a non-admin user, position 2 is
							 // Public Feed at index 1.
							 CMLoggedInUserDetailModel loggedInUserDetailModel = mLoggedInUserDetailModels.get(position - 1);//-1 because of the 1st profile cell
							 mCurrentlySelectedCmLoggedInUserDetailModel.selected = false;
							 mCurrentlySelectedCmLoggedInUserDetailModel = loggedInUserDetailModel;
							 // Only these two feed types are written back, so an admin or problem
							 // feed choice is not preselected the next time the view is created.
							 if (mCurrentlySelectedCmLoggedInUserDetailModel.feedType == CommunityHeader.FeedType.eUserFollowing
									 || mCurrentlySelectedCmLoggedInUserDetailModel.feedType == CommunityHeader.FeedType.ePublicPostFeed)
							 {
								 JuicerApplication.sharedWritingUserDefaults.putInt("HOME_FEED_TYPE_KEY", mCurrentlySelectedCmLoggedInUserDetailModel.feedType.getValue());
								 // apply() updates the in-memory values at once and writes to disk
								 // in the background.
								 JuicerApplication.sharedWritingUserDefaults.apply();
									}

 
							 mCurrentlySelectedCmLoggedInUserDetailModel.selected = true;
							 // A full refresh redraws both the row that lost the selection and the
							 // row that gained it.
							 mRecyclerView.getAdapter().notifyDataSetChanged();
							 if (delegate != null)
							 {
								 // The delegate is called even when the tapped entry was already
								 // selected.
								 delegate.cmLoggedInUserDetailChangeFeedType(CMLoggedInUserDetailsView.this, loggedInUserDetailModel.feedType);
							 }
							 break;
						 }
					 }

			 }
		 }));
 	}
	 

 	/**
 	 * A non-static inner class so it can read dimension resources through the outer view. The gap
 	 * from the resource becomes the left and right inset of every row.
 	 */
 	public class CMLoggedInUserDetailsViewGapDecoration extends RUIRecyclerView.RUIItemDecoration
	 {
 		 public CMLoggedInUserDetailsViewGapDecoration(Context context, int orientation) {
 			 super(context, orientation);
			 setGap((int) CMLoggedInUserDetailsView.this.getResources().getDimension(R.dimen.default_gap_between_buttons));
		 }

		 @Override
		 public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			 CMUserProfileBaseCell baseCell = (CMUserProfileBaseCell)view;
			 CMUserProfileBaseCell.DrawerCellType drawerCellType = baseCell.drawerCellType;
			 switch (drawerCellType)
			 {
				 case UserProfile:
				 {
					 outRect.set(mGap,RUIHelperFunctions.dpToPx(35) , mGap, RUIHelperFunctions.dpToPx(45));
					 break;
				 }
 				 case FeedFilter:
				 {
					 outRect.set(mGap,0 , mGap, RUIHelperFunctions.dpToPx(10));
 					 break;
				 }
 			 }
		 }
 	}

	public class CMLoggedInUserDetailsRAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public int getItemCount() {
			// One more than the entry count, for the profile row at position 0.
			return mLoggedInUserDetailModels.size() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			// Position 0 is the profile row, and every later position is a filter row.
			int retval = CMUserProfileBaseCell.DrawerCellType.FeedFilter.getValue();
			if (position == 0)
			{
				retval = CMUserProfileBaseCell.DrawerCellType.UserProfile.getValue();
			}

			return retval;
		}


		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			ViewHolder viewHolder = null;
			// The view type int is converted back to the cell enum. Each cell is full width and
			// wraps its content in height.
			switch (CMUserProfileBaseCell.DrawerCellType.fromInt(viewType))
			{
 
				case UserProfile:
				{
					CMLoggedInUserProfileInfoCell loggedInUserProfileInfoCell = new CMLoggedInUserProfileInfoCell(getContext());
					loggedInUserProfileInfoCell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ));
					viewHolder = new ViewHolder(loggedInUserProfileInfoCell);
					break;
				}
 
				case FeedFilter:
				{
					CMFeedFilterCell filterView = new CMFeedFilterCell(getContext());
					filterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ));
					viewHolder = new ViewHolder(filterView);
					break;
				}
			}

			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The row kind is worked out from the position again, which matches the type used when
			// the holder was created.
			int viewType = getItemViewType(position);
			ViewHolder viewHolder = (ViewHolder)holder;
			switch (CMUserProfileBaseCell.DrawerCellType.fromInt(viewType))
			{
				case UserProfile:
				{
					resetUserProfileCell((CMLoggedInUserProfileInfoCell)viewHolder.view);
 					break;
				}
				case FeedFilter:
				{
					resetFeedFilterCell((CMFeedFilterCell)viewHolder.view, position);
					break;
				}
 			}

				 


 		}

		private void resetUserProfileCell(CMLoggedInUserProfileInfoCell infoCell)
		{
 			// The shared user info is read on every bind, so refresh() shows the current name and
 			// photo.
 			infoCell.getUserNameView().setText(CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().userName);
			infoCell.getUserProfileImageView().setImageFromURL(CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().userPhotoURL);
 		}

		private void resetFeedFilterCell(CMFeedFilterCell filterView, int position)
		{
			CMLoggedInUserDetailModel loggedInUserDetailModel ;
			// Rows past the end of the entry list are left unbound; for positions inside the list
			// this test always passes.
			if (mLoggedInUserDetailModels.size() > position - 1)
			{
				loggedInUserDetailModel = mLoggedInUserDetailModels.get(position - 1);
				filterView.getMainText().setText(loggedInUserDetailModel.title);
				// The colour and image are first set to the normal look and then overridden for
				// the selected row. This matters because a recycled cell may last have shown a
				// selected entry.
				filterView.getMainText().setColorOfType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultBlue);

				filterView.getImageView().setImageResource(loggedInUserDetailModel.normalImageID);
 				if (loggedInUserDetailModel.selected)
				{
					filterView.getMainText().setColorOfType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultWhite);
					filterView.getImageView().setImageResource(loggedInUserDetailModel.selectedImageID);

				}
			}

		}


		/**
		 * Keeps the cell as a plain View; the bind code casts it back to the type that the row
		 * kind implies.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder{
			public View view;
	 
  			public ViewHolder(CMLoggedInUserProfileInfoCell v) {
				super(v);
				view = v;
 			}
 
 			public ViewHolder(CMFeedFilterCell v) {
				super(v);
				view = v;
			}


		}
	}
}
