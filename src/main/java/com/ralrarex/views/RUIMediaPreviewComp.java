/*
 * Shows one piece of media (an image, an audio or video file, or a YouTube, Vimeo or other video
 * thumbnail) inside a RelativeLayout inflated from a layout that holds an image holder, a
 * VideoView, a play icon and a progress bar. A caller passes a MediaPreviewInfo to
 * showMediaPreview, which uses validateNewPreview to decide whether the media is new, hides every
 * child, shows the progress bar and dispatches by type to a preview method. Image loads report
 * back through the RUIImageViewHolder delegate methods and video loads through the VideoView
 * prepared and error listeners; both paths end in loadSuccess or loadFailed, which hide the
 * progress bar and tell contentDelegate. Tapping the content opens a full-screen or external
 * player activity and passes the same MediaPreviewInfo, which also carries the playback position
 * between views.
 */
package com.ralrarex.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.MyApplication;
import com.ralrarex.utilities.RUIVolleyRequestQueue;
import com.ralrarex_interfaces.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * mMediaPreviewInfo is the state shared by the display methods, the listeners and the click
 * handler; every preview method reads it, so validateNewPreview must store it before any of them
 * run.
 */
public class RUIMediaPreviewComp extends RelativeLayout implements RUIImageViewHolder.RUIImageViewHolderDelegate {

	/**
	 * Integer codes for each media kind; getValue and fromInt convert both ways, for example
	 * fromInt(4) gives eYoutubeVideoMediaPreview and getValue on that gives 4 again.
	 */
	public enum MediaPreviewType
	{
		eMediaPreviewTypeNone(0), eAudioMediaPreview(1), eImageMediaPreview(2), eVideoMediaPreview(3), eYoutubeVideoMediaPreview(4), eVimeoVideoMediaPreview(5), eOtherVideoMediaPreview(6);

		private final int mValue;
		
		private MediaPreviewType(int value) {
			this.mValue = value;
		}
		
		public int getValue() {
	        return mValue;
	    }
		
		public static MediaPreviewType fromInt(int typeValue) 
		{
			MediaPreviewType value = null;
			// A code outside 0 to 6, such as 7 or -1, matches no case and returns null rather than
			// eMediaPreviewTypeNone, so callers must handle null.
			switch (typeValue) {
				case 0:
					value = MediaPreviewType.eMediaPreviewTypeNone;
					break;
				case 1:
					value = MediaPreviewType.eAudioMediaPreview;
					break;
				case 2:
					value = MediaPreviewType.eImageMediaPreview;
					break;					
				case 3:
					value = MediaPreviewType.eVideoMediaPreview;
					break;
				case 4:
					value = MediaPreviewType.eYoutubeVideoMediaPreview;
					break;
				case 5:
					value = MediaPreviewType.eVimeoVideoMediaPreview;
					break;
				case 6:
					value = MediaPreviewType.eOtherVideoMediaPreview;
					break;					
				default:
					break;
			}
			
			return value;
		}
	}	
    
    /**
     * Describes what to preview and how. It is parceled into the intent that opens the full-screen
     * activity. Only the path, base path, position, type, density and the extra-paths list cross
     * the parcel, so isFullScreen, the size points and the prepared flag arrive at their defaults.
     */
    public static class MediaPreviewInfo implements Parcelable 
    {
    	public String 		mediaPreviewPath;
    	
    	public MediaPreviewType	 mediaPreviewType;
    	
    	public String 			basePath;
    	
    	/**
    	 * Extra URLs tied to the media; index 0 serves as the cover or thumbnail image for audio,
    	 * Vimeo and other-video previews.
    	 */
    	public ArrayList<String> otherMediaPreviewPaths;

    	/**
    	 * Playback position in milliseconds, as passed to VideoView.seekTo and read back from
    	 * getCurrentPosition.
    	 */
    	public int currentPosition = 0;

    	public boolean isFullScreen = false;   
    	
    	/**
    	 * Set once the VideoView has prepared this media; videoPreview checks it when this object
    	 * is shown again and then starts playback at once.
    	 */
    	private boolean mPlayerPrepared = false;
    	
