package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerDialog;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenu;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenuCellData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Quick summary:
 * View to show the popupmenu that one completes when filling the privacy of a post
 * 
 */
public class CMEditPostPrivacyDialogView extends JuicerDialog implements JuicerPopUpMenu.JuicerPopUpMenuDelegate {



	// Interfaces
	public interface CMEditPostPrivacyDialogViewDelegate 
	{
        /**
         * Called only when the chosen state differs from the one last given to
         * setMessageAccessState.
         */
        public void cmEditPostPrivacyDialogViewChangedMessageAccessState(CMEditPostPrivacyDialogView cmEditPostPrivacyDialogView, CommunityHeader.MessageAccessState messageAccessState);

	}


	//CallBacks
    /* (non-Javadoc)
     * @see com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenu.JuicerPopUpMenuDelegate#juicerPopUpMenuClickedOnCell(JuicerPopUpMenu, int)
     */
    @Override
    public void juicerPopUpMenuClickedOnCell(JuicerPopUpMenu popupMenu, int cellPosition)
    {
        //When a popupmenu cell is clicked

        //Dismiss this cmEditPostPrivacyView
        this.dismiss();

        //Set a variable that shows what the messageAccessState which user has selected
        CommunityHeader.MessageAccessState messageAccessState;
        // Cell 0 is Public, as built in _initializeCMEditPostPrivacyDialogView, and every other
        // position means eOnlyToOwner; reordering the cells requires changing this mapping.
        if(cellPosition == 0)
        {
            messageAccessState = CommunityHeader.MessageAccessState.ePublic;
        }
        else {
            messageAccessState = CommunityHeader.MessageAccessState.eOnlyToOwner;
        }

        //Now Tell the delegate the selected MessageAccessState if it is different from what was already selected
        CMEditPostPrivacyDialogViewDelegate delegate = (this.mDelegate != null) ? mDelegate.get() : null;
        // mMessageAccessState is not updated here; it changes only through setMessageAccessState,
        // so until the caller does that, later picks are compared with the old value.
        if(messageAccessState != mMessageAccessState && delegate != null)
        {
            delegate.cmEditPostPrivacyDialogViewChangedMessageAccessState(this, messageAccessState);
        }

    }

	//Ivars
	public String postId;
    private JuicerPopUpMenu mPopUpMenu;
    private WeakReference<CMEditPostPrivacyDialogViewDelegate> mDelegate;
    /**
     * Defaults to ePublic, so picking Public on a dialog never given a state does not notify the
     * delegate.
     */
    private CommunityHeader.MessageAccessState mMessageAccessState = CommunityHeader.MessageAccessState.ePublic;


	/**
	 * Creates the dialog view and adds the privacy popupmenu to it
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// mPopUpView and mDialogBaseView are read only after this call has built the base dialog
		// view.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		//Set the title of this editpostprivacy view as Edit Privacy
	    mPopUpView.setHeaderTitle("Edit Privacy");

        //Now create the popupmenuview to hold the privacy options
        mPopUpMenu = new JuicerPopUpMenu(this.getActivity());
        // Cell clicks arrive in juicerPopUpMenuClickedOnCell.
        mPopUpMenu.delegate = this;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopUpMenu.setLayoutParams(layoutParams);

        //Now add the popupmenu as the contentview of the poup view
        mDialogBaseView.contentView.addView(mPopUpMenu);

        //Now initiailize the CMEditPostPrivacyDialogView
        this._initializeCMEditPostPrivacyDialogView();


		return view;
	}




    //Setters
    public void setDelegate(CMEditPostPrivacyDialogViewDelegate delegate) {
        //Now set delegate as a weakreference
        mDelegate = new WeakReference<CMEditPostPrivacyDialogViewDelegate>(delegate);
    }


    /**
     * Before onCreateView the popup menu is null, so only the value is stored and it is applied to
     * the check marks at the end of setup. The cell list must hold at least two cells. States
     * other than ePublic and eOnlyToOwner, such as eCustom, leave the check marks as they were.
     */
    public void setMessageAccessState(CommunityHeader.MessageAccessState messageAccessState) {

        //Store the new messageAccessState
        this.mMessageAccessState = messageAccessState;

        //Now update check mark UI

        if(mPopUpMenu != null) {
            ArrayList<JuicerPopUpMenuCellData>  mList = mPopUpMenu.getPopUpMenuCellsData();
            if(mList != null) {
                JuicerPopUpMenuCellData publicPrivacyCellData = mList.get(0);

                JuicerPopUpMenuCellData futurePrivacyCellData = mList.get(1);

                if (messageAccessState == CommunityHeader.MessageAccessState.ePublic) {
                    publicPrivacyCellData.shouldShowCheckMark = true;
                    futurePrivacyCellData.shouldShowCheckMark = false;
                } else if (messageAccessState == CommunityHeader.MessageAccessState.eOnlyToOwner) {
                    publicPrivacyCellData.shouldShowCheckMark = false;
                    futurePrivacyCellData.shouldShowCheckMark = true;
                }
            }
        }
    }

    /**
     * This sets up the privacy options of the popupmenu
     */
	private void _initializeCMEditPostPrivacyDialogView()
	{


        //Initiailze the privacy popupmenu

        //now setup the cell
        JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString publicCellData = new JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString();
        publicCellData.mainText = "Public";
        publicCellData.imageData = this.getResources().getDrawable(R.drawable.cm_public_normal_withalpha_big);


        //now setup the cell
        JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString onlyMeCellData = new JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString();
        onlyMeCellData.mainText = "Only Me";
        onlyMeCellData.imageData = this.getResources().getDrawable(R.drawable.only_me_normal_with_alpha_big);


        //Now add the two cells to the popupmenu
        ArrayList<JuicerPopUpMenuCellData> mList = new ArrayList<JuicerPopUpMenuCellData>();
        // Order matters: position 0 must be Public and position 1 Only Me, as
        // juicerPopUpMenuClickedOnCell and setMessageAccessState index them that way.
        mList.add(publicCellData);
        mList.add(onlyMeCellData);

        //Now add the separator index
        ArrayList<Integer> separators = new ArrayList<Integer>();
        separators.add(0);
        //Add to the separatorcellData object
        JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator separatorCellData = new JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator();
        separatorCellData.separatorIndices = separators;


        //Now set the celldata
        mPopUpMenu.setPopUpMenuCellsData(mList, separatorCellData);


        // Applies a state stored before the menu existed to the check marks.
        this.setMessageAccessState(mMessageAccessState);

	}



}
