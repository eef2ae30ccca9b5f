// Stand-in for the store and account endpoints of api.vendor.example: a small store catalogue
// whose filter, content, purchase, liked, layout and item-preview files it builds with the app's
// protobuf classes and serves under /protos/ by names that change with their content; purchases
// (the billing service answers unpaid), likes, startup parameters, and the user's desktop Juicers
// with download queues that move through their states as time passes.
package com.obrirex.juicer.stubserver;

import com.obrirex.juicer.comps.storecomps.specificationpanel.ItemPreviewData;
import com.obrirex.juicer.filtering.tempfiles.Contents;
import com.obrirex.juicer.filtering.tempfiles.DownloadsTabInfo;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.obrirex.juicer.filtering.tempfiles.LikedContentInfo;
import com.obrirex.juicer.filtering.tempfiles.MultiUseLayoutInfo;
import com.obrirex.juicer.filtering.tempfiles.ResourceProto;
import com.obrirex.juicer.filtering.tempfiles.ThumbNailCellCompData;
import com.obrirex.juicer.filtering.tempfiles.UserPurchases;
import com.obrirex.juicer.stubserver.StubServer.Account;
import com.obrirex.juicer.stubserver.StubServer.Call;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.obrirex.juicer.stubserver.StubServer.error;
import static com.obrirex.juicer.stubserver.StubServer.ok;
import static com.obrirex.juicer.stubserver.StubServer.reAuthenticate;

final class VendorService {

    static final String BASE_URL = "https://api.vendor.example/protos/";
    static final String THUMBNAILS_URL = "http://thumbnails.example/";
    /** How long a pushed download stays in each of the states of DOWNLOAD_STATES. */
    static final long STAGE_MILLIS = 1000;
    /** eNotStartedQueue, eContentDownloading, eDownladComplete, ePrepInQueue, ePrepStarted, ePrepComplete. */
    static final int[] DOWNLOAD_STATES = {0, 3, 7, 9, 10, 11};
    static final String[] DOWNLOAD_MESSAGES = {"Queued", "Downloading", "Downloaded", "Waiting to prepare", "Preparing", "Ready"};
    /** How many pieces a member may push to their Juicers a day. */
    static final int DAILY_PIECES = 10;

    /** One item of the store. */
    static final class Item {
        final int id, sizeMB, seconds;
        final String title, category, subCategory, price;
        final Contents.JuicerPreviewType previewType;
        final Contents.DJPT.ProductType productType;
        final boolean legacy;

        Item(int id, String title, String category, String subCategory, Contents.JuicerPreviewType previewType,
             Contents.DJPT.ProductType productType, String price, int sizeMB, int seconds, boolean legacy) {
            this.id = id;
            this.title = title;
            this.category = category;
            this.subCategory = subCategory;
            this.previewType = previewType;
            this.productType = productType;
            this.price = price;
            this.sizeMB = sizeMB;
            this.seconds = seconds;
            this.legacy = legacy;
        }
    }

    /** A filter of the store: a branch of the tree, or the items of one request. */
    static final class Node {
        final String id, name;
        final Filter.RequestType requestType;
        final List<Node> children = new ArrayList<Node>();
        final List<Item> items = new ArrayList<Item>();

        Node(String id, String name, Filter.RequestType requestType) {
            this.id = id;
            this.name = name;
            this.requestType = requestType;
        }
    }

    static final class Juicer {
        final String id, name;
        final boolean available;
        final List<Download> downloads = new ArrayList<Download>();

        Juicer(String id, String name, boolean available) {
            this.id = id;
            this.name = name;
            this.available = available;
        }
    }

    static final class Download {
        final Item item;
        final long pushed;

        Download(Item item, long pushed) {
            this.item = item;
            this.pushed = pushed;
        }
    }

    final Map<Integer, Item> items = new LinkedHashMap<Integer, Item>();
    final Node root;
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, Set<Integer>> carts = new HashMap<String, Set<Integer>>();
    private final Map<String, String> prices = new LinkedHashMap<String, String>();

