/*
 * Shows queued text messages one at a time, first in, first out. The head of mQueuedMessages is
 * the message on screen. addMessageInQueue starts a display only when the queue was empty. When a
 * crouton is removed, onRemoved drops the head and schedules the next message 2000 ms later on the
 * inherited handler.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.app.Activity;
import android.view.ViewGroup;

import com.obrirex.android.digitaljuicejuicer.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;

public class JuicerTextMessageCrouton extends JuicerCrouton
{

	private ArrayList<String> mQueuedMessages = new ArrayList<String>();
	final private int POST_DELAY_DURATION = 2000;

	public JuicerTextMessageCrouton(Activity activity, ViewGroup viewGroup) {
		super(activity, viewGroup);
		_initializeJuicerTextMessageCrouton();
	}

	public void addMessageInQueue(String string) {
		mQueuedMessages.add(string);

		// A size of 1 means nothing was showing; otherwise onRemoved reaches this message in turn.
		if (mQueuedMessages.size() == 1) {
			_showCrouton();
		}
	}

	public String getCurrentCroutonString() {
		return mQueuedMessages.size() > 0 ? mQueuedMessages.get(0) : null;
	}

	@Override
	public void onRemoved() {
		super.onRemoved();

		if (mQueuedMessages.size() > 0){
			mQueuedMessages.remove(0);
			if (mQueuedMessages.size() > 0) {

				//Delay between two consecutive crouton messages
				//POST_DELAY_DURATION is MS for adding delay
				mRunnable = new Runnable() {
					public void run() {
						_showCrouton();
					}
				};
				mHandler.postDelayed(mRunnable,POST_DELAY_DURATION);
			}
		}
	}

	/********************************************************************************************/
	/* Private Method */

	private void _initializeJuicerTextMessageCrouton() {
		setBackgroundDrawable(R.drawable.juicer_text_message_crouton_bg);

	}

	private void _showCrouton() 
	{
		String message = "";
		// Falls back to an empty message if the queue was emptied before the delayed run.
		if (mQueuedMessages.size()>0) {
			message = mQueuedMessages.get(0);
		}
		mCrouton = Crouton.makeText(getActivity(), message, DEFAULT_JUICER_CROUTON_STYLE, getViewGroup());
		super.showCrouton(false);	
	}
}
