/*
 * Shows a 200dp-wide options popup whose menu cells map by position to SettingsOptions. A tapped
 * cell opens a dialog, toggles and stores the auto-hide-tab-bar flag, clears the cache directory
 * on a background thread, or asks the delegate to log out. initialize builds the cells once, from
 * the constructor, and reads the stored auto-hide flag to set the first check mark. The popup
 * registers itself as its menu's delegate, so every tap arrives in juicerPopUpMenuClickedOnCell.
 * Work the host screen must do goes back through StoreSettingsPopUpDelegate. The dialog actions
 * cast the context to ActionBarActivity, so the popup must be built with one.
 */
package com.obrirex.juicer.comps.storecomps.popups;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.widget.RelativeLayout;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.commonData.AppInfo;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerAboutDialog;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerAccountDialog;
import com.obrirex.juicer.comps.juicerhelpercomps.NotificationSettingsDialog;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUp;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenu;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenuCellData;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpView;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.io.File;
import java.util.ArrayList;

public class JuicerSettingsPopUp extends JuicerPopUp implements JuicerPopUpMenu.JuicerPopUpMenuDelegate {

    /**
     * Each constant's value is the menu cell position it answers to, so the order of the labels
     * added in initialize must match these values.
     */
    private enum SettingsOptions {
        eAbout(0),
        eAutoHideTabBar(1),
        eClearCache(2),
        eNotificationSettings(3),
        eLogout(4),
        eAccount(5);

        private final int value;

        SettingsOptions(int value) {
            this.value = value;
        }

        /**
         * Maps a tapped cell position back to its option; any position outside 0 to 5 falls back
         * to eAutoHideTabBar, the same result as position 1.
         */
        public static SettingsOptions fromInt(int value) {
            SettingsOptions retVal = eAutoHideTabBar;

            switch (value) {
                case 0: {
                    retVal = eAbout;
                    break;
                }

                case 1: {
                    retVal = eAutoHideTabBar;
                    break;
                }

                case 2: {
                    retVal = eClearCache;
                    break;
                }

                case 3: {
                    retVal = eNotificationSettings;
                    break;
                }

                case 4: {
                    retVal = eLogout;
                    break;
                }

                case 5: {
                    retVal = eAccount;
                    break;
                }

                default: {
                    retVal = eAutoHideTabBar;
                }
            }

            return retVal;
        }