    	/**
    	 * Both coordinates default to WRAP_CONTENT, a negative constant, so imagePreview creates
    	 * no blank placeholder until positive sizes are assigned.
    	 */
    	public Point	imagePreviewSize = new Point(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
    	public Point	imagePreviewMinimumSize = new Point(0, 0);
    	/**
    	 * A zero on either axis skips the matching setMaxWidth or setMaxHeight call in
    	 * imagePreview.
    	 */
    	public Point	imagePreviewMaximumSize = new Point(0, 0);
    	
    	/**
    	 * A value above zero switches the image holder to density-aware loading; the default -1
    	 * leaves it off.
    	 */
    	public int density = -1;
    	
		public MediaPreviewInfo()
		{
			this.mediaPreviewType = MediaPreviewType.eMediaPreviewTypeNone;
			this.otherMediaPreviewPaths = new ArrayList<String>();
		}
		
		public MediaPreviewInfo(Parcel in) {
			this.mediaPreviewPath = in.readString();
			this.basePath=in.readString();
			this.currentPosition=in.readInt();
			// The type was written with writeValue, so it must be read back with readValue at
			// exactly this point in the order.
			this.mediaPreviewType=(MediaPreviewType) in.readValue(null);
			this.density = in.readInt();
			// This constructor gives the list no initializer, so it is still null here, and the
			// list is always read into a fresh ArrayList.
			if(otherMediaPreviewPaths==null)
			{
				otherMediaPreviewPaths=new ArrayList<String>();
				in.readStringList(otherMediaPreviewPaths);
			}
		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.mediaPreviewPath);
			dest.writeString(this.basePath);
			dest.writeInt(this.currentPosition);
			dest.writeValue(this.mediaPreviewType);
			dest.writeInt(this.density);
			dest.writeStringList(this.otherMediaPreviewPaths);
			
		}

		
	    public static final Creator<MediaPreviewInfo> CREATOR = new Creator<MediaPreviewInfo>() {
	        @Override
	        public MediaPreviewInfo createFromParcel(Parcel in) {
	            return new MediaPreviewInfo(in);
	        }

	        @Override
	        public MediaPreviewInfo[] newArray(int size) {
	            return new MediaPreviewInfo[size];
	        }
	    };	    
    }  
	 
	protected RUIImageViewHolder mPreviewImageViewHolder;	
	
	protected RelativeLayout mContentView;
	protected RUIImageView mPlayImageView;
	protected RUIMediaController mVideoController;
	protected VideoView mVideoView;
	protected RUIProgressBar mProgressBar;
	/**
	 * When false, showActivityWithMsg leaves the progress bar hidden; it is set through
	 * enableActivityIndicator.
	 */
	protected boolean enableActivityIndicator = true;

	protected MediaPreviewInfo mMediaPreviewInfo;
	
	/**
	 * Told when loading succeeds or fails and when a Vimeo thumbnail URL is fetched; when it is
	 * null, these results are dropped.
	 */
	public RUIMediaPreviewCompContentDelegate contentDelegate;
	/**
	 * Decides whether a tap runs the default actions, and handles leaving full screen for images;
	 * when it is null, the defaults always run.
	 */
	public RUIMediaPreviewCompScreenDelegate screenDelegate;
	
	public static interface RUIMediaPreviewCompContentDelegate
	{
		void ruiMediaPreviewCompContentLoadingFailed(RUIMediaPreviewComp sender);
		void ruiMediaPreviewCompContentLoaded(RUIMediaPreviewComp sender);
		void ruiMediaPreviewCompVimeoThumbnailLink(RUIMediaPreviewComp sender, String thumbnailUrl);
	}

	public static interface RUIMediaPreviewCompScreenDelegate
	{
		void ruiMediaPreviewCompExitFullScreenForImagePreview(RUIMediaPreviewComp sender);
		boolean ruiMediaPreviewCompClickOnMediaHasTodoDefaultActions(RUIMediaPreviewComp sender);
	}		

	/**
	 * Path of the media now shown; validateNewPreview compares against it to tell new media from a
	 * repeat, and it tags the Vimeo request.
	 */
	private String mUniqueID;
	private boolean mWrapContentParams = false;	
	private ImageView.ScaleType mImageScaleType = ImageView.ScaleType.CENTER_INSIDE;

