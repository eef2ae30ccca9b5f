/*
 * Shows a dialog where the user enters a blog URL, title and summary, and on Add checks the URL
 * and passes a new BlogData to a weakly held delegate before dismissing. onCreateView builds the
 * base dialog first, then inserts this content, finds the fields and buttons, and calls
 * _intializeBlogDataDialog to wire the buttons, fill the fields and schedule the keyboard.
 * setBlogData can be called before or after the views exist. Before, the fields are still null, so
 * the data is only stored and is applied later during initialization. After, the fields are
 * updated at once.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.Helpers.JuicerAlertViewManager;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.ralrarex.views.RUIGradientButton;

import java.lang.ref.WeakReference;

public class BlogDataDialog extends JuicerDialog {


    private LinearLayout mContentView = null;

    private JuicerEditText mUrlEditTextView;
    private JuicerEditText mTitleEditTextView;
    private JuicerEditText mSummaryEditTextView;
    public interface BlogDataDialogDelegate {
        public void blogDataDialogAddedBlogData(BlogDataDialog blogDataDialog, CommunityModel.BlogData blogData);
    }

    /**
     * Held weakly so the dialog does not keep the delegate alive. If the delegate has been
     * collected, Add still dismisses but reports nothing.
     */
    private WeakReference<BlogDataDialogDelegate> mDelegate;
    private RUIGradientButton mCancelVideoButton = null;
    private RUIGradientButton mAddVideoButton = null;
    /**
     * Kept so prefill can be applied once the edit fields exist, whichever of setBlogData or
     * onCreateView runs first.
     */
    private CommunityModel.BlogData mBlogData;

    public void setDelegate(BlogDataDialogDelegate delegate) {
        this.mDelegate = new WeakReference<BlogDataDialogDelegate>(delegate);
    }

    /**
     * Safe to call before the view exists, because _setBlogData skips any field that is still
     * null.
     */
    public void setBlogData(CommunityModel.BlogData blogData) {
        this.mBlogData = blogData;
        _setBlogData();
    }

    public BlogDataDialog() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first: the base class creates mPopUpView and mDialogBaseView, which are used on
        // the following lines.
        View lView = super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent, so it has no layout params until addView assigns defaults.
        // That is why its width is set only after it has been added.
        this.mContentView = (LinearLayout) inflater.inflate(R.layout.blog_data_dialog, null);

        this.mDialogBaseView.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
        mDialogBaseView.contentView.addView(this.mContentView);
        this.mContentView.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;

        this.mUrlEditTextView = (JuicerEditText) this.mContentView.findViewById(R.id.urlEditTextView);
        this.mTitleEditTextView = (JuicerEditText) this.mContentView.findViewById(R.id.titleEditTextView);
        this.mSummaryEditTextView = (JuicerEditText) this.mContentView.findViewById(R.id.summaryEditTextView);
        this.mCancelVideoButton = (RUIGradientButton) this.mContentView.findViewById(R.id.cancelVideoButton);
        this.mAddVideoButton = (RUIGradientButton) this.mContentView.findViewById(R.id.addVideoButton);

        // A cancel, such as the back key, dismisses without calling the delegate, just like the
        // Cancel button.
        this.setCancelable(true);

        // Must follow the findViewById calls, since initialization sets up these buttons and fills
        // these fields.
        this._intializeBlogDataDialog();

        return lView;
    }

    private View.OnClickListener mOnCancelButtonTapped = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BlogDataDialog.this.dismiss();
        }
    };

    private View.OnClickListener mOnAddButtonTapped = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String lURLString = BlogDataDialog.this.mUrlEditTextView.getText().toString();
            if (lURLString.startsWith("www")) {
                lURLString = "http://" + lURLString;
            }

            // Accepted only if the text starts with an http or https scheme.
            boolean lIsValidNew = URLUtil.isHttpsUrl(lURLString) | URLUtil.isHttpUrl(lURLString);

            // an empty URL is accepted and reported as no blog data
            if(lURLString.length()==0) {
                lIsValidNew = true;
            }

            if (lIsValidNew) {
                // A missing or collected delegate is treated like no delegate: nothing is
                // reported, but the dialog still closes.
                BlogDataDialogDelegate lDelegate = BlogDataDialog.this.mDelegate != null ? BlogDataDialog.this.mDelegate.get() : null;
                if (lDelegate != null) {
                    // Stays null for an empty URL, so the delegate receives null instead of a
                    // BlogData with empty fields.
                    CommunityModel.BlogData lBlogData = null;
                    if (lURLString.length() != 0) {
                        lBlogData = new CommunityModel.BlogData();
                        lBlogData.url = lURLString;
                        lBlogData.title = BlogDataDialog.this.mTitleEditTextView.getText().toString();
                        lBlogData.summary = BlogDataDialog.this.mSummaryEditTextView.getText().toString();
                    }
                    lDelegate.blogDataDialogAddedBlogData(BlogDataDialog.this, lBlogData);
                }
                BlogDataDialog.this.dismiss();
            } else {
                // On an invalid URL the dialog stays open with the typed text kept, and only an
                // error alert is shown.
                JuicerAlertViewManager.getInstance()
                        .showAlertOfType(JuicerAlertViewManager.JuicerAlertViewType.Error, BlogDataDialog.this.getActivity(), "Invalid URL", null);
            }
        }
    };

    /**
     * Order matters: the buttons get their type, text and listener, the stored data is copied into
     * the fields, and the keyboard request comes last so the cursor lands after the prefilled URL.
     */
    private void _intializeBlogDataDialog() {
        this.mPopUpView.setHeaderTitle("Add URL");

        this.mCancelVideoButton.setButtonType(RUIGradientButton.GradientButtonType.GradientButtonTypeGray);
        this.mCancelVideoButton.getButton().setText("Cancel");
        this.mCancelVideoButton.setOnClickListener(this.mOnCancelButtonTapped);

        this.mAddVideoButton.setButtonType(RUIGradientButton.GradientButtonType.GradientButtonTypeBlue);
        this.mAddVideoButton.getButton().setText("Add");
        this.mAddVideoButton.setOnClickListener(this.mOnAddButtonTapped);

        this._setBlogData();
        this._showKeyboardOfEditTextView();
    }

    /**
     * Puts the cursor at the end of the URL text, then posts a keyboard request 100 ms later. The
     * runnable returns early if the fragment has lost its activity in the meantime.
     */
    private void _showKeyboardOfEditTextView() {
        this.mUrlEditTextView.setSelection(this.mUrlEditTextView.getText().length());
        if (this.mUrlEditTextView != null) {
            // A no-argument Handler binds to the calling thread's looper. This is the main thread
            // here, because the method is reached from onCreateView.
            Handler h = new Handler();
            Runnable showKeyBoardRunnable = new Runnable() {
                @Override
                public void run() {
                    Context lContext = BlogDataDialog.this.getActivity();
                    if (lContext == null) {
                        return;
                    }
                    InputMethodManager lManager = (InputMethodManager) lContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    lManager.showSoftInput(BlogDataDialog.this.mUrlEditTextView, 0);
                }
            };            h.postDelayed(showKeyBoardRunnable,100);
        }
    }

    /**
     * Copies url, title and summary into the fields. It does nothing when no data is set, and it
     * skips any field not yet created.
     */
    private void _setBlogData() {
        if(this.mBlogData!=null) {
            if(this.mUrlEditTextView!=null) {
                this.mUrlEditTextView.setText(this.mBlogData.url);
            }
            if(this.mTitleEditTextView!=null) {
                this.mTitleEditTextView.setText(this.mBlogData.title);
            }
            if(this.mSummaryEditTextView!=null) {
                this.mSummaryEditTextView.setText(this.mBlogData.summary);
            }
        }
    }
}
