/*
 * Shows one of three footer states below a feed list: a progress spinner, a "no more feeds" image,
 * or a retry button. The three children are looked up in onFinishInflate, so the view has to come
 * from an XML layout that contains them, and setFooterViewType works only after that lookup. A
 * retry tap goes to the delegate, which is held weakly. Once inflated, the footer starts in the
 * progress state.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.ralrarex.views.RUIGradientButton;
import com.ralrarex.views.RUIImageView;
import com.ralrarex.views.RUIProgressBar;

import java.lang.ref.WeakReference;

public class CMFooterView extends RelativeLayout {
	private RUIProgressBar mProgressBar;
	private RUIImageView mNoMoreFeedsView;
	private RUIGradientButton mRetryButton;
	/**
	 * Held weakly so the footer does not keep its delegate alive; the click handler checks both
	 * the reference and the object it yields.
	 */
	private WeakReference<CMFooterViewDelegate> mDelegate ;
	private FooterViewType mFooterViewType;

	public CMFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
 	}

	public CMFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CMFooterView(Context context) {
		super(context);
	}

	
	/**
	 * Exactly one child ends up VISIBLE and the other two GONE, so hidden states take no layout
	 * space. The fields are filled in onFinishInflate; before that they are still null.
	 */
	public void setFooterViewType(FooterViewType footerViewType)
	{
		mFooterViewType = footerViewType;
		switch (mFooterViewType) {
		case eProgressBar:
			mProgressBar.setVisibility(VISIBLE);
			mNoMoreFeedsView.setVisibility(GONE);
			mRetryButton.setVisibility(GONE);
			break;
		case eNoMoreFeedsView:
			mNoMoreFeedsView.setVisibility(VISIBLE);
			mProgressBar.setVisibility(GONE);
			mRetryButton.setVisibility(GONE);
			break;
		case eRetryButton:
			mRetryButton.setVisibility(VISIBLE);
			mNoMoreFeedsView.setVisibility(GONE);
			mProgressBar.setVisibility(GONE);
			break;
		}
	}
	
	/**
	 * Replaces any earlier delegate; passing null wraps null, so later retry taps reach no one.
	 */
	public void setDelegate(CMFooterViewDelegate mDelegate) {
		this.mDelegate = new WeakReference<CMFooterView.CMFooterViewDelegate>(mDelegate);
	}
	
	@Override
	protected void onFinishInflate() {
 		super.onFinishInflate();
 		
 		// These ids must exist in the inflated layout with these view types, or the lookups or
 		// casts fail.
 		mProgressBar = (RUIProgressBar) this.findViewById(R.id.progressBar);
 		mNoMoreFeedsView = (RUIImageView) this.findViewById(R.id.noMoreFeedsImageView);
 		mRetryButton = (RUIGradientButton)this.findViewById(R.id.retryButton);
  		mRetryButton.setButtonType(RUIGradientButton.GradientButtonType.GradientButtonTypeGray);
 		
 		mRetryButton.getButton().setText("Retry");
 		mRetryButton.getButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.retry, 0, 0, 0);
  		mRetryButton.setOnClickListener(new OnClickListener() {
 			
 			@Override
 			public void onClick(View arg0) {
 				CMFooterViewDelegate delegate = mDelegate != null ? mDelegate.get() : null;
 				if (delegate != null)
 				{
 					delegate.retryButtonClicked(CMFooterView.this);
 				}
 				
 			}
 		});
  		
 		// The loading state is the default until a caller chooses another.
 		setFooterViewType(FooterViewType.eProgressBar);
 	}

	public enum FooterViewType
	{
		eProgressBar,
		eNoMoreFeedsView,
		eRetryButton,
	}
	
	public interface CMFooterViewDelegate
	{
		public void retryButtonClicked(CMFooterView footerView);
	}
}
