/*
 * Copies a Filter.FilterNode proto and all its descendants into FilterMetaData objects, depth
 * first, linking each child to its parent by a WeakReference and recording every node in a map by
 * its filterUniqueID. createFilterInfoFromRootNode is the entry point: it builds the tree, gives
 * the root the suggestions set earlier by setSearchSuggestion, optionally moves the root's
 * children under a node already in the shown tree, and renames a search tab after the search term.
 * Suggestions take effect only when set before that call.
 */
package com.obrirex.juicer.filtering.model;

import com.obrirex.juicer.filtering.tempfiles.Filter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the FilterMetaData tree of a received filter proto. A filter proto describes the filter
 * it was asked for, so when the tree is loaded for a node already shown (parentOfRoot), the
 * proto root's children replace that node's children.
 */
public class FilterTreeCreator {

    /**
     * Stays null until setSearchSuggestion is called, and only the proto root receives it.
     */
    private List<String> mSearchSuggestions = null;

    public FilterTreeCreator() {
    }

    public void setSearchSuggestion(List<String> searchSuggestions) {
        mSearchSuggestions = searchSuggestions;
    }

    /**
     * Returns every node of the proto, the root included, keyed by its filterUniqueID. A search
     * term becomes the name of the search tab searched from (or returned), which the search box
     * and the bread crumb show.
     */
    public Map<String, FilterMetaData> createFilterInfoFromRootNode(Filter.FilterNode rootNode, FilterMetaData parentOfRoot, String searchTerm) {
        Map<String, FilterMetaData> filterInfo = new HashMap<>();

        FilterMetaData root = _createFilterMetaData(rootNode, null, filterInfo);
        // When the tree is grafted below, the proto root is no longer in the shown tree, so these
        // suggestions stay on a node that remains only in the returned map.
        root.searchSuggestions = mSearchSuggestions;

        if (parentOfRoot != null) {
            // The old children are deselected before they are dropped, so no node cut out of the
            // tree is left marked as selected.
            for (FilterMetaData oldChild : parentOfRoot.children) {
                oldChild.set_selected(false);
            }
            parentOfRoot.children.clear();
            // Each moved child's weak parent is pointed at parentOfRoot, since it had pointed at
            // the proto root, which the shown tree no longer holds.
            for (FilterMetaData child : root.children) {
                child.parentFilterMetaData = new WeakReference<>(parentOfRoot);
                parentOfRoot.children.add(child);
            }
        }

        // A search for "shoes" made from search tab X renames X to "shoes"; without parentOfRoot
        // the proto root is renamed instead, and only when it is itself a search tab.
        FilterMetaData searchedNode = (parentOfRoot != null) ? parentOfRoot : root;
        if (searchTerm != null && searchedNode.displayType == Filter.NodeDisplayType.eSearchTab) {
            searchedNode.name = searchTerm;
        }

        // The map still holds the proto root and all its nodes even after grafting;
        // ContentPanelMetaData uses it to find a root by the proto node's own ID.
        return filterInfo;
    }

