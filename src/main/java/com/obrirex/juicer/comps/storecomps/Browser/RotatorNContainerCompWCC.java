/*
 * Lays out a container comp and an optional rotator comp side by side in a relative layout, and
 * sizes both from the combined model each time the model is set or the view's width changes.
 * setContainerModel takes the rotator and container sub-models out of the combined model before
 * the base class stores it and calls setChildComponents. That pass hides the rotator, clears the
 * previous alignment rules and scans the child metadata to fill the sub-models and the model's
 * size-decider key. It then asks the shared calculator whether a rotator fits and at what ratio.
 * Pixel sizes for both comps come last, from the container model's DP size, so that size must be
 * final before the conversion.
 */
package com.obrirex.juicer.comps.storecomps.Browser;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.ContainerCompModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.ContainerCompModel.Orientation;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.RotatorCompModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.RotatorNContainerCompWCCModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.RotatorNContainerCompWCCModel.RotatorImageTypeRule;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.RotatorNContainerCompWCCModel.RotatorSizeDeciderKey;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.SpecialContainerModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.WidgetCollectionContainerModel;
import com.obrirex.juicer.comps.storecomps.Browser.JuicerRotatorComp.JuicerRotatorType;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;

public class RotatorNContainerCompWCC extends WidgetCollectionContainer
{
	//Comps
	private ContainerComp			mContainerComp;
	private JuicerRotatorComp		mRotatorComp;
	//Models to be filled up
	private RotatorCompModel		mRotatorCompModel;
	private ContainerCompModel		mContainerCompModel;
	/**
	 * The rotator is considered only on tablets; elsewhere rotator children are skipped during
	 * parsing and the container gets the full width.
	 */
	private final static boolean	SHOW_ROTATOR_COMP	= GenericDefaults.IS_TABLET;
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// Public Methods
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public RotatorNContainerCompWCC(Context context)
	{
			super(context);
			// Both child views are built once here; later passes only change their layout params
			// and models.
			_initializeRotator_ContainerComp_WCC();
	}
			
	@Override
	public void setContainerModel(WidgetCollectionContainerModel containerModel)
	{
		// The cast assumes the combined model type. The sub-models are stored before the super
		// call because super runs setChildComponents at once, and that reads them.
		RotatorNContainerCompWCCModel rotatorNContainerCompModel = (RotatorNContainerCompWCCModel) containerModel;
		mRotatorCompModel = rotatorNContainerCompModel.rotatorCompModel;
		mContainerCompModel = rotatorNContainerCompModel.containerCompModel;
		super.setContainerModel(containerModel);
	}
	
