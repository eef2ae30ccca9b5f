/*
 * Builds lists of ContentMetaData from a Contents.ContentInfo proto, one per entry, deriving each
 * item's product type, purchase state and image URLs from the user's membership and purchases.
 * createContentInfo converts every entry. createLikedContentInfo checks each entry against
 * LikedContentIdsMngr's local liked and unliked records, then rewrites the counts and start and
 * end positions of the ContentProtoNamesInfo list in the shared FilterMetaData so each proto's
 * range follows the previous one. On the paths that call it, the delegate is handed the modified
 * FilterMetaData. Both builders return null, not an empty list, when the proto has no entries.
 */
package com.obrirex.juicer.filtering.model;

import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.commonData.UserPurchasesManager;
import com.obrirex.juicer.filtering.managers.LikedContentIdsMngr;
import com.obrirex.juicer.filtering.tempfiles.Contents;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentTreeCreator {

    /**
     * Callback through which createLikedContentInfo reports the FilterMetaData whose proto counts
     * and positions it has just rewritten.
     */
    public interface ContentTreeCreatorDelegate {
        void contentTreeCreatorModifiedContentsInfoForFilterMetaData(ContentTreeCreator creator, FilterMetaData filterMetaData);
    }

    public ContentTreeCreator() {
    }

    private ContentTreeCreatorDelegate mDelegate;

    public void setDelegate(ContentTreeCreatorDelegate mDelegate) {
        this.mDelegate = mDelegate;
    }

    public ContentTreeCreatorDelegate getDelegate() {
        return mDelegate;
    }

    /**
     * Converts the entries in order, each linked weakly to the same contentProtoUserInfo. Returns
     * null when there are no entries, so callers must check for null.
     */
    public ArrayList<ContentMetaData> createContentInfo(Contents.ContentInfo contentInfo,
                                                        ContentMetaData.ContentProtoUserInfo contentProtoUserInfo) {
        int iContentSize = contentInfo.getContentIDMapCount();
        ArrayList<ContentMetaData> contentProtoInfo = null;
        if (iContentSize > 0) {
            contentProtoInfo = new ArrayList<>();
        }

        for (int i = 0; i < iContentSize; i++) {
            Contents.ContentAttributes contentAttributes = contentInfo.getContentIDMap(i);
            ContentMetaData contentMetaData = getContentMetaDataFrom(contentAttributes, contentProtoUserInfo);
            contentProtoInfo.add(contentMetaData);
        }

        return contentProtoInfo;
    }

    /**
     * Every path reads an element of contentProtoUserInfo.filterMetaData.contentProtoNames, so
     * both user info fields must be set and that list must hold at least one entry.
     */
    public ArrayList<ContentMetaData> createLikedContentInfo(Contents.ContentInfo contentInfo,
                                                             ContentMetaData.ContentProtoUserInfo contentProtoUserInfo) {
        int iContentsSize = contentInfo.getContentIDMapCount();
        ArrayList<ContentMetaData> contentProtoInfo = null;
        if (iContentsSize > 0) {
            contentProtoInfo = new ArrayList<>();
        }

        // Counters for, in order: items kept from the local liked proto, server items liked
        // locally whose local copy gets removed, and server items unliked locally that are
        // dropped.
        int numberOfObjectsAddedFromLocal = 0;
        int numberOfObjectsAlreadyExistsInLocal = 0;
        int numberOfNotSentForUIObjects = 0;

        ContentMetaData.ContentProtoNamesInfo contentProtoNamesInfo = contentProtoUserInfo.contentProtoNamesInfo;
        FilterMetaData contentFilterMetaData = contentProtoUserInfo.filterMetaData;
        boolean isUpdateAvailable = false;
        boolean isLocalLikedProto = false;
        String protoName = contentProtoNamesInfo.protoName;
        LikedContentIdsMngr.getInstance();
        // The local liked proto is recognised by name in any letter case. Its counters are reset
        // here and rebuilt after the loop from the number of items actually added.
        if (protoName.equalsIgnoreCase("LikedContentsProto")) {
            isLocalLikedProto = true;
            contentProtoNamesInfo.contentCount = 0;
            contentProtoNamesInfo.startIndex = 0;
            if (contentProtoNamesInfo.endIndex != iContentsSize) {
                isUpdateAvailable = true;// stored count differs from the number of contents received
            }
            contentProtoNamesInfo.endIndex = 0;
        }

        int i;
        for (i = 0; i < iContentsSize; i++) {
            Contents.ContentAttributes contentAttributes = contentInfo.getContentIDMap(i);
            int contentId = contentAttributes.getContentID();

            // Each entry falls into the first matching case. Every entry of the local liked proto
            // is kept. A server entry liked locally is left out, and its local copy is removed and
            // counted only if one exists. A server entry unliked locally is left out and counted.
            // Any other entry is kept and registered as liked at run time.
            if (isLocalLikedProto) {
                ContentMetaData contentMetaData = getContentMetaDataFrom(contentAttributes, contentProtoUserInfo);
                contentProtoInfo.add(contentMetaData);
                numberOfObjectsAddedFromLocal++;
            } else if (LikedContentIdsMngr.getInstance().isLikedInLocal(contentId)) {
                if (LikedContentIdsMngr.getInstance().containsInfoInLocalProto(contentId)) {
                    LikedContentIdsMngr.getInstance().removeInfoFromLocalProto(contentId, true);
                    numberOfObjectsAlreadyExistsInLocal++;
                }
            } else if (LikedContentIdsMngr.getInstance().isUnLikedInLocal(contentId)) {
                numberOfNotSentForUIObjects++;
            } else {
                ContentMetaData contentMetaData = getContentMetaDataFrom(contentAttributes, contentProtoUserInfo);
                contentProtoInfo.add(contentMetaData);
                LikedContentIdsMngr.getInstance().addRunTimeLikedContentHavingId(contentMetaData.contentID);
            }
        }

        // Index 0 is treated as the local proto and takes positions 0 to the number added, and
        // each later proto keeps its count and follows on. Example: 3 local items and later protos
        // with counts 5 and 2 give ranges 0-3, 3-8 and 8-10, and a filter contentCount of 10.
        if (isLocalLikedProto && numberOfObjectsAddedFromLocal > 0) {
            ContentMetaData.ContentProtoNamesInfo localContentProtoNameInfo = contentFilterMetaData.contentProtoNames.get(0);
            localContentProtoNameInfo.startIndex = 0;
            localContentProtoNameInfo.contentCount = numberOfObjectsAddedFromLocal;
            localContentProtoNameInfo.endIndex = numberOfObjectsAddedFromLocal;
            int startIndex = localContentProtoNameInfo.endIndex;
            int endIndex = localContentProtoNameInfo.endIndex;

            ContentMetaData.ContentProtoNamesInfo tempContentProtoNamesInfo;
            for (i = 1; i < contentFilterMetaData.contentProtoNames.size(); i++) {
                tempContentProtoNamesInfo = contentFilterMetaData.contentProtoNames.get(i);
                tempContentProtoNamesInfo.startIndex = startIndex;
                endIndex = (startIndex + tempContentProtoNamesInfo.contentCount);
                tempContentProtoNamesInfo.endIndex = endIndex;
                startIndex = endIndex;
            }

            contentFilterMetaData.contentCount = endIndex;

            if (mDelegate != null) {
                mDelegate.contentTreeCreatorModifiedContentsInfoForFilterMetaData(this, contentFilterMetaData);
            }
        } else if (!(numberOfObjectsAlreadyExistsInLocal > 0 || numberOfNotSentForUIObjects > 0)) {
            ContentMetaData.ContentProtoNamesInfo localContentProtoNameInfo = contentFilterMetaData.contentProtoNames.get(0);
            int startIndex = localContentProtoNameInfo.endIndex;
            int endIndex = 0;

            ContentMetaData.ContentProtoNamesInfo tempContentProtoNamesInfo;
            for (i = 1; i < contentFilterMetaData.contentProtoNames.size(); i++) {
                tempContentProtoNamesInfo = contentFilterMetaData.contentProtoNames.get(i);
                tempContentProtoNamesInfo.startIndex = startIndex;
                endIndex = (startIndex + tempContentProtoNamesInfo.contentCount);
                tempContentProtoNamesInfo.endIndex = endIndex;
                startIndex = endIndex;
            }

            if (contentFilterMetaData.contentProtoNames.size() > 1) {
                contentFilterMetaData.contentCount = endIndex;
            }

            if (isUpdateAvailable) {
                if (mDelegate != null) {
                    mDelegate.contentTreeCreatorModifiedContentsInfoForFilterMetaData(this, contentFilterMetaData);
                }
            }
        } else {
            // Re-chains protos after index 0 and cuts the current proto's count by the removed
            // local copies, with a floor of 0. iContentsSize is overwritten with the reduced
            // count, so the unliked step below subtracts from it. Example: 6 received, 2 removed
            // and 1 unliked give 4 here and then 3.
            if (numberOfObjectsAlreadyExistsInLocal > 0) {
                ContentMetaData.ContentProtoNamesInfo localContentProtoNameInfo = contentFilterMetaData.contentProtoNames.get(0);
                int startIndex = localContentProtoNameInfo.endIndex;
                int endIndex = 0;

                for (i = 1; i < contentFilterMetaData.contentProtoNames.size(); i++) {
                    ContentMetaData.ContentProtoNamesInfo tempContentProtoNamesInfo = contentFilterMetaData.contentProtoNames.get(i);
                    tempContentProtoNamesInfo.startIndex = startIndex;
                    if (tempContentProtoNamesInfo == contentProtoNamesInfo) {
                        int tempContentCount = iContentsSize;
                        int tempNumberOfObjectsRemovedFromLocal = numberOfObjectsAlreadyExistsInLocal;
                        if ((tempContentCount - tempNumberOfObjectsRemovedFromLocal) < 0) {
                            tempContentProtoNamesInfo.contentCount = 0;
                        } else {
                            tempContentProtoNamesInfo.contentCount = (tempContentCount - tempNumberOfObjectsRemovedFromLocal);
                        }
                        iContentsSize = tempContentProtoNamesInfo.contentCount;
                    }

                    endIndex = (startIndex + tempContentProtoNamesInfo.contentCount);
                    tempContentProtoNamesInfo.endIndex = endIndex;
                    startIndex = endIndex;
                }

                contentFilterMetaData.contentCount = endIndex;
            }

            // Re-chains only from the current proto onward, starting at the endIndex of the proto
            // just before it. The current proto's count drops by the unliked entries, with a floor
            // of 0, and the filter total becomes the last endIndex reached.
            if (numberOfNotSentForUIObjects > 0) {
                ContentMetaData.ContentProtoNamesInfo currentContentProtoNameInfo = contentFilterMetaData.contentProtoNames.get(
                        Math.max(0, contentFilterMetaData.contentProtoNames.indexOf(contentProtoNamesInfo) - 1));
                int startIndex = currentContentProtoNameInfo.endIndex;
                int endIndex = 0;

                for (i = contentFilterMetaData.contentProtoNames.indexOf(contentProtoNamesInfo);
                     i < contentFilterMetaData.contentProtoNames.size(); i++) {
                    ContentMetaData.ContentProtoNamesInfo tempContentProtoNamesInfo = contentFilterMetaData.contentProtoNames.get(i);
                    if (tempContentProtoNamesInfo == contentProtoNamesInfo) {
                        int tempContentCount = iContentsSize;
                        int tempNumberOfNotSentForUIObjects = numberOfNotSentForUIObjects;
                        if ((tempContentCount - tempNumberOfNotSentForUIObjects) < 0) {
                            tempContentProtoNamesInfo.contentCount = 0;
                        } else {
                            tempContentProtoNamesInfo.contentCount = (tempContentCount - tempNumberOfNotSentForUIObjects);
                        }
                    }
                    tempContentProtoNamesInfo.startIndex = startIndex;
                    endIndex = (startIndex + tempContentProtoNamesInfo.contentCount);
                    tempContentProtoNamesInfo.endIndex = endIndex;
                    startIndex = endIndex;
                }

                contentFilterMetaData.contentCount = endIndex;
            }

            if (mDelegate != null) {
                mDelegate.contentTreeCreatorModifiedContentsInfoForFilterMetaData(this, contentFilterMetaData);
            }
        }

        return contentProtoInfo;
    }

    /**
     * Reads the global UserInfo.membershipType and UserPurchasesManager, so the purchase and
     * access flags reflect their state at call time.
     */
    private ContentMetaData getContentMetaDataFrom(Contents.ContentAttributes contentAttributes, ContentMetaData.ContentProtoUserInfo contentProtoUserInfo) {
        ContentMetaData contentMetaData = new ContentMetaData();
        contentMetaData.title = contentAttributes.getTitle();
        contentMetaData.category = contentAttributes.getCategory();
        contentMetaData.contentID = contentAttributes.getContentID();
        contentMetaData.subCategory = contentAttributes.getSubCategory();
        contentMetaData.superTitle = contentAttributes.getSuperTitle();
        contentMetaData.subTitle = contentAttributes.getSubTitle();
        contentMetaData.subTitle2 = contentAttributes.getSubTitle2();
        contentMetaData.activationKey = contentAttributes.getActivationKey();
        contentMetaData.previewType = contentAttributes.getJuicerPreviewType();
        contentMetaData.contentProtoUserInfo = new WeakReference<>(contentProtoUserInfo);
        contentMetaData.sellingType = contentAttributes.getSellingType();
        contentMetaData.protoPrice = contentAttributes.getProtoPrice();

        // An explicit product type of None is treated as Standard, and without an explicit type
        // ProductTypeRules decides from the attributes.
        Contents.DJPT.ProductType productType = Contents.DJPT.ProductType.None;
        if (contentAttributes.hasProductType()) {
            productType = contentAttributes.getProductType();
            if (productType == Contents.DJPT.ProductType.None) {
                productType = Contents.DJPT.ProductType.Standard;
            }
        } else {
            productType = ProductTypeRules.getProductType(contentAttributes);
        }
        contentMetaData.productType = productType;

        contentMetaData.hasAccessToCGContents = false;
        boolean isPurchased = false;

        // Basic, Standard and Prime own Standard items, and Pro also owns Premium ones. Platinum
        // and Diamond own every item and get CG access, while Founding Member gets CG access
        // without automatic ownership. Any other membership gets neither.
        switch (UserInfo.membershipType) {
            case UserMembershipTypeBasic:
            case UserMembershipTypeStandard:
            case UserMembershipTypePrime:
                if (contentMetaData.productType == Contents.DJPT.ProductType.Standard) {
                    isPurchased = true;
                }
                break;
            case UserMembershipTypePro:
                if (contentMetaData.productType == Contents.DJPT.ProductType.Standard ||
                        contentMetaData.productType == Contents.DJPT.ProductType.Premium) {
                    isPurchased = true;
                }
                break;
            case UserMembershipTypePlatinum:
                contentMetaData.hasAccessToCGContents = true;
                isPurchased = true;
                break;
            case UserMembershipTypeDiamond:
                contentMetaData.hasAccessToCGContents = true;
                isPurchased = true;
                break;
            case UserMembershipTypeFoundingMember:
                contentMetaData.hasAccessToCGContents = true;
                break;
            default:
                break;
        }

        // Items not owned through membership still count as purchased when the user bought that
        // content ID. Example: a Premium item is owned by a Pro member directly, but by a Basic
        // member only through UserPurchasesManager.
        boolean isPaidUserInfoLevel = isPurchased;
        if (!isPaidUserInfoLevel) {
            if (UserPurchasesManager.getInstance().containsContentID(contentMetaData.contentID)) {
                isPurchased = true;
            }
        }
        contentMetaData.isPurchased = isPurchased;

        // Only a category equal to "Training", in any letter case, marks the item as training
        // data.
        if (contentMetaData.category.equalsIgnoreCase("Training")) {
            contentMetaData.isTrainingTypeData = true;
        } else {
            contentMetaData.isTrainingTypeData = false;
        }

        // Maps each image type to the first URL of each of its options that has any URLs. urlsDict
        // stays null when there are no URL groups. A group with no options maps its type to null,
        // and a repeated image type replaces the earlier list.
        int urlsCount = contentAttributes.getUrlsCount();

        HashMap<Contents.ImageType, List<String>> urlsDict = null;
        if (urlsCount > 0) {
            urlsDict = new HashMap<>();
        }

        for (int indexOfUrl = 0; indexOfUrl < urlsCount; indexOfUrl++) {
            Contents.KeyValuePair_ImageType_List_ImageOptionUrlMapper urls = contentAttributes.getUrls(indexOfUrl);
            Contents.ImageType key = urls.getKey();
            Contents.ImageType imageType = key;

            int valueSize = urls.getValueCount();
            ArrayList<String> imageUrlsArray = null;
            if (valueSize > 0) {
                imageUrlsArray = new ArrayList<>();
            }

            for (int imageIndex = 0; imageIndex < valueSize; imageIndex++) {
                Contents.ImageOptionUrlMapper imageOptionUrlMapper = urls.getValue(imageIndex);
                int subUrlsCount = imageOptionUrlMapper.getUrlsCount();
                if (subUrlsCount > 0) {
                    imageUrlsArray.add(imageOptionUrlMapper.getUrls(0));
                }
            }

            urlsDict.put(imageType, imageUrlsArray);
        }
        contentMetaData.urlsDict = urlsDict;
        return contentMetaData;
    }
}
