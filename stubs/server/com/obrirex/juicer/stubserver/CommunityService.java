// Stand-in for the community endpoints of api.media-service.example (and, as a separate community,
// of its test twin api.test.media-service.example): posts, comments, votes, visibility, privacy
// and profile tags, follows, notifications, approved tags, avatars, uploaded images and the
// device settings, with a change log from which it answers the app's feed and notification paging.
package com.obrirex.juicer.stubserver;

import com.obrirex.juicer.stubserver.StubServer.Account;
import com.obrirex.juicer.stubserver.StubServer.Call;
import com.obrirex.juicer.stubserver.StubServer.Media;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.obrirex.juicer.stubserver.StubServer.accounts;
import static com.obrirex.juicer.stubserver.StubServer.error;
import static com.obrirex.juicer.stubserver.StubServer.ok;

/**
 * Keeps an in-memory community and answers the community endpoints through reply. Posts and
 * comments live as Msg objects in one map, next to follow sets, per-member notice lists, last-seen
 * marks and tag catalogues. One counter, seq, stamps every new message, change, notice and avatar
 * name. It is the source of message ids (4000 plus the stamp) and the paging clock the app sends
 * back as lastNewUpdateTime and lastOldUpdateTime. Writes go through post, comment, vote and log,
 * each of which appends to the change log; feeds and notifications read that log and the notice
 * lists back, filtered by canSee and, for feeds, by inFeed. The constructor seeds profile tags and
 * follows, then either one test post or a short conversation.
 */
final class CommunityService {

    /**
     * The most posts or notices a capped call returns; a refresh that follows an earlier load is
     * not capped.
     */
    static final int PAGE = 10;
    /**
     * handles matches these exactly, in lower case, so every endpoint reply serves must be listed
     * here.
     */
    static final List<String> ENDPOINTS = Arrays.asList("getfeedsfromcommunity", "updatevoteincommunity",
            "addnewfeedincommunity", "addcommentatgivenfeedincommunity", "changevisibilityincommunity",
            "removepostfromcommunity", "removecommentfromcommunity", "editmessage", "changemsgaccessstate",
            "changemsgprofiletags", "updatefollowstatusincommunity", "getuserswholiked", "getaccountdataforprofileinfo",
            "getallapprovedtagsatonceqna", "uploadmessageimage", "uploadavatar", "updateavatar",
            "getfeedsnotificationsfromcommunity", "updatelastseenchangetime", "setmobilepreferences", "setmobilestate");
    /**
     * The access types a post may carry. changemsgaccessstate refuses any other value, and addPost
     * falls back to ePublic or eCustom for one. ePublic has no rule of its own in canSee and falls
     * through to the tag test.
     */
    static final List<String> ACCESS = Arrays.asList("ePublic", "ePrivate", "eCustom", "eOnlyToOwner", "eDJEmployees");
    /**
     * Indexed by Account.membership; user clamps the index to the last entry, and administrators
     * show Staff instead.
     */
    static final String[] MEMBERSHIPS = {"Member", "Basic Member", "Standard Member", "Prime Member", "Pro Member",
            "Platinum Member", "Diamond Member", "Founding Member"};

    /** A post (postId equals id) or a comment (postId is its post). */
    static final class Msg {
        /**
         * id and postId are built from 4000 plus a seq stamp, so a post's two ids are equal.
         */
        final String id, postId, userId;
        /**
         * The seq stamp at creation; feeds page by this, not by time.
         */
        final long created;
        /**
         * Display time in Unix seconds, starting from the wall clock; only the seed shifts it
         * later.
         */
        long time;
        /**
         * hiddenReason is eInvalid while the message is visible; access and privateTo only matter
         * for posts, in canSee.
         */
        String text, image = "", video = "", blog = "", access = "ePublic", privateTo = "", hiddenReason = "eInvalid";
        /**
         * Deletion is soft: the message stays in messages and in its post's comments, and canSee
         * hides it.
         */
        boolean visible = true, deleted, adminNote;
        /** The administrator who hid the message, or "". */
        String hiddenBy = "";
        /**
         * Profile tag ids: a viewer needs one of includeTags, when there are any, and none of
         * excludeTags.
         */
        List<String> includeTags = new ArrayList<String>(), excludeTags = new ArrayList<String>();
        /**
         * Voter ids in voting order; add tells vote whether the member already voted, and the size
         * is the vote count shown.
         */
        final Set<String> votes = new LinkedHashSet<String>();
        /**
         * Comments in the order written; deleted ones stay listed.
         */
        final List<Msg> comments = new ArrayList<Msg>();

        Msg(String id, String postId, String userId, String text, long created) {
            this.id = id;
            this.postId = postId;
            this.userId = userId;
            this.text = text;
            this.created = created;
            time = System.currentTimeMillis() / 1000;
        }

        /**
         * True for posts only, because post gives both ids one value while comment sets postId to
         * the post's id.
         */
        boolean isPost() {
            return id.equals(postId);
        }
    }

    /** An entry of the change log: "add", "delete", "visibility", "edit", "access" or "vote". */
    static final class Change {
        /**
         * Taken from seq as each change is appended, so the list is in ascending seq order.
         */
        final long seq;
        final Msg msg;
        /**
         * voter is set only for vote changes, both up and down; every other kind passes null.
         */
        final String kind, voter;

        Change(long seq, Msg msg, String kind, String voter) {
            this.seq = seq;
            this.msg = msg;
            this.kind = kind;
            this.voter = voter;
        }
    }

    /**
     * A notification held in one member's list in notices; notify always sets actor to the author
     * of msg, and seq orders the pages.
     */
    static final class Notice {
        final long seq;
        final String type, remark, actor;
        final Msg msg;

        Notice(long seq, String type, String remark, String actor, Msg msg) {
            this.seq = seq;
            this.type = type;
            this.remark = remark;
            this.actor = actor;
            this.msg = msg;
        }
    }

