/*
 * Lists the user's desktop juicers in a popup menu and sends the current content to the one the
 * user taps. Showing the popup starts a chain of two web requests: the desktop juicers request,
 * then on success the request for juicers that have download contents. The second response is
 * merged with UserInfo.desktopJuicers into sorted menu cells, which are kept in
 * mDownloadingJuicerInfo so that a tap's cell position can be mapped back to a juicer ID. A tap on
 * an Active cell runs the click actions, each of which the delegate may veto. A failed or
 * reauthenticate result from either request dismisses the popup and shows a toast.
 */
package com.obrirex.juicer.comps.storecomps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.downloadtab.DownloadManager;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUp;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenu;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenuCellData;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpView;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.JuicerWebComManager;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SendToJuicerPopUp extends JuicerPopUp
        implements JuicerPopUpMenu.JuicerPopUpMenuDelegate,
                   JuicerWebComManager.JuicerWebComManagerDelegate {

    private Context mContext = null;

    private JuicerPopUpView mPopUpView = null;

    private JuicerPopUpMenu mPopUpMenu = null;

    /**
     * Cells from the last successful download contents response, in menu order; null until the
     * first one arrives, and every click handler indexes into it by cell position.
     */
    private ArrayList<JuicerPopUpMenuCellData> mDownloadingJuicerInfo;

    /**
     * The content meta data object that is pushed to the selected juicer.
     */
    public ContentMetaData contentMetaData;

    public SendToJuicerPopUp(Context context) {
        super(context);
        mContext = context;
        initialize();
    }

    /**
     * The orientation is passed unchanged to JuicerPopUp.
     */
    public SendToJuicerPopUp(Context context, int orientation) {
        super(context, orientation);
        mContext = context;
        initialize();
    }

    /**
     * Builds a 300dp wide popup view with the menu as its body, and sets this object as the menu's
     * delegate so cell taps come back to juicerPopUpMenuClickedOnCell.
     */
    private void initialize() {
        mPopUpMenu = new JuicerPopUpMenu(mContext);
        RelativeLayout.LayoutParams menuLayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopUpMenu.setLayoutParams(menuLayParams);
        mPopUpMenu.delegate = this;

        mPopUpView = new JuicerPopUpView(mContext,RUIHelperFunctions.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopUpView.setBodyView(mPopUpMenu);
        mPopUpView.setHeaderTitle("Downloading Juicers");
        addCustomView(mPopUpView);

    }

    /**
     * Used to show the popup object and request for services.
     * @param anchorView is the view to anchor to.
     */
    @Override
    public void show(View anchorView) {
        // A plain show always refreshes the list from the server.
        show(anchorView,true);
    }

    /**
     * This method is used to call the {@link JuicerPopUp#show(View)}
     * method and start to show the {@link SendToJuicerPopUp} instance.
     *
     * @param anchorView is the anchor view for the {@link SendToJuicerPopUp}.
     * @param shouldRequestService will tell the popup whether to request for services/data.
     */
    public void show(View anchorView, boolean shouldRequestService) {
        // The popup is shown before the requests start, so the progress bar toggled by the web
        // callbacks appears inside an already visible popup.
        super.show(anchorView);
        // With false, no request is sent and the menu keeps whatever cells it was last given.
        if (shouldRequestService) {
            // The desktop juicers request is followed by the download contents request.
            beginGetDesktopJuicerReqService();
        }
    }

    private void beginGetDesktopJuicerReqService() {
        JuicerWebComManager getDesktopJuicerReq = new JuicerWebComManager(this, NetworkManagerHeaders.WebServiceActionType.eGetDesktopJuicersService);
        JSONObject juicerRequestParams = JsonWebRequestParamFactory.createGetDesktopJuicersParams();
        getDesktopJuicerReq.sendRequest(juicerRequestParams);
    }

    private void beginJuicersHavingDownloadContentsRequest() {
        JuicerWebComManager getDownloadingJuicerReq = new JuicerWebComManager(this, NetworkManagerHeaders.WebServiceActionType.eGetJuicersHavingDownloadContentsService);
        JSONObject juicerRequestParams = JsonWebRequestParamFactory.createGetDownloadingJuicersParams();
        getDownloadingJuicerReq.sendRequest(juicerRequestParams);
    }

    public SendToJuicerPopUpDelegate delegate;

    @Override
    public void juicerPopUpMenuClickedOnCell(JuicerPopUpMenu popupMenu, int cellPos) {
        // The popup is dismissed for both Active and Inactive cells, before any action runs or the
        // toast appears.
        dismiss();
        // Cell positions match mDownloadingJuicerInfo because that same list was handed to the
        // menu.
        JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend cellData = (JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend)mDownloadingJuicerInfo.get(cellPos);
        switch (cellData.statusIndicator) {
            case Active:
                // Passes the value of the current sendToJuicerPopUpClickActions, so that field
                // must be set before an Active cell is tapped.
                performActionsOnClick(sendToJuicerPopUpClickActions.getMultiValue(),cellPos);

                break;
            case Inactive:
                Toast.makeText(mContext, R.string.sendToJuicerPopUpNotActive, Toast.LENGTH_LONG).show();
                break;
        }

    }

    // region JuicerWebComManagerDelegate
    @Override
    public void juicerWebComManagerTaskStarted(JuicerWebComManager juicerWebComManager) {
        mPopUpView.showProgressBar(true);
    }

    @Override
    public void juicerWebComManagerEndedTask(JuicerWebComManager juicerWebComManager,
                                             Object taskResponse,
                                             JuicerWebComManager.JuicerWebComParsedInfoStatus parseStatus) {
        // The action type tells the two chained responses apart; other action types are ignored,
        // though the progress bar is still hidden.
        switch (juicerWebComManager.getServiceActionType()) {
            case eGetJuicersHavingDownloadContentsService:
                processDownloadContentsResponse(parseStatus, taskResponse);
                break;
            case eGetDesktopJuicersService:
                processDesktopJuicersInfo(parseStatus);
                break;
        }
        // The progress bar is hidden after every response, including the desktop juicers response
        // that goes on to start the second request.
        mPopUpView.showProgressBar(false);
    }
    // endregion


    public SendToJuicerPopUpClickActions sendToJuicerPopUpClickActions;
    /**
     * <p>
     *     Ways to move the asset in different locations defined by an integer
     *     value.
     * </p>
     */
    public enum SendToJuicerPopUpClickActions {
        /**
         * Each value is one bit, so they can be combined: 3 selects both actions.
         */
        MoveToDownloads(1),
        PushToJuicer(2);


        private int _val;

        SendToJuicerPopUpClickActions(int val) {
            _val = val;
        }

        public int getMultiValue() {
            return _val;
        }

        /**
         * Changes the value stored on the enum constant itself, so the change is seen wherever
         * that constant is used.
         */
        public void putMultiValue(int val) {
            _val = val;
        }

        /**
         * Returns every constant whose value shares a bit with val: with the values 1 and 2, val 2
         * gives [PushToJuicer] and val 3 gives [MoveToDownloads, PushToJuicer], in declaration
         * order.
         */
        public List<SendToJuicerPopUpClickActions> parseArticlePermissions(int val) {
            List<SendToJuicerPopUpClickActions> apList = new ArrayList<SendToJuicerPopUpClickActions>();

            for(SendToJuicerPopUpClickActions ap : values()) {
                if((ap.getMultiValue() & val) != 0) {
                    apList.add(ap);
                }
            }

            return apList;
        }
    }



    /**
     * For each action decoded from the bit value, asks the delegate first; a null delegate allows
     * every action, and a false answer skips only that action.
     */
    void performActionsOnClick(int articleClickActions, int cellPos){

            // Writes the value back onto the selected constant before decoding, so
            // parseArticlePermissions below runs on the same value that was passed in.
            this.sendToJuicerPopUpClickActions.putMultiValue(articleClickActions);

        List<SendToJuicerPopUpClickActions> sendActions = this.sendToJuicerPopUpClickActions.parseArticlePermissions(articleClickActions);

        for (SendToJuicerPopUpClickActions sendToJuicerPopUpClickActions: sendActions ) {
            JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend cellData = (JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend)mDownloadingJuicerInfo.get(cellPos);
            // The juicer ID is the JuicerID string stored in the cell when the menu was built.
            String juicerID = cellData.userInfo;
            boolean allow= true;
            if(delegate!=null) {
                allow =  delegate.sendToJuicerPopUpAction(this, sendToJuicerPopUpClickActions,juicerID);
            }
            if(allow) {
                switch (sendToJuicerPopUpClickActions) {
                    case MoveToDownloads: {
                        moveToDownloads(cellPos);
                    }
                    break;
                    case PushToJuicer: {
                        pushToJuicer(cellPos);
                    }
                    break;
                    default: {
                    }
                }
            }
        }

    }


    private void pushToJuicer( int cellPos)
    {
        JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend cellData = (JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend)mDownloadingJuicerInfo.get(cellPos);
        String juicerID = cellData.userInfo;
        // Pushes contentMetaData, so that field must be set before the popup is used to push.
        DownloadManager.getInstance().pushToJuicer(juicerID, contentMetaData);
    }

    private void moveToDownloads(int cellPos)
    {
        JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend cellData = (JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend)mDownloadingJuicerInfo.get(cellPos);
        String juicerID = cellData.userInfo;
        DownloadManager.getInstance().moveToDownloads(juicerID, mContext);
    }

    // region JuicerWebCom Parse Processing
    private void processDesktopJuicersInfo(JuicerWebComManager.JuicerWebComParsedInfoStatus parseStatus) {
        // Reauthenticate is handled the same way as a failure.
        switch (parseStatus) {
            case JuicerWebComParsedInfoStatusSuccess: {
                // Only a successful desktop juicers response moves on to the second request.
                processSuccessDesktopJuicerInfo();
            }
            break;
            case JuicerWebComParsedInfoStatusReauthenticate:
            case JuicerWebComParsedInfoStatusFailed: {
                dismiss();
                Toast.makeText(mContext, R.string.sendToJuicerPopUpFailedMessage, Toast.LENGTH_LONG).show();
            }
            break;
        }
    }

    private void processSuccessDesktopJuicerInfo() {
        beginJuicersHavingDownloadContentsRequest();
    }

    private void processDownloadContentsResponse(JuicerWebComManager.JuicerWebComParsedInfoStatus parseStatus, Object taskResponse) {
        switch (parseStatus) {
            case JuicerWebComParsedInfoStatusSuccess: {
                processSuccessDownloadContentsResponse(taskResponse);
            }
            break;
            case JuicerWebComParsedInfoStatusReauthenticate:
            case JuicerWebComParsedInfoStatusFailed: {
                dismiss();
                Toast.makeText(mContext, R.string.sendToJuicerPopUpFailedMessage, Toast.LENGTH_LONG).show();
            }
            break;
        }
    }

    private void processSuccessDownloadContentsResponse(Object taskResponse) {
        JSONObject juicerHavingDownloadingContents = null;
        try {
            // If the JuicerIds object is missing, this stays null: the list is still built, but no
            // active download counts are copied into it.
            juicerHavingDownloadingContents = ((JSONObject)taskResponse).getJSONObject("JuicerIds");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<JuicerPopUpMenuCellData> deskTopJuicersInfo = new ArrayList<JuicerPopUpMenuCellData>();
        JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator cellSeparator = new JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator();
        ArrayList<Integer> separatorIndices = cellSeparator.separatorIndices;
        if (null != UserInfo.desktopJuicers) {
            // Entries that throw JSONException (a missing name, flag or ID) are left out of the
            // list.
            for (int i = 0; i < UserInfo.desktopJuicers.length(); i++) {
                JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend desktopInfo = new JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend();
                try {
                    JSONObject info = (JSONObject)UserInfo.desktopJuicers.get(i);
                    desktopInfo.mainText = info.getString("JuicerName");
                    // A juicer starts as Inactive and is made Active only when
                    // IsWorkbenchAvailable is true.
                    desktopInfo.statusIndicator = JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend.JuicerPopUpMenuCellDataSendStatusIndicator.Inactive;
                    if (info.getBoolean("IsWorkbenchAvailable")) {
                        desktopInfo.statusIndicator = JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend.JuicerPopUpMenuCellDataSendStatusIndicator.Active;
                    }
                    String desktopID = info.getString("JuicerID");
                    desktopInfo.userInfo = desktopID;
                    if (null != juicerHavingDownloadingContents) {
                        Iterator<String> juicerIDs = juicerHavingDownloadingContents.keys();
                        while (juicerIDs.hasNext()) {
                            String juicerID = juicerIDs.next();
                            // IDs are matched ignoring case, and the first matching key supplies
                            // the count.
                            if (0 == juicerID.compareToIgnoreCase(desktopID)) {
                                desktopInfo.activeDownloadCount = juicerHavingDownloadingContents.getInt(juicerID);
                                break;
                            }
                        }
                    }
                    deskTopJuicersInfo.add(desktopInfo);
                    // Records i, the index in desktopJuicers, so after a skipped entry these
                    // indices run ahead of the positions in deskTopJuicersInfo.
                    separatorIndices.add(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        int size = deskTopJuicersInfo.size();
        // Bubble sort by active download count among juicers with the same status.
        for (int i = 0; i < size - 1; i++) {
            for (int j = 0; j < size - i - 1; j++) {
                JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend sendInfo1 = (JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend)deskTopJuicersInfo.get(j);
                JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend sendInfo2 = (JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend)deskTopJuicersInfo.get(j+1);
                // Adjacent cells swap only when they have the same status and the first has fewer
                // active downloads, so runs of same-status neighbours end up in descending count
                // order. For example [0 Active, 2 Active, 1 Inactive] becomes [2 Active, 0 Active,
                // 1 Inactive]. A cell with a different status blocks movement, so [0 Active, 1
                // Inactive, 5 Active] stays as it is.
                if ((sendInfo1.activeDownloadCount < sendInfo2.activeDownloadCount) && (sendInfo1.statusIndicator == sendInfo2.statusIndicator)) {
                    Collections.swap(deskTopJuicersInfo, j, j + 1);
                }
            }
        }
        // The field is replaced even when the list is empty, and the popup is then dismissed.
        mDownloadingJuicerInfo =  deskTopJuicersInfo;
        if (deskTopJuicersInfo.size() > 0) {
            mPopUpMenu.setPopUpMenuCellsData(deskTopJuicersInfo, cellSeparator);
        } else {
            dismiss();
            Toast.makeText(mContext, R.string.sendToJuicerPopUpNoJuicers, Toast.LENGTH_LONG).show();
        }

    }
    //endregion

    public interface SendToJuicerPopUpDelegate{
       /**
        * Returns whether the popup should carry out the action itself; obj is the juicer ID string
        * from the tapped cell.
        */
       boolean sendToJuicerPopUpAction(SendToJuicerPopUp sendToJuicerPopUp, SendToJuicerPopUpClickActions sendToJuicerPopUpClickActions, Object obj);
    }
}