        /**
         * Returns the label shown in the menu cell for the given option.
         */
        public static String getSettingsName(SettingsOptions settingsOptions) {
            String string = "";

            switch (settingsOptions) {
                case eAbout: {
                    string = "About";
                    break;
                }

                case eAutoHideTabBar: {
                    string = "Auto Hide Tab Bar";
                    break;
                }

                case eClearCache: {
                    string = "Clear Cache";
                    break;
                }

                case eNotificationSettings: {
                    string = "Notification Settings";
                    break;
                }

                case eLogout: {
                    string = "Log Out";
                    break;
                }

                case eAccount: {
                    string = "Account";
                    break;
                }
            }

            return string;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Callbacks for work done by the host screen: logging out once the popup has closed, and
     * showing a busy indicator with a message and true, then hiding it with a null message and
     * false, around cache clearing.
     */
    public interface StoreSettingsPopUpDelegate {
        void userChoosedToLogout(JuicerSettingsPopUp juicerSettingsPopUp);

        void enableActivityIndicator(JuicerSettingsPopUp juicerSettingsPopUp, String string, boolean enable);
    }

    private JuicerPopUpMenu mSettingsPopUpMenu;
    private JuicerPopUpView mSettingsPopUpView;

    public StoreSettingsPopUpDelegate delegate;

    // Lifecycle
    //------------

    public JuicerSettingsPopUp(Context context) {
        super(context);

        initialize();
    }

    private void initialize() {

        // PopUpMenu Object
        mSettingsPopUpMenu = new JuicerPopUpMenu(mContext);
        // Routing taps back here lets juicerPopUpMenuClickedOnCell turn the tapped cell position
        // into an option.
        mSettingsPopUpMenu.delegate = this;

        RelativeLayout.LayoutParams menuLayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        mSettingsPopUpMenu.setLayoutParams(menuLayParams);

        // Overall PopUp Object
        int iwidth = RUIHelperFunctions.dpToPx(200);
        mSettingsPopUpView = new JuicerPopUpView(mContext, iwidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mSettingsPopUpView.setHeaderTitle("Juicer Options");
        mSettingsPopUpView.setBodyView(mSettingsPopUpMenu);

        // PopUp Menu Cell Data
        ArrayList<JuicerPopUpMenuCellData> cellDataList = new ArrayList<JuicerPopUpMenuCellData>();
        // Collects the cell indices after which the menu draws a separator.
        JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator separatorsInfo = new JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator();

        // Creating a Settings List
        ArrayList<String> settingList = new ArrayList<>();

        // Labels are added in enum value order, so a cell's position equals its option's value;
        // eAccount gets no label here, so five cells are built, at positions 0 to 4.
        settingList.add(SettingsOptions.getSettingsName(SettingsOptions.eAbout));
        settingList.add(SettingsOptions.getSettingsName(SettingsOptions.eAutoHideTabBar));
        settingList.add(SettingsOptions.getSettingsName(SettingsOptions.eClearCache));
        settingList.add(SettingsOptions.getSettingsName(SettingsOptions.eNotificationSettings));
        settingList.add(SettingsOptions.getSettingsName(SettingsOptions.eLogout));

        int index = 0;
        for (String setting : settingList) {
            JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString dataString = new JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString();
            dataString.mainText = setting;

            cellDataList.add(dataString);

            // Every cell but the last gets a separator: with five labels, indices 0, 1, 2 and 3
            // are recorded and 4 is not.
            if ((settingList.size() - 1) > index) {
                separatorsInfo.separatorIndices.add(index);
            }

            index += 1;
        }

        // Updating cell data for autohideTabBar setting from store Preferences.
        if (isTabBarAutoHideEnabled()) {
            // Position 1 is the auto-hide cell only because the list order matches the enum
            // values; the mark stays off unless the stored flag is true.
            cellDataList.get(SettingsOptions.eAutoHideTabBar.getValue()).shouldShowCheckMark = true;
        }

        // Setting PopUpMenu's Celldata and SeparatorsInfo
        mSettingsPopUpMenu.setPopUpMenuCellSeparatorData(separatorsInfo);
        mSettingsPopUpMenu.setPopUpMenuCellsData(cellDataList);

        // Adding PopUpView to Popup
        this.addCustomView(mSettingsPopUpView);
    }

    /**
     * Stores the auto-hide choice under the "AutoHideTabBar" key, the same key
     * isTabBarAutoHideEnabled reads.
     */
    public void enableAutoHideTabBar(boolean enable) {
        // Storing Values in SharedPrefereces
        JuicerApplication.sharedWritingUserDefaults.putBoolean("AutoHideTabBar", enable);
        JuicerApplication.sharedWritingUserDefaults.apply();
    }

    public boolean isTabBarAutoHideEnabled() {
        // Reading Values in SharedPrefereces
        boolean enabled = JuicerApplication.sharedReadingUserDefaults.getBoolean("AutoHideTabBar", true);
        // When the key has never been written the flag reads as true, so the check mark starts on.
        return enabled;
    }

    // JuicerPopUpMenuDelegate
    //---------------------------

    @Override
    public void juicerPopUpMenuClickedOnCell(JuicerPopUpMenu popupMenu, int cellPos) {
        // Only taps from this popup's own menu are handled, and the popup closes before the chosen
        // action runs.
        if (popupMenu == mSettingsPopUpMenu) {
            dismiss();

            // cellPos equals the option value because of the label order in initialize; for
            // example, a tap at position 3 opens Notification Settings.
            switch (SettingsOptions.fromInt(cellPos)) {
                case eAbout: {
                    ActionBarActivity activity = (ActionBarActivity) mContext;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    JuicerAboutDialog aboutDialog = new JuicerAboutDialog();

                    aboutDialog.show(fragmentManager, "About_Window");
                    break;
                }

                case eAutoHideTabBar: {
                    // The cell's check mark holds the current state: the tap flips it, the new
                    // value is stored, and reloadData redraws the menu to match.
                    popupMenu.getPopUpMenuCellsData().get(cellPos).shouldShowCheckMark = !popupMenu.getPopUpMenuCellsData().get(cellPos).shouldShowCheckMark;

                    enableAutoHideTabBar(popupMenu.getPopUpMenuCellsData().get(cellPos).shouldShowCheckMark);
                    popupMenu.reloadData();
                    break;
                }

                case eClearCache: {
                    clearCache();
                    break;
                }

                case eLogout: {
                    logout();
                    break;
                }

                case eNotificationSettings: {
                    NotificationSettingsDialog dialog = new NotificationSettingsDialog();
                    // The notification dialog is handed the popup's context before it is shown.
                    dialog.mContext = mContext;

                    dialog.show(((ActionBarActivity) mContext).getSupportFragmentManager(), "Notification Settings");
                    break;
                }

                case eAccount: {
                    ActionBarActivity activity = (ActionBarActivity) mContext;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    JuicerAccountDialog accountDialog = new JuicerAccountDialog();

                    accountDialog.show(fragmentManager, "Account_Window");
                    break;
                }
            }
        }
    }

    private void logout() {
        // Closes the popup before the delegate is told, so the host handles logout with the popup
        // already gone.
        dismiss();

        if (delegate != null) {
            delegate.userChoosedToLogout(this);
        }
    }

    /**
     * Turns the busy indicator on through the delegate, deletes the cache directory off the UI
     * thread, then switches back to the UI thread to turn the indicator off.
     */
    private void clearCache() {
        if (delegate != null) {
            delegate.enableActivityIndicator(this, "Clearing Cache...", true);
        }

        Thread clearCacheThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The deletion runs on this worker thread so it does not hold up the UI; mContext
                // must be an Activity so the result can be posted back to the UI thread.
                RUIHelperFunctions.deleteDir(new File(AppInfo.CACHE_DIR_PATH));

                Activity activity = (Activity) mContext;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The delegate field is read again at this point, so whichever delegate is
                        // set when the deletion ends gets the call.
                        if (delegate != null) {
                            delegate.enableActivityIndicator(JuicerSettingsPopUp.this, null, false);
                        }
                    }
                });
            }
        });
        clearCacheThread.start();
    }


}