    /**
     * Starts at 1000, so the first seeded post gets stamp 1001 and id 5001; each use adds one.
     */
    private long seq = 1000;
    /**
     * Every post and comment by id in creation order, deleted ones included.
     */
    private final Map<String, Msg> messages = new LinkedHashMap<String, Msg>();
    /**
     * Posts only, oldest first; feeds walk it from the end to list the newest first.
     */
    private final List<Msg> posts = new ArrayList<Msg>();
    /**
     * Append-only; feeds scan it whole on each refresh to build the delta lists.
     */
    private final List<Change> changes = new ArrayList<Change>();
    /**
     * Follower id to the ids followed; read through following(), which adds an empty set on first
     * use.
     */
    private final Map<String, Set<String>> following = new HashMap<String, Set<String>>();
    /**
     * Each member's notices, oldest first.
     */
    private final Map<String, List<Notice>> notices = new HashMap<String, List<Notice>>();
    /**
     * The highest LastSeenChangeTime each member reported; notices with a larger seq count as new.
     */
    private final Map<String, Long> lastSeen = new HashMap<String, Long>();
    /**
     * Per-member push settings, filled by setmobilepreferences and setmobilestate.
     */
    final Map<String, JSONObject> devices = new HashMap<String, JSONObject>();
    /**
     * Tag id to name; the insertion order becomes TagRank in tagArray.
     */
    private final Map<String, String> tags = new LinkedHashMap<String, String>();
    private final Map<String, String> profileTags = new LinkedHashMap<String, String>();
    private final Map<String, String> faqTags = new LinkedHashMap<String, String>();

    CommunityService(boolean testFeeds) {
        tags.put("1", "Getting Started");
        tags.put("2", "Transitions");
        tags.put("3", "Colour");
        profileTags.put("3", "Beginners");
        profileTags.put("7", "Editors");
        profileTags.put("8", "Motion Designers");
        profileTags.put("9", "Colourists");
        faqTags.put("101", "Downloads");
        faqTags.put("102", "Membership");
        // accounts must already hold members 1001 and 1003 when this runs, since their profile
        // tags are set here.
        accounts.get("1001").profileTags.add("3");
        accounts.get("1003").profileTags.addAll(Arrays.asList("7", "8"));
        follow("1001", "1003");
        follow("1003", "1001");
        follow("1003", "1002");
        // The test server gets this one post only: no conversation, votes or time shift.
        if (testFeeds) {
            post("1002", "Test feed: what is posted here stays on the test server.");
            return;
        }
        // Seed posts skip announce, so followers get no ePosted notices for them, while comment
        // below still sends its eCommented notices.
        post("1002", "Welcome to the community! Share your edits, ask questions and be kind.");
        Msg question = post("1001", "Does anyone know how to chain two transitions on one clip?");
        comment(question, "1003", "Put the second one on a new track and overlap them by half a second.");
        Msg montage = post("1003", "Finished a montage with the **Sunrise Loop** backgrounds. Loving the colours!");
        // With the seed's stamps (posts 5001 and 5002, comment 5003, a notice at 1004) the montage
        // gets 1005, so its image is named img_640x360_5005_1.png.
        montage.image = StubServer.MEDIA_URL + "community/postimages/img_640x360_" + montage.id + "_1.png";
        Media.placeholder(montage.image, 640, 360);
        comment(montage, "1002", "Great work! Which grade did you use?");
        vote(montage, "1001");
        // The seed was written before the service started, a minute apart.
        int older = messages.size();
        // Five seeded messages: the first loses 300 seconds, the next 240, down to 60 for the
        // last, so times still rise in creation order.
        for (Msg msg : messages.values()) {
            msg.time -= 60 * older--;
        }
    }

    /**
     * reply has no branch for unknown names and handles any name it doesn't match as a device
     * settings call, so only names this accepts should be passed to it.
     */
    boolean handles(String name) {
        return ENDPOINTS.contains(name);
    }

    // Changes to the state, shared by the seed and the endpoints

    private void follow(String follower, String followed) {
        following(follower).add(followed);
    }

    /**
     * Creates and stores an empty set on first read, so any lookup, even for an unknown id, leaves
     * an entry, and callers may add to the returned set directly.
     */
    private Set<String> following(String userId) {
        Set<String> set = following.get(userId);
        if (set == null) {
            following.put(userId, set = new LinkedHashSet<String>());
        }
        return set;
    }

    /**
     * Does not announce: the seed calls it bare, while postAs and addPost call announce after it
     * once the post's fields are set.
     */
    private Msg post(String userId, String text) {
        long created = ++seq;
        // Both ids are 4000 plus the stamp, which is what makes isPost true.
        Msg post = new Msg(String.valueOf(4000 + created), String.valueOf(4000 + created), userId, text, created);
        messages.put(post.id, post);
        posts.add(post);
        changes.add(new Change(created, post, "add", null));
        return post;
    }

    /** Tells followers of the author, or the one the post is meant for, that it is there. */
    private void announce(Msg post) {
        // A post meant for one member notifies only that member, with no canSee check and no
        // followers told.
        if (!post.privateTo.isEmpty()) {
            notify(post.privateTo, "ePostedPrivately", "eMsgUserIdDiffFromUserId", post);
            return;
        }
        for (Account account : accounts.values()) {
            // A follower is told only if canSee lets them see the post, so access types and
            // excluded tags narrow who hears of it.
            if (following(account.id).contains(post.userId) && canSee(post, account)) {
                notify(account.id, "ePosted", "eMsgIdFollowedByUser", post);
            }
        }
    }

    /**
     * Tells the post's author once and then every other commenter once, skipping the writer and
     * writers of deleted comments; nothing here checks canSee, but notifications filters on read.
     * In the seed, 1002's comment on 1003's montage notifies only 1003.
     */
    private Msg comment(Msg post, String userId, String text) {
        long created = ++seq;
        Msg comment = new Msg(String.valueOf(4000 + created), post.id, userId, text, created);
        messages.put(comment.id, comment);
        post.comments.add(comment);
        changes.add(new Change(created, comment, "add", null));
        Set<String> told = new LinkedHashSet<String>();
        told.add(userId);
        // told.add gives false when the author is the commenter, so nobody is told of their own
        // comment.
        if (told.add(post.userId)) {
            notify(post.userId, "eCommented", "eParentUserIdSameAsUserId", comment);
        }
        // The new comment is already in the list, but its writer is already in told, so it adds no
        // notice.
        for (Msg other : post.comments) {
            if (!other.deleted && told.add(other.userId)) {
                notify(other.userId, "eCommented", "eParentMsgIdFollowedByUser", comment);
            }
        }
        return comment;
    }

