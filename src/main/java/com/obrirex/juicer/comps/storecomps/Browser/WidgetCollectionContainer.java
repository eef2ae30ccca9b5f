package com.obrirex.juicer.comps.storecomps.Browser;

import android.content.Context;

import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.WidgetCollectionContainerModel;

public abstract class WidgetCollectionContainer extends StoreBaseComp
{
	//Models
    protected WidgetCollectionContainerModel 		mWidgetContainerModel;
    
	public WidgetCollectionContainer(Context context)
	{
		super (context);
		_initializeWidgetCollectionContainer();
	}
	
    /**
     * A null model, metadata or child list is ignored, and the previous model and layout are kept.
     * So when called from here, setChildComponents sees a non-null filterMetaData.children.
     */
    public void setContainerModel(WidgetCollectionContainerModel containerModel) 
    {
    	/*
    	 * Model can be null at some point of time.
    	 */
		if(containerModel!=null &&
				containerModel.filterMetaData != null 
				&& 
				containerModel.filterMetaData.children!=null)
		{
	        mWidgetContainerModel = containerModel;
	        setChildComponents();
		}
    }

    public WidgetCollectionContainerModel getContainerModel() 
    {
        return mWidgetContainerModel;
    }
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// Height changes are ignored because child sizes are derived from the width.
		super.onSizeChanged(w, h, oldw, oldh);
		if (oldw != w) //children are laid out again only when the width changes
		{
			setChildComponents();
		}
	}
	
	/**
	 * No-op here; subclasses override it to size and place their children.
	 */
	protected void setChildComponents()
	{
		//sub class responsible for setting the children
	}

	private void _initializeWidgetCollectionContainer()
	{
	}
}
