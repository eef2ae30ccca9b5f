// Part of the stand-in web service (see StubServer): the one place that writes the store's filter
// files, Filter.FilterNode, from the stand-in's filter tree.
package com.obrirex.juicer.stubserver;

import com.obrirex.juicer.filtering.tempfiles.Filter;

final class StoreFilterProto {

    private StoreFilterProto() {
    }

    /**
     * The filter file of one node. Filter.proto's FilterNode holds only FilterUniqueID so far; when
     * it gains the tree's fields, fill them here from the node: node.name, node.requestType,
     * node.children (built the same way), and for a node with items the content proto names from
     * vendor.contentsName(node.items) (served at BaseURL + name + ".proto", at most 50 items a
     * file).
     */
    static byte[] build(VendorService.Node node, VendorService vendor) throws Exception {
        return Filter.FilterNode.newBuilder().setFilterUniqueID(node.id).build().toByteArray();
    }
}