    /** For the tests: the member posts or comments on the post, as the app's endpoints would have it. */
    String postAs(String userId, String text) {
        Msg post = post(userId, text);
        announce(post);
        return post.id;
    }

    /**
     * postId must name an existing message; no visibility check is made here.
     */
    void commentAs(String userId, String postId, String text) {
        comment(messages.get(postId), userId, text);
    }

    /**
     * Each notice takes a fresh seq, so notices, messages and changes share one numbering.
     */
    private void notify(String userId, String type, String remark, Msg msg) {
        List<Notice> list = notices.get(userId);
        if (list == null) {
            notices.put(userId, list = new ArrayList<Notice>());
        }
        list.add(new Notice(++seq, type, remark, msg.userId, msg));
    }

    /**
     * Authors can't vote for their own message and a repeat vote leaves the set unchanged; only a
     * counted vote is logged, and no notice is sent.
     */
    private String vote(Msg msg, String userId) {
        if (msg.userId.equals(userId)) {
            return "eSameUserIssue";
        } else if (!msg.votes.add(userId)) {
            return "eAlreadyVoted";
        }
        changes.add(new Change(++seq, msg, "vote", userId));
        return "eSuccess";
    }

    /**
     * Used for visibility, delete, edit and access changes. The Change holds the Msg itself, so
     * feeds report its state when they read the log, not the state at the time of the change.
     */
    private void log(Msg msg, String kind) {
        changes.add(new Change(++seq, msg, kind, null));
    }

    // Who sees what

    private boolean canSee(Msg msg, Account viewer) {
        // msg.postId is the post for a comment and the message itself for a post.
        Msg post = messages.get(msg.postId);
        // Deleting a comment or its post hides the comment from everyone, administrators too.
        if (msg.deleted || post.deleted) {
            return false;
        } else if (viewer.admin || msg.userId.equals(viewer.id)) {
            return true;
        } else if (!msg.visible || (msg != post && !canSee(post, viewer))) {
            return false;
        } else if (msg != post) {
            return true;
        } else if (post.access.equals("eOnlyToOwner")) {
            return false;
        } else if (post.access.equals("eDJEmployees")) {
            return viewer.employee;
        } else if (post.access.equals("ePrivate") || post.access.equals("eCustom")) {
            // With no one named, ePrivate and eCustom mean followers of the author; otherwise only
            // the named member. A private post by 1003 naming no one is seen by 1001, who follows
            // 1003 in the seed.
            return post.privateTo.isEmpty() ? following(viewer.id).contains(post.userId) : viewer.id.equals(post.privateTo);
        }
        // Every other access, ePublic included, goes by tags. With includeTags 7, viewer 1003
        // (tags 7 and 8) passes and viewer 1001 (tag 3) doesn't; an empty includeTags lets all
        // pass that test, then any shared excluded tag shuts the viewer out.
        return (post.includeTags.isEmpty() || !Collections.disjoint(post.includeTags, viewer.profileTags))
                && Collections.disjoint(post.excludeTags, viewer.profileTags);
    }

    /**
     * feedType 0 lists posts written by or addressed to targetUserId, 1 the viewer's own and
     * followed posts, 21 posts by administrators, 26 hidden posts; any other number, including -1
     * for an unreadable value, lists all that canSee allows.
     */
    private boolean inFeed(Msg post, int feedType, Account viewer, String target) {
        switch (feedType) {
            case 0:
                return post.userId.equals(target) || post.privateTo.equals(target);
            case 1:
                return post.userId.equals(viewer.id) || following(viewer.id).contains(post.userId);
            case 21:
                // The author's id must be in accounts.
                return accounts.get(post.userId).admin;
            case 26:
                // canSee runs first and shows hidden posts only to administrators and their
                // authors, so for anyone else this feed is empty.
                return !post.visible;
            default:
                return true;
        }
    }

    // Endpoints

