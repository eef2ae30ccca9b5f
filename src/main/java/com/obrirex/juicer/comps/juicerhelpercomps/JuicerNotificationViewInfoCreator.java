/*
 * Builds the notification info objects that JuicerNotificationView renders. Their text comes from
 * fixed wording, the static UserInfo values and links held by the startup parameters manager. Each
 * method returns a new object whose type is set by its class, and the content-access builder
 * returns null when no banner should be shown.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.commonData.StartupParametersMngr;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.tempfiles.Contents;

public class JuicerNotificationViewInfoCreator {

    private static String UpgradeToPlatinumMsg = "Upgrade your account to Founding Member Platinum with the Deal of a Lifetime";
    
    /**
     * The url comes from the lifetime-upgrade site link and stays null when that link or its url
     * is missing, so tapping the banner text then does nothing.
     */
    public static JuicerNotificationView.JuicerNotificationInfo createNotificationInfoOfUpgradeToPlatinum(){
        JuicerNotificationView.JuicerNotificationInfo notificationViewInfo = new JuicerNotificationView.JuicerFoundingMemberUpgradeInfo();
        notificationViewInfo.notificationString = UpgradeToPlatinumMsg;
        StartupParametersMngr.SiteActionLinkInfo actionLinkInfo = StartupParametersMngr.getInstance().startupParametersInfo.getSiteActionLinkInfoFromKey(StartupParametersMngr.SiteActionLinkType.SiteActionLinkTypeFoundingMemberLifetimeUpgrade);
        if(actionLinkInfo!=null){
            if(actionLinkInfo.url!=null){
                notificationViewInfo.urlString = actionLinkInfo.url;
            }
        }
        return notificationViewInfo;
    }
    
    public static JuicerNotificationView.JuicerDownloadsLimitNotificationInfo createNotificationInfoOfDownloadLimit(){
        JuicerNotificationView.JuicerDownloadsLimitNotificationInfo juicerDownloadsLimitNotificationInfo = new JuicerNotificationView.JuicerDownloadsLimitNotificationInfo();
        // The allotment is in MB and is shown with two decimals and a unit picked by long integer
        // division. 2048 gives 2048/1024 = 2, shown as 2.00GB; 2,048,000 passes the first test and
        // is shown as 2.00TB; 500 stays 500.00MB.
        long downloadAllotmentMB = UserInfo.downloadAllotmentMB;
        String downloadCtrStr = "MB";
        float downloadAllotmentSize = (float) downloadAllotmentMB;
        if((downloadAllotmentMB/1024000) > 0){
            downloadAllotmentSize = (float)downloadAllotmentMB/(float)1024000;
            downloadCtrStr = "TB";
        }
        else if((downloadAllotmentMB/1024) > 0){
            downloadAllotmentSize = (float)downloadAllotmentMB/(float)1024;
            downloadCtrStr = "GB";
        }
        else if(downloadAllotmentMB<0){
            downloadAllotmentSize = (float)downloadAllotmentMB*(float)1024;
            downloadCtrStr = "KB";
        }

        // %.2f follows the default locale, so the decimal separator may be a comma.
        String downloadAllotment = String.format("%.2f", downloadAllotmentSize) + downloadCtrStr;
        
        juicerDownloadsLimitNotificationInfo.downloadsLimitString = downloadAllotment;
        // The daily piece count is shown as a plain integer with no unit.
        juicerDownloadsLimitNotificationInfo.downloadsPieceString = String.format("%d", UserInfo.dailyPieceCount);
        
        return juicerDownloadsLimitNotificationInfo;
    }
    
    /**
     * contentInfo is read only for standard or pro members, so null is tolerated for other
     * memberships but not for those two.
     */
    public static JuicerNotificationView.JuicerUpgradeForContentNotificationInfo createNotificationInfoForContentAccess(ContentMetaData contentInfo){
        // builds an upgrade notification when the user cannot download the given content with the current membership
        JuicerNotificationView.JuicerUpgradeForContentNotificationInfo juicerUpgradeForContentNotificationInfo = null;
        if(UserInfo.membershipType == CommonInfo.UserMembershipType.UserMembershipTypeStandard ||  UserInfo.membershipType == CommonInfo.UserMembershipType.UserMembershipTypePro){
            // only if the current membership type is standard or pro - we display the info otherwise we pass null - so that it doesn't show anything
            juicerUpgradeForContentNotificationInfo = new JuicerNotificationView.JuicerUpgradeForContentNotificationInfo();
            StartupParametersMngr.SiteActionLinkInfo actionLinkInfo = StartupParametersMngr.getInstance().startupParametersInfo.siteLinksInfo.get(StartupParametersMngr.SiteActionLinkType.SiteActionLinkTypeDashboardLink);
            // Until the startup parameters load there is no dashboard link, and the text is not
            // clickable.
            if(actionLinkInfo!=null){
                juicerUpgradeForContentNotificationInfo.urlString = actionLinkInfo.url;
            }
            // A standard member with unpurchased Premium content gets the Premium wording. A pro
            // member with Premium content falls through to null, and purchased content of either
            // kind also ends in null.
            if(contentInfo.productType == Contents.DJPT.ProductType.Premium && UserInfo.membershipType != CommonInfo.UserMembershipType.UserMembershipTypePro && (contentInfo.isPurchased==false)){
                juicerUpgradeForContentNotificationInfo.contentTypeString = "Premium Content";
                juicerUpgradeForContentNotificationInfo.upgradeToAccountTypeString = "can be downloaded for FREE if you upgrade to PRO Account.";
            }
            else if(contentInfo.productType == Contents.DJPT.ProductType.Genius && (contentInfo.isPurchased==false)){
                juicerUpgradeForContentNotificationInfo.contentTypeString = "Creative Genius Content";
                juicerUpgradeForContentNotificationInfo.upgradeToAccountTypeString = "can only be downloaded if you upgrade to a Platinum Account.";
            }
            else{
                // Drops the object built above, including its url, so the caller gets null.
                juicerUpgradeForContentNotificationInfo = null;
            }
        }
        return juicerUpgradeForContentNotificationInfo;
    }
}