	@Override
	protected void setChildComponents()
	{
		super.setChildComponents();
		
		//first job make rotator invisible and reset layout params accordingly
		mRotatorComp.setVisibility(View.GONE);
		
		// Both casts hold because the initializer created these params as
		// RelativeLayout.LayoutParams.
		final RelativeLayout.LayoutParams rotatorCompLayoutParams = (RelativeLayout.LayoutParams) mRotatorComp.getLayoutParams();
		final RelativeLayout.LayoutParams containerCompLayParams = (RelativeLayout.LayoutParams) mContainerComp.getLayoutParams();
		
		// Passing 0 removes an alignment left by an earlier pass, so a rotator that switches sides
		// never keeps both rules.
		rotatorCompLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
		rotatorCompLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		
		// Margins are cleared so the gap applied on an earlier pass with a rotator does not
		// persist once the rotator is gone.
		containerCompLayParams.setMargins(0, 0, 0, 0);
		containerCompLayParams.addRule(RelativeLayout.LEFT_OF, -1);
		containerCompLayParams.addRule(RelativeLayout.RIGHT_OF, -1);
		int fullWidth;
		// Before the first layout getWidth() is 0, so the width requested in the layout params is
		// used instead.
		if(getWidth()>0)
		{
			fullWidth = getWidth();
		}
		else
		{
			fullWidth = getLayoutParams().width;
		}
		
		//Parse child metadata within collection container like rotator or container and decide by satisfied rule
		final RotatorSizeDeciderKey rotatorSizeDeciderKey = _getContainerModel().getRotatorSizeDeciderKey();
		// The gap in DP is both the margin applied here and part of the spacing given to the
		// calculator, so the calculator's container width matches the real gap.
		final int spaceInDP = 20;
		// The helper also fills the container sub-model's metadata, which assignTotalItems reads
		// next, so this call must come first.
		boolean isRotatorSpaceNeeded = parseChildMetaDataAndGenerateRotatorSizeDecideKey(fullWidth, spaceInDP, containerCompLayParams, rotatorSizeDeciderKey);
		
		assignTotalItems();
		    
		int rotatorWidth = 0;
		
		if (isRotatorSpaceNeeded == true)
		{
			// The calculator resizes the same container sub-model held in mContainerCompModel, and
			// its answer can still turn the rotator off when no ratio fits the height bounds.
			final RotatorSizeDeciderKey resultRotatorSizeDeciderKey = WidgetContainerRotatorCalculator.getSharedInstance().getRotatorSizeDeciderKey(_getContainerModel(), getContext());
			isRotatorSpaceNeeded = resultRotatorSizeDeciderKey.showRotator;
			if (isRotatorSpaceNeeded == true)
			{
				mRotatorComp.setContainerModel(mRotatorCompModel);
				mRotatorComp.setMediaType(resultRotatorSizeDeciderKey.storeMediaType);
				mRotatorComp.setVisibility(View.VISIBLE);
				// The side comes from the key parsed on this pass, not from the calculator's
				// cached result.
				if(rotatorSizeDeciderKey.isRotatorLeft == true)
				{
		    		rotatorCompLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		    		containerCompLayParams.addRule(RelativeLayout.RIGHT_OF,mRotatorComp.getId());
					RUIHelperFunctions.setMarginsFromDP(containerCompLayParams, spaceInDP, 0, 0, 0);
				}
				else
				{
		    		rotatorCompLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		    		containerCompLayParams.addRule(RelativeLayout.LEFT_OF, mRotatorComp.getId());
		    		RUIHelperFunctions.setMarginsFromDP(containerCompLayParams, 0, 0, spaceInDP, 0);
				}
				
				// For example, a ratio of 0.3 with a full width of 1000 px gives a 300 px rotator.
				rotatorWidth = (int) (resultRotatorSizeDeciderKey.rotatorRatio * (fullWidth));
			}
		}
		
		//without rotator the container takes the full width minus padding
        if (isRotatorSpaceNeeded == false)
        {
        	// For example, a 1000 px width with 20 px padding on each side leaves 960 px, which is
        	// converted to DP for the container model.
        	final int containerWidth = fullWidth-getPaddingLeft()-getPaddingRight();
            int widthToSetInDP = RUIHelperFunctions.pxToDp(containerWidth);
            mContainerCompModel.sizeOfContainerInDP.x = widthToSetInDP;
        }
        
		//Differentiate Standard and special container
        differentiateStandardAndSpecialContainer(isRotatorSpaceNeeded);
		
		/*
		 * Sizes are calculated in DP internally and now we need to set them in pixels.
		 */
		final int containerHeightInPx = RUIHelperFunctions.dpToPx(mContainerCompModel.sizeOfContainerInDP.y);
		final int containerWidthInPx = RUIHelperFunctions.dpToPx(mContainerCompModel.sizeOfContainerInDP.x);
        containerCompLayParams.height = containerHeightInPx;
        containerCompLayParams.width = containerWidthInPx;
	    		
		rotatorCompLayoutParams.width = rotatorWidth;
		// The rotator gets the container's height, so the two sit at equal height.
		final int rotatorHeightInPx = RUIHelperFunctions.dpToPx(mContainerCompModel.sizeOfContainerInDP.y);
		rotatorCompLayoutParams.height = rotatorHeightInPx;
		
		// The model reaches the container comp last, once its DP size and orientation are final.
		mContainerComp.setContainerModel(mContainerCompModel);		
	}
	