    JSONObject reply(Call call) throws Exception {
        Account me = call.account;
        JSONObject p = call.community();
        String name = call.name;
        if (name.equals("getfeedsfromcommunity")) {
            return feeds(p, me);
        } else if (name.equals("updatevoteincommunity")) {
            // A message the caller can't see is reported as missing, the same as one that doesn't
            // exist.
            Msg msg = messages.get(p.optString("msgId"));
            String status;
            if (msg == null || !canSee(msg, me)) {
                status = "eNoSuchEntityExists";
            } else if (p.optString("VoteType").equals("eVoteDown")) {
                status = msg.votes.remove(me.id) ? "eSuccess" : "eFailedToVote";
                if (status.equals("eSuccess")) {
                    // A withdrawn vote is logged too, so feeds' editedData carries the lower
                    // count.
                    changes.add(new Change(++seq, msg, "vote", me.id));
                }
            } else {
                status = vote(msg, me.id);
            }
            return data(new JSONObject().put("Status", status));
        } else if (name.equals("addnewfeedincommunity")) {
            return addPost(p.optJSONObject("feed"), me);
        } else if (name.equals("addcommentatgivenfeedincommunity")) {
            return addComment(p.optJSONObject("newComment"), me);
        } else if (name.equals("changevisibilityincommunity")) {
            // own lets only the author or an administrator through, and never for a deleted
            // message.
            Msg msg = own(p.optString("msgId"), me);
            if (msg == null) {
                return error("You can't change this message.");
            }
            boolean visible = p.optBoolean("visibility");
            // Sending the state the message already has changes and logs nothing but still reports
            // success.
            if (msg.visible != visible) {
                msg.visible = visible;
                // Hiding by an administrator records eAdminDidIt and by the author eUndefined;
                // showing again resets both the reason and the hider.
                msg.hiddenReason = visible ? "eInvalid" : me.admin ? "eAdminDidIt" : "eUndefined";
                msg.hiddenBy = visible ? "" : me.id;
                log(msg, "visibility");
            }
            return data(new JSONObject().put("status", "SuccessFully Updated"));
        } else if (name.equals("removepostfromcommunity") || name.equals("removecommentfromcommunity")) {
            // commentId wins when both keys are sent, and either endpoint deletes whatever message
            // the id names, post or comment.
            Msg msg = messages.get(p.has("commentId") ? p.optString("commentId") : p.optString("postId"));
            Msg post = msg == null ? null : messages.get(msg.postId);
            // Besides administrators and the writer, the post's author may delete comments on it;
            // a message already deleted is refused.
            if (msg == null || msg.deleted || !(me.admin || msg.userId.equals(me.id) || post.userId.equals(me.id))) {
                return error("You can't delete this message.");
            }
            // canSee hides it from now on and reputation and tag counts skip it, but it stays in
            // messages.
            msg.deleted = true;
            log(msg, "delete");
            return data(new JSONObject().put("postDeleted", true));
        } else if (name.equals("editmessage")) {
            JSONObject edit = p.optJSONObject("MessageEditData");
            // Without MessageEditData no message is found and the reply is eEntityUserIDError.
            Msg msg = own(edit == null ? "" : edit.optString("MessageID"), me);
            if (msg == null) {
                return data(new JSONObject().put("Status", "eEntityUserIDError"));
            }
            // Text replaces the message text as sent, empty if the key is absent.
            msg.text = edit.optString("Text");
            // Only administrators can set the note flag: a non-administrator's edit clears it, and
            // an administrator who leaves out IsAdminNote keeps the old value.
            msg.adminNote = me.admin && edit.optBoolean("IsAdminNote", msg.adminNote);
            log(msg, "edit");
            return data(new JSONObject().put("Status", "eSuccess"));
        } else if (name.equals("changemsgaccessstate")) {
            // The id key here is msgID, unlike msgId in the vote and visibility calls.
            Msg msg = own(p.optString("msgID"), me);
            String access = p.optString("MsgAccessType");
            // A non-owner always gets eEntityUserIDError; an unknown access type gets
            // eInvalidUpdateStatus only once ownership passes.
            if (msg == null || !ACCESS.contains(access)) {
                return data(new JSONObject().put("Status", msg == null ? "eEntityUserIDError" : "eInvalidUpdateStatus"));
            }
            msg.access = access;
            log(msg, "access");
            return data(new JSONObject().put("Status", "eSuccess"));
        } else if (name.equals("changemsgprofiletags")) {
            Msg msg = own(p.optString("msgID"), me);
            // An empty list passes the check below and clears includeTags, which lets every viewer
            // pass the include test.
            List<String> ids = split(p.optString("ProfileTagIDs"));
            // Every id must be in the profile tag catalogue.
            if (msg == null || !profileTags.keySet().containsAll(ids)) {
                return data(new JSONObject().put("Status", msg == null ? "eEntityUserIDError" : "eNoSuchEntityExists"));
            }
            msg.includeTags = ids;
            // Logged with kind access, so feeds report eEditPost, or ePostDeleted to a viewer the
            // new tags shut out.
            log(msg, "access");
            return data(new JSONObject().put("Status", "eSuccess"));
        } else if (name.equals("updatefollowstatusincommunity")) {
            String other = p.optString("userIdToFollow");
            // Following yourself or an unknown id is refused.
            if (!accounts.containsKey(other) || other.equals(me.id)) {
                return error("There is no other member " + other + " to follow.");
            }
            // bShouldFollow is read as text and only "true", in any case, follows; anything else
            // unfollows. Neither way sends a notice or logs a change.
            if (p.optString("bShouldFollow").equalsIgnoreCase("true")) {
                following(me.id).add(other);
            } else {
                following(me.id).remove(other);
            }
            return data(new JSONObject().put("Status", "eSuccess"));
        } else if (name.equals("getuserswholiked")) {
            Msg msg = messages.get(p.optString("msgID"));
            if (msg == null || !canSee(msg, me)) {
                return error("This message is no longer there.");
            }
            JSONArray names = new JSONArray();
            // Names come out in voting order, since votes keeps insertion order.
            for (String userId : msg.votes) {
                names.put(accounts.get(userId).name);
            }
            return data(new JSONObject().put("Status", true).put("usersList", names));
        } else if (name.equals("getaccountdataforprofileinfo")) {
            // The paging options come from the posted body's FollowingFollower object, not from
            // the community parameters.
            return accountData(p, call.posted().optJSONObject("FollowingFollower"), me);
        } else if (name.equals("getallapprovedtagsatonceqna")) {
            // Tags and both profile tag lists go out as JSON text, while AllFAQTags stays an
            // array; the include and exclude lists are the same catalogue.
            return data(new JSONObject().put("Tags", tagArray(tags).toString()).put("AllFAQTags", tagArray(faqTags))
                    .put("IncludeProfileTags", tagArray(profileTags).toString()).put("ExcludeProfileTags", tagArray(profileTags).toString()));
        } else if (name.equals("uploadmessageimage") || name.equals("uploadavatar")) {
            return upload(call, me, name.equals("uploadavatar"));
        } else if (name.equals("updateavatar")) {
            return updateAvatar(call.posted().optJSONObject("ImageInfo"), me);
        } else if (name.equals("getfeedsnotificationsfromcommunity")) {
            return notifications(p, me);
        } else if (name.equals("updatelastseenchangetime")) {
            // An unreadable value parses to -1 and the stored mark never goes down: with 1012
            // stored, a report of 1008 leaves 1012.
            long seen = number(p.optString("LastSeenChangeTime"));
            lastSeen.put(me.id, Math.max(seen, lastSeen.containsKey(me.id) ? lastSeen.get(me.id) : -1));
            return data(new JSONObject().put("Status", "eSuccess"));
        }
        // SetMobilePreferences and SetMobileState: the device's push settings and whether it is live.
        JSONObject device = devices.get(me.id);
        // Made on the first call, so both calls build up one object per member.
        if (device == null) {
            devices.put(me.id, device = new JSONObject());
        }
        JSONObject body = call.body;
        if (name.equals("setmobilestate")) {
            // Live is true only when ReferenceString is exactly isLive.
            device.put("Live", body.optString("ReferenceString").equals("isLive"));
        } else {
            // For preferences, ReferenceString is kept as the registration id.
            device.put("RegistrationID", body.optString("ReferenceString")).put("Preferences", body.optString("DevicePreferenceString"));
        }
        return ok().put("Response", new JSONObject().put("Data", device));
    }

