/*
 * Shows the downloads screen for the juicer whose ID is held in the shared DownloadManager's
 * currentlyShowingDownloadsJuicerID. onCreate builds a DownloadView for that ID and uses the
 * juicer's name as the action bar title. The ID must be set before the activity starts, as
 * moveToDownloads does, and finish sets it back to null. Menu items close the screen, reload the
 * view's data, or open a SendToJuicerPopUp whose choice comes back through
 * sendToJuicerPopUpAction. onPause and onResume pause and restart the manager's requests for every
 * tracked juicer.
 */
package com.obrirex.juicer.comps.downloadtab;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.activities.JuicerBaseActivity;
import com.obrirex.juicer.comps.storecomps.SendToJuicerPopUp;
import com.ralrarex.utilities.RUIHelperFunctions;

public class DownloadActivity extends JuicerBaseActivity implements SendToJuicerPopUp.SendToJuicerPopUpDelegate
{
    private DownloadView mDownloadView;

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_download;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Phones are locked to portrait, while tablets keep free rotation.
        if (!RUIHelperFunctions.IS_TABLET(this))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The juicer ID is read from the manager singleton, not from the intent, so launching this
        // screen without setting it first passes null to the view.
        mDownloadView = new DownloadView(this, DownloadManager.getInstance().currentlyShowingDownloadsJuicerID);
        mDownloadView.setBackgroundResource(R.drawable.login_bg_gradient);

        // The DownloadView is built in code and added into the container from the inflated layout.
        LinearLayout contentView = (LinearLayout) findViewById(R.id.downloadContentView);
        contentView.addView(mDownloadView);

        actionBarSetup();
    }

    private void actionBarSetup()
    {
        ActionBar actionBar = getSupportActionBar();
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);

        ColorDrawable background = new ColorDrawable(Color.BLACK);
        actionBar.setBackgroundDrawable(background);

        // The title is the "JuicerName" found in UserInfo.desktopJuicers for the shown ID; it is
        // null when no entry matches.
        actionBar.setTitle(DownloadManager.getInstance().getNameOfJuicerForID(DownloadManager.getInstance().currentlyShowingDownloadsJuicerID));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.download_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:

                finish();

                break;

            case R.id.action_refresh:

                if (mDownloadView != null)
                {
                    mDownloadView.refreshAdapterData();
                }

                break;

            case R.id.action_cloud:

                // The popup opens in MoveToDownloads mode and is shifted 2 dp left and 15 dp up
                // from the menu item it is anchored to.
                SendToJuicerPopUp sendToJuicerPopUp = new SendToJuicerPopUp(this);
                sendToJuicerPopUp.sendToJuicerPopUpClickActions = SendToJuicerPopUp.SendToJuicerPopUpClickActions.MoveToDownloads;
                sendToJuicerPopUp.extraOffset = new Point
                (
                    -RUIHelperFunctions.dpToPx(2),
                    -RUIHelperFunctions.dpToPx(15)
                );

                // The anchor is the view the action bar created for the cloud menu item, looked up
                // by the item's ID.
                View menuItemView = findViewById(R.id.action_cloud);
                sendToJuicerPopUp.show(menuItemView);
                // The delegate is set after show, so choices made in the popup call back into
                // sendToJuicerPopUpAction below.
                sendToJuicerPopUp.delegate = this;

                break;

            default:

                break;
        }

        // Every item, including unknown ones, is reported as handled, so none of them reaches the
        // base class.
        return true;
    }

    @Override
    public boolean sendToJuicerPopUpAction(SendToJuicerPopUp sendToJuicerPopUp, SendToJuicerPopUp.SendToJuicerPopUpClickActions clickAction, Object extraInfo)
    {
        // The result is true unless the chosen juicer's downloads are already on screen; choosing
        // "A" while "A" is shown returns false and leaves the screen open.
        boolean allow = true;

        switch (clickAction)
        {
            case MoveToDownloads:
                if (extraInfo != null && extraInfo instanceof String)
                {
                    // Other kinds of extraInfo skip the check and still return true.
                    String juicerID = (String)extraInfo;
                    // The downloads of this juicer are already being shown
                    if (juicerID.compareTo(DownloadManager.getInstance().currentlyShowingDownloadsJuicerID) == 0)
                    {
                        allow = false;
                        break;
                    }

                    // A different juicer was chosen, so this screen closes and finish clears the
                    // shown ID.
                    finish();
                }

                break;

            default:

                break;
        }

        return allow;
    }

    @Override
    public void finish()
    {
        super.finish();
        // The shown ID is cleared every time the screen closes through finish, both from the home
        // button and from the popup.
        DownloadManager.getInstance().currentlyShowingDownloadsJuicerID = null;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        Log.d("Juicer-Android", "Destroyed");
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // In the background each tracked juicer's download is cancelled, and onResume sends a new
        // information request for each one.
        DownloadManager.getInstance().pauseRequestsOfAllJuicers();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        DownloadManager.getInstance().resumeRequestsOfAllJuicers();
    }
}