    /**
     * Preorder: a node is filled, stored in the map and then recursed into, so children see a
     * complete parent; recursion depth equals the proto tree's depth.
     */
    private FilterMetaData _createFilterMetaData(Filter.FilterNode node, FilterMetaData parent, Map<String, FilterMetaData> filterInfo) {
        FilterMetaData filterMetaData = new FilterMetaData();
        filterMetaData.filterUniqueID = node.getFilterUniqueID();
        filterMetaData.name = node.getName();
        filterMetaData.filterID = node.getFilterID();
        filterMetaData.requestType = node.getRequestType();
        filterMetaData.displayType = node.getDisplayType();
        filterMetaData.filterType = node.getFilterType();
        filterMetaData.superTitle = node.getSuperTitle();
        filterMetaData.subtitle1 = node.getSubTitle1();
        filterMetaData.subtitle2 = node.getSubTitle2();
        filterMetaData.alternateTitle = node.getAlternateTitle();
        filterMetaData.linkPath = node.getLinkPath();
        filterMetaData.isDefault = node.getIsDefault();
        filterMetaData.isLinkNode = node.getIsLinkNode();
        filterMetaData.pageBreak = node.getPageBreak();
        filterMetaData.shouldScrollHorizontal = node.getShouldScrollHorizontal();
        filterMetaData.shouldCenter = node.getShouldCenter();
        filterMetaData.shouldDrawOutline = node.getShouldDrawOutline();
        filterMetaData.shouldUseLargeThumbs = node.getShouldUseLargeThumbs();
        filterMetaData.hasSingleContent = node.getHasSingleContent();
        filterMetaData.isVisible = node.getIsVisible();
        filterMetaData.flags = node.getFlags();
        filterMetaData.haschildrenInOtherProto = node.getHasChildrenInOtherProto();

        // The special info list is created only when the node has entries; otherwise the field
        // keeps its default.
        if (node.getSpecialInfosCount() > 0) {
            filterMetaData.specialInfoArray = new ArrayList<>();
            for (Filter.FilterNode.SpecialInfo info : node.getSpecialInfosList()) {
                FilterMetaData.SpecialInfo specialInfo = new FilterMetaData.SpecialInfo();
                specialInfo.name = info.getName();
                specialInfo.value = info.getValue();
                specialInfo.mediaType = info.getMediaType();
                filterMetaData.specialInfoArray.add(specialInfo);
            }
        }

        // The content protos are laid end to end: 5 and 3 items give the ranges 0-5 and 5-8, and
        // a content count of 8.
        if (node.getContentProtoNamesCount() > 0) {
            filterMetaData.contentProtoNames = new ArrayList<>();
            for (Filter.FilterNode.ContentProtoInfo info : node.getContentProtoNamesList()) {
                ContentMetaData.ContentProtoNamesInfo protoNamesInfo = new ContentMetaData.ContentProtoNamesInfo();
                protoNamesInfo.protoName = info.getProtoName();
                protoNamesInfo.contentCount = info.getContentCount();
                // The start index is the running total before the add and the end index the total
                // after, so each range excludes its end.
                protoNamesInfo.startIndex = filterMetaData.contentCount;
                filterMetaData.contentCount += info.getContentCount();
                protoNamesInfo.endIndex = filterMetaData.contentCount;
                filterMetaData.contentProtoNames.add(protoNamesInfo);
            }
        }

        // A node without UI creation info yields the message's default values, so the info object
        // is built for every node.
        Filter.FilterNode.UICreationInfo creation = node.getUICreation();
        FilterInfoForUICreation uiCreationInfo = new FilterInfoForUICreation();
        uiCreationInfo.maxNumOfRows = creation.getMaxNumOfRows();
        uiCreationInfo.minNumOfRows = creation.getMinNumOfRows();
        uiCreationInfo.enableDropShadow = creation.getEnableDropShadow();
        uiCreationInfo.allowEmptyRows = creation.getAllowEmptyRows();
        uiCreationInfo.shouldShowText = creation.getShouldShowText();
        uiCreationInfo.shouldShowHeaderText = creation.getShouldShowHeaderText();
        uiCreationInfo.isShoppingWindow = creation.getIsShoppingWindow();
        uiCreationInfo.minCellWidth = creation.getMinCellWidth();
        uiCreationInfo.maxCellWidth = creation.getMaxCellWidth();
        uiCreationInfo.minSpecialColsPhone = creation.getMinSpecialColsPhone();
        uiCreationInfo.maxSpecialColsPhone = creation.getMaxSpecialColsPhone();
        uiCreationInfo.minSpecialColsTablet = creation.getMinSpecialColsTablet();
        uiCreationInfo.maxSpecialColsTablet = creation.getMaxSpecialColsTablet();
        uiCreationInfo.totalCompHeight = creation.getTotalCompHeight();
        uiCreationInfo.templateType = creation.getTemplateType();
        // Original sizes count as present only when width and height were both sent, though both
        // values are copied either way.
        uiCreationInfo.hasOriginalSizes = creation.hasOriginalWidth() && creation.hasOriginalHeight();
        uiCreationInfo.set_originalWidth(creation.getOriginalWidth());
        uiCreationInfo.set_originalHeight(creation.getOriginalHeight());
        uiCreationInfo.customLayout = creation.getCustomLayout();
        filterMetaData.filterUICreationInfo = uiCreationInfo;

        if (parent != null) {
            // The proto root is passed a null parent and gets no link; the back link is weak, so
            // only the parent's children list holds nodes strongly.
            filterMetaData.parentFilterMetaData = new WeakReference<>(parent);
        }
        // Stored before the children are built; a later node with the same filterUniqueID replaces
        // this one in the map but both stay in the tree.
        filterInfo.put(filterMetaData.filterUniqueID, filterMetaData);

        for (Filter.FilterNode childNode : node.getChildrenList()) {
            filterMetaData.children.add(_createFilterMetaData(childNode, filterMetaData, filterInfo));
        }

        return filterMetaData;
    }
}