    /**
     * Wraps a result as Response.Data inside StubServer's ok reply, the shape every successful
     * answer here has.
     */
    private static JSONObject data(JSONObject data) throws Exception {
        return ok().put("Response", new JSONObject().put("Data", data));
    }

    /** The message when the user wrote it or is an administrator, else null. */
    private Msg own(String msgId, Account me) {
        Msg msg = messages.get(msgId);
        // Deleted messages count as not owned, so they can no longer be edited or changed.
        return msg != null && !msg.deleted && (me.admin || msg.userId.equals(me.id)) ? msg : null;
    }

    private static List<String> split(String list) {
        List<String> items = new ArrayList<String>();
        // Example: " 7, ,8 " gives [7, 8], and an empty string an empty list.
        for (String item : list.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static long number(String text) {
        try {
            // -1 means absent or unreadable; callers treat any negative value as none given.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JSONObject addPost(JSONObject feed, Account me) throws Exception {
        // The UserId in the feed must be the caller's own id.
        if (feed == null || !feed.optString("UserId").equals(me.id)) {
            return error("You can only post as yourself.");
        }
        // PostImagePath is the file name upload put in its URL; a name with no stored upload gives
        // no image rather than an error.
        String image = moveUpload(feed.optString("PostImagePath"), "postimages");
        String text = feed.optString("Message").trim();
        // Any one of text, image, video or link is enough.
        if (text.isEmpty() && image.isEmpty() && feed.optString("ShareVideoInfo").isEmpty() && feed.optString("BlogData").isEmpty()) {
            return error("A post needs some text, a photo, a video or a link.");
        }
        String privateTo = feed.optString("privateMsgToUserId");
        if (!privateTo.isEmpty() && !accounts.containsKey(privateTo)) {
            return error("There is no member " + privateTo + ".");
        }
        // The fields are set after post() has logged the add but before announce, which needs
        // privateTo, access and tags to pick who is told.
        Msg post = post(me.id, text);
        post.image = image;
        post.video = feed.optString("ShareVideoInfo");
        post.blog = feed.optString("BlogData");
        post.privateTo = privateTo;
        // A valid eTypeOfAccess wins; otherwise ePublic, or eCustom for an addressed post. With no
        // access given and privateMsgToUserId 1002, the post is eCustom and canSee limits it to
        // 1002, the author and administrators.
        post.access = ACCESS.contains(feed.optString("eTypeOfAccess")) ? feed.optString("eTypeOfAccess") : privateTo.isEmpty() ? "ePublic" : "eCustom";
        post.includeTags = split(feed.optString("IncludeProfileTags"));
        post.excludeTags = split(feed.optString("ExcludeProfileTags"));
        announce(post);
        return data(new JSONObject().put("FeedsInfo", post.id));
    }

    private JSONObject addComment(JSONObject newComment, Account me) throws Exception {
        Msg post = newComment == null ? null : messages.get(newComment.optString("PostId"));
        // Only posts take comments, and only from members who can see them, so hidden or deleted
        // posts count as gone.
        if (post == null || !post.isPost() || !canSee(post, me)) {
            return error("This post is no longer there.");
        } else if (!newComment.optString("UserId").equals(me.id)) {
            return error("You can only comment as yourself.");
        }
        // The same move out of temp as for posts, into commentimages.
        String image = moveUpload(newComment.optString("CommentImagePath"), "commentimages");
        if (newComment.optString("Message").trim().isEmpty() && image.isEmpty()) {
            return error("A comment needs some text or a photo.");
        }
        // comment() sends the notices; comments don't go through announce.
        Msg comment = comment(post, me.id, newComment.optString("Message").trim());
        comment.image = image;
        // Only administrators can mark a comment as a note.
        comment.adminNote = me.admin && newComment.optBoolean("IsAdminNote");
        return data(new JSONObject().put("FeedsInfo", comment.id));
    }

    // Feeds

    private JSONObject feeds(JSONObject p, Account me) throws Exception {
        // typeOfFeed 3 returns one post. Otherwise isNewUpdateCall chooses between a refresh
        // (posts newer than lastNewUpdateTime plus changes since then) and paging back (up to PAGE
        // posts older than lastOldUpdateTime).
        int feedType = (int) number(p.optString("typeOfFeed"));
        Set<String> users = new LinkedHashSet<String>();
        // Collects every member named in the reply, starting with the caller, to be sent as
        // deltaUsers.
        users.add(me.id);
        JSONArray feeds = new JSONArray();
        // A single post comes with no paging times and empty delta lists.
        if (feedType == 3) {
            Msg post = messages.get(p.optString("targetPostId"));
            if (post == null || !post.isPost() || !canSee(post, me)) {
                return error("This post is no longer there.");
            }
            feeds.put(feedDict(post, me, users));
            return data(new JSONObject().put("FeedsInfo", new JSONObject().put("Feeds", feeds)).put("deltaUsers", users(users, me))
                    .put("deltaPosts", new JSONArray()).put("deltaComments", new JSONArray()));
        }
        boolean newer = p.optString("isNewUpdateCall").equalsIgnoreCase("true");
        long lastNew = number(p.optString("lastNewUpdateTime"));
        long lastOld = number(p.optString("lastOldUpdateTime"));
        // A time this service never gave (another server set's, or one from before a reset) is
        // cleaned; a first load has nothing to clean.
        boolean clean = newer && lastNew > seq;
        // A refresh with no time, or with one that gets cleaned, is a first load: the newest PAGE
        // posts and no deltas. With seq at 1008 and the app sending 1500, clean and first are both
        // true and ShouldCleanDB goes back true.
        boolean first = newer && lastNew < 0 || clean;
        List<Msg> page = new ArrayList<Msg>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Msg post = posts.get(i);
            // A first load takes every post, a refresh those stamped after lastNew, and paging
            // back those before lastOld, or all of them when it is missing.
            boolean wanted = first || (newer ? post.created > lastNew : lastOld < 0 || post.created < lastOld);
            // && binds before ||, so adding is uncapped only for a refresh after a first load; the
            // other modes stop adding at PAGE posts while the loop runs on.
            if (wanted && (newer && !first || page.size() < PAGE) && canSee(post, me) && inFeed(post, feedType, me, p.optString("targetUserId"))) {
                page.add(post);
            }
        }
        for (Msg post : page) {
            feeds.put(feedDict(post, me, users));
        }
        JSONArray deltaPosts = new JSONArray();
        JSONArray deltaComments = new JSONArray();
        JSONArray edited = new JSONArray();
        // Deltas come only with a refresh that has a previous time.
        for (Change change : newer && !first ? changes : Collections.<Change>emptyList()) {
            Msg msg = change.msg;
            Msg post = messages.get(msg.postId);
            // Skips changes the app already had and changes on posts newer than lastNew, which
            // arrive whole in Feeds. With lastNew 1008, a vote logged at 1010 on post 5005
            // (created 1005) is sent, while the add of post 5011 at 1011 is skipped.
            if (change.seq <= lastNew || post.created > lastNew) {
                continue;
            }
            // Votes up and down go to editedData with the message's current count, for posts and
            // comments alike.
            if (change.kind.equals("vote")) {
                edited.put(new JSONObject().put("msgId", msg.id).put("parentMsgId", post.id).put("voteCount", msg.votes.size())
                        .put("UserIdWhoVoted", change.voter));
            } else if (msg.isPost() && !change.kind.equals("add")) {
                // A deleted post, or one the viewer can no longer see, is reported as
                // ePostDeleted; otherwise visibility gives shown or hidden and edit or access give
                // eEditPost. Each of several changes to one post reports its latest state.
                String type = msg.deleted || !canSee(msg, me) ? "ePostDeleted" : change.kind.equals("visibility")
                        ? (msg.visible ? "ePostShown" : "ePostHidden") : "eEditPost";
                deltaPosts.put(new JSONObject().put("PostId", msg.id).put("PostChangeType", type).put("Message", msg.text)
                        .put("MsgAccessStatus", msg.access));
            } else if (!msg.isPost() && canSee(post, me)) {
                // deleted outranks the change kind, so both the add and the delete entry of a
                // deleted comment report eCommentDeleted.
                String type = msg.deleted ? "eCommentDeleted" : change.kind.equals("add") ? "eCommentAdded"
                        : change.kind.equals("visibility") ? (msg.visible ? "eCommentShown" : "eCommentHidden") : "eEditComment";
                // An added comment the viewer can't see is left out, while hides and edits of such
                // a comment still go out.
                if (type.equals("eCommentAdded") && !canSee(msg, me)) {
                    continue;
                }
                users.add(msg.userId);
                deltaComments.put(commentDict(msg, me).put("CommentChangeType", type));
            }
        }
        // lastNewUpdateTime is the current seq on every refresh. lastOldUpdateTime is the oldest
        // listed post's stamp on a first load or page back, empty for a plain refresh or an empty
        // page. previousUpdateTime echoes the time a refresh started from.
        JSONObject data = new JSONObject().put("ShouldCleanDB", clean)
                .put("lastNewUpdateTime", newer ? String.valueOf(seq) : "")
                .put("lastOldUpdateTime", (first || !newer) && !page.isEmpty() ? String.valueOf(page.get(page.size() - 1).created) : "")
                .put("previousUpdateTime", newer && !first ? String.valueOf(lastNew) : "")
                .put("FeedsInfo", new JSONObject().put("Feeds", feeds)).put("deltaUsers", users(users, me))
                .put("deltaPosts", deltaPosts).put("deltaComments", deltaComments).put("editedData", edited);
        return data(data);
    }

    private JSONObject feedDict(Msg post, Account me, Set<String> users) throws Exception {
        // Adds the author, the addressee and the writer and hider of each visible comment to
        // users; users() later drops ids not in accounts.
        users.add(post.userId);
        if (!post.privateTo.isEmpty()) {
            users.add(post.privateTo);
        }
        JSONArray comments = new JSONArray();
        for (Msg comment : post.comments) {
            // Hidden comments show only to their writer and administrators, and deleted ones to no
            // one.
            if (canSee(comment, me)) {
                users.add(comment.userId);
                users.add(comment.hiddenBy);
                comments.put(commentDict(comment, me));
            }
        }
        users.add(post.hiddenBy);
        // PostTime is the display time in seconds, not the paging stamp; BlogData goes out as JSON
        // null when empty.
        return new JSONObject().put("eTypeOfMessage", "ePost").put("eTypeOfAccess", post.access).put("IsVisible", post.visible)
                .put("PostId", post.id).put("PostTime", String.valueOf(post.time)).put("UserId", post.userId)
                .put("privateMsgToUserId", post.privateTo).put("parentMsgId", "").put("HiddenDueToStatus", post.hiddenReason).put("MortalMasker", post.hiddenBy)
                .put("ProfileTagIDs", join(post.includeTags)).put("isLikedByUser", post.votes.contains(me.id))
                .put("iNumberOfPlusVotes", post.votes.size()).put("Message", post.text).put("ShareVideoInfo", post.video)
                .put("PostImagePath", post.image).put("BlogData", post.blog.isEmpty() ? JSONObject.NULL : post.blog).put("PostType", "eNormal").put("Comments", comments);
    }

    /**
     * The comment fields as sent in Feeds and deltaComments, where feeds adds CommentChangeType;
     * isLikedByUser is seen from me.
     */
    private JSONObject commentDict(Msg comment, Account me) throws Exception {
        return new JSONObject().put("eTypeOfMessage", "eComment").put("CommentId", comment.id)
                .put("CommentTime", String.valueOf(comment.time)).put("IsVisible", comment.visible).put("PostId", comment.postId)
                .put("UserId", comment.userId).put("isLikedByUser", comment.votes.contains(me.id))
                .put("iNumberOfPlusVotes", comment.votes.size()).put("IsAdminNote", comment.adminNote)
                .put("HiddenDueToStatus", comment.hiddenReason).put("MortalMasker", comment.hiddenBy).put("Message", comment.text).put("CommentImagePath", comment.image);
    }

    private static String join(List<String> list) {
        StringBuilder text = new StringBuilder();
        // The reverse of split: [7, 8] gives "7,8".
        for (String item : list) {
            text.append(text.length() == 0 ? "" : ",").append(item);
        }
        return text.toString();
    }

    // Members

    private JSONArray users(Set<String> userIds, Account me) throws Exception {
        JSONArray users = new JSONArray();
        for (String userId : userIds) {
            // Ids not in accounts are skipped.
            if (accounts.containsKey(userId)) {
                users.put(user(accounts.get(userId), me.id));
            }
        }
        return users;
    }

    /** A member as the app's user dicts have it; the follow flags are seen from the given member. */
    private JSONObject user(Account account, String from) throws Exception {
        // Scans every member's follow set, and through following() leaves an empty set for any
        // member without one.
        int followers = 0;
        for (Account other : accounts.values()) {
            followers += following(other.id).contains(account.id) ? 1 : 0;
        }
        return new JSONObject().put("userId", account.id).put("userName", account.name).put("userPhotoUrl", account.photoUrl)
                .put("MembershipDesignation", account.admin ? "Staff" : MEMBERSHIPS[Math.min(account.membership, MEMBERSHIPS.length - 1)])
                .put("MembershipLevel", "Level " + (1 + reputation(account) / 50))
                .put("FollowingCount", following(account.id).size()).put("FollowerCount", followers)
                .put("isDJEmployee", account.employee)
                .put("IsFollowingUser", following(from).contains(account.id)).put("IsFollower", following(account.id).contains(from));
    }

    /** Ten points for each vote the member's messages got, two for each message. */
    private int reputation(Account account) {
        int points = 0;
        for (Msg msg : messages.values()) {
            if (msg.userId.equals(account.id) && !msg.deleted) {
                // Example: a message with three votes adds 32 points, and deleted messages add
                // nothing.
                points += 2 + 10 * msg.votes.size();
            }
        }
        return points;
    }

    private JSONObject accountData(JSONObject p, JSONObject paging, Account me) throws Exception {
        Account target = accounts.get(p.optString("targetUserId"));
        if (target == null) {
            return error("There is no member " + p.optString("targetUserId") + ".");
        }
        paging = paging == null ? new JSONObject() : paging;
        // eTypeOfUserData 1 lists only whom the target follows, 2 only its followers, anything
        // else both, followed first and each member once.
        String kind = paging.optString("eTypeOfUserData", "0");
        List<String> listed = new ArrayList<String>();
        if (!kind.equals("2")) {
            listed.addAll(following(target.id));
        }
        for (Account other : kind.equals("1") ? Collections.<Account>emptyList() : accounts.values()) {
            if (following(other.id).contains(target.id) && !listed.contains(other.id)) {
                listed.add(other.id);
            }
        }
        // StartRow is the id of the last member the app already has, and paging resumes after it;
        // an id not in the list restarts at 0, since indexOf gives -1.
        int from = paging.optString("StartRow").isEmpty() ? 0 : listed.indexOf(paging.optString("StartRow")) + 1;
        // Limit defaults to 0, and negative or unreadable values clamp to 0, so a call without
        // Limit gets an empty page.
        int limit = (int) Math.max(0, number(paging.optString("Limit", "0")));
        JSONArray page = new JSONArray();
        for (int i = from; i < listed.size() && page.length() < limit; i++) {
            // Flags in the listed users are seen from the target, while the detail below is seen
            // from the caller.
            page.put(user(accounts.get(listed.get(i)), target.id));
        }
        // FollowingSatus repeats IsFollowingUser from user(target, me.id).
        JSONObject detail = user(target, me.id).put("UserName", target.name).put("UserPhotoUrl", target.photoUrl)
                .put("Reputation", reputation(target)).put("FollowingSatus", following(me.id).contains(target.id))
                .put("UserFollowingAndFollowers", page);
        return data(new JSONObject().put("targetedUserDetail", detail));
    }

    private JSONArray tagArray(Map<String, String> catalogue) throws Exception {
        JSONArray array = new JSONArray();
        int rank = 0;
        for (Map.Entry<String, String> tag : catalogue.entrySet()) {
            int count = 0;
            for (Msg post : posts) {
                // Counts undeleted posts whose text contains the tag's name, ignoring case; tag
                // ids on posts play no part. Transitions matches the seed question, which mentions
                // transitions.
                count += !post.deleted && post.text.toLowerCase().contains(tag.getValue().toLowerCase()) ? 1 : 0;
            }
            // TagUrlName lower-cases and swaps spaces for hyphens, so Getting Started becomes
            // getting-started; TagRank counts from 1 in catalogue order.
            array.put(new JSONObject().put("TagId", tag.getKey()).put("TagName", tag.getValue())
                    .put("TagUrlName", tag.getValue().toLowerCase().replace(' ', '-')).put("TagRank", ++rank)
                    .put("isApproved", true).put("isDeleted", false).put("AllQuestionsCount", count));
        }
        return array;
    }

    // Notifications

    private JSONObject notifications(JSONObject p, Account me) throws Exception {
        // Walks the caller's notices newest first, with notice seq in the part post stamps play in
        // feeds.
        List<Notice> all = notices.containsKey(me.id) ? notices.get(me.id) : Collections.<Notice>emptyList();
        long seen = lastSeen.containsKey(me.id) ? lastSeen.get(me.id) : -1;
        boolean newer = p.optString("isNewUpdateCall").equalsIgnoreCase("true");
        long lastNew = number(p.optString("lastNewUpdateTime"));
        long lastOld = number(p.optString("lastOldUpdateTime"));
        JSONArray feed = new JSONArray();
        Set<String> users = new LinkedHashSet<String>();
        int fresh = 0;
        long oldest = -1;
        for (int i = all.size() - 1; i >= 0; i--) {
            Notice notice = all.get(i);
            // A refresh takes notices after lastNew, all of them when it is missing; paging back
            // takes those before lastOld, or all of them when it is missing.
            boolean wanted = newer ? notice.seq > lastNew : lastOld < 0 || notice.seq < lastOld;
            // Only a refresh with a previous time is uncapped; a first load or page back stops at
            // PAGE. Notices on messages the caller can no longer see are skipped and don't count
            // toward the page.
            if (!wanted || (lastNew < 0 || !newer) && feed.length() >= PAGE || !canSee(notice.msg, me)) {
                continue;
            }
            Msg post = messages.get(notice.msg.postId);
            // numberOfNewChanges counts only refresh results stamped after the last-seen mark,
            // while isNewNotification below makes the same test on every call.
            fresh += newer && notice.seq > seen ? 1 : 0;
            // Walking newest first, the last notice kept is the oldest, and its seq becomes
            // lastOldUpdateTime.
            oldest = notice.seq;
            users.add(notice.actor);
            // briefMsg is the first 80 characters of the text, and timeOfChange the message's
            // time, not when the notice was made.
            feed.put(new JSONObject().put("eTypeOfChange", notice.type).put("postId", notice.msg.id)
                    .put("parentPostId", notice.msg.isPost() ? "" : post.id).put("parentPostUserId", post.userId)
                    .put("userId", notice.actor).put("briefMsg", notice.msg.text.length() > 80 ? notice.msg.text.substring(0, 80) : notice.msg.text)
                    .put("timeOfChange", String.valueOf(notice.msg.time)).put("isNewNotification", notice.seq > seen)
                    .put("IsApproved", true).put("PostUserID", post.userId).put("eTypeOfRemark", notice.remark)
                    .put("ReasonForRejection", ""));
        }
        // lastOldUpdateTime is empty after an empty result or after a refresh that had a previous
        // time; previousUpdateTime is set only for such a refresh.
        return data(new JSONObject().put("lastNewUpdateTime", newer ? String.valueOf(seq) : "")
                .put("lastOldUpdateTime", oldest < 0 || (newer && lastNew >= 0) ? "" : String.valueOf(oldest))
                .put("previousUpdateTime", newer && lastNew >= 0 ? String.valueOf(lastNew) : "")
                .put("numberOfNewChanges", fresh).put("feedOfChanges", feed).put("deltaUsers", users(users, me)));
    }

    // Images

    /** Keeps an uploaded image under /temp/, named with its size as the app reads it back. */
    private JSONObject upload(Call call, Account me, boolean avatar) throws Exception {
        BufferedImage image = Media.read(call.file);
        // A null from Media.read ends the call with an error.
        if (image == null) {
            return error("The upload holds no image.");
        }
        JSONObject info = call.posted().optJSONObject("ImageInfo");
        // Only an ImageName ending in .png keeps that extension; anything else, missing info
        // included, is named .jpg, while the bytes are stored as uploaded.
        String extension = info != null && info.optString("ImageName").toLowerCase().endsWith(".png") ? ".png" : ".jpg";
        // A 640 by 480 upload by 1001 becomes temp/img_640x480_ plus 32 hex characters plus
        // _1001.jpg; avatar uploads sit in avatars/temp instead.
        String url = StubServer.MEDIA_URL + "community/" + (avatar ? "avatars/" : "") + "temp/img_" + image.getWidth() + "x"
                + image.getHeight() + "_" + UUID.randomUUID().toString().replace("-", "") + "_" + me.id + extension;
        Media.put(url, call.file);
        // Avatar and message uploads answer with different keys: status and Path, or path and
        // success.
        return data(avatar ? new JSONObject().put("status", "eSuccess").put("Path", url) : new JSONObject().put("path", url).put("success", true));
    }

    /** Moves an image uploaded under /temp/ into the folder, and returns its new URL ("" for none). */
    private String moveUpload(String fileName, String folder) throws Exception {
        if (fileName.isEmpty()) {
            return "";
        }
        // The file keeps its temp name, size included, in the new folder; a name with no stored
        // upload gives no image.
        byte[] image = Media.get("/community/temp/" + fileName);
        if (image == null) {
            return "";
        }
        String url = StubServer.MEDIA_URL + "community/" + folder + "/" + fileName;
        Media.put(url, image);
        return url;
    }

    /** Crops the uploaded avatar to the box the app chose, scales it to fit, and makes it the member's photo. */
    private JSONObject updateAvatar(JSONObject info, Account me) throws Exception {
        // ImageName must be the name upload gave the file under avatars/temp.
        BufferedImage uploaded = info == null ? null : Media.read(Media.get("/community/avatars/temp/" + info.optString("ImageName")));
        if (uploaded == null) {
            return data(new JSONObject().put("status", "eNoSuchEntityExists"));
        }
        // x and y are clamped into the image, then width and height to what lies right of and
        // below them, at least one pixel. On a 300 by 200 upload, x 250 with Width 125 gives a 50
        // pixel wide crop.
        int x = Math.max(0, Math.min(info.optInt("XCordinate"), uploaded.getWidth() - 1));
        int y = Math.max(0, Math.min(info.optInt("YCordinate"), uploaded.getHeight() - 1));
        // Width and Height default to 125 when absent.
        int width = Math.max(1, Math.min(info.optInt("Width", 125), uploaded.getWidth() - x));
        int height = Math.max(1, Math.min(info.optInt("Height", 125), uploaded.getHeight() - y));
        // ScaleToFit gives a 125 by 125 avatar whatever the crop; otherwise the crop keeps its
        // size.
        int outWidth = info.optBoolean("ScaleToFit") ? 125 : width;
        int outHeight = info.optBoolean("ScaleToFit") ? 125 : height;
        // TYPE_INT_RGB has no alpha, so transparent parts of the upload come out opaque.
        BufferedImage avatar = new BufferedImage(outWidth, outHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = avatar.createGraphics();
        graphics.drawImage(uploaded.getSubimage(x, y, width, height), 0, 0, outWidth, outHeight, null);
        graphics.dispose();
        // A fresh seq in the name gives each update its own URL, and the file is PNG whatever was
        // uploaded.
        me.photoUrl = StubServer.MEDIA_URL + "community/avatars/img_" + outWidth + "x" + outHeight + "_" + me.id + "_" + (++seq) + ".png";
        Media.put(me.photoUrl, Media.encode(avatar, "png"));
        return data(new JSONObject().put("status", "eSuccess").put("Path", me.photoUrl));
    }
}
