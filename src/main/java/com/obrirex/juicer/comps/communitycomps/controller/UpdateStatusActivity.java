/*
 * Runs the compose screen for community status updates, photo and video posts, comments, and edits
 * to posts and comments. It reads an UpdateStatusParcelable from the launch intent. From that
 * parcelable's type, its private flag and the admin flag it builds a bit mask that decides which
 * views stay in the layout. When the post button is pressed it returns a new
 * UpdateStatusParcelable as the activity result. The media preview info, blog data, tag lists and
 * admin-note flag are shared state, filled in by the bar buttons, the gallery result, the video
 * and link dialogs and the tags fragment. Most of these paths end in _enableDisablePostButton,
 * whose enabled state also serves as the unsaved-changes test when going back.
 */
package com.obrirex.juicer.comps.communitycomps.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.activities.JuicerBaseActivity;
import com.obrirex.juicer.commonData.JuicerHelperFunctions;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.UpdateStatusParcelable;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CommunityBarButtonsView;
import com.obrirex.juicer.comps.juicerhelpercomps.BlogDataDialog;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerDropDown;
import com.obrirex.juicer.comps.juicerhelpercomps.UpdateStatusAddVideoDialog;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIButton;
import com.ralrarex.views.RUIEditText;
import com.ralrarex.views.RUIImageView;
import com.ralrarex.views.RUIMediaPreviewComp;
import com.ralrarex.views.RUITextView;

import java.util.ArrayList;
import java.util.Iterator;

/** @brief 	UpdateStatusActivity is used to handle stuff like:
					- Update Status
					- Add Photo
					- Add Video
					- Add Comment
					- Edit Community Post
					- Edit Community Comment
*/