    VendorService() {
        item(101, "Sunrise Loop", "Video", "Backgrounds", Contents.JuicerPreviewType.Video, Contents.DJPT.ProductType.Standard, "Tier1", 850, 30);
        item(102, "Ocean Drift", "Video", "Backgrounds", Contents.JuicerPreviewType.Video, Contents.DJPT.ProductType.Premium, "Tier2", 1400, 45);
        item(103, "Light Leak Pack", "Video", "Transitions", Contents.JuicerPreviewType.Video, Contents.DJPT.ProductType.Standard, "Tier1", 320, 12);
        item(104, "Glass Wipe", "Video", "Transitions", Contents.JuicerPreviewType.Swipe, Contents.DJPT.ProductType.Genius, "Tier3", 260, 8);
        item(201, "Paper Textures", "Images", "Textures", Contents.JuicerPreviewType.Image, Contents.DJPT.ProductType.Standard, "Tier1", 90, 0);
        item(202, "Bokeh Stills", "Images", "Overlays", Contents.JuicerPreviewType.LayeredImage, Contents.DJPT.ProductType.Premium, "Tier2", 140, 0);
        item(301, "Ambient Pad", "Audio", "Music", Contents.JuicerPreviewType.Audio, Contents.DJPT.ProductType.Standard, "Tier1", 25, 120);
        item(302, "Whoosh Effects", "Audio", "Sound Effects", Contents.JuicerPreviewType.LayeredAudio, Contents.DJPT.ProductType.Standard, "Tier1", 12, 20);
        item(501, "Colour Grading Basics", "Training", "Editing", Contents.JuicerPreviewType.Video, Contents.DJPT.ProductType.Premium, "Tier2", 600, 900);
        items.put(401, new Item(401, "Classic Countdown", "Video", "Legacy", Contents.JuicerPreviewType.Video, Contents.DJPT.ProductType.Standard, "Tier1", 200, 10, true));
        root = node("1", "Store", Filter.RequestType.StoreRequest,
                node("2", "Video", Filter.RequestType.StoreRequest,
                        node("5", "Backgrounds", Filter.RequestType.StoreRequest, 101, 102),
                        node("6", "Transitions", Filter.RequestType.StoreRequest, 103, 104)),
                node("3", "Images", Filter.RequestType.StoreRequest, 201, 202),
                node("4", "Audio", Filter.RequestType.StoreRequest, 301, 302),
                node("8", "Training", Filter.RequestType.StoreRequest, 501),
                node("9", "Featured", Filter.RequestType.StoreRequest),
                node("20", "Search", Filter.RequestType.SearchRequest),
                node("30", "My Library", Filter.RequestType.LibraryRequest),
                node("31", "Legacy Library", Filter.RequestType.LegacyRequest),
                node("32", "Recently Purchased", Filter.RequestType.RecentlyPurchasedRequest),
                node("33", "Liked", Filter.RequestType.LikedContentIDs));
        prices.put("Tier1", "4.99");
        prices.put("Tier2", "9.99");
        prices.put("Tier3", "19.99");
        for (Item item : items.values()) {
            for (String url : itemImages(item)) {
                StubServer.Media.placeholder(url, 320, 180);
            }
        }
    }

    private void item(int id, String title, String category, String subCategory, Contents.JuicerPreviewType previewType,
                      Contents.DJPT.ProductType productType, String price, int sizeMB, int seconds) {
        items.put(id, new Item(id, title, category, subCategory, previewType, productType, price, sizeMB, seconds, false));
    }

    private Node node(String id, String name, Filter.RequestType requestType, Object... children) {
        Node node = new Node(id, name, requestType);
        for (Object child : children) {
            if (child instanceof Node) {
                node.children.add((Node) child);
            } else {
                node.items.add(items.get(child));
            }
        }
        return node;
    }

    static void addJuicers(Account account) {
        String first = account.name.split(" ")[0];
        account.juicers.add(new Juicer("D" + account.id + "1", first + "'s Studio PC", true));
        account.juicers.add(new Juicer("D" + account.id + "2", first + "'s Laptop", false));
    }

