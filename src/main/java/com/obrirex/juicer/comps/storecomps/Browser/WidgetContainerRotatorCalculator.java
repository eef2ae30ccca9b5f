/*
 * Decides whether a rotator fits beside a container and at what width ratio, caching each decision
 * so the same inputs are not searched again. A lookup compares the model's size-decider key with
 * the cached keys. On a match, it reuses the stored ratio and only resizes the container model. On
 * a miss, calculate tries each media-type ratio for the current image rule against each ratio in
 * the key's range, and stops at the first pair whose rotator height is within boundaryRange.x DP
 * of the container height.
 */
package com.obrirex.juicer.comps.storecomps.Browser;

import android.content.Context;
import android.graphics.Point;

import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.ContainerCompModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.RotatorNContainerCompWCCModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.RotatorNContainerCompWCCModel.RotatorMediaTypeRatios;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.RotatorNContainerCompWCCModel.RotatorSizeDeciderKey;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;

public class WidgetContainerRotatorCalculator 
{
	private Context mContext;
	/**
	 * The cache gains one entry per miss; this class never removes entries.
	 */
	private ArrayList<RotatorSizeDeciderKey>	mRotatorSizeDeciderKeys		= new ArrayList<RotatorSizeDeciderKey>();
	/**
	 * Created on the first call and kept for the rest of the process.
	 */
	private static WidgetContainerRotatorCalculator mSharedInstance = null;
	
	private WidgetContainerRotatorCalculator()
	{
		
	}
	
	public static WidgetContainerRotatorCalculator getSharedInstance()
	{
		if(mSharedInstance==null)
		{
			mSharedInstance = new WidgetContainerRotatorCalculator();
		}
		return mSharedInstance;
	}
	
	public RotatorSizeDeciderKey getRotatorSizeDeciderKey(RotatorNContainerCompWCCModel ruleModel, Context context)
	{
		mContext = context;
		RotatorSizeDeciderKey rotatorSizeDeciderKey = null;
		if(ruleModel != null && ruleModel.getRotatorSizeDeciderKey()!= null)
		{
	    	for(RotatorSizeDeciderKey compareWithSizeDeciderKey : mRotatorSizeDeciderKeys)
	    	{
	    		// A compare result of 0 counts as a match.
	    		if(compareWithSizeDeciderKey.compare(ruleModel.getRotatorSizeDeciderKey()) == 0)
	    		{
	    			rotatorSizeDeciderKey = compareWithSizeDeciderKey;
					// A cache hit still resizes the caller's container model for the stored ratio,
					// because the caller reads that size afterwards.
					if(ruleModel.containerCompModel!=null)
					{
						//need to recalculate containerCompModel size so do it here
						calcContainerSizeForRotatorRatio(rotatorSizeDeciderKey.rotatorRatio, rotatorSizeDeciderKey.fullWidth, ruleModel.hasStandardContainer(), rotatorSizeDeciderKey.spacing, ruleModel.containerCompModel);
					}
	    			break;
	    		}
	    	}
	    	// null comes back only when the model or its key is null.
	    	if(rotatorSizeDeciderKey == null)
	    	{
				//this is first time calculation
	    		rotatorSizeDeciderKey = calculate(ruleModel);
	    	}
		}
		return rotatorSizeDeciderKey;
	}
	