public class UpdateStatusActivity extends JuicerBaseActivity 
        implements CommunityBarButtonsView.CommunityBarButtonsViewDelegate,
        UpdateStatusAddVideoDialog.JuicerUpdateStatusAddVideoDialogDelegate, BlogDataDialog.BlogDataDialogDelegate,
        ProfileTagsFragment.ProfileTagsFragmentDelegate
{
    /**
     * Bar of attachment and option buttons; its clicks arrive in
     * communityBarButtonsViewClickedOnBarButton, and the mask from _getCommunityBarButtonsType
     * decides which buttons it shows.
     */
    private CommunityBarButtonsView mOptionsBar;
    /**
     * Mode of the screen, copied from the launch parcelable in onCreate; every per-mode switch in
     * this class reads it.
     */
    private UpdateStatusType mUpdateStatusType = UpdateStatusType.UpdateStatusTypeNone;
    /**
     * Bit mask of InternalViewsType values, computed once in onCreate; onCreate uses it to decide
     * which views are removed, and _getCommunityBarButtonsType uses it to decide which bar buttons
     * exist.
     */
    private int mInternalViewsType = InternalViewsType.eNone.getValue();
    /**
     * Privacy picker; the post handler maps index 0 to public and index 1 to owner-only, matching
     * the order of entries set in _initializeUpdateStatusActivity.
     */
    private JuicerDropDown mDropDown = null;
    private RUIEditText mEditTextView = null;
    /**
     * Created in _initializeToolBar and added to the toolbar; it stays null when there is no
     * toolbar, which is why _enableDisablePostButton checks for null first.
     */
    private RUIButton mPostButton = null;
    /**
     * Starts from the launch parcelable and is flipped by the admin-note bar button; while true,
     * an enabled post button and the toolbar title are drawn in yellow.
     */
    private boolean mAdminNote;
    /**
     * Taken from the launch parcelable; it changes the hint and title and removes the privacy
     * picker from the view mask.
     */
    private boolean mIsPrivatePost;
    private RUITextView mAdminNoteTextView;
    /**
     * Wraps the preview and its cancel icon; _showMediaPreview shows it only while
     * mMediaPreviewInfo is non-null.
     */
    private RelativeLayout mMediaPreviewCompHolder = null;
    private RUIMediaPreviewComp mMediaPreviewComp = null;
    /**
     * Link data returned by BlogDataDialog; a non-null value is enough on its own to enable
     * posting.
     */
    private CommunityModel.BlogData mBlogData = null;

    /**
     * Adds the URL exactly as the user entered it, because for YouTube and Vimeo mediaPreviewPath
     * holds only the trailing part of that URL; it is used to prefill the video dialog when it is
     * reopened.
     */
    private class USMediaPreviewInfo extends RUIMediaPreviewComp.MediaPreviewInfo
    {
        private String  actualVideoUrl;
    };

    /**
     * Current attachment, or null for none; set from the launch parcelable, the gallery result or
     * the video dialog, and cleared by the cancel icon.
     */
    private USMediaPreviewInfo mMediaPreviewInfo = null;
    /**
     * Selected tags as reported by ProfileTagsFragment; they stay null until the fragment reports.
     * Only admin layouts for status, photo and video posts show the buttons that open the
     * fragment.
     */
    private ArrayList<CommunityModel.TagsInfo> mArrayOfIncludeProfileTags = null;
    private ArrayList<CommunityModel.TagsInfo> mArrayOfExcludeProfileTags = null;
    /**
     * Request code for the gallery picker; onActivityResult accepts results only under this code.
     */
    private final int RESULT_LOAD_IMAGE = 2;

	@Override
	protected int getLayoutResource()
	{
		return R.layout.update_status_view;
	}
	
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; tablets keep rotation.
        if(RUIHelperFunctions.IS_TABLET(this) == false)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The launching intent must carry an UpdateStatusParcelable under this key, since its
        // fields are read here with no null checks.
        UpdateStatusParcelable updateStatusParcelable = this.getIntent().getExtras().getParcelable("UpdateStatusParcelableKey");
        mUpdateStatusType = updateStatusParcelable.getUpdateStatusType();
        mIsPrivatePost = updateStatusParcelable.isPrivatePost();
        mAdminNote = updateStatusParcelable.isAdminNote();
        // mIsPrivatePost must be set before this call, because _getInternalViewsType clears the
        // privacy bit for private posts.
        mInternalViewsType = _getInternalViewsType(mUpdateStatusType);

        // The texture tile is repeated in both directions to fill the toolbar background.
        Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.nav_bar_texture_tile);
        BitmapDrawable actionBarBackground = new BitmapDrawable(getResources(), bMap);
        actionBarBackground.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (toolbar != null)
        {
            RUIHelperFunctions.applyBackGroundDrawable(toolbar, actionBarBackground);
        }

        mDropDown = (JuicerDropDown) findViewById(R.id.juicerDropDown);
        // Example: a private status update has mask 62, with bit 1 cleared, so the picker and its
        // parent container are both hidden. The mDropDown field still points at the detached view.
        if((mInternalViewsType & UpdateStatusActivity.InternalViewsType.eEditPrivacy.getValue()) == 0)
        {
            mDropDown.setVisibility(View.GONE);
            ViewGroup parentView = (ViewGroup)mDropDown.getParent();
            parentView.removeView(mDropDown);
            parentView.setVisibility(View.GONE);
        }

        mEditTextView = (RUIEditText) findViewById(R.id.editTextView);
        mEditTextView.addTextChangedListener(mTextWatcher);
        // When the edit text is left out of the layout it is only detached; the field is kept, and
        // other methods still read its text and set its hint.
        if((mInternalViewsType & UpdateStatusActivity.InternalViewsType.eEditTextView.getValue()) == 0)
        {
            mEditTextView.setVisibility(View.GONE);
            ViewGroup parentView = (ViewGroup)mEditTextView.getParent();
            parentView.removeView(mEditTextView);
        }

        mOptionsBar = (CommunityBarButtonsView) findViewById(R.id.optionsBar);
        mOptionsBar.setDelegate(this);
        // The bar is dropped only when none of the six button flags is set. That is the case for
        // both edit modes, whose mask is just 2.
        if((mInternalViewsType & UpdateStatusActivity.InternalViewsType.eAddImage.getValue()) == 0 &&
                (mInternalViewsType & UpdateStatusActivity.InternalViewsType.eAddVideo.getValue()) == 0 &&
                (mInternalViewsType & UpdateStatusActivity.InternalViewsType.eAddUrl.getValue()) == 0 &&
                (mInternalViewsType & UpdateStatusActivity.InternalViewsType.eIncludeProfileTags.getValue()) == 0 &&
                (mInternalViewsType & UpdateStatusActivity.InternalViewsType.eExcludeProfileTags.getValue()) == 0 &&
                (mInternalViewsType & UpdateStatusActivity.InternalViewsType.eAdminNote.getValue()) == 0)
        {
            mOptionsBar.setVisibility(View.GONE);
            ViewGroup parentView = (ViewGroup)mOptionsBar.getParent();
            parentView.removeView(mOptionsBar);
        }

    	// Always hidden at first; _onAdminNoteButtonPressed decides its final visibility once
    	// initialization has run.
    	mAdminNoteTextView = (RUITextView) findViewById(R.id.adminNoteMessageView);
    	mAdminNoteTextView.setVisibility(View.GONE);
    	
        mMediaPreviewComp = (RUIMediaPreviewComp) findViewById(R.id.mediaPreviewComp);
        mMediaPreviewComp.setWrapContentParams(true);
        mMediaPreviewComp.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);

        RUIImageView cancelPreview = (RUIImageView) findViewById(R.id.cancelPreview);
        cancelPreview.setOnClickListener(mOnCancelPreviewPressed);

        // The holder starts hidden until a preview exists, and is removed entirely when the mode
        // has no media-preview flag.
        mMediaPreviewCompHolder = (RelativeLayout)findViewById(R.id.mediaPreviewCompHolder);
        mMediaPreviewCompHolder.setVisibility(View.GONE);
        if((mInternalViewsType & UpdateStatusActivity.InternalViewsType.eMediaPreviewComp.getValue()) == 0)
        {
            ViewGroup parentView = (ViewGroup)mMediaPreviewCompHolder.getParent();
            parentView.removeView(mMediaPreviewCompHolder);
        }

        // All view references above must be resolved before this call, since initialization sets
        // texts, hints and button states on them.
        _initializeUpdateStatusActivity();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Hides any keyboard still tied to the edit text's window.
        _hideKeyboardOfEditTextView();
    }

    @Override
    public void onBackPressed()
    {
        // The keyboard is dismissed before any branch, so it is gone whether the screen finishes,
        // asks for confirmation or goes back.
        _hideKeyboardOfEditTextView();
        // When the text equals one of two fixed phrases, compared without case, the screen returns
        // a debug-only parcelable instead of going back normally. The two phrases differ only in
        // their last character, which sets the debug pop-up flag to false or true.
        if (mEditTextView.getText().toString().equalsIgnoreCase("open alex morrow 0"))
        {
            UpdateStatusParcelable updateStatusParcelable = new UpdateStatusParcelable();
            updateStatusParcelable.setIsDebugRelated(true);
            updateStatusParcelable.setShouldEnableDebugPopUp(false);

            Bundle bundle = new Bundle();
            bundle.putParcelable("UpdateStatusParcelableKey", updateStatusParcelable);
            // The parcelable is put into the launch intent's own extras, replacing the input under
            // the same key, and that intent is returned as the result.
            getIntent().putExtras(bundle);
            setResult(RESULT_OK, getIntent());
            finish();
        }
        else if (mEditTextView.getText().toString().equalsIgnoreCase("open alex morrow 1"))
        {
            UpdateStatusParcelable updateStatusParcelable = new UpdateStatusParcelable();
            updateStatusParcelable.setIsDebugRelated(true);
            updateStatusParcelable.setShouldEnableDebugPopUp(true);

            Bundle bundle = new Bundle();
            bundle.putParcelable("UpdateStatusParcelableKey", updateStatusParcelable);
            getIntent().putExtras(bundle);
            setResult(RESULT_OK, getIntent());
            finish();
        }
        else
        {
            // An enabled post button counts as unsaved changes. In the edit modes that means the
            // text differs from the original, so an untouched edit goes back without asking.
            boolean hasAnyChanges = _hasAnyChanges();
            if(hasAnyChanges == true) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);

                // The confirmation message depends on the mode: new content, an edited post or an
                // edited comment.
                switch (mUpdateStatusType) {
                    case UpdateStatusTypeUpdateStatus:
                    case UpdateStatusTypeAddPhoto:
                    case UpdateStatusTypeAddVideo:
                    case UpdateStatusTypeAddComment: {
                        alert.setMessage("Are you sure you want to discard the changes?");
                        break;
                    }
                    case UpdateStatusTypeEditCommunityPost: {
                        alert.setMessage("Are you sure you want to discard your changes to this post?");
                        break;
                    }
                    case UpdateStatusTypeEditCommunityComment: {
                        alert.setMessage("Are you sure you want to discard your changes to this comment?");
                        break;
                    }
                }

                // Both buttons share one listener, which tells them apart by the button id.
                alert.setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener);
                alert.show();
            }
            else
            {
                // With nothing to lose, the default back behavior runs with no prompt.
                super.onBackPressed();
            }
        }
    }

    /**
     * Confirmation handler: Yes finishes without calling setResult, so the caller receives the
     * default cancelled result. No just closes the dialog.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {
            switch (which)
            {
            case DialogInterface.BUTTON_POSITIVE:
                UpdateStatusActivity.this.finish();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            }
        }
    };
    /**
     * Uses the edit text's window token to dismiss the soft keyboard; does nothing when the field
     * is null.
     */
    private void _hideKeyboardOfEditTextView()
    {
        if(mEditTextView != null)
        {
            InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mEditTextView.getWindowToken(), 0);
        }
    }

    /**
     * Moves the cursor to the end of any prefilled text, then asks for the keyboard on a Handler
     * 100 ms later instead of at once, so the request runs after the current initialization has
     * returned.
     */
    private void _showKeyboardOfEditTextView()
    {
        mEditTextView.setSelection(mEditTextView.getText().length());
        if(mEditTextView != null)
        {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable(){
                public void run()
                {
                InputMethodManager lManager =(InputMethodManager) UpdateStatusActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                lManager.showSoftInput(mEditTextView, 0);
                }
            }, 100);
        }
    }

    /**
     * The post button's enabled state stands in for the dirty flag, so any rule change in
     * _enableDisablePostButton also changes when back asks for confirmation.
     */
    private boolean _hasAnyChanges()
    {
        return mPostButton.isEnabled();
    }



    /**
     * Recomputes the post button state after each edit; only afterTextChanged does any work.
     */
    private TextWatcher mTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            //Empty Function Do not Touch
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            //Empty Function Do not Touch
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            _enableDisablePostButton();
        }
    };

    /**
     * Sets the placeholder text for each mode. For both edit modes it fills in the original
     * message instead, and that setText fires the TextWatcher while mPostButton is still null, so
     * that call returns early.
     */
    private void _setHintsForEditTextView()
    {
        UpdateStatusParcelable updateStatusParcelable = this.getIntent().getParcelableExtra("UpdateStatusParcelableKey");
        switch(mUpdateStatusType)
        {
            case UpdateStatusTypeUpdateStatus:
            {
                mEditTextView.setHint("Leave your message\u2026");
                // For private posts the generic hint is replaced by one naming the recipient,
                // taken from the launch parcelable.
                if(mIsPrivatePost)
                {
                    mEditTextView.setHint("This message will go privately to " + updateStatusParcelable.getPrivateUserName());
                }
                break;
            }
            case UpdateStatusTypeAddPhoto:
            {
                mEditTextView.setHint("Say something about this picture\u2026");
                if(mIsPrivatePost)
                {
                    mEditTextView.setHint("This message will go privately to " + updateStatusParcelable.getPrivateUserName());
                }
                break;
            }
            case UpdateStatusTypeAddVideo:
            {
                mEditTextView.setHint("Say something about this video\u2026");
                mEditTextView.setHint("Say something about this video\u2026");
                if(mIsPrivatePost)
                {
                    mEditTextView.setHint("This message will go privately to " + updateStatusParcelable.getPrivateUserName());
                }
                break;
            }
            case UpdateStatusTypeAddComment:
            {
                mEditTextView.setHint("Add a Comment\u2026");
                break;
            }
            // Both edit modes load the existing message so the user edits it in place.
            case UpdateStatusTypeEditCommunityPost:
            case UpdateStatusTypeEditCommunityComment:
            {
                final UpdateStatusParcelable updateStatusParcelableForEditCmt =
                        this.getIntent().getParcelableExtra("UpdateStatusParcelableKey");

                mEditTextView.setText(updateStatusParcelableForEditCmt.getMessage());
                break;
            }
        }
    }

    /**
     * Sets up the picker, bar buttons, hint and toolbar, then applies per-mode behavior. The
     * toolbar must come after the hint step and before _enableDisablePostButton, because it
     * creates the post button that the later calls colour.
     */
    private void _initializeUpdateStatusActivity()
    {
        mDropDown.setTopColor(0xFF1D212D);
        mDropDown.setBottomColor(0xFF0C0F16);

        // The entry order here defines the indices the post handler maps to access states: 0 for
        // public, 1 for owner-only.
        ArrayList<String> stringArray = new ArrayList<String>();
        stringArray.add("Public");
        stringArray.add("Only Me");

        ArrayList<Integer> separatorsArray = new ArrayList<Integer>();
        separatorsArray.add(0);
        mDropDown.setDropDownArrayOfStrings(stringArray, separatorsArray);

        // The icon list must follow the same order as the labels above.
        ArrayList<Integer> imageArrayList = new ArrayList<Integer>();
        imageArrayList.add(R.drawable.cm_public_normal_withalpha_big);
        imageArrayList.add(R.drawable.only_me_normal_with_alpha_big);
        mDropDown.setDropDownArrayOfImageIds(imageArrayList);
        // The picker defaults to public. The post handler reads this index even when the picker
        // was removed from the layout.
        mDropDown.setSelectedIndex(0);

        int buttonsType = _getCommunityBarButtonsType();
        mOptionsBar.setCommunityBarButtonType(buttonsType);
        _setHintsForEditTextView();
        _initializeToolBar();

        switch(mUpdateStatusType)
        {
            case UpdateStatusTypeUpdateStatus:
            {
                _showKeyboardOfEditTextView();
                break;
            }
            // A photo chosen before launch arrives as a media path; with a null path the screen
            // opens with no preview, and the user can still pick one.
            case UpdateStatusTypeAddPhoto:
            {
                final UpdateStatusParcelable updateStatusParcelableForAddPhoto =
                        this.getIntent().getParcelableExtra("UpdateStatusParcelableKey");

                String imagePath = updateStatusParcelableForAddPhoto.getMediaPath();
                if(imagePath != null)
                {
                    mMediaPreviewInfo = new USMediaPreviewInfo();
                    mMediaPreviewInfo.mediaPreviewType = RUIMediaPreviewComp.MediaPreviewType.eImageMediaPreview;
                    mMediaPreviewInfo.mediaPreviewPath = imagePath;
                    _showMediaPreview();
                }
                _showKeyboardOfEditTextView();
                break;
            }
            // Video mode opens the add-video dialog at once by simulating the bar button press;
            // dismissing it in this mode leads to onBackPressed.
            case UpdateStatusTypeAddVideo:
                communityBarButtonsViewClickedOnBarButton(mOptionsBar, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddVideo);
                break;

            case UpdateStatusTypeAddComment:
                _showKeyboardOfEditTextView();
                break;
                
            case UpdateStatusTypeEditCommunityPost:
                _showKeyboardOfEditTextView();
                break;
                
            case UpdateStatusTypeEditCommunityComment:
                _showKeyboardOfEditTextView();
                break;
        }
        // Sets the first real button state now that mPostButton exists, covering text that was
        // prefilled for edits.
        _enableDisablePostButton();
        // Applies the admin-note flag from the launch parcelable to the bar button, title color
        // and message view.
        _onAdminNoteButtonPressed();
    }

    /**
     * Without a toolbar this returns before creating the post button, so mPostButton stays null.
     */
    private void _initializeToolBar()
    {
        if(toolbar == null)
        {
            return;
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(com.ralrarex_interfaces.R.drawable.abc_ic_ab_back_mtrl_am_alpha);

        // The navigation arrow goes through onBackPressed, so it gets the same debug-phrase and
        // discard-confirmation handling as the system back key.
        toolbar.setNavigationOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                UpdateStatusActivity.this.onBackPressed();
            }
        });

        // The post button is built in code with a themed context and placed at the end of the
        // toolbar through Gravity.END layout params.
        mPostButton = new RUIButton(new ContextThemeWrapper(this, R.style.DefaultCMTextViewStyle_DefaultButtonStyle), null, 0);
        mPostButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.update_status_button_size));
        mPostButton.setTextColor(getResources().getColor(R.color.Default_Sky_Blue_Color));

        android.support.v7.widget.Toolbar.LayoutParams  layoutParams = new android.support.v7.widget.Toolbar.LayoutParams(Gravity.END);
        RUIHelperFunctions.setPaddingFromDP(mPostButton, 10);
        mPostButton.setLayoutParams(layoutParams);
        mPostButton.setOnClickListener(mOnPostButtonPressed);

        toolbar.addView(mPostButton);
        // Title and button label depend on the mode: new content reads Post and edits read Update.
        // A private post overrides the status title.
        switch(mUpdateStatusType)
        {
            case UpdateStatusTypeUpdateStatus:
            case UpdateStatusTypeAddPhoto:
            case UpdateStatusTypeAddVideo:
            {
                toolbar.setTitle("Update Status");
                if(mIsPrivatePost)
                {
                    toolbar.setTitle("Private Message");
                }
                mPostButton.setText("Post");
                break;
            }
            case UpdateStatusTypeAddComment:
            {
                toolbar.setTitle("Comment");
                mPostButton.setText("Post");
                break;
            }
            case UpdateStatusTypeEditCommunityPost:
            {
                toolbar.setTitle("Edit Post");
                mPostButton.setText("Update");
                break;
            }
            case UpdateStatusTypeEditCommunityComment:
            {
                toolbar.setTitle("Edit Comment");
                mPostButton.setText("Update");
                break;
            }
        }
    }

    /**
     * Opens the tag picker over the content area. It passes the approved catalogue for the given
     * direction and the current selection, which ProfileTagsFragment later reports back through
     * profileTagsFragmentSelectedTags.
     */
    private void _pushProfileTagsFragment(final CommunityHeader.QATagType qaTagType)
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ProfileTagsFragment profileTagsFragment = new ProfileTagsFragment();
        profileTagsFragment.setTagsType(qaTagType);
        profileTagsFragment.setDelegate(this);

        ArrayList<CommunityModel.TagsInfo> tags = null;
        ArrayList<CommunityModel.TagsInfo> selectedTags = null;
        // Include and exclude each have their own catalogue and their own selection field; any
        // other tag type throws.
        switch(qaTagType)
        {
            case QATagTypeTargetTagInclude:
            {
                tags = CommunityModel.AllApprovedTagsInfo.sharedTagsInfo().arrayOfTargetIncludeTags;
                selectedTags = mArrayOfIncludeProfileTags;
                break;
            }
            case QATagTypeTargetTagExclude:
            {
                tags = CommunityModel.AllApprovedTagsInfo.sharedTagsInfo().arrayOfTargetExcludeTags;
                selectedTags = mArrayOfExcludeProfileTags;
                break;
            }
            default:
                throw new AssertionError("Unknown QATagType");
        }

        profileTagsFragment.setArrayOfTagsInfo(tags);
        profileTagsFragment.setSelectedTagsInfo(selectedTags);
        ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
                R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter,
                R.anim.fragment_slide_right_exit);
        // The fragment is added over the content, not replacing it, and goes on the back stack so
        // popping it reveals the compose view unchanged.
        ft.add(R.id.updateStatusContentView, profileTagsFragment);
        ft.addToBackStack(null);

        // Commit the transaction
        ft.commit();
    }

    /**
     * Enables posting when there is a message, an attachment or link data, and recolors the button
     * to match: yellow for an admin note, sky blue otherwise, and dark gray when disabled.
     */
    private void _enableDisablePostButton()
    {
        if(mPostButton == null)
        {
            return;
        }

        boolean message = false;
        boolean mediaPreview = false;
        boolean blogData = false;

        switch(mUpdateStatusType)
        {
            case UpdateStatusTypeAddPhoto:
            case UpdateStatusTypeAddVideo:
            case UpdateStatusTypeUpdateStatus:
            case UpdateStatusTypeAddComment:
            {
                // New content needs non-blank text after trimming; for example, three spaces leave
                // the button disabled.
                if(mEditTextView.getText().toString().trim().length() > 0)
                {
                    message = true;
                }
                break;
            }
            case UpdateStatusTypeEditCommunityPost:
            case UpdateStatusTypeEditCommunityComment:
            {
                UpdateStatusParcelable updateStatusParcelable = this.getIntent().getParcelableExtra("UpdateStatusParcelableKey");
                // Edits need non-empty text that differs from the original. With original "hi",
                // typing "hi" or clearing the field keeps it disabled, while "hi!" enables it.
                // With no original message, any non-empty text counts, spaces included.
                if(updateStatusParcelable.getMessage() != null)
                {
                    if((mEditTextView.getText().length()!= 0) && (mEditTextView.getText().toString().equals(updateStatusParcelable.getMessage()) == false))
                    {
                        message = true;
                    }
                }
                else
                {
                    if(!mEditTextView.getText().toString().equals(""))
                    {
                        message = true;
                    }
                }
                break;
            }
        }

        if(mMediaPreviewInfo != null)
        {
            mediaPreview = true;
        }

        if(mBlogData != null)
        {
            blogData = true;
        }

        // Any one source of content is enough; for example, an attached image with an empty
        // message still enables posting.
        if(message || mediaPreview || blogData)
        {
            mPostButton.setEnabled(true);
            if(mAdminNote)
            {
                mPostButton.setTextColor(getResources().getColor(R.color.Default_Yellow_Color));
            }
            else
            {
                mPostButton.setTextColor(getResources().getColor(R.color.Default_Sky_Blue_Color));
            }
        }
        else
        {
            mPostButton.setEnabled(false);
            mPostButton.setTextColor(getResources().getColor(R.color.Default_Dark_Gray_Color));
        }
    }

    /**
     * Syncs the admin-note button, title color and message view with mAdminNote, then refreshes
     * the post button color.
     */
    private void _onAdminNoteButtonPressed()
    {
    	if(mAdminNote)
        {
            mOptionsBar.selectBarButtonByType(true, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAdminNote);
            toolbar.setTitleTextColor(getResources().getColor(R.color.Default_Yellow_Color));
            mAdminNoteTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            mOptionsBar.selectBarButtonByType(false, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAdminNote);
            toolbar.setTitleTextColor(getResources().getColor(R.color.Default_White_Color));
            mAdminNoteTextView.setVisibility(View.GONE);
        }

        // The admin message view stays visible only for comments; for example, an admin status
        // update with the note on keeps it hidden.
        if(mUpdateStatusType != UpdateStatusType.UpdateStatusTypeAddComment)
        {
                mAdminNoteTextView.setVisibility(View.GONE);
        }

        _enableDisablePostButton();
    }
    
    /**
     * Builds the result parcelable from the current screen state, stores it in the launch intent
     * under the same key, and finishes with RESULT_OK.
     */
    private OnClickListener mOnPostButtonPressed = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            UpdateStatusParcelable updateStatusParcelable = new UpdateStatusParcelable();
            updateStatusParcelable.setUpdateStatusType(mUpdateStatusType);

            
            UpdateStatusParcelable updateStatusParcelableInput =
                    UpdateStatusActivity.this.getIntent().getParcelableExtra("UpdateStatusParcelableKey");

            // Post and comment ids and the image format are copied from the input parcelable, so
            // edits and comments keep their targets.
            updateStatusParcelable.setPostId(updateStatusParcelableInput.getPostId());
            updateStatusParcelable.setCommentId(updateStatusParcelableInput.getCommentId());
            updateStatusParcelable.setmImageType(updateStatusParcelableInput.getmImageType());

            // The message is always set, even when empty, such as for a media-only post.
            updateStatusParcelable.setMessage(mEditTextView.getText().toString());
            if(mMediaPreviewInfo != null)
            {
                updateStatusParcelable.setMediaPreviewType(mMediaPreviewInfo.mediaPreviewType.getValue());
                updateStatusParcelable.setMediaPath(mMediaPreviewInfo.mediaPreviewPath);
            }
            // The picker index is mapped to an access state: -1 gives invalid, 0 public and 1
            // owner-only. Any other index leaves the post type unset.
            if(mDropDown != null)
            {
                switch(mDropDown.getSelectedIndex())
                {
                    case -1:
                    {
                        updateStatusParcelable.setPostType(CommunityHeader.MessageAccessState.eInValid.getValue());
                        break;
                    }
                    case 0:
                    {
                        updateStatusParcelable.setPostType(CommunityHeader.MessageAccessState.ePublic.getValue());
                        break;
                    }
                    case 1:
                    {
                        updateStatusParcelable.setPostType(CommunityHeader.MessageAccessState.eOnlyToOwner.getValue());
                        break;
                    }
                }
            }
            else
            {
                updateStatusParcelable.setPostType(CommunityHeader.MessageAccessState.eInValid.getValue());
            }
            
            // Link data is passed through as it is, including null when no link was added.
            updateStatusParcelable.setBlogData(mBlogData);
            
            // Tag objects are reduced to their ids. An empty selection gives an empty id list,
            // while a null selection leaves the field unset.
            if(mArrayOfIncludeProfileTags != null)
            {
            	ArrayList<String> includeProfileTags = new ArrayList<String>();
            	Iterator<CommunityModel.TagsInfo> iterator = mArrayOfIncludeProfileTags.iterator();
            	while( iterator.hasNext() )
            	{
            		CommunityModel.TagsInfo tagsInfo = iterator.next();
            		includeProfileTags.add(tagsInfo.tagId);
            	}
            	updateStatusParcelable.setIncludeProfileTags(includeProfileTags);
            }

            if(mArrayOfExcludeProfileTags != null)
            {
            	ArrayList<String> excludeProfileTags = new ArrayList<String>();
            	Iterator<CommunityModel.TagsInfo> iterator = mArrayOfExcludeProfileTags.iterator();
            	while( iterator.hasNext() )
            	{
            		CommunityModel.TagsInfo tagsInfo = iterator.next();
            		excludeProfileTags.add(tagsInfo.tagId);
            	}
            	updateStatusParcelable.setExcludeProfileTags(excludeProfileTags);
            }
            
            updateStatusParcelable.setAdminNote(mAdminNote);
            updateStatusParcelable.setPrivatePost(mIsPrivatePost);
            Bundle bundle = new Bundle();
            bundle.putParcelable("UpdateStatusParcelableKey", updateStatusParcelable);
            UpdateStatusActivity.this.getIntent().putExtras(bundle);
            UpdateStatusActivity.this.setResult(RESULT_OK, getIntent());
            UpdateStatusActivity.this.finish();
        }
    };

    /**
     * Removes the attachment: it clears the preview, drops the info, re-enables both media buttons
     * through _showMediaPreview, and recomputes whether posting is still possible.
     */
    private OnClickListener mOnCancelPreviewPressed = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            mMediaPreviewComp.clear();
            mMediaPreviewInfo = null;
            _showMediaPreview();
            _enableDisablePostButton();
        }
    };

    /**
     * Handles the gallery pick only for this request code with RESULT_OK and data. The post button
     * is refreshed in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null)
        {
            Uri selectedImage = data.getData();
            // The content URI string itself is used as the preview path and later as the media
            // path in the result.
            String picturePath = selectedImage.toString();

            // The detected format is stored on the parcelable read from the launch intent, and the
            // post handler reads getmImageType from that same intent's parcelable.
            Bitmap.CompressFormat imageFormat = RUIHelperFunctions.getImageType(this, selectedImage);
            UpdateStatusParcelable UpdateStatusParcelableForAddImage = this.getIntent().getParcelableExtra("UpdateStatusParcelableKey");
            UpdateStatusParcelableForAddImage.setmImageType(imageFormat);

            mMediaPreviewInfo = new USMediaPreviewInfo();
            mMediaPreviewInfo.mediaPreviewType = RUIMediaPreviewComp.MediaPreviewType.eImageMediaPreview;
            mMediaPreviewInfo.mediaPreviewPath = picturePath;
            _showMediaPreview();
        }
        _enableDisablePostButton();

    }
    
    /**
     * Shows or hides the preview from mMediaPreviewInfo, which may be null, and updates the media
     * buttons so that only one attachment exists at a time. With an attachment both buttons are
     * disabled and the one matching its kind is selected; with none both are re-enabled and
     * deselected.
     */
    private void _showMediaPreview()
    {
        mMediaPreviewComp.showMediaPreview(mMediaPreviewInfo);
        if(mMediaPreviewInfo != null)
        {
            mMediaPreviewCompHolder.setVisibility(View.VISIBLE);
        }
        else
        {
            mMediaPreviewCompHolder.setVisibility(View.GONE);
        }
        
        if(mMediaPreviewInfo != null)
        {
            if(mMediaPreviewInfo.mediaPreviewType == RUIMediaPreviewComp.MediaPreviewType.eImageMediaPreview)
            {
                mOptionsBar.disableBarButtonByType(true, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddVideo);
                mOptionsBar.disableBarButtonByType(true, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddImage);
                mOptionsBar.selectBarButtonByType(true, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddImage);
                mOptionsBar.selectBarButtonByType(false, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddVideo);
            }
            else if((mMediaPreviewInfo.mediaPreviewType == RUIMediaPreviewComp.MediaPreviewType.eYoutubeVideoMediaPreview) ||
                    (mMediaPreviewInfo.mediaPreviewType == RUIMediaPreviewComp.MediaPreviewType.eVimeoVideoMediaPreview) ||
                    (mMediaPreviewInfo.mediaPreviewType == RUIMediaPreviewComp.MediaPreviewType.eOtherVideoMediaPreview))
            {
                mOptionsBar.disableBarButtonByType(true, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddVideo);
                mOptionsBar.disableBarButtonByType(true, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddImage);
                mOptionsBar.selectBarButtonByType(false, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddImage);
                mOptionsBar.selectBarButtonByType(true, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddVideo);
            }
        }
        else
        {
            mOptionsBar.disableBarButtonByType(false, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddVideo);
            mOptionsBar.disableBarButtonByType(false, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddImage);
            mOptionsBar.selectBarButtonByType(false, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddImage);
            mOptionsBar.selectBarButtonByType(false, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddVideo);
        }
    }
        //---------------------------------------------------------------------------------------------------
    // CommunityBarButtonsViewDelegate
    //---------------------------------------------------------------------------------------------------
    @Override
    public void communityBarButtonsViewClickedOnBarButton(CommunityBarButtonsView sender, CommunityHeader.CommunityBarButtonType barButtonType)
    {
        // The keyboard is hidden before any picker, dialog or fragment opens.
        _hideKeyboardOfEditTextView();
        switch(barButtonType)
        {
            // Opens the system content picker for any image type; the choice comes back through
            // onActivityResult under RESULT_LOAD_IMAGE.
            case CommunityBarButtonTypeAddImage:
            {
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
                break;
            }
            case CommunityBarButtonTypeAddVideo:
            {
                UpdateStatusAddVideoDialog addVideoDialog = new UpdateStatusAddVideoDialog();
                addVideoDialog.setDelegate(this);

                // Reopening the dialog prefills the URL as typed, and only for YouTube or Vimeo
                // previews, whose path alone is not the full URL.
                if (mMediaPreviewInfo != null && (mMediaPreviewInfo.mediaPreviewType == RUIMediaPreviewComp.MediaPreviewType.eYoutubeVideoMediaPreview ||
                        mMediaPreviewInfo.mediaPreviewType == RUIMediaPreviewComp.MediaPreviewType.eVimeoVideoMediaPreview))
                {
                    addVideoDialog.setVideoUrl(mMediaPreviewInfo.actualVideoUrl);
                }

                addVideoDialog.show(getSupportFragmentManager(), "Share Video");
                break;
            }
            case CommunityBarButtonTypeAddLink:
            {
                // The link dialog is seeded with the current blog data, so the user can edit or
                // clear it.
                BlogDataDialog blogDataDialog = new BlogDataDialog();
                blogDataDialog.setDelegate(this);
                blogDataDialog.setBlogData(mBlogData);
                blogDataDialog.show(getSupportFragmentManager(), "Blog Data");
                break;
            }
            case CommunityBarButtonTypeIncludeTags:
            {
                _pushProfileTagsFragment(CommunityHeader.QATagType.QATagTypeTargetTagInclude);
                break;
            }
            case CommunityBarButtonTypeExcludeTags:
            {
                _pushProfileTagsFragment(CommunityHeader.QATagType.QATagTypeTargetTagExclude);
                break;
            }
            // Flips the admin-note flag and reapplies the related UI; the flag is sent as it
            // stands when posting.
            case CommunityBarButtonTypeAdminNote:
            {
            	mAdminNote = !mAdminNote;
            	_onAdminNoteButtonPressed();
                break;
            }
            // Any button type not listed here throws, so new bar buttons need a case.
            default:
                throw new AssertionError("Unknown CommunityBarButtonType");
        }
    }
    
    //---------------------------------------------------------------------------------------------------
    // JuicerUpdateStatusAddVideoDialogDelegate
    //---------------------------------------------------------------------------------------------------
    @Override
    public void updateStatusAddVideoDialogAddedVideoUrl(UpdateStatusAddVideoDialog sender, String videoUrl)
    {
        // A fresh info object replaces any current attachment before the URL is classified. A URL
        // that matches none of the three checks keeps no preview type or path, and
        // _showMediaPreview is not called for it.
        mMediaPreviewInfo = new USMediaPreviewInfo();
        mMediaPreviewInfo.actualVideoUrl = videoUrl;

        // The YouTube check ignores case. The id is what follows the last "watch?v=" in the last
        // path component, or the whole component when that marker is absent. For example, the
        // component "watch?v=abc" splits into "" and "abc", and "abc" is kept.
        if(videoUrl.toLowerCase().contains("yout"))
        {
            mMediaPreviewInfo.mediaPreviewType = RUIMediaPreviewComp.MediaPreviewType.eYoutubeVideoMediaPreview;
            String path =RUIHelperFunctions.getLastPathComponent(videoUrl);
            String[] pathMembers = path.split("watch\\?v=");
            mMediaPreviewInfo.mediaPreviewPath = pathMembers[pathMembers.length-1];
            _showMediaPreview();
        }
        else if(videoUrl.contains("vimeo"))
        {
            mMediaPreviewInfo.mediaPreviewType = RUIMediaPreviewComp.MediaPreviewType.eVimeoVideoMediaPreview;
            mMediaPreviewInfo.mediaPreviewPath = RUIHelperFunctions.getLastPathComponent(videoUrl);
            _showMediaPreview();
        }
        else if(videoUrl.startsWith(CommunityHeader.DJVideoUrlValidationWithHTTPS) | videoUrl.startsWith(CommunityHeader.DJVideoUrlValidationWithHTTP))
        {
            mMediaPreviewInfo.mediaPreviewType = RUIMediaPreviewComp.MediaPreviewType.eOtherVideoMediaPreview;
            mMediaPreviewInfo.mediaPreviewPath = videoUrl;
            String imageUrl = JuicerHelperFunctions.getImageUrlFromVideoUrl(videoUrl);
            mMediaPreviewInfo.otherMediaPreviewPaths.add(imageUrl);
            _showMediaPreview();
        }

        _enableDisablePostButton();
    }

    /**
     * In video mode, closing the dialog also leaves the screen through onBackPressed, which asks
     * for confirmation when posting is enabled.
     */
    @Override
    public void updateStatusAddVideoDialogOnDismiss(UpdateStatusAddVideoDialog sender)
    {
        if(mUpdateStatusType == UpdateStatusType.UpdateStatusTypeAddVideo)
        {
            UpdateStatusActivity.this.onBackPressed();
        }
    }

	//---------------------------------------------------------------------------------------------------
	// BlogDataDialogDelegate
	//---------------------------------------------------------------------------------------------------
	@Override
	public void blogDataDialogAddedBlogData(BlogDataDialog sender, CommunityModel.BlogData blogData)
	{
		// Stores the link data; a null value removes the link and deselects its bar button.
		mBlogData = blogData;
        boolean selected = false;
		if(mBlogData != null) 
        {   
        	selected = true;
		}
        else 
        {
			selected = false;
		}
        mOptionsBar.selectBarButtonByType(selected, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddLink);

        _enableDisablePostButton();
	}
    
    //---------------------------------------------------------------------------------------------------
    // ProfileTagsFragmentDelegate
    //---------------------------------------------------------------------------------------------------
    @Override
    public void profileTagsFragmentSelectedTags(ProfileTagsFragment sender, ArrayList selectedTags)
    {
        switch(sender.getTagsType())
        {
            case QATagTypeTargetTagInclude:
            {
                mArrayOfIncludeProfileTags = selectedTags;

                boolean selected = false;
                if (mArrayOfIncludeProfileTags != null && mArrayOfIncludeProfileTags.size() > 0)
                {
                    selected = true;
                }
                mOptionsBar.selectBarButtonByType(selected, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeIncludeTags);
                break;
            }
            case QATagTypeTargetTagExclude:
            {
                mArrayOfExcludeProfileTags = selectedTags;

                boolean selected = false;
                if (mArrayOfExcludeProfileTags != null && mArrayOfExcludeProfileTags.size() > 0)
                {
                    selected = true;
                }
                mOptionsBar.selectBarButtonByType(selected, CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeExcludeTags);
                break;
            }
            default:
                throw new AssertionError("Unknown QATagType");
        }
    }

    /**
     * Screen modes with fixed integer values; fromInt maps 0 through 6 back to them and returns
     * null for any other number.
     */
    public enum UpdateStatusType
    {
		UpdateStatusTypeNone(0),
        UpdateStatusTypeUpdateStatus(1),
        UpdateStatusTypeAddPhoto(2),
        UpdateStatusTypeAddVideo(3),
        UpdateStatusTypeAddComment(4),
        UpdateStatusTypeEditCommunityPost(5),
        UpdateStatusTypeEditCommunityComment(6);

        private int mValue;
        UpdateStatusType(int x)
        {
            mValue = x;
        }

        public int getValue()
        {
            return mValue;
        }

        public static UpdateStatusType fromInt(int x)
        {
            switch(x)
            {
				case 0:
				    return UpdateStatusTypeNone;
                case 1:
                    return UpdateStatusTypeUpdateStatus;
                case 2:
                    return UpdateStatusTypeAddPhoto;
                case 3:
                    return UpdateStatusTypeAddVideo;
                case 4:
                    return UpdateStatusTypeAddComment;
                case 5:
                    return UpdateStatusTypeEditCommunityPost;
                case 6:
                    return UpdateStatusTypeEditCommunityComment;
            }
            return null;
        }
    }

    /**
     * Single-bit flags for optional views, combined with OR into one mask and tested with AND.
     */
    private enum InternalViewsType
    {
        eNone(0),
        eEditPrivacy(1),
        eEditTextView(2),
        eMediaPreviewComp(4),
        eAddImage(8),
        eAddVideo(16),
        eAddUrl(32),
        eIncludeProfileTags(64),
        eExcludeProfileTags(128),
        eAdminNote(256),
        eAdminNoteMessageView(512);

        private int mValue;
        InternalViewsType(int x)
        {
            mValue = x;
        }

        public int getValue()
        {
            return mValue;
        }

        /**
         * Maps only single-flag values; a combined mask such as 3 returns null.
         */
        public static InternalViewsType fromInt(int x)
        {
            switch(x)
            {
                case 0:
                    return eNone;
                case 1:
                    return eEditPrivacy;
                case 2:
                    return eEditTextView;
                case 4:
                    return eMediaPreviewComp;
                case 8:
                    return eAddImage;
                case 16:
                    return eAddVideo;
                case 32:
                    return eAddUrl;
                case 64:
                    return eIncludeProfileTags;
                case 128:
                    return eExcludeProfileTags;
                case 256:
                    return eAdminNote;
                case 512:
                    return eAdminNoteMessageView;
            }
            return null;
        }
    }

    /**
     * Builds the view mask for a mode. For example, a status, photo or video post gives 255 for an
     * admin and 63 for other users, minus bit 1 when private, so 254 or 62. A comment gives 782
     * for an admin and 14 otherwise. Both edit modes give 2, text only.
     */
    private int _getInternalViewsType(UpdateStatusType updateStatusType)
    {
        int internalViewsType = InternalViewsType.eNone.getValue();
        switch(updateStatusType)
        {
            case UpdateStatusTypeUpdateStatus:
            case UpdateStatusTypeAddPhoto:
            case UpdateStatusTypeAddVideo:
            {
                internalViewsType = InternalViewsType.eEditPrivacy.getValue() |
                        InternalViewsType.eEditTextView.getValue() |
                        InternalViewsType.eAddImage.getValue() |
                        InternalViewsType.eAddVideo.getValue() |
                        InternalViewsType.eAddUrl.getValue() |
                        InternalViewsType.eIncludeProfileTags.getValue() |
                        InternalViewsType.eExcludeProfileTags.getValue() |
                        InternalViewsType.eMediaPreviewComp.getValue();

                // Reads the static admin flag at creation time; for non-admins the mask leaves out
                // the tag filters.
                if (UserInfo.isAdmin == false)
                {
                    internalViewsType = InternalViewsType.eEditPrivacy.getValue() |
                            InternalViewsType.eEditTextView.getValue() |
                            InternalViewsType.eAddImage.getValue() |
                            InternalViewsType.eAddVideo.getValue() |
                            InternalViewsType.eAddUrl.getValue() |
                            InternalViewsType.eMediaPreviewComp.getValue();
                }

                if(mIsPrivatePost)
                {
                    internalViewsType &= ~InternalViewsType.eEditPrivacy.getValue();
                }
                break;
            }

            case UpdateStatusTypeAddComment:
            {
                internalViewsType = InternalViewsType.eEditTextView.getValue() |
                        InternalViewsType.eAddImage.getValue() |
                        InternalViewsType.eMediaPreviewComp.getValue() |
                        InternalViewsType.eAdminNote.getValue() |
                        InternalViewsType.eAdminNoteMessageView.getValue();

                // For non-admins the comment mask leaves out the admin-note button and its message
                // view.
                if(UserInfo.isAdmin == false)
                {
                    internalViewsType = InternalViewsType.eEditTextView.getValue() |
                            InternalViewsType.eAddImage.getValue() |
                            InternalViewsType.eMediaPreviewComp.getValue();
                }
                break;
            }

            case UpdateStatusTypeEditCommunityPost:
            case UpdateStatusTypeEditCommunityComment:
            {
                internalViewsType = InternalViewsType.eEditTextView.getValue();
                break;
            }
        }

        return internalViewsType;
    }

    /**
     * Translates the view mask into the bar's button mask. Privacy, text and preview flags have no
     * button. For example, a non-admin status mask of 63 gives add image, add video and add link.
     */
    private int _getCommunityBarButtonsType()
    {
        int buttonsType = CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeNone.getValue();

        if((mInternalViewsType & InternalViewsType.eAddImage.getValue()) != 0)
        {
            buttonsType |= CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddImage.getValue();
        }

        if((mInternalViewsType & InternalViewsType.eAddVideo.getValue()) != 0)
        {
            buttonsType |= CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddVideo.getValue();
        }

        if((mInternalViewsType & InternalViewsType.eAddUrl.getValue()) != 0)
        {
            buttonsType |= CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddLink.getValue();
        }

        if((mInternalViewsType & InternalViewsType.eIncludeProfileTags.getValue()) != 0)
        {
            buttonsType |= CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeIncludeTags.getValue();
        }

        if((mInternalViewsType & InternalViewsType.eExcludeProfileTags.getValue()) != 0)
        {
            buttonsType |= CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeExcludeTags.getValue();
        }

        if((mInternalViewsType & InternalViewsType.eAdminNote.getValue()) != 0)
        {
            buttonsType |= CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAdminNote.getValue();
        }

        return buttonsType;
    }
    
}