    JSONObject reply(Call call) throws Exception {
        JSONObject body = call.body;
        Account account = call.account;
        String name = call.name;
        if (name.startsWith("getstoredetails")) {
            return storeDetails(body, account);
        } else if (name.equals("getjuicerresourcesinfo")) {
            return resources(body.optString("JuicerResourceTypes"));
        } else if (name.equals("getstartupparameters")) {
            return startupParameters();
        } else if (name.equals("getcontentpanelproto")) {
            return contentPanel(body.optString("ContentID"));
        }
        if (account == null) {
            return reAuthenticate();
        }
        if (name.equals("getuserpurchasesinfo")) {
            return ok().put("BaseURL", BASE_URL)
                    .put("StoreContentIDProtoName", stem(register("StorePurchases", idList(account.purchases.keySet()))))
                    .put("LegacyContentIDProtoName", stem(register("LegacyPurchases", idList(account.legacyPurchases))));
        } else if (name.equals("buynow")) {
            return buyNow(account, body.optInt("contentID", body.optInt("ContentID", -1)));
        } else if (name.equals("buysubscriptionitemnow")) {
            return buySubscriptionItem(account, body.optInt("ContentID", -1));
        } else if (name.equals("addtocart") || name.equals("getcartcount") || name.equals("getcart") || name.equals("twoclickcheckout")) {
            return cart(account, name, body);
        } else if (name.equals("likecontentsave") || name.equals("likecontentdelete")) {
            Item item = items.get(body.optInt("ContentID", -1));
            if (item == null) {
                return error("There is no item " + body.optString("ContentID") + " in the store.");
            }
            if (name.equals("likecontentsave")) {
                account.liked.add(item.id);
            } else {
                account.liked.remove(item.id);
            }
            return ok();
        } else if (name.equals("getlikedcontentidsproto")) {
            LikedContentInfo.LikedContentsInfo.Builder liked = LikedContentInfo.LikedContentsInfo.newBuilder();
            liked.addAllContentID(account.liked);
            return ok().put("BaseURL", BASE_URL).put("ProtoName", register("Liked", liked.build().toByteArray()));
        } else if (name.equals("getdesktopjuicers")) {
            JSONArray juicers = new JSONArray();
            for (Juicer juicer : account.juicers) {
                juicers.put(new JSONObject().put("JuicerID", juicer.id).put("JuicerName", juicer.name).put("IsWorkbenchAvailable", juicer.available));
            }
            return ok().put("DesktopJuicers", juicers);
        } else if (name.equals("getjuicershavingdownloadcontents")) {
            JSONObject juicerIds = new JSONObject();
            for (Juicer juicer : account.juicers) {
                int active = 0;
                for (Download download : juicer.downloads) {
                    active += stage(download, System.currentTimeMillis()) < DOWNLOAD_STATES.length - 1 ? 1 : 0;
                }
                juicerIds.put(juicer.id, active);
            }
            return ok().put("JuicerIds", juicerIds);
        } else if (name.equals("pushcontenttojuicer")) {
            return push(account, body);
        } else if (name.equals("downloadjuiceruserdata")) {
            Juicer juicer = juicer(account, body.optString("ReferenceString"));
            return juicer == null ? error("There is no Juicer " + body.optString("ReferenceString") + " on your account.") : downloads(juicer);
        }
        return error("Unknown request " + name + ".");
    }

    // Store filters and their files

    private JSONObject storeDetails(JSONObject body, Account account) throws Exception {
        Filter.RequestType requestType = Filter.RequestType.valueOf(number(body.optString("RequestType"), 1));
        String filterID = body.optString("FilterID");
        Node named = find(root, filterID);
        Node node;
        JSONArray suggestions = null;
        if (requestType == null || requestType == Filter.RequestType.StoreRequest || requestType == Filter.RequestType.InvalidRequest) {
            node = filterID.isEmpty() || filterID.equals("0") ? root : named;
            if (node == null) {
                return error("There is no store filter " + filterID + ".");
            }
            requestType = Filter.RequestType.StoreRequest;
        } else if (requestType == Filter.RequestType.SearchRequest) {
            String term = body.optString("SearchTerm").trim();
            node = new Node(filterID, "Results for \"" + term + "\"", requestType);
            suggestions = new JSONArray();
            for (Item item : items.values()) {
                String text = (item.title + " " + item.category + " " + item.subCategory).toLowerCase();
                if (!term.isEmpty() && !item.legacy && text.contains(term.toLowerCase())) {
                    node.items.add(item);
                    suggestions.put(item.title);
                }
            }
        } else {
            if (account == null) {
                return reAuthenticate();
            }
            node = new Node(filterID, named != null ? named.name : requestType.name(), requestType);
            node.items.addAll(library(account, requestType));
        }
        String protoName = register("Filter" + node.id + "_" + requestType.getNumber(), StoreFilterProto.build(node, this), itemIds(node));
        JSONObject reply = ok().put("BaseURL", BASE_URL).put("LegacyContentProtoPath", BASE_URL).put("ProtoName", protoName);
        return suggestions == null ? reply : reply.put("Suggestions", suggestions);
    }

