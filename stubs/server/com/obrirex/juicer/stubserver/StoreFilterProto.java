// Part of the stand-in web service (see StubServer): the one place that writes the store's filter
// files, Filter.FilterNode, from the stand-in's filter tree.
package com.obrirex.juicer.stubserver;

import com.obrirex.juicer.filtering.tempfiles.Filter;

import java.util.List;

final class StoreFilterProto {

    /** The store's levels: the root, its sections, their tabs, and the containers of items. */
    private static final Filter.NodeDisplayType[] LEVELS = {Filter.NodeDisplayType.eRootFilter,
            Filter.NodeDisplayType.eRibbonType, Filter.NodeDisplayType.eRibbonTabs, Filter.NodeDisplayType.eStandardContainer};

    private StoreFilterProto() {
    }

    /**
     * The filter file of one node: the whole store for the root, a section (a library of the
     * user's items) for a request of its own, the results tab for a search.
     */
    static byte[] build(VendorService.Node node, VendorService vendor) throws Exception {
        boolean root = node == vendor.root;
        int level = root ? 0 : node.requestType == Filter.RequestType.SearchRequest ? 2 : 1;
        return node(node, level, true, root, vendor).build().toByteArray();
    }

    /**
     * A node at its level, the first child of each being its default. In the root's file a
     * section of the user's own items only says that its children are in another file; a node
     * with items above the containers' level goes on, under its own name, one level down.
     */
    private static Filter.FilterNode.Builder node(VendorService.Node node, int level, boolean isDefault, boolean inRootFile,
                                                  VendorService vendor) throws Exception {
        boolean search = node.requestType == Filter.RequestType.SearchRequest;
        Filter.FilterNode.Builder filter = Filter.FilterNode.newBuilder().setFilterUniqueID(node.id + "_" + level)
                .setName(node.name).setFilterID(Integer.parseInt(node.id)).setRequestType(node.requestType)
                .setDisplayType(search && level == 2 ? Filter.NodeDisplayType.eSearchTab : LEVELS[Math.min(level, 3)])
                .setIsDefault(isDefault);
        boolean usersOwn = !search && node.requestType != Filter.RequestType.StoreRequest;
        if (level == 1 && usersOwn && inRootFile) {
            filter.setHasChildrenInOtherProto(true);
        } else if (level >= 3) {
            for (int from = 0; from < node.items.size(); from += 50) {
                List<VendorService.Item> part = node.items.subList(from, Math.min(from + 50, node.items.size()));
                filter.addContentProtoNames(Filter.FilterNode.ContentProtoInfo.newBuilder()
                        .setProtoName(vendor.contentsName(part)).setContentCount(part.size()));
            }
            filter.setUICreation(Filter.FilterNode.UICreationInfo.newBuilder().setMaxNumOfRows(1).setShouldShowHeaderText(true)
                    .setMinCellWidth(140).setMaxCellWidth(220).setOriginalWidth(320).setOriginalHeight(240));
        } else if (!node.children.isEmpty()) {
            for (int i = 0; i < node.children.size(); i++) {
                filter.addChildren(node(node.children.get(i), level + 1, i == 0, inRootFile, vendor));
            }
        } else if (!node.items.isEmpty() || !(search && level == 2)) {
            filter.addChildren(node(node, level + 1, true, inRootFile, vendor));
        }
        return filter;
    }
}