	/**
	 * Runs on a tap on the content view, but only when preview info exists and screenDelegate is
	 * absent or agrees. Outside full screen it needs an Activity context to start the next screen;
	 * in full screen it only passes image taps to screenDelegate.
	 */
	protected OnClickListener mClickListener = new OnClickListener()          
        {
			@Override
			public void onClick(View v)
			{
				if(mMediaPreviewInfo != null && (screenDelegate == null || screenDelegate.ruiMediaPreviewCompClickOnMediaHasTodoDefaultActions(RUIMediaPreviewComp.this)))
				{
					MediaPreviewType pt = mMediaPreviewInfo.mediaPreviewType;
					
					if (mMediaPreviewInfo.isFullScreen == false)
					{
						if (getContext() instanceof Activity)
						{
							Activity activity = (Activity) getContext();
							
							switch (pt) {
								case eYoutubeVideoMediaPreview:
								{
									Intent storeIntent = new Intent(getContext(), RUIYoutubeActivity.class);

									storeIntent.putExtra("YOUTUBE_DEVELOPER_KEY", "YOUR_YOUTUBE_DEVELOPER_KEY");
									storeIntent.putExtra("YOUTUBE_VIDEO_CODE", mMediaPreviewInfo.mediaPreviewPath);
									storeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);																		
									activity.startActivity(storeIntent);
									return;
								}
								case eVimeoVideoMediaPreview:					
								{
									
									Intent storeIntent = new Intent(getContext(), VimeoWebViewActivity.class);

									storeIntent.putExtra("VIMEO_VIDEO_CODE", mMediaPreviewInfo.mediaPreviewPath);
									storeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									activity.startActivity(storeIntent);
									return;
								}
								// The type is changed in the shared info object before it is
								// parceled below, so the full-screen activity receives a plain
								// video and plays mediaPreviewPath through its VideoView; this
								// instance also keeps the changed type afterwards.
								case eOtherVideoMediaPreview:
									mMediaPreviewInfo.mediaPreviewType = MediaPreviewType.eVideoMediaPreview;
									break;
								default:
									break;
							}
							
							// Image, audio and video types, plus converted other videos, all reach
							// this point and open the generic full-screen activity with the whole
							// info object.
							Intent storeIntent = new Intent(getContext(), RUIMediaPreviewActivity.class);

							storeIntent.putExtra("MediaPreviewInfo", mMediaPreviewInfo);
							storeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							activity.startActivity(storeIntent);
							
						}
					}
					else if (screenDelegate != null)
					{
						switch (pt)
						{
						case eImageMediaPreview:					
							screenDelegate.ruiMediaPreviewCompExitFullScreenForImagePreview(RUIMediaPreviewComp.this);
							break;
						default:
							break;
						}
					}
				}
			}   
        };
	
    public RUIMediaPreviewComp(Context context) 
    {
        super(context);
        this._initialize();
    }

    public RUIMediaPreviewComp(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        this._initialize();
    }

    public RUIMediaPreviewComp(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
        this._initialize();
    }
   
    /**
     * Empty hooks that the media controller listener calls when the controls are shown or hidden;
     * subclasses can override them to react to the controls.
     */
    public void showingMediaControllers (int timeout)
    {
    }

    public void hidingMediaControllers ()
    {
    }     
    
    /**
     * Needs the views set up by _initialize, which every constructor runs first. Wrap mode gives
     * the content view and the VideoView WRAP_CONTENT on both axes, and otherwise MATCH_PARENT, by
     * changing their existing layout params objects; the same flag goes to the image holder.
     */
    public void setWrapContentParams (boolean wrapContentParams)
    {
    	this.mWrapContentParams = wrapContentParams;
    	
    	ViewGroup.LayoutParams layoutParams = this.mContentView.getLayoutParams();
    	ViewGroup.LayoutParams vidLayoutParams = this.mVideoView.getLayoutParams();
    	
    	int layoutParamSize = this.mWrapContentParams ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
    	
	    layoutParams.width = layoutParamSize;
	    layoutParams.height = layoutParamSize;

	    vidLayoutParams.width = layoutParamSize;
	    vidLayoutParams.height = layoutParamSize;

	    this.mPreviewImageViewHolder.setWrapContentParams(wrapContentParams);
    }    

    /**
     * Replaces the CENTER_INSIDE scale type that _initPhotoControl sets on the image view.
     */
    public void setImageScaleType (ImageView.ScaleType scaleType)
    {
    	this.mImageScaleType = scaleType;
    	this.mPreviewImageViewHolder.getImageView().setScaleType(this.mImageScaleType);
    }
    
    /**
     * Inflates the layout into this view, then looks up its children. The content view must be
     * found first because the video, image and play-button lookups search inside it. The click
     * listener sits on the content view, so taps outside it open nothing.
     */
    private void _initialize()
    {        
    	inflate(getContext(), R.layout.ruimediapreviewcomp_layout, this);
    	
    	this.mContentView = (RelativeLayout) findViewById(R.id.mContentView);
    	
    	this._initVidControl();
    	this._initPhotoControl();
    	this._initProgressBar();
    	this._initPlayButton();
    	
    	this.mContentView.setOnClickListener(this.mClickListener);
    }

    private void _initPlayButton()
    {
    	this.mPlayImageView = (RUIImageView) this.mContentView.findViewById(R.id.playVideo);
    	this.mPlayImageView.setVisibility(View.GONE);
    }

    private void _initProgressBar()
    {
    	this.mProgressBar = (RUIProgressBar) findViewById(R.id.progressBar);
    }
    
    private void _initVidControl()
    {
    	
    	this.mVideoView  = (VideoView) this.mContentView.findViewById(R.id.myVideo);
      
		// A controller, the controller hooks and the prepare and error handling are set up only
		// when the layout actually contains a VideoView.
		if (this.mVideoView != null)
		{    	
	    	this.mVideoController  = new RUIMediaController(getContext());
	    	
	    	this.mVideoController.setFullScreenListener(new RUIMediaController.OnMediaControllerInteractionListener()
	    	{   
				@Override
				public void ruiMediaControllerShowingControllers(RUIMediaController sender, int timeout)
				{
					RUIMediaPreviewComp.this.showingMediaControllers(timeout);				
				}
				
				@Override
				public void ruiMediaControllerHidingControllers(RUIMediaController sender)
				{
					RUIMediaPreviewComp.this.hidingMediaControllers();
				}
				
				@Override
				public void onRequestFullScreen() {
				}
			});
	    	
	    	this.mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
	    	{
				@Override
				public void onPrepared(MediaPlayer mp)
				{
					// The controller is anchored to the VideoView's parent so that its controls
					// overlay the content area.
					View vdParentView = (View) mVideoView.getParent();
					
			    	mVideoController.setAnchorView(vdParentView);
			    	
		    		// Being prepared counts as a successful load for both audio and video; for
		    		// audio, the cover image does not report success (see
		    		// ruiImageLoadingCompleted).
		    		loadSuccess();
			    	
			    	// Playback starts automatically only when the current info is of audio or
			    	// video type.
			    	if (isOfPlayerType())
			    	{
			    		mVideoView.start();
			    	}

		    		mMediaPreviewInfo.mPlayerPrepared = true;
			    	
			    	Log.d("Juicer-Android", "Player Prepared");
				}
			});
	    	
	    	this.mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener()
	    	{	    	
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra)
				{
					loadFailed();
					// Returning false leaves the VideoView's own default error handling in place
					// after the failure has been reported.
					return false;
				}
			});	    	

	    	this.mVideoView.setMediaController(this.mVideoController);

		}    	
    }
  
    /**
     * Sets the source and then seeks to the position stored in mMediaPreviewInfo; the VideoView
     * holds a seek requested before preparation and applies it once the source is ready.
     */
    private void play(String videoAddress, int currentPosition) 
    {
      	Uri vidURI = Uri.parse(videoAddress);
    	this.mVideoView.setVideoURI(vidURI);
    	this.mVideoView.seekTo(this.mMediaPreviewInfo.currentPosition);
    }
    
    /**
     * The holder reports load results back to this class as its delegate, and its own progress bar
     * is turned off because this view shows a separate one.
     */
    private void _initPhotoControl()
    {
    	this.mPreviewImageViewHolder = (RUIImageViewHolder) this.mContentView.findViewById(R.id.myPhoto);
    	this.mPreviewImageViewHolder.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    	this.mPreviewImageViewHolder.allowToShowProgressBar = false;
    	this.mPreviewImageViewHolder.delegate = this;
    	this.mPreviewImageViewHolder.getImageView().setAdjustViewBounds(true);
    }
    
    public void enableActivityIndicator (boolean enable)
    {
    	this.enableActivityIndicator = enable;
    }
    
    public MediaPreviewInfo getMediaPreviewInfo ()
    {
    	return this.mMediaPreviewInfo;
    }
    
    /**
     * Hides all three media views and shows the progress bar before dispatching, so each preview
     * method shows only the views it needs. eMediaPreviewTypeNone falls to the default case and
     * leaves everything hidden, with the progress bar showing if it is enabled.
     */
    public void showMediaPreview(MediaPreviewInfo mediaPreviewInfo)
	{   
		if (this.validateNewPreview(mediaPreviewInfo)) {
			
			this.mPreviewImageViewHolder.setVisibility(View.GONE);
			this.mVideoView.setVisibility(View.GONE);
			this.mPlayImageView.setVisibility(View.GONE);
			
			String msg = "Loading";
			this.showActivityWithMsg(msg);
	        
			// Recording the path here makes a later call with the same path count as a repeat in
			// validateNewPreview.
			this.mUniqueID = this.mMediaPreviewInfo.mediaPreviewPath;
	        
			// Stops any earlier playback and clears the old image before the new media loads.
			this.clear();
			
			switch (this.mMediaPreviewInfo.mediaPreviewType)
			{
				case eYoutubeVideoMediaPreview:
					this.youtubePreview();
					break;
				case eVimeoVideoMediaPreview:
					this.vimeoPreview();
					break;
				case eOtherVideoMediaPreview:
					this.otherVideoPreview();
					break;					
					
				case eImageMediaPreview:					
					this.imagePreview(this.mMediaPreviewInfo.mediaPreviewPath, null);
					break;
				
				case eAudioMediaPreview:
					this.audioPreview();
					break;
					
				case eVideoMediaPreview:
					this.videoPreview();
					break;

				default:
					break;
			}
		}
	}

    // Returns true only for media other than the one already shown; for the same media just the playback position is updated.
    private boolean validateNewPreview(MediaPreviewInfo mediaPreviewInfo)
    {
    	boolean newPreviewValid = false;
    	
		// Null info or a null path clears the view and forgets the current media, and the method
		// returns false, so nothing new is loaded.
		if (mediaPreviewInfo == null || mediaPreviewInfo.mediaPreviewPath == null)
		{
			this.mMediaPreviewInfo = mediaPreviewInfo;
			this.mUniqueID = null;
			
			this.clear();			
		}
		else
		{
			// A first call, a call after the view was cleared, or any different path counts as
			// new, and the given object replaces the stored one; a repeat keeps the stored object
			// and takes only the new position from the given one.
			if (this.mMediaPreviewInfo == null || this.mUniqueID == null || (mediaPreviewInfo.mediaPreviewPath.compareTo(this.mUniqueID) != 0))
			{
				newPreviewValid = true;
				this.mMediaPreviewInfo = mediaPreviewInfo;
			}
			else if (mediaPreviewInfo.mediaPreviewPath.compareTo(this.mUniqueID) == 0)
			{
				this.mMediaPreviewInfo.currentPosition = mediaPreviewInfo.currentPosition;
			
				if (this.isOfPlayerType())
				{
					this.mVideoView.seekTo(this.mMediaPreviewInfo.currentPosition);
				}
			}
		}
		return newPreviewValid;
    }
    
    /**
     * True only for audio and video, the two types played through this view's own VideoView.
     */
    private boolean isOfPlayerType()
    {
    	return this.mMediaPreviewInfo != null && (this.mMediaPreviewInfo.mediaPreviewType == MediaPreviewType.eVideoMediaPreview || this.mMediaPreviewInfo.mediaPreviewType == MediaPreviewType.eAudioMediaPreview);
    }
    
    /**
     * Shows the first extra path, if there is one, as cover art, then plays the audio through the
     * VideoView; success is reported from onPrepared, not from the cover image.
     */
    private void audioPreview ()
    {
    	if (this.mMediaPreviewInfo.otherMediaPreviewPaths != null && (this.mMediaPreviewInfo.otherMediaPreviewPaths.size() > 0))
    	{
    		String imagePath = this.mMediaPreviewInfo.otherMediaPreviewPaths.get(0);
    		this.imagePreview(imagePath, null);
		}
    	
    	this.videoPreview();
    }
    
    private void youtubePreview ()
    {                    	
    	// Builds the thumbnail address from the YouTube image host and the video code held in
    	// mediaPreviewPath, and shows the YouTube logo while it loads.
    	final String imagePath = "http://img.youtube.com/vi/" + this.mMediaPreviewInfo.mediaPreviewPath + "/0.jpg";
    	this.imagePreview(imagePath, this.getResources().getDrawable(R.drawable.youtube_logo));
    	this.mPlayImageView.setVisibility(View.VISIBLE);
    }
    
    /**
     * A thumbnail already stored at index 0 is used directly; otherwise one is fetched from Vimeo,
     * and loadVimeoImage stores it at index 0 for next time.
     */
    private void vimeoPreview ()
    {
    	if (this.mMediaPreviewInfo.otherMediaPreviewPaths.size() > 0)
    	{
    		String imagePath = this.mMediaPreviewInfo.otherMediaPreviewPaths.get(0); 
    		this.imagePreview(imagePath, this.getResources().getDrawable(R.drawable.vimeo_logo));    		
    	}
    	else
    	{
    		this.getVimeoPreviewImagePath();
    	}
    	
		this.mPlayImageView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Shared by audio and video, since both play through the VideoView.
     */
    private void videoPreview ()
    {
		this.mVideoView.setVisibility(View.VISIBLE);

		final String vidAddress = this.mMediaPreviewInfo.mediaPreviewPath;
		
		this.play(vidAddress, this.mMediaPreviewInfo.currentPosition);
		
		// When this info object was prepared before, playback starts here; otherwise onPrepared
		// starts it.
		if (this.mMediaPreviewInfo.mPlayerPrepared)
		{
			this.mVideoView.start();					
		}
    }
    
    /**
     * Shows the first extra path as a thumbnail over a generic video placeholder; with no extra
     * path, only the play icon appears.
     */
    private void otherVideoPreview ()
    {
    	int imageIndex = 0;
    	
    	if (this.mMediaPreviewInfo.otherMediaPreviewPaths.size() > imageIndex)
    	{
    		String imagePath = this.mMediaPreviewInfo.otherMediaPreviewPaths.get(imageIndex);
			this.imagePreview(imagePath, this.getResources().getDrawable(R.drawable.dj_logo_for_video));
    	}
    	
		this.mPlayImageView.setVisibility(View.VISIBLE);
    }
    
    private void imagePreview (String imagePath, Drawable loadingPlaceHolder)
    {   
    	this.mPreviewImageViewHolder.setVisibility(View.VISIBLE);
    	
    	// A density of zero or below, including the default -1, turns density handling off.
    	boolean considerDensity = this.mMediaPreviewInfo.density > 0;
    	this.mPreviewImageViewHolder.considerDensity = considerDensity;
    	this.mPreviewImageViewHolder.density = this.mMediaPreviewInfo.density; 
    	
    	Drawable placeHolder = loadingPlaceHolder;
    	
    	// Example: a 320 by 180 preview size with no placeholder gives a 320x180 ALPHA_8 bitmap at
    	// one byte per pixel, 57,600 bytes, which holds the image's space while it loads. The
    	// WRAP_CONTENT defaults fail the positive checks and skip this step.
    	boolean needToCreateBlankDrawable = GenericDefaults.IS_JELLY_BEAN_AND_ABOVE && placeHolder == null && this.mMediaPreviewInfo.imagePreviewSize != null && this.mMediaPreviewInfo.imagePreviewSize.x > 0 && this.mMediaPreviewInfo.imagePreviewSize.y > 0;

    	if (needToCreateBlankDrawable)
    	{
			// Blank placeholder of the expected preview size
			Bitmap.Config conf = Bitmap.Config.ALPHA_8;
			Bitmap bmp = Bitmap.createBitmap(this.mMediaPreviewInfo.imagePreviewSize.x, this.mMediaPreviewInfo.imagePreviewSize.y, conf);
			placeHolder = new BitmapDrawable(this.getResources(), bmp);
    	}
    	
    	this.mPreviewImageViewHolder.setMinimumWidth(this.mMediaPreviewInfo.imagePreviewMinimumSize.x);
    	this.mPreviewImageViewHolder.setMinimumHeight(this.mMediaPreviewInfo.imagePreviewMinimumSize.y);
    	
    	// With the display API the placeholder goes into the loader options; otherwise it is set
    	// directly on the image view and may be null.
    	if (this.mPreviewImageViewHolder.enableImageDisplayApi)
    	{
	    	ImageScaleType imageScaleType = ImageScaleType.NONE_SAFE;
	    	
	    	// Previews outside full screen are decoded with EXACTLY to fit the target view; full
	    	// screen keeps NONE_SAFE, which scales down only when the bitmap is too large to draw.
	    	if (this.mMediaPreviewInfo.isFullScreen == false)
	    	{
	    		imageScaleType = ImageScaleType.EXACTLY;	    		
	    	}
	    	
	    	DisplayImageOptions imageDisplayOptions = new DisplayImageOptions.Builder()
	    	.resetViewBeforeLoading(true)
			.cacheOnDisk(true)
			.cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.imageScaleType(imageScaleType)
			.showImageOnLoading(placeHolder)
			.build();
	    	
	    	this.mPreviewImageViewHolder.defaultImageDisplayOptions = imageDisplayOptions;
    	}
    	else
    	{
    		this.mPreviewImageViewHolder.getImageView().setImageDrawable(placeHolder);
    	}    	
		
    	// A zero maximum leaves whatever maximum the image view already has.
    	if (this.mMediaPreviewInfo.imagePreviewMaximumSize.x > 0)
    	{
    		this.mPreviewImageViewHolder.getImageView().setMaxWidth(this.mMediaPreviewInfo.imagePreviewMaximumSize.x);
    	}
    	
    	if (this.mMediaPreviewInfo.imagePreviewMaximumSize.y > 0)
    	{
    		this.mPreviewImageViewHolder.getImageView().setMaxHeight(this.mMediaPreviewInfo.imagePreviewMaximumSize.y);
    	}
    	
    	// adjustViewBounds is turned off only for an image-type preview shown full screen; every
    	// other case lets the view resize to the image's aspect ratio.
    	boolean supportImageZoom = this.mMediaPreviewInfo.mediaPreviewType == MediaPreviewType.eImageMediaPreview && this.mMediaPreviewInfo.isFullScreen;

		this.mPreviewImageViewHolder.getImageView().setAdjustViewBounds(supportImageZoom ? false : true);
		
		// The load result comes back through ruiImageLoadingCompleted or ruiImageLoadingFailed.
		this.mPreviewImageViewHolder.setImageFromURL(imagePath);
    }    
        
    private void getVimeoPreviewImagePath()
    {    
    	RequestQueue requestQueue = RUIVolleyRequestQueue.getInstance(MyApplication.getAppContext()).getRequestQueue();
    	
		// Asks Vimeo's oEmbed endpoint for the video's data, appending the video code from
		// mediaPreviewPath to an encoded video address.
		String requestStr = "http://vimeo.com/api/oembed.json?url=http%3A//vimeo.com/" + this.mMediaPreviewInfo.mediaPreviewPath;  
    	
		Response.Listener<JSONObject> successListner = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonObject) 
			{
				RUIMediaPreviewComp.this.loadVimeoImage(jsonObject);
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() 
		{

			@Override
			public void onErrorResponse(VolleyError error)
			{
				imageLoadFailed();
			}

		};
		
		JsonObjectRequest jsonRequest = new JsonObjectRequest(requestStr, null, successListner, errorListener);
		// The tag is the path of the preview that made the request, so queued requests can be
		// cancelled by media path through the queue.
		jsonRequest.setTag(this.mUniqueID);
		requestQueue.add(jsonRequest);
    }
    
    private void loadVimeoImage (JSONObject jsonObject)
    {
		// optString returns an empty string when the key is missing, so the length check catches
		// both a missing and an empty thumbnail.
		String imageUrl = jsonObject.optString("thumbnail_url");
		
    	if (null != imageUrl && imageUrl.length() > 0)
    	{
    		// Storing the URL lets vimeoPreview skip the request next time, and the URL travels
    		// with the info into the full-screen activity.
    		this.mMediaPreviewInfo.otherMediaPreviewPaths.add(imageUrl);
    		this.imagePreview(imageUrl, this.getResources().getDrawable(R.drawable.vimeo_logo));
    		
    		if (this.contentDelegate != null)
    		{
    			this.contentDelegate.ruiMediaPreviewCompVimeoThumbnailLink(this, imageUrl);
    		}
    	}
    	else
    	{
    		this.imageLoadFailed();
    	}
    }
    
	/**
	 * Only visibility changes, and only when the indicator is enabled, while hideActivity always
	 * hides the bar.
	 */
	private void showActivityWithMsg(String msg) 
	{
		if (this.enableActivityIndicator)
		{			
			this.mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	private void hideActivity() 
	{
		this.mProgressBar.setVisibility(View.GONE);		
	}

	/**
	 * Called by the VideoView error listener and by imageLoadFailed.
	 */
	private void loadFailed() 
	{
		this.hideActivity();
		
		if (this.contentDelegate != null)
		{
			this.contentDelegate.ruiMediaPreviewCompContentLoadingFailed(this);	
		}
	}	
	
	/**
	 * Called from onPrepared for audio and video, and from ruiImageLoadingCompleted for every
	 * other type.
	 */
	private void loadSuccess() 
	{
		this.hideActivity();
		
		if (this.contentDelegate != null)
		{
			this.contentDelegate.ruiMediaPreviewCompContentLoaded(this);	
		}
	}	
	
    /**
     * The null checks let this run even when the layout lacks one of these views.
     */
    public void clear() 
    {
        if (this.mPreviewImageViewHolder != null) 
        {
        	this.mPreviewImageViewHolder.clear();
        }
        
        if (this.mVideoView != null) 
        {
            this.mVideoView.stopPlayback();            
        }
    }    

    /**
     * Copies the VideoView's position into the info object, for audio and video only, so the
     * position survives when the info is reused or parceled.
     */
    public void updateMediaPreviewInfo ()
    {
        if (this.mVideoView != null && this.isOfPlayerType())
        {
	        this.mMediaPreviewInfo.currentPosition = this.mVideoView.getCurrentPosition();    	
        }
    }

    @Override
    protected void onDetachedFromWindow() 
    {
        super.onDetachedFromWindow();
        // Saving on detach keeps the last position in the shared info object after the view leaves
        // the screen.
        this.updateMediaPreviewInfo ();
    }
    
	@Override
	public void ruiImageLoadingCompleted(RUIImageViewHolder imageViewHolder, String imageUri)
	{
		// For audio the image is only cover art, so success waits for the player's onPrepared
		// instead.
		if (this.mMediaPreviewInfo.mediaPreviewType != MediaPreviewType.eAudioMediaPreview)
		{			
			this.loadSuccess();
		}
	}

	@Override
	public void ruiImageLoadingFailed(RUIImageViewHolder imageViewHolder, String imageUri)
	{
		this.imageLoadFailed();
	}

	/**
	 * Shows the failure image and then reports failure; used for failed image loads and for failed
	 * or empty Vimeo lookups.
	 */
	private void imageLoadFailed()
	{
		this.mPreviewImageViewHolder.getImageView().setImageResource(R.drawable.failed_to_load_image);
		
		this.loadFailed();
	}    
}