	/**
	 * Walks the children once, routing each by display type to the container sub-model, the
	 * rotator sub-model or the see-all slot. It then fills the key with the image rule, side,
	 * width and spacing. Returns true only when a rotator child exists and rotators are enabled.
	 */
	private boolean parseChildMetaDataAndGenerateRotatorSizeDecideKey(final int fullWidth, final int spaceInDP, final RelativeLayout.LayoutParams containerCompLayParams, final RotatorSizeDeciderKey rotatorSizeDeciderKey)
	{
		boolean isRotatorSpaceNeeded = false;
		// Resets any result left from an earlier pass before the calculator decides again.
		rotatorSizeDeciderKey.showRotator = false;
		final FilterMetaData widgetMetaData = mWidgetContainerModel.filterMetaData;
		final ArrayList<FilterMetaData> children = widgetMetaData.children;
		boolean isRotatorToLeft = false;
		// If there are several container children, the last one wins, because each overwrites the
		// metadata.
		final int n = children.size();
		for (int i=0; i<n; i++)
		{
			final FilterMetaData childMetaData = children.get(i);
			switch (childMetaData.displayType)
			{
				case eStandardContainer:
					mContainerCompModel.filterMetaData = childMetaData;
					break;
				case eSpecialContainer:
					// The casts assume the container sub-model is a SpecialContainerModel whenever
					// a special-container child is present.
					mContainerCompModel.filterMetaData = childMetaData;
					((SpecialContainerModel)mContainerCompModel).filterMetaDatas.clear();
					((SpecialContainerModel)mContainerCompModel).filterMetaDatas.addAll(childMetaData.children);
					break;
				case eRotatorLayer:
				case eRotatorComposition:
					if(SHOW_ROTATOR_COMP == true)
					{
						isRotatorSpaceNeeded = true;
						mRotatorCompModel.filterMetaData = childMetaData;
						// The rule is Portrait by default and Landscape when the device is in
						// landscape. SingleLine overrides both when any container child allows
						// only one row.
						rotatorSizeDeciderKey.showType = RotatorImageTypeRule.Portrait;
						if(RUIHelperFunctions.IS_LANDSCAPE(getContext()))
						{
							rotatorSizeDeciderKey.showType = RotatorImageTypeRule.Landscape;
						}
						
						for(FilterMetaData tempChildMetaData : children)
						{
							if(tempChildMetaData.displayType==Filter.NodeDisplayType.eStandardContainer
									|| tempChildMetaData.displayType==Filter.NodeDisplayType.eSpecialContainer)
							{
								if (tempChildMetaData.filterUICreationInfo.maxNumOfRows == 1)
								{
									rotatorSizeDeciderKey.showType = RotatorImageTypeRule.SingleLine;
									break;
								}
							}
						}
						
						// A rotator at index 0 goes on the left; at any later index it goes on the
						// right.
						if (i==0) //if first is rotator then rotator should be to the left
						{
							isRotatorToLeft = true;
						}
					}
					
					break;
				case eSeeAllNode:
					mContainerCompModel.seeAllNodeFilterMetaData = childMetaData;
					break;
				default:
					break;
			}
		}
		
		rotatorSizeDeciderKey.fullWidth = fullWidth;
		// This needs container metadata, either found in this loop or left from an earlier pass.
		rotatorSizeDeciderKey.containerType = mContainerCompModel.filterMetaData.filterUICreationInfo.templateType;
		rotatorSizeDeciderKey.isRotatorLeft = isRotatorToLeft;
		// For example, 16 px padding on each side plus 20 DP at density 2 gives a spacing of 72
		// px.
		final int containerPaddingInPx = getPaddingLeft() + getPaddingRight() + RUIHelperFunctions.dpToPx(spaceInDP);
		rotatorSizeDeciderKey.spacing = new Point(containerPaddingInPx, 0);
		return isRotatorSpaceNeeded;
	}
	