    /** The user's own items that a library-type request asks for. */
    private List<Item> library(Account account, Filter.RequestType requestType) {
        Collection<Integer> ids;
        switch (requestType) {
            case LegacyRequest:
                ids = account.legacyPurchases;
                break;
            case AllWithLegacy:
                ids = new LinkedHashSet<Integer>(account.purchases.keySet());
                ids.addAll(account.legacyPurchases);
                break;
            case RecentlyPurchasedRequest:
                List<Integer> recent = new ArrayList<Integer>(account.purchases.keySet());
                Collections.reverse(recent);
                ids = recent.subList(0, Math.min(10, recent.size()));
                break;
            case LikedContentIDs:
            case LikedContentsRequest:
                ids = account.liked;
                break;
            default:
                ids = account.purchases.keySet();
                break;
        }
        List<Item> list = new ArrayList<Item>();
        for (Integer id : ids) {
            list.add(items.get(id));
        }
        return list;
    }

    /** The filter ids from the node down to the one of that name, joined by backslashes, or null. */
    private static String path(Node node, String name) {
        if (node.name.equals(name)) {
            return node.id;
        }
        for (Node child : node.children) {
            String below = path(child, name);
            if (below != null) {
                return node.id + "\\" + below;
            }
        }
        return null;
    }

