/*
 * Shows a checklist of tags in a JuicerPopUpMenu and hands the checked tags to a delegate when
 * Done is tapped. The caller supplies the full tag list, the starting selection and a tag type
 * that picks the toolbar title. Setting the list or the selection rebuilds the rows, and
 * onViewCreated builds them again once the menu exists, so those setters work before or after the
 * view. Row i is built from mArrayOfTagsInfo.get(i), which is how checks map back to tags. Done is
 * enabled only while the checks differ from the starting selection, and leaving with changes first
 * asks whether to discard them.
 */
package com.obrirex.juicer.comps.communitycomps.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerFragment;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenu;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenuCellData;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIButton;
import com.ralrarex_interfaces.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProfileTagsFragment extends JuicerFragment implements JuicerPopUpMenu.JuicerPopUpMenuDelegate {

	/**
	 * Receives the checked tags, in the order of the full tag list, when Done is tapped.
	 */
	public interface ProfileTagsFragmentDelegate {
		void profileTagsFragmentSelectedTags(ProfileTagsFragment sender, ArrayList<CommunityModel.TagsInfo> selectedTagsInfo);
	}

	/** public */
	public String postId;

	/** non public */
	private WeakReference<ProfileTagsFragmentDelegate> mDelegate;
	/**
	 * Within this class it only selects the toolbar title; the getter exposes it to callers.
	 */
	private CommunityHeader.QATagType mTagsType;
	private JuicerPopUpMenu mListView = null;
	private RUIButton mPostButton = null;

	/**
	 * This is the full tag list; the menu has one row per entry, in the same order.
	 */
	private ArrayList<CommunityModel.TagsInfo> mArrayOfTagsInfo = null;
	/**
	 * This is the selection on entry: it pre-checks rows and is the baseline for _hasAnyChanges,
	 * and Done does not update it.
	 */
	private ArrayList<CommunityModel.TagsInfo> mSelectedTagsInfo = null;

	/**
	 *  ===================================================
	 *
	 *
	 *	Setters Getters
	 *
	 */
	public void setTagsType(CommunityHeader.QATagType tagType) {
		mTagsType = tagType;
	}

	public CommunityHeader.QATagType getTagsType() {
		return mTagsType;
	}

	public void setDelegate(ProfileTagsFragmentDelegate delegate) {
		mDelegate = new WeakReference<ProfileTagsFragmentDelegate>(delegate);
	}

	public void setArrayOfTagsInfo(ArrayList<CommunityModel.TagsInfo> arrayOfTagsInfo) {
		mArrayOfTagsInfo = arrayOfTagsInfo;
		// The rows rebuild at once. Before onCreateView, mListView is null, so the rebuild waits
		// for onViewCreated.
		_setUpJuicerPopUpMenuCellData();
	}

	public void setSelectedTagsInfo(ArrayList<CommunityModel.TagsInfo> selectedCells) {
		mSelectedTagsInfo = selectedCells;
		_setUpJuicerPopUpMenuCellData();
	}

	/**
	 *  ===================================================
	 *
	 *
	 *	UI Functions
	 *
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view =  super.onCreateView(inflater, container, savedInstanceState);
		mListView = new JuicerPopUpMenu(getActivity());
		RelativeLayout.LayoutParams menuLayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mListView.setLayoutParams(menuLayParams);
		// The menu fills the base view, with 55dp of padding at the bottom.
		RUIHelperFunctions.setPaddingFromDP(mListView, 0, 0, 0, 55);
		// Taps on rows come back through juicerPopUpMenuClickedOnCell.
		mListView.delegate = this;
		mBaseView.addView(mListView);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		_initializeProfileTagsFragment();
	}

	@Override
	public void juicerPopUpMenuClickedOnCell(JuicerPopUpMenu popupMenu, int cellPos) {
		JuicerPopUpMenuCellData cellData = popupMenu.getPopUpMenuCellsData().get(cellPos);
		// The highlight and the check mark flip together, so a tapped row toggles between selected
		// and unselected; Done reads only the check mark.
		cellData.shouldHighlight = !cellData.shouldHighlight;
		cellData.shouldShowCheckMark = !cellData.shouldShowCheckMark;
		popupMenu.reloadData();
		// Each tap re-checks whether Done should be enabled.
		_enableDisablePostButton();
	}

	/**
	 *  ===================================================
	 *
	 *
	 *	Helper Functions
	 *
	 */
	private void _initializeProfileTagsFragment() {
		// The key listener needs getView(), and the toolbar setup creates mPostButton, which later
		// taps use; so this runs from onViewCreated.
		_setUpBackButtonPress();
		_initializeToolBar();
		_setUpJuicerPopUpMenuCellData();
	}

	private void _setUpBackButtonPress() {
		if (getView() != null) {
			// The root view is made focusable and focused so it receives the hardware back key.
			getView().setFocusableInTouchMode(true);
			getView().requestFocus();
			getView().setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean returnValue = false;
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						// The key-down half is ignored and the handling happens on key-up, so one
						// press acts once.
						if (event.getAction() == KeyEvent.ACTION_DOWN) {
							returnValue = false;


						} else {
							// With changes, the discard dialog opens; with none, the screen pops
							// itself. Either way the key-up is consumed.
							returnValue = _onBackPressed();
							if (!returnValue) {
								returnValue = true;
								_popFragment();
							}
						}
					}
					return returnValue;
				}
			});
		}
	}

	private void _initializeToolBar() {
		if (mToolBar != null) {
			String title = null;
			// A fragment the system recreated has no tag type, and keeps the toolbar's title, as
			// do tag types not listed.
			if (mTagsType != null) switch (mTagsType) {
				case QATagTypeTag:
					title = "Tags";
					break;
				case QATagTypeFAQTag:
					title = "FAQ Tags";
					break;
				case QATagTypeTargetTagInclude:
					title = "Include Tags";
					break;
				case QATagTypeTargetTagExclude:
					title = "Exclude Tags";
					break;
				default:
					break;
			}
			if (title != null) {
				mToolBar.setTitle(title);
			}
			mToolBar.setNavigationIcon(com.ralrarex_interfaces.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
			mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The toolbar arrow follows the same rule as the back key: changes open the
					// discard dialog, and no changes pop at once.
					boolean shouldAppear = _onBackPressed();
					if (!shouldAppear) {
						_popFragment();
					}
				}
			});

			// Done becomes a toolbar child aligned to the end edge, and its starting state comes
			// from _enableDisablePostButton.
			mPostButton = new RUIButton(new ContextThemeWrapper(getActivity(), com.obrirex.android.digitaljuicejuicer.R.style.DefaultCMTextViewStyle_DefaultButtonStyle), null, 0);
			mPostButton.setText("Done");
			mPostButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.obrirex.android.digitaljuicejuicer.R.dimen.update_status_button_size));
			mPostButton.setTextColor(getResources().getColor(com.obrirex.android.digitaljuicejuicer.R.color.Default_Sky_Blue_Color));
			Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Gravity.END);
			RUIHelperFunctions.setPaddingFromDP(mPostButton, 10);
			mPostButton.setLayoutParams(layoutParams);
			mPostButton.setOnClickListener(mOnDoneButtonPressed);
			mToolBar.addView(mPostButton);
			mPostButton.setHighlightColor(getResources().getColor(com.obrirex.android.digitaljuicejuicer.R.color.Default_White_Color));
			_enableDisablePostButton();
		}
	}

	/**
	 * Checked rows are collected by position; for example, checks on rows 0 and 2 of three tags
	 * send tags 0 and 2. The screen pops even when no delegate is set or the delegate has been
	 * collected.
	 */
	private View.OnClickListener mOnDoneButtonPressed = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ProfileTagsFragmentDelegate delegate = mDelegate != null ? mDelegate.get() : null;
			if (delegate != null) {
				ArrayList<CommunityModel.TagsInfo> selectedTags = new ArrayList<>();
				int i = 0;
				for (JuicerPopUpMenuCellData cellData: mListView.getPopUpMenuCellsData()) {
					if (cellData.shouldShowCheckMark) {
						selectedTags.add(mArrayOfTagsInfo.get(i));
					}
					i++;
				}
				delegate.profileTagsFragmentSelectedTags(ProfileTagsFragment.this, selectedTags);
			}
			_popFragment();
		}
	};

	private void _enableDisablePostButton() {
		// mPostButton must already exist, so this is reached only after the toolbar setup. The
		// text colour switches between sky blue and gray to match the enabled state.
		boolean shouldEnable = _hasAnyChanges();
		if (shouldEnable) {
			mPostButton.setEnabled(true);
			mPostButton.setTextColor(getResources().getColor(com.obrirex.android.digitaljuicejuicer.R.color.Default_Sky_Blue_Color));
		}
		else {
			mPostButton.setEnabled(false);
			mPostButton.setTextColor(getResources().getColor(com.obrirex.android.digitaljuicejuicer.R.color.Default_Gray_Color));
		}
	}

	/**
	 * Returns false when the menu has no rows. With no starting selection, any checked row counts
	 * as a change. Otherwise it walks the rows in step with mArrayOfTagsInfo and stops at the
	 * first row whose check differs from membership in the starting selection. For example, with
	 * tags A, B and C and a starting selection of B, checking A returns true at row 0, while
	 * unchecking and rechecking B returns false. Membership uses the list's contains, so it
	 * depends on how TagsInfo defines equality.
	 */
	private boolean _hasAnyChanges() {
		boolean  returnValue = false;
		if (mListView.getPopUpMenuCellsData() != null && (mSelectedTagsInfo != null || mListView.getPopUpMenuCellsData() != null)) {
			if (mSelectedTagsInfo == null) {
				for (JuicerPopUpMenuCellData cellDataString : mListView.getPopUpMenuCellsData()) {
					if (cellDataString.shouldShowCheckMark) {
						returnValue = true;
						break;
					}
				}
			}
			else {
				int i = 0;
				for (JuicerPopUpMenuCellData cellDataString : mListView.getPopUpMenuCellsData()) {
					CommunityModel.TagsInfo tagsInfo = mArrayOfTagsInfo.get(i);
					if (cellDataString.shouldShowCheckMark) {
						if (!mSelectedTagsInfo.contains(tagsInfo)) {
							returnValue = true;
							break;
						}
					}
					else {
						if (mSelectedTagsInfo.contains(tagsInfo)) {
							returnValue = true;
							break;
						}
					}
					i++;
				}
			}
		}
		return returnValue;
	}

	private void _setUpJuicerPopUpMenuCellData() {
		// Both the menu and the tag list are required; a setter called earlier just stores its
		// value.
		if (mListView != null && mArrayOfTagsInfo != null) {
			ArrayList<JuicerPopUpMenuCellData> popUpMenuCellData = new ArrayList<>();
			int i = 0;
			JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator separator = new JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator();
			// A fragment the system recreated has no tags, and its list stays empty.
			for (CommunityModel.TagsInfo tagsInfo: mArrayOfTagsInfo) {
				JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString dataString = new JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString();
				dataString.mainText = tagsInfo.tagName;
				// A row starts checked and highlighted when its tag is in the starting selection.
				if (mSelectedTagsInfo != null && mSelectedTagsInfo.contains(tagsInfo)) {
					dataString.shouldShowCheckMark = true;
					dataString.shouldHighlight = true;
				}
				popUpMenuCellData.add(dataString);
				// Every row index goes into the separator, so every row gets a separator.
				separator.separatorIndices.add(i);
				i++;
			}
			// This replaces all rows, so checks made before a rebuild are lost.
			mListView.setPopUpMenuCellsData(popUpMenuCellData, separator);
		}
	}

	/**
	 * Returns whether there are changes. When there are, it shows the discard dialog, and only
	 * that dialog's Yes button pops the screen.
	 */
	private boolean _onBackPressed() {
		boolean hasAnyChanges = _hasAnyChanges();
		if (hasAnyChanges) {
			new AlertDialog.Builder(getActivity())
					.setMessage("Are you sure you want to discard the changes?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener)
					.show();
		}
		return hasAnyChanges;
	}

	/**
	 * Both the removal of this fragment and the pop of the top entry are queued on the fragment
	 * manager that holds this fragment.
	 */
	private void _popFragment() {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.remove(this);
		fragmentManager.popBackStack();
		fragmentTransaction.commit();
	}

	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// No just closes the dialog and keeps the edits.
			switch (which){
				case DialogInterface.BUTTON_POSITIVE:
					_popFragment();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					break;
			}
		}
	};
}