	/**
	 * A standard container counts its contentCount; a special container counts its metadata
	 * children. Either way the count is 0 when there is no metadata.
	 */
	private void assignTotalItems()
	{
		RotatorNContainerCompWCCModel rotatorNContainerCompModel = (RotatorNContainerCompWCCModel) getContainerModel();
		FilterMetaData containerModelMetaData = mContainerCompModel.filterMetaData;
		if (rotatorNContainerCompModel.hasStandardContainer())
		{
			if(containerModelMetaData!=null)
			{
				mContainerCompModel.totalNoOfItems = containerModelMetaData.contentCount;
			}
			else
			{
				mContainerCompModel.totalNoOfItems = 0;
			}
		}
		else
		{
			if(containerModelMetaData!=null)
			{
				mContainerCompModel.totalNoOfItems = mContainerCompModel.filterMetaData.children.size();
			}
			else
			{
				mContainerCompModel.totalNoOfItems = 0;
			}
		}
	}
	
	/**
	 * When a rotator is shown, the calculator has already sized the container, so a size is
	 * computed here only for the full-width case. Orientation is set in both cases.
	 */
	private void differentiateStandardAndSpecialContainer(final boolean isRotatorSpaceNeeded)
	{
		RotatorNContainerCompWCCModel rotatorNContainerCompModel = (RotatorNContainerCompWCCModel) getContainerModel();
		FilterMetaData containerModelMetaData = mContainerCompModel.filterMetaData;
		if (rotatorNContainerCompModel.hasStandardContainer())
		{
			if (isRotatorSpaceNeeded ==false)// because width of container changed when this flag is false and we need to recalculate the width
			{
		    	//calculate size of container depend on width and orientation only for standard container
		    	BrowserContainerInfoProvider.calculateStandardContainerSize(mContainerCompModel);
			}
			// A standard container is horizontal only for a shopping window.
			if(containerModelMetaData!=null && mContainerCompModel.filterMetaData.isShoppingWindow()==true)
			{
				mContainerCompModel.orientation = Orientation.HORIZONTAL;
			}
			else
			{
				mContainerCompModel.orientation = Orientation.VERTICAL;
			}
		}
		else
		{
			if(isRotatorSpaceNeeded==false)
			{
		    	//calculate size of container depend on width and orientation only for special container
		    	BrowserContainerInfoProvider.calculateSpecialContainerSize(mContainerCompModel);
			}
			// A special container is horizontal only when empty rows are not allowed.
			if(containerModelMetaData!=null && mContainerCompModel.filterMetaData.filterUICreationInfo.allowEmptyRows==false)
			{
				mContainerCompModel.orientation = Orientation.HORIZONTAL;
			}
			else
			{
				mContainerCompModel.orientation = Orientation.VERTICAL;
			}
		}
	}
	
	/**
	 * Only the container comp is notified; the rotator is not.
	 */
	public void notifyChange()
	{
		mContainerComp.notifyChange();
	}
	
	public ContainerComp getContainerComp()
	{
		return mContainerComp;
	}
	
	public JuicerRotatorComp getRotatorComp()
	{
		return mRotatorComp;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// Private Methods
	//////////////////////////////////////////////////////////////////////////////////////////////////

	private void _initializeRotator_ContainerComp_WCC()
	{
		//initialize container comp
		mContainerComp = new ContainerComp(getContext());
		// Ids are set so the RIGHT_OF and LEFT_OF rules in setChildComponents can point at the
		// rotator.
		mContainerComp.setId(R.id.store_container_comp);
		final RelativeLayout.LayoutParams containerCompLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mContainerComp.setLayoutParams(containerCompLayoutParams);
		addView(mContainerComp);
		
		//initialize rotator comp
		mRotatorComp = new JuicerRotatorComp(getContext());
		mRotatorComp.setId(R.id.store_rotator_comp);
		// The rotator starts at 0×0 and gets its real size in setChildComponents.
		final RelativeLayout.LayoutParams rotatorCompLayoutParams = new RelativeLayout.LayoutParams(0, 0);
		mRotatorComp.setLayoutParams(rotatorCompLayoutParams);
		mRotatorComp.setRotatorCompType(JuicerRotatorType.JuicerRotatorTypeADBannerSmall);
		addView(mRotatorComp);
		
		//Add empty view
		View v = new View(getContext());
		addView(v);
	}
	
    private RotatorNContainerCompWCCModel _getContainerModel() 
    {
    	// Unchecked cast; it holds as long as only the combined model type is set on this view.
    	return (RotatorNContainerCompWCCModel) mWidgetContainerModel;
    }
}