    private static Node find(Node node, String id) {
        if (node.id.equals(id)) {
            return node;
        }
        for (Node child : node.children) {
            Node found = find(child, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Registers a Contents file of the items and returns its name without ".proto". */
    String contentsName(List<Item> list) throws Exception {
        Contents.ContentInfo.Builder contents = Contents.ContentInfo.newBuilder();
        for (Item item : list) {
            contents.addContentIDMap(attributes(item));
        }
        return stem(register("Contents", contents.build().toByteArray()));
    }

    private Contents.ContentAttributes attributes(Item item) {
        List<String> images = itemImages(item);
        Contents.ContentAttributes.Builder attributes = Contents.ContentAttributes.newBuilder()
                .setContentID(item.id).setTitle(item.title).setCategory(item.category).setSubCategory(item.subCategory)
                .setSuperTitle(item.category.toUpperCase()).setSubTitle(item.subCategory)
                .setSubTitle2(item.sizeMB + " MB" + (item.seconds > 0 ? ", " + item.seconds + " s" : ""))
                .setActivationKey("JD-" + item.id).setJuicerPreviewType(item.previewType).setIsLegacy(item.legacy)
                .setProductType(item.productType).setSellingType(Contents.SellingType.None).setProtoPrice(item.price)
                .setWidth(1920).setHeight(1080);
        Contents.ImageType[] types = {Contents.ImageType.Thumb, Contents.ImageType.PosterImage, Contents.ImageType.Preview};
        for (int i = 0; i < types.length; i++) {
            String url = i < images.size() ? images.get(i) : "previews/" + item.id + (item.category.equals("Audio") ? ".mp3" : ".mp4");
            attributes.addUrls(Contents.KeyValuePair_ImageType_List_ImageOptionUrlMapper.newBuilder().setKey(types[i])
                    .addValue(Contents.ImageOptionUrlMapper.newBuilder().addUrls(url.replaceFirst("^https?://[^/]+/", ""))));
        }
        // The "jd" thumbnail (the small one that store lists show), poster and preview are the same
        // files here.
        attributes.addUrls(attributes.getUrls(0).toBuilder().setKey(Contents.ImageType.jdThumb));
        attributes.addUrls(attributes.getUrls(1).toBuilder().setKey(Contents.ImageType.jdPosterImage));
        attributes.addUrls(attributes.getUrls(2).toBuilder().setKey(Contents.ImageType.jdPreview));
        return attributes.build();
    }

    /** The thumbnail, the poster and, for image items, the preview: URLs the media hosts serve. */
    private static List<String> itemImages(Item item) {
        List<String> urls = new ArrayList<String>();
        urls.add(THUMBNAILS_URL + "thumbs/" + item.id + ".png");
        urls.add(StubServer.MEDIA_URL + "posters/" + item.id + ".png");
        if (item.category.equals("Images")) {
            urls.add(StubServer.MEDIA_URL + "previews/" + item.id + ".png");
        }
        return urls;
    }

    /** The ids of the node's items and of its children's, so that a filter's name changes with them. */
    private static String itemIds(Node node) {
        StringBuilder ids = new StringBuilder();
        for (Item item : node.items) {
            ids.append(item.id).append(',');
        }
        for (Node child : node.children) {
            ids.append('(').append(itemIds(child)).append(')');
        }
        return ids.toString();
    }

    /**
     * Keeps a file under a name made of the prefix and a digest of its content (and of the
     * version, when given), and returns the name.
     */
    String register(String prefix, byte[] content, String... version) throws Exception {
        StringBuilder name = new StringBuilder(prefix).append('_');
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        sha.update(content);
        for (String text : version) {
            sha.update(text.getBytes("UTF-8"));
        }
        byte[] digest = sha.digest();
        for (int i = 0; i < 6; i++) {
            name.append(String.format("%02x", digest[i]));
        }
        name.append(".proto");
        files.put(name.toString(), content);
        return name.toString();
    }

    byte[] file(String name) {
        return files.get(name);
    }

    private static String stem(String name) {
        return name.substring(0, name.length() - ".proto".length());
    }

    private static byte[] idList(Collection<Integer> ids) {
        return UserPurchases.ContentIDsList.newBuilder().addAllItems(ids).build().toByteArray();
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // Layout resources, startup parameters and item previews

    private JSONObject resources(String resourceType) throws Exception {
        ResourceProto.ResourceProtoStructure.Builder master = ResourceProto.ResourceProtoStructure.newBuilder()
                .setBaseURL(BASE_URL.substring(0, BASE_URL.length() - 1));
        if (resourceType.equals("2")) {
            master.addResources(resource("Layout_HD", layout(ThumbNailCellCompData.ScaleMode.enFill, 320, 240, 0.78f, ThumbNailCellCompData.TextJustification.enLeft)));
            master.addResources(resource("PreviewContentPanel_Type", layout(ThumbNailCellCompData.ScaleMode.enScaleToFit, 200, 260, 0.8f, ThumbNailCellCompData.TextJustification.enCenter)));
        } else if (resourceType.equals("8")) {
            // The browser's padding, in dp, above and below each row of these containers.
            master.addResources(resource("eMultiStandardContainer", MultiUseLayoutInfo.MultiUseLayout.newBuilder().setPaddingTop(4).setPaddingBottom(8).build().toByteArray()));
            master.addResources(resource("eMultiSpecialContainer", MultiUseLayoutInfo.MultiUseLayout.newBuilder().setPaddingTop(8).setPaddingBottom(12).build().toByteArray()));
        } else {
            return error("Unknown resource type " + resourceType + ".");
        }
        String masterName = register("Resources" + resourceType, master.build().toByteArray());
        return ok().put("BaseURL", BASE_URL).put("ResourceInfo", new JSONArray().put(new JSONObject().put("Name", masterName).put("ResourceType", "Layouts")));
    }

    private ResourceProto.ResourceInfo resource(String name, byte[] content) throws Exception {
        return ResourceProto.ResourceInfo.newBuilder().setName(name).setValue(register(name, content)).build();
    }

    /** A thumbnail cell: the image on top, title and subtitle under it, the download cloud on the image. */
    private static byte[] layout(ThumbNailCellCompData.ScaleMode scaleMode, float width, float height, float titleY,
                                 ThumbNailCellCompData.TextJustification justification) {
        ThumbNailCellCompData.ThumbNailCellCompStateData.Builder state = ThumbNailCellCompData.ThumbNailCellCompStateData.newBuilder()
                .setTotalCompWidth(width).setTotalCompHeight(height)
                .setImageTemplate(ThumbNailCellCompData.ImageTemplateLayout.newBuilder().setStartXFactor(0).setStartYFactor(0).setWidthFactor(1))
                .setTitleTemplate(text(titleY, 0.065f, true, justification))
                .setSuperTitleTemplate(text(0.02f, 0.045f, false, justification))
                .setSubTitleTemplate(text(titleY + 0.1f, 0.05f, true, justification))
                .setSubTitle2Template(text(titleY + 0.18f, 0.04f, false, justification))
                .setDownloadLayoutData(ThumbNailCellCompData.DownloadLayoutData.newBuilder().setCloudStartXFactor(0.86f)
                        .setCloudStartYFactor(titleY - 0.16f).setDownloadPlacement(ThumbNailCellCompData.Placement.enBottomToImage)
                        .setUseLargeDownloadImage(false).setUseLargeLedImage(false));
        ThumbNailCellCompData.ThumbNailCellCompStateData.Builder purchased = ThumbNailCellCompData.ThumbNailCellCompStateData.newBuilder()
                .setDownloadLayoutData(ThumbNailCellCompData.DownloadLayoutData.newBuilder().setUseLargeDownloadImage(true).setUseLargeLedImage(true));
        return ThumbNailCellCompData.ThumbnailCellCompLayoutData.newBuilder().setScaleMode(scaleMode)
                .addCellCompStates(ThumbNailCellCompData.ThumbnailCellCompStatesData.newBuilder()
                        .setState(ThumbNailCellCompData.ThumbnailCellCompState.enDefault).setThumbnailCellData(state))
                .addCellCompStates(ThumbNailCellCompData.ThumbnailCellCompStatesData.newBuilder()
                        .setState(ThumbNailCellCompData.ThumbnailCellCompState.enPurchased).setThumbnailCellData(purchased))
                .build().toByteArray();
    }

    private static ThumbNailCellCompData.TextTemplateLayout.Builder text(float y, float font, boolean visible,
                                                                        ThumbNailCellCompData.TextJustification justification) {
        return ThumbNailCellCompData.TextTemplateLayout.newBuilder().setStartXFactor(0.03f).setStartYFactor(y).setFontFactor(font)
                .setMaxwidthFactor(0.94f).setMaxheight(20).setVisible(visible).setTextJustification(justification);
    }

    private JSONObject startupParameters() throws Exception {
        JSONArray protoPrices = new JSONArray();
        for (Map.Entry<String, String> price : prices.entrySet()) {
            protoPrices.put(new JSONObject().put("ProtoPriceEnum", price.getKey()).put("Price", Double.parseDouble(price.getValue())));
        }
        String site = "https://subscriptions.mediavendor.example/";
        JSONArray links = new JSONArray()
                .put(new JSONObject().put("ContentID", 0).put("Url", site + "account/dashboard"))
                .put(new JSONObject().put("ContentID", 20).put("Url", site + "upgrade/founding-member"))
                .put(new JSONObject().put("ContentID", 21).put("Url", site + "upgrade/monthly"))
                .put(new JSONObject().put("ContentID", 22).put("Url", site + "upgrade/yearly"));
        return ok().put("ProtoPrices", protoPrices).put("SiteActionLinks", links);
    }

    /**
     * An ItemPreviewData.ContentSpecialInfo file for one item: a specification panel with the
     * item's facts, and a panel of related items of the same category.
     */
    private JSONObject contentPanel(String contentID) throws Exception {
        Item item = items.get(number(contentID, -1));
        if (item == null) {
            return error("There is no item " + contentID + " in the store.");
        }
        Contents.ContentInfo.Builder related = Contents.ContentInfo.newBuilder();
        for (Item other : items.values()) {
            if (other != item && other.category.equals(item.category) && !other.legacy) {
                related.addContentIDMap(attributes(other));
            }
        }
        ItemPreviewData.ContentSpecInfo.Builder specification = ItemPreviewData.ContentSpecInfo.newBuilder()
                .setContentInfo(Contents.ContentInfo.newBuilder().addContentIDMap(attributes(item)));
        String[][] facts = {{"Category", item.category}, {"Type", item.subCategory}, {"Size", item.sizeMB + " MB"},
                {"Duration", item.seconds > 0 ? item.seconds + " s" : "Still"}, {"Product", item.productType.name()}};
        for (String[] fact : facts) {
            specification.addContentSpecProp(ItemPreviewData.ContentSpecProperty.newBuilder().setSpecName(fact[0]).setSpecValue(fact[1]));
        }
        ItemPreviewData.ContentSpecialInfo.Builder panels = ItemPreviewData.ContentSpecialInfo.newBuilder().setContentId(item.id)
                .addPanelList(ItemPreviewData.ContentPanelInfo.newBuilder().setPanelName("Specifications").setPanelUid(1).setIsDefault(true)
                        .setDisplayType(Filter.NodeDisplayType.eContentDescriptionComp)
                        .setPanelDisplayType(ItemPreviewData.PanelDisplayType.PanelType).setContentSpecInfo(specification))
                .addPanelList(ItemPreviewData.ContentPanelInfo.newBuilder().setPanelName("Related").setPanelUid(2)
                        .setDisplayType(Filter.NodeDisplayType.eStandardContainer)
                        .setPanelDisplayType(ItemPreviewData.PanelDisplayType.PanelType)
                        .setContentList(ItemPreviewData.ContentListInfo.newBuilder().setContentCount(related.getContentIDMapCount())
                                .setMaxCol(4).setMinCol(2).setMaxCellWidth(320).setMinCellWidth(160).setOriginalWidth(320)
                                .setOriginalHeight(240).setContentInfo(related)));
        for (Item other : items.values()) {
            // A premium item links to the standard version of its kind.
            if (item.productType == Contents.DJPT.ProductType.Premium && other.productType == Contents.DJPT.ProductType.Standard
                    && other.subCategory.equals(item.subCategory) && !other.legacy) {
                panels.addPanelList(ItemPreviewData.ContentPanelInfo.newBuilder().setPanelName("Standard version").setPanelUid(3)
                        .setDisplayType(Filter.NodeDisplayType.eStandardContainer).setPanelDisplayType(ItemPreviewData.PanelDisplayType.LinkType)
                        .setContentList(ItemPreviewData.ContentListInfo.newBuilder().setContentCount(1)
                                .setContentInfo(Contents.ContentInfo.newBuilder().addContentIDMap(attributes(other)))));
                break;
            }
        }
        // The item's place in the store: a link to its page.
        String name = path(root, item.subCategory) != null ? item.subCategory : item.category;
        if (path(root, name) != null) {
            panels.addPanelList(ItemPreviewData.ContentPanelInfo.newBuilder().setPanelName("In the store").setPanelUid(4)
                    .setDisplayType(Filter.NodeDisplayType.eSpecialContainer).setPanelDisplayType(ItemPreviewData.PanelDisplayType.PanelType)
                    .setGroupZoneInfo(ItemPreviewData.GroupZonePanelInfo.newBuilder().setOriginalWidth(320).setOriginalHeight(180)
                            .addGroupsAndZones(Filter.FilterNode.newBuilder().setFilterUniqueID("link_" + item.id).setName(name)
                                    .setDisplayType(Filter.NodeDisplayType.eSpecialContainerCell).setIsLinkNode(true).setLinkPath(path(root, name))
                                    .addSpecialInfos(Filter.FilterNode.SpecialInfo.newBuilder().setName(name).setValue(itemImages(item).get(1))))));
        }
        return ok().put("BaseURL", BASE_URL).put("ProtoName", register("ContentPanel" + item.id, panels.build().toByteArray()));
    }

    // Billing: every charge answers unpaid unless a test has switched the stand-in to paid.

    private JSONObject buyNow(Account account, int contentID) throws Exception {
        Item item = items.get(contentID);
        if (item == null) {
            return error("There is no item " + contentID + " in the store.");
        } else if (item.legacy) {
            return error("\"" + item.title + "\" is no longer sold.");
        } else if (account.purchases.containsKey(contentID)) {
            return error("You already own \"" + item.title + "\".");
        } else if (!StubServer.billingPaid) {
            return unpaid("\"" + item.title + "\" was not bought");
        }
        account.purchases.put(contentID, System.currentTimeMillis());
        return ok().put("Paid", true).put("ContentID", contentID);
    }

    private JSONObject buySubscriptionItem(Account account, int contentID) throws Exception {
        if (!items.containsKey(contentID)) {
            return error("There is no item " + contentID + " in the store.");
        } else if (!StubServer.billingPaid) {
            return unpaid("The subscription item was not bought");
        }
        account.subscriptionItems.add(String.valueOf(contentID));
        return ok().put("Paid", true).put("ContentID", contentID);
    }

    private static JSONObject unpaid(String what) throws Exception {
        return error("The payment was not completed: " + what + " and nothing was charged.").put("Paid", false);
    }

    private JSONObject cart(Account account, String name, JSONObject body) throws Exception {
        Set<Integer> cart = carts.get(account.id);
        if (cart == null) {
            carts.put(account.id, cart = new LinkedHashSet<Integer>());
        }
        if (name.equals("addtocart")) {
            for (String id : (body.optString("ContentIDs") + "," + body.optString("ContentID")).split(",")) {
                if (items.containsKey(number(id, -1))) {
                    cart.add(number(id, -1));
                }
            }
        } else if (name.equals("twoclickcheckout")) {
            if (cart.isEmpty()) {
                return error("Your cart is empty.");
            } else if (!StubServer.billingPaid) {
                return unpaid("the cart was not bought");
            }
            for (Integer id : cart) {
                account.purchases.put(id, System.currentTimeMillis());
            }
            cart.clear();
        }
        return ok().put("CartCount", cart.size()).put("ContentIDs", new JSONArray(cart));
    }

    // Desktop Juicers and their downloads

    /** What the user may download: items bought, subscription items, and what the membership gives. */
    boolean owns(Account account, Item item) {
        if (account.purchases.containsKey(item.id) || account.legacyPurchases.contains(item.id)
                || account.subscriptionItems.contains(String.valueOf(item.id))) {
            return true;
        }
        switch (account.membership) {
            case 1: case 2: case 3:
                return item.productType == Contents.DJPT.ProductType.Standard;
            case 4:
                return item.productType == Contents.DJPT.ProductType.Standard || item.productType == Contents.DJPT.ProductType.Premium;
            case 5: case 6:
                return true;
            default:
                return false;
        }
    }

    private static Juicer juicer(Account account, String juicerID) {
        for (Juicer juicer : account.juicers) {
            if (juicer.id.equalsIgnoreCase(juicerID)) {
                return juicer;
            }
        }
        return null;
    }

    private JSONObject push(Account account, JSONObject body) throws Exception {
        Juicer juicer = juicer(account, body.optString("ReferenceString"));
        if (juicer == null) {
            return error("There is no Juicer " + body.optString("ReferenceString") + " on your account.");
        } else if (!juicer.available) {
            return error("\"" + juicer.name + "\" is offline. Start the Juicer on that computer and try again.");
        }
        List<Item> pushed = new ArrayList<Item>();
        for (String id : (body.has("ContentID") ? body.optString("ContentID") : body.optString("ContentIDs")).split(",")) {
            Item item = items.get(number(id, -1));
            if (item == null) {
                return error("There is no item " + id + " in the store.");
            } else if (!owns(account, item)) {
                return error("You don't own \"" + item.title + "\" yet.");
            }
            pushed.add(item);
        }
        JSONArray queued = new JSONArray();
        outer:
        for (Item item : pushed) {
            for (Download download : juicer.downloads) {
                if (download.item == item) {
                    continue outer;
                }
            }
            juicer.downloads.add(new Download(item, System.currentTimeMillis()));
            queued.put(item.id);
        }
        return ok().put("ContentIDs", queued);
    }

    private static int stage(Download download, long now) {
        return (int) Math.min((now - download.pushed) / STAGE_MILLIS, DOWNLOAD_STATES.length - 1);
    }

    /** The Juicer's queue as it stands now; the time stamp changes whenever anything shown changes. */
    private JSONObject downloads(Juicer juicer) throws Exception {
        long now = System.currentTimeMillis();
        long stamp = 0;
        DownloadsTabInfo.DownloadsInfo.Builder info = DownloadsTabInfo.DownloadsInfo.newBuilder();
        for (Download download : juicer.downloads) {
            Item item = download.item;
            int stage = stage(download, now);
            boolean running = DOWNLOAD_STATES[stage] == 3 || DOWNLOAD_STATES[stage] == 10;
            double progress = running ? (now - download.pushed - stage * STAGE_MILLIS) / (double) STAGE_MILLIS : stage > 1 ? 1 : 0;
            stamp = Math.max(stamp, running ? now : download.pushed + stage * STAGE_MILLIS);
            String message = DOWNLOAD_MESSAGES[stage] + (running ? " " + Math.round(progress * 100) + "%" : "");
            info.addDownloadItemInfo(DownloadsTabInfo.DownloadItemInfo.newBuilder().setContentID(item.id)
                    .setDownloadState(DOWNLOAD_STATES[stage])
                    .setDownloadProgressInfo(DownloadsTabInfo.DownloadProgressInfo.newBuilder().setMessage(message)
                            .setProgressValue(progress).setProgressVisible(running))
                    .setThumbUrl(itemImages(item).get(0)).setDisplayName(item.title).setContentType(item.category)
                    .setContentSize(item.sizeMB + " MB").setTotalTime(item.seconds + " s")
                    .setDownloadSpeed((DOWNLOAD_STATES[stage] == 3 ? item.sizeMB * 1000 / STAGE_MILLIS : 0) + " MB/s")
                    .setDownloadLocation("Juicer/Downloads/" + item.title).setOutputSetting("1920x1080"));
        }
        return ok().put("UpdatedTimeStamp", String.valueOf(stamp))
                .put("JuicerData", java.util.Base64.getEncoder().encodeToString(info.build().toByteArray()));
    }

    /** The pieces the member may still push today: the daily allotment less those pushed today. */
    int piecesLeftToday(Account account) {
        Calendar day = Calendar.getInstance();
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return DAILY_PIECES - pushedSince(account, day).size();
    }

    /** The MB the member may still download this month: the membership's allotment less what was pushed. */
    long allotmentLeftMB(Account account) {
        Calendar month = Calendar.getInstance();
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        long allotment = account.membership == 0 ? 1000 : 20000;
        for (Download download : pushedSince(account, month)) {
            allotment -= download.item.sizeMB;
        }
        return allotment;
    }

    /** The member's downloads pushed to any of their Juicers since that time. */
    private static List<Download> pushedSince(Account account, Calendar since) {
        List<Download> pushed = new ArrayList<Download>();
        for (Juicer juicer : account.juicers) {
            for (Download download : juicer.downloads) {
                if (download.pushed >= since.getTimeInMillis()) {
                    pushed.add(download);
                }
            }
        }
        return pushed;
    }
}