	private RotatorSizeDeciderKey calculate(RotatorNContainerCompWCCModel ruleModel)
	{
		final ContainerCompModel containerCompModel = ruleModel.containerCompModel;
		RotatorSizeDeciderKey rotatorSizeDeciderKey = ruleModel.getRotatorSizeDeciderKey();
		//Initial state is false
		rotatorSizeDeciderKey.showRotator = false;
		// The copy is cached before the search with showRotator false, so a failed search is
		// cached too.
		RotatorSizeDeciderKey newRotatorSizeDeciderKey = RotatorSizeDeciderKey.clone(rotatorSizeDeciderKey);
		mRotatorSizeDeciderKeys.add(newRotatorSizeDeciderKey);
		//Calculate container size and rotator size
		
		int fullWidth = rotatorSizeDeciderKey.fullWidth;
		
		@SuppressWarnings("unchecked")
		ArrayList<RotatorMediaTypeRatios> rotatorMediaTypeRatios = (ArrayList) ruleModel.getRules().get(rotatorSizeDeciderKey.showType);
		if (rotatorMediaTypeRatios != null && containerCompModel != null)
		{
			for (RotatorMediaTypeRatios mediaTypeRatios : rotatorMediaTypeRatios)
			{
				// Media types are the outer loop, so an earlier media type that fits at any ratio
				// wins over later ones.
				for (float ratioToMatch=rotatorSizeDeciderKey.range.x; ratioToMatch<=rotatorSizeDeciderKey.range.y; ratioToMatch+=rotatorSizeDeciderKey.incRange)
				{
			    	final float rotatorRatio = mediaTypeRatios.getRatio();
					/*
					 * Calculate Size of Container based on RotatorRatio and full width of BrowserView
					 */
					calcContainerSizeForRotatorRatio(ratioToMatch, fullWidth, ruleModel.hasStandardContainer(), rotatorSizeDeciderKey.spacing, containerCompModel);
					final int rotatorWidthInPx = (int)(rotatorSizeDeciderKey.fullWidth*ratioToMatch);
					// For example, a 1200 px width at ratio 0.25 gives a 300 px rotator, and a
					// media ratio of 0.5 makes it 150 px tall.
					final int rotatorHeightInPx = (int)(rotatorWidthInPx * rotatorRatio);
					final int rotatorHeightInDP = RUIHelperFunctions.pxToDp(rotatorHeightInPx);
					/*
					 * Check for Container size boundary constraint to determine whether we can
					 * display both rotator and container on UI or not.
					 */
					int containerHeightInDP = containerCompModel.sizeOfContainerInDP.y;
					// This holds when the rotator and container heights differ by at most
					// boundaryRange.x DP. For example, with a 200 DP container and a bound of 20,
					// rotator heights from 180 to 220 DP fit. A zero-height container never fits.
					if(containerHeightInDP!=0 &&
							(
									rotatorSizeDeciderKey.boundaryRange.x + rotatorHeightInDP >= containerHeightInDP
									&&
									rotatorHeightInDP - rotatorSizeDeciderKey.boundaryRange.x <= containerHeightInDP
							)
								
								
							)
					{
						rotatorSizeDeciderKey.showRotator = true;
						rotatorSizeDeciderKey.rotatorRatio = ratioToMatch;
						rotatorSizeDeciderKey.storeMediaType = mediaTypeRatios.getStoreMediaType();
						rotatorSizeDeciderKey.sizeOfContainerInDP.x = containerCompModel.sizeOfContainerInDP.x;
						rotatorSizeDeciderKey.sizeOfContainerInDP.y = containerCompModel.sizeOfContainerInDP.y;
						
						newRotatorSizeDeciderKey.copyToCurrent(rotatorSizeDeciderKey);
						// Returns the model's own key, now carrying the result, not the cached
						// copy.
						return rotatorSizeDeciderKey;
					}
				}
			}
		}
		// With no fit, the container model keeps the size from the last ratio tried.
		return rotatorSizeDeciderKey;
	}
	
	/*
	 * Calculate Size of Container based on RotatorRatio and full width of BrowserView
	 */
	private void calcContainerSizeForRotatorRatio(float rotatorRatio, int fullWidth, boolean hasStandardContainer, Point spacing, ContainerCompModel containerCompModel)
	{
		// For example, 1200 px × (1 − 0.25) − 72 px spacing = 828 px before conversion to DP.
		final int widthToSetInPX = (int)((fullWidth*(1-rotatorRatio))-spacing.x);
    	int widthToSetInDP = RUIHelperFunctions.pxToDp(widthToSetInPX);
        containerCompModel.sizeOfContainerInDP.x = widthToSetInDP;
        if (hasStandardContainer == true)
        {
	        //calculate size of container depend on width and orientation only for standard container
	        BrowserContainerInfoProvider.calculateStandardContainerSize(containerCompModel);
        }
        else
        {
	        //calculate size of container depend on width and orientation only for special container
	        BrowserContainerInfoProvider.calculateSpecialContainerSize(containerCompModel);
        }
	}
}
