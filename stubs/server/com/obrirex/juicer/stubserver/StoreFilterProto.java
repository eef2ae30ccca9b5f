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
        if (level == 1 && node.id.equals("9")) {
            filter.addChildren(featured(vendor));
        } else if (level == 1 && node.id.equals("4")) {
            // The tab's filters are the rows of the filter drawer.
            filter.addChildren(node("4", "Audio", Filter.NodeDisplayType.eRibbonTabs, true)
                    .addChildren(node("41", "Music", Filter.NodeDisplayType.eFilterComp, true).addChildren(container("43", "Music", vendor, 301)))
                    .addChildren(node("42", "Sound Effects", Filter.NodeDisplayType.eFilterComp, false).addChildren(container("44", "Sound Effects", vendor, 302))));
        } else if (level == 1 && usersOwn && inRootFile) {
            filter.setHasChildrenInOtherProto(true);
        } else if (level >= 3) {
            if (node.requestType == Filter.RequestType.LikedContentIDs) {
                // The items liked on this device and not yet on the service come first, from the
                // app's own file.
                filter.addContentProtoNames(Filter.FilterNode.ContentProtoInfo.newBuilder().setProtoName("LikedContentsProto").setContentCount(0));
            }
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

    /**
     * The featured tab: a rotator of an item and a link, a special container of an item, a link,
     * a web link and a plain cell, and a container that opens as a page of its own.
     */
    private static Filter.FilterNode.Builder featured(VendorService vendor) throws Exception {
        Filter.FilterNode.Builder rotator = node("90", "Highlights", Filter.NodeDisplayType.eRotatorComposition, true)
                .addChildren(picture(node("91", "Sunrise Loop", Filter.NodeDisplayType.eRotatorLayer, true).setHasSingleContent(true)
                        .addContentProtoNames(contents(vendor, 101))))
                .addChildren(picture(node("92", "Images", Filter.NodeDisplayType.eRotatorLayer, false).setIsLinkNode(true)
                        .setPageBreak(true).setLinkPath("1\\3")));
        Filter.FilterNode.Builder collections = node("93", "Collections", Filter.NodeDisplayType.eSpecialContainer, true)
                .setUICreation(Filter.FilterNode.UICreationInfo.newBuilder().setMaxNumOfRows(2).setMinSpecialColsPhone(2)
                        .setMaxSpecialColsPhone(2).setMinSpecialColsTablet(2).setMaxSpecialColsTablet(2).setShouldShowHeaderText(true)
                        .setOriginalWidth(320).setOriginalHeight(180))
                .addChildren(picture(node("94", "Ambient Pad", Filter.NodeDisplayType.eSpecialContainerCell, true).setHasSingleContent(true)
                        .addContentProtoNames(contents(vendor, 301))))
                .addChildren(picture(node("95", "Audio", Filter.NodeDisplayType.eSpecialContainerCell, false).setIsLinkNode(true)
                        .setLinkPath("1\\4")))
                .addChildren(picture(node("96", "Vendor site", Filter.NodeDisplayType.eSpecialContainerCell, false).setFlags(2)
                        .setLinkPath("https://www.vendor.example/")))
                .addChildren(picture(node("97", "Coming soon", Filter.NodeDisplayType.eSpecialContainerCell, false)));
        return node("9", "Featured", Filter.NodeDisplayType.eRibbonTabs, true).addChildren(rotator).addChildren(collections)
                .addChildren(container("98", "New this week", vendor, 103, 201, 302).setPageBreak(true));
    }

    private static Filter.FilterNode.Builder node(String id, String name, Filter.NodeDisplayType displayType, boolean isDefault) {
        return Filter.FilterNode.newBuilder().setFilterUniqueID(id + "_f").setName(name).setFilterID(Integer.parseInt(id))
                .setRequestType(Filter.RequestType.StoreRequest).setDisplayType(displayType).setIsDefault(isDefault);
    }

    private static Filter.FilterNode.Builder container(String id, String name, VendorService vendor, Integer... items) throws Exception {
        return node(id, name, Filter.NodeDisplayType.eStandardContainer, true).addContentProtoNames(contents(vendor, items))
                .setUICreation(Filter.FilterNode.UICreationInfo.newBuilder().setMaxNumOfRows(1).setShouldShowHeaderText(true)
                        .setMinCellWidth(140).setMaxCellWidth(220).setOriginalWidth(320).setOriginalHeight(240));
    }

    private static Filter.FilterNode.ContentProtoInfo.Builder contents(VendorService vendor, Integer... ids) throws Exception {
        List<VendorService.Item> list = new java.util.ArrayList<VendorService.Item>();
        for (Integer id : ids) {
            list.add(vendor.items.get(id));
        }
        return Filter.FilterNode.ContentProtoInfo.newBuilder().setProtoName(vendor.contentsName(list)).setContentCount(list.size());
    }

    /** The node's picture, a placeholder of the media host. */
    private static Filter.FilterNode.Builder picture(Filter.FilterNode.Builder node) {
        String url = StubServer.MEDIA_URL + "featured/" + node.getFilterID() + ".png";
        StubServer.Media.placeholder(url, 640, 360);
        return node.addSpecialInfos(Filter.FilterNode.SpecialInfo.newBuilder().setName(node.getName()).setValue(url));
    }
}
