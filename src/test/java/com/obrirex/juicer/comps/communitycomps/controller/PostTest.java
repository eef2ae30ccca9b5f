/*
 * Drives the community Home tab under Robolectric against the stub service. Each test opens Home
 * as one member, taps cells and editor buttons by their text, then waits on the screen or reads
 * the post back from the service to check what was stored. Status, comment, link, video, photo and
 * private-message editors are reached through Home.editor(), filled in, posted with Post and
 * handed back to Home before the feed is awaited. Work queued on the main looper runs only when a
 * test idles it, so back presses, recreates and dialogs are followed by an idle before the screen
 * is read. The feed starts with MONTAGE, QUESTION and WELCOME in that order, so new posts are
 * expected above them.
 */
package com.obrirex.juicer.comps.communitycomps.controller;

import static com.obrirex.juicer.comps.communitycomps.controller.Home.ADMIN;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.ANSWER;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.DEMO;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.MAYA;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.MONTAGE;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.QUESTION;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.QUESTION_ID;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.WELCOME;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.StartApp;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.stubserver.TestServer;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A post and what members do with it: open it, like it, comment, post, and write privately. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class PostTest extends FreshService {

    @Test
    public void tappingAPostOpensItWithItsComments() throws Exception {
        // Signed in as DEMO, tapping the QUESTION cell on its text, not on a button inside it,
        // opens the post screen.
        Home home = Home.open(DEMO, "juicer123");
        Home.tap(home.postCell(QUESTION), QUESTION);

        // The post screen lists only the opened post, and its one comment cell reads name, text,
        // age and Like in that order.
        assertEquals("Home : Post", home.toolbar().getTitle());
        assertEquals(Collections.singletonList(QUESTION), home.posts());
        assertEquals(Collections.singletonList(ANSWER), home.comments());
        assertEquals("[Maya Member, " + ANSWER + ", 3 minutes ago, Like]", texts(home.commentCells().get(0)).toString());

        // The back press queues its work on the main looper; without the idle the feed would still
        // show the single post.
        home.activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the feed, all three posts are listed again, newest first.
        assertEquals(Arrays.asList(MONTAGE, QUESTION, WELCOME), home.posts());
    }

    @Test
    public void aPostHiddenFromItsAuthorEmptiesItsOpenScreenOnRefresh() throws Exception {
        final Home home = Home.open(DEMO, "juicer123");
        Home.tap(home.postCell(QUESTION), QUESTION);
        // The post is hidden on the service only after its screen is open, so the refresh below is
        // what must notice it.
        Home.hide(QUESTION_ID);

        // Refreshing the top fragment reloads the open post; the wait ends once it is gone, and
        // the toolbar view with id 100 is then disabled.
        home.top().onRefresh();
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.posts().isEmpty();
            }
        });
        assertFalse(home.toolbar().findViewById(100).isEnabled());
    }

    @Test
    public void likesAndUnlikesReachTheServiceAndALikeItRefusesIsUndone() throws Exception {
        final Home home = Home.open(DEMO, "juicer123");
        // The post id is read before liking, because the check goes through the service by id, not
        // through the cell.
        final String welcomeId = home.postCell(WELCOME).getCommunityFeed().postId;

        Home.tap(home.postCell(WELCOME), "Like");
        // A like shows at once: texts 4 and 5 of the cell are the count and the button, here 1
        // Like and Unlike.
        assertEquals("[1 Like, Unlike]", texts(home.postCell(WELCOME)).subList(4, 6).toString());
        // The likers the service lists are compared as a JSON string, so one like by DEMO reads
        // ["Dana Demo"] and none reads [].
        awaitLikedBy(home, welcomeId, "[\"Dana Demo\"]");
        Home.tap(home.postCell(WELCOME), "Unlike");
        awaitLikedBy(home, welcomeId, "[]");
        assertFalse(texts(home.postCell(WELCOME)).contains("1 Like"));

        // The service takes no likes of one's own post.
        Home.tap(home.postCell(QUESTION), "Like");
        // The refusal comes back as a toast; once it shows, the cell's liked flag is false again
        // and its button reads Like, so the like shown at once has been taken back.
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Failed To Like".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(home.postCell(QUESTION).getCommunityFeed().isLikedByUser);
        assertTrue(texts(home.postCell(QUESTION)).contains("Like"));

        // Comments take likes the same way: the answer's id comes from its cell, and DEMO's name
        // must reach the service.
        Home.tap(home.postCell(QUESTION), QUESTION);
        Home.tap(home.commentCells().get(0), "Like");
        String answerId = home.commentCells().get(0).getCommunityCommentFeed().commentID;
        awaitLikedBy(home, answerId, "[\"Dana Demo\"]");
        assertTrue(texts(home.commentCells().get(0)).contains("Unlike"));
    }

    /**
     * Polls until the likers the service lists for msgId equal names exactly, so order and JSON
     * quoting both count.
     */
    private static void awaitLikedBy(Home home, final String msgId, final String names) throws Exception {
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return Home.likedBy(msgId).equals(names);
            }
        });
    }

    @Test
    public void theLikesCountListsWhoLiked() throws Exception {
        Home home = Home.open(MAYA, "maya123");
        // As MAYA, the MONTAGE cell shows a count of one; tapping the count opens a Liked By
        // screen that must list DEMO.
        Home.tap(home.postCell(MONTAGE), "1 Like");

        assertEquals("Liked By", home.toolbar().getTitle());
        home.awaitText("Dana Demo");
    }

    @Test
    public void aCommentGoesUnderThePostAndIntoTheFeedsCount() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        // Comment on a feed cell opens the post view, where write adds the comment.
        Home.tap(home.postCell(QUESTION), "Comment");
        assertEquals(CommunityHeader.CommunityViewType.CommunityPostView, home.top().fragmentType);

        home.write("Thanks, that works!");
        // Posting is asynchronous; the wait ends when the screen shows both the old answer and the
        // new comment.
        awaitComments(home, 2);
        assertEquals(Arrays.asList(ANSWER, "Thanks, that works!"), home.comments());
        // Read back through MAYA, the new comment is second in the post's list and is a plain
        // comment, not an admin note.
        JSONObject comment = Home.postOnServer(MAYA, QUESTION_ID).getJSONArray("Comments").getJSONObject(1);
        assertEquals("Thanks, that works!", comment.getString("Message"));
        assertFalse(comment.getBoolean("IsAdminNote"));

        // Back on the feed, the QUESTION cell's count has followed the new comment: it had one,
        // now it reads 2 Comments.
        home.activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(home.postCell(QUESTION)).contains("2 Comments"));
    }

    @Test
    public void aCommentOnAPostDeletedMeanwhileOffersToTryAgain() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        String montageId = home.postCell(MONTAGE).getCommunityFeed().postId;
        Home.tap(home.postCell(MONTAGE), "Comment");
        // MAYA removes the post on the service after DEMO's comment screen is open, so the comment
        // goes to a post that no longer exists.
        TestServer.asMember(MAYA, "RemovePostFromCommunity", new JSONObject().put("postId", montageId));
        home.write("Lovely colours!");

        // The failure shows as an alert offering a retry; its message must match and it must still
        // be showing.
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
                return alert != null && alert.isShowing() && "Sorry, we were not able to add a comment. Do you want to try again?"
                        .equals(String.valueOf(shadowOf(alert).getMessage()));
            }
        });
        // The list keeps the one existing comment: nothing is added on screen when the service
        // refuses.
        assertEquals(Collections.singletonList("Great work! Which grade did you use?"), home.comments());
    }

    /**
     * Waits for exactly count comments on the open post screen; any other count keeps the wait
     * going.
     */
    private static void awaitComments(final Home home, final int count) throws Exception {
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.comments().size() == count;
            }
        });
    }

    @Test
    public void onlyAnAdministratorCanMakeACommentANote() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        Home.tap(home.postCell(QUESTION), "Comment");
        Activity editor = home.editor();
        // A member's comment editor has no admin note button, so findViewById returns null;
        // logging out lets ADMIN open Home next.
        assertNull(editor.findViewById(CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAdminNote.getValue()));
        home.logOut();

        Home admin = Home.open(ADMIN, "admin123");
        Home.tap(admin.postCell(QUESTION), "Comment");
        editor = admin.editor();
        // For ADMIN the button exists, and tapping it shows the admin note message view before the
        // text is typed.
        Home.tap(editor.findViewById(CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAdminNote.getValue()));
        assertTrue(editor.findViewById(R.id.adminNoteMessageView).isShown());
        ((TextView) editor.findViewById(R.id.editTextView)).setText("Questions go in the Q&A, please.");
        Home.tap(editor.getWindow().getDecorView(), "Post");
        // Every editor in these tests is handed back to Home after Post and before the feed is
        // awaited.
        admin.handBack(editor);

        awaitComments(admin, 2);
        // The note is stored with IsAdminNote set, and its cell is drawn from the admin note
        // background.
        assertTrue(Home.postOnServer(MAYA, QUESTION_ID).getJSONArray("Comments").getJSONObject(1).getBoolean("IsAdminNote"));
        assertEquals(R.drawable.community_view_cell_admin_note_bg, shadowOf(admin.commentCells().get(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aStatusUpdateGoesToTheTopOfTheFeedAndToOtherMembers() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        Home.tap(home.top().getView(), "Status");
        Activity editor = home.editor();
        TextView text = (TextView) editor.findViewById(R.id.editTextView);
        TextView post = Home.text(editor.getWindow().getDecorView(), "Post");
        // Spaces alone keep Post disabled; real text enables it.
        text.setText("   ");
        assertFalse(post.isEnabled());
        text.setText("Rendering my first reel tonight.");
        assertTrue(post.isEnabled());
        Home.tap(post);
        home.handBack(editor);

        // The new status must sit above the three starting posts, and the service keeps its
        // message exactly as typed.
        home.awaitPosts("Rendering my first reel tonight.", MONTAGE, QUESTION, WELCOME);
        String id = home.postCell("Rendering my first reel tonight.").getCommunityFeed().postId;
        assertEquals("Rendering my first reel tonight.", Home.postOnServer(MAYA, id).getString("Message"));
    }

    @Test
    public void aLinkAloneMakesAPost() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        Home.tap(home.top().getView(), "Status");
        Activity editor = home.editor();
        Home.tap(editor.findViewById(CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddLink.getValue()));
        // A second of looper time lets the link dialog come up before it is read as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.urlEditTextView)).setText("www.example.org/grading");
        ((TextView) dialog.findViewById(R.id.titleEditTextView)).setText("Grading 101");
        Home.tap(dialog.getWindow().getDecorView(), "Add");
        Home.tap(editor.getWindow().getDecorView(), "Post");
        home.handBack(editor);

        home.awaitText("Grading 101");
        assertEquals("[Dana Demo, 0 minutes ago, Public, Grading 101, http://www.example.org/grading, Like, Comment]",
                texts(home.postCells().get(0)).toString());
    }

    @Test
    public void anAdministratorChoosesWhoSeesAPost() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        Home.tap(home.top().getView(), "Status");
        // A member's status editor has no Include Tags button.
        assertNull(home.editor().findViewById(CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeIncludeTags.getValue()));
        home.logOut();

        final Home admin = Home.open(ADMIN, "admin123");
        Home.tap(admin.top().getView(), "Status");
        Activity editor = admin.editor();
        View window = editor.getWindow().getDecorView();
        // The Public label opens a popup of access choices, and Only Me is picked from the latest
        // popup window.
        Home.tap(window, "Public");
        Home.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Only Me");
        // Include Tags opens a list where Editors is ticked and Done closes it, all before the
        // text is typed.
        Home.tap(editor.findViewById(CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeIncludeTags.getValue()));
        Home.tapRow(window, "Editors");
        Home.tap(window, "Done");
        ((TextView) editor.findViewById(R.id.editTextView)).setText("For our editors");
        Home.tap(window, "Post");
        admin.handBack(editor);

        // The wait ends when the newest post is the admin's; its cell then shows the Only Me
        // access.
        admin.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return admin.posts().get(0).equals("For our editors");
            }
        });
        assertTrue(texts(admin.postCells().get(0)).contains("Only Me"));
        JSONObject post = Home.postOnServer(ADMIN, admin.postCells().get(0).getCommunityFeed().postId);
        // The service stores the Only Me choice as eOnlyToOwner and the ticked tag as the ID
        // string 7.
        assertEquals("eOnlyToOwner", post.getString("eTypeOfAccess"));
        assertEquals("7", post.getString("ProfileTagIDs"));
    }

    /** Home opened while the service is out of reach asks for the tags again on Retry; each is listed once. */
    @Test
    public void theTagsAskedForAgainOnRetryShowOnce() throws Exception {
        // A new start of the app has no tags yet.
        Field tags = CommunityModel.AllApprovedTagsInfo.class.getDeclaredField("mSharedTagsInfo");
        // The tags are held in a static field; clearing it with set(null, null) makes this start
        // as bare as a new process, whatever earlier tests loaded.
        tags.setAccessible(true);
        tags.set(null, null);
        // After sign-in and its requests, the service is stopped, so the main screen's Home fails
        // to load and offers Retry.
        StartApp.restart();
        StartApp.typeAndTapSignIn(StartApp.launch(), ADMIN, "admin123");
        MainScreen.awaitRequestsEnded();
        TestServer.stop();
        Home admin = new Home((MainActivity) StartApp.next());
        admin.awaitText("Retry");
        // The service is started again and signed in before Retry, so the second request succeeds.
        TestServer.startFresh();
        TestServer.signIn(ADMIN, "admin123");
        Home.tap(admin.top().getView(), "Retry");
        // Home must have loaded and every request must be over before the editor reads the tags.
        admin.awaitAllLoaded();
        MainScreen.awaitRequestsEnded();

        Home.tap(admin.top().getView(), "Status");
        Activity editor = admin.editor();
        Home.tap(editor.findViewById(CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeIncludeTags.getValue()));
        // Tags added again on Retry instead of replacing the first ones would list Editors twice.
        assertEquals(1, Collections.frequency(texts(editor.getWindow().getDecorView()), "Editors"));
    }

    /** The editor turned with its Include Tags screen open comes back with the screen, empty. */
    @Test
    public void theEditorRecreatedWithItsTagsScreenOpenStaysOpen() throws Exception {
        Home admin = Home.open(ADMIN, "admin123");
        Home.tap(admin.top().getView(), "Status");
        // The editor is built again from Home.parcelled of the intent Home started, so that its
        // controller can recreate it.
        ActivityController<UpdateStatusActivity> editor = Robolectric.buildActivity(UpdateStatusActivity.class, Home.parcelled(admin.started().intent)).setup();
        Home.tap(editor.get().findViewById(CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeIncludeTags.getValue()));

        // Recreate tears the activity down and builds a new one; after the idle it must not be
        // finishing and the tags screen's Done is still shown.
        editor.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.get().isFinishing());
        assertTrue(texts(editor.get().getWindow().getDecorView()).contains("Done"));
    }

    @Test
    public void aVideoLinkIsPostedWithItsSourceAndOnlyAdministratorsLinkTheirOwnVideos() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        // The service keeps a YouTube link as youtube followed by the part after v=.
        assertEquals("youtube dQw4w9WgXcQ", postVideo(home, "https://www.youtube.com/watch?v=dQw4w9WgXcQ", "My favourite edit"));
        // Members link only YouTube and Vimeo videos.
        openVideo(home, "https://media.example/videos/reel.mp4");
        // The dialog is still up, so the member's link to another host was not taken.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        home.logOut();

        Home admin = Home.open(ADMIN, "admin123");
        // An administrator's link to another host is kept whole, after dj.
        assertEquals("dj https://media.example/videos/reel.mp4", postVideo(admin, "https://media.example/videos/reel.mp4", "Our new reel"));
    }

    /** Cancelled before the keyboard comes up, the video dialog closes the editor it opened with. */
    @Test
    public void theVideoDialogCancelledAtOnceClosesTheEditor() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        // Cancel is tapped after only an idle, before the second that openVideo waits; one second
        // later the editor is finishing.
        Home.tap(home.top().getView(), "Video");
        Activity editor = home.editor();
        shadowOf(Looper.getMainLooper()).idle();
        Home.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(editor.isFinishing());
    }

    /** Posts a video link from the Video button, and returns what the service keeps of it. */
    private static String postVideo(final Home home, String url, final String text) throws Exception {
        Activity editor = openVideo(home, url);
        ((TextView) editor.findViewById(R.id.editTextView)).setText(text);
        Home.tap(editor.getWindow().getDecorView(), "Post");
        home.handBack(editor);
        // The newest post must be this one before its id is taken from its cell.
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.posts().get(0).equals(text);
            }
        });
        // ShareVideoInfo is read back as MAYA, as the other tests read the posts they check.
        return Home.postOnServer(MAYA, home.postCell(text).getCommunityFeed().postId).getString("ShareVideoInfo");
    }

    /** Taps Video and adds the link in the dialog that the editor opens with. */
    private static Activity openVideo(Home home, String url) {
        // Video opens the editor, which opens the URL dialog itself.
        Home.tap(home.top().getView(), "Video");
        Activity editor = home.editor();
        // The user takes a moment to type; the dialog raises the keyboard meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.videoUrlEditTextView)).setText(url);
        Home.tap(dialog.getWindow().getDecorView(), "Add");
        return editor;
    }

    /**
     * xhdpi and native graphics let the Bitmap really be drawn and compressed, so the saved PNG
     * and its size are real.
     */
    @Test
    @Config(qualifiers = "w400dp-h4000dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoPostAndAPhotoCommentKeepTheirImagesSizeAndFormat() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        Uri photo = png(home.activity, "sunset.png");
        Home.tap(home.top().getView(), "Photo");
        // pick answers the photo chooser with the PNG; write then posts it with its caption.
        home.pick(photo);
        home.write("Sunset over the bay");
        home.awaitPosts("Sunset over the bay", MONTAGE, QUESTION, WELCOME);

        CommunityModel.CommunityFeed sunset = home.postCell("Sunset over the bay").getCommunityFeed();
        // The stored path carries the image's size, as img_, width x height, an underscore, more
        // text and .png.
        assertTrue(sunset.postImagePath, sunset.postImagePath.matches(".*/community/postimages/img_\\d+x\\d+_.*\\.png"));
        // Drawn again, the post keeps the size that its image's name gives.
        Home.tap(home.postCell("Sunset over the bay"), "Like");
        // Liking redraws the cell; actualImageSize must then equal the size that parseSizeFromURL
        // reads from the path.
        assertEquals(RUIHelperFunctions.parseSizeFromURL(sunset.postImagePath), home.postCell("Sunset over the bay").getCommunityFeed().actualImageSize);

        Home.tap(home.postCell(QUESTION), "Comment");
        Activity editor = home.editor();
        // Add Image starts an activity for a result; the test answers it with RESULT_OK and the
        // photo's URI as data.
        Home.tap(editor.findViewById(CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeAddImage.getValue()));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Home.tap(editor.getWindow().getDecorView(), "Post");
        home.handBack(editor);
        awaitComments(home, 2);
        JSONArray comments = Home.postOnServer(MAYA, QUESTION_ID).getJSONArray("Comments");
        // Comment images go under commentimages with the same name pattern.
        assertTrue(comments.toString(), comments.getJSONObject(1).getString("CommentImagePath").matches(".*/community/commentimages/img_\\d+x\\d+_.*\\.png"));
    }

    /**
     * Writes a 120 by 80 orange ARGB bitmap as a PNG into the activity's cache directory under
     * name, closes the stream even if compress throws, and returns a file URI to it.
     */
    private static Uri png(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(250, 120, 40));
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aPrivateMessageFromAProfileGoesToThatMemberAlone() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        // Tapping the author's name opens MAYA's profile, whose feed holds only MONTAGE.
        Home.tap(home.postCell(MONTAGE), "Maya Member");
        home.awaitPosts(MONTAGE);
        Home.tap(home.top().getView(), "Status");
        Activity editor = home.editor();
        // Opened from a profile, the status editor is titled Private Message and its hint names
        // the recipient.
        assertTrue(Home.texts(editor.getWindow().getDecorView()).contains("Private Message"));
        assertEquals("This message will go privately to Maya Member", ((TextView) editor.findViewById(R.id.editTextView)).getHint());
        ((TextView) editor.findViewById(R.id.editTextView)).setText("Which grade did you use?");
        Home.tap(editor.getWindow().getDecorView(), "Post");
        home.handBack(editor);

        // The message shows on the profile above MONTAGE with a Private label; the service stores
        // it with eCustom access and privateMsgToUserId 1003.
        home.awaitPosts("Which grade did you use?", MONTAGE);
        assertTrue(texts(home.postCell("Which grade did you use?")).contains("Private"));
        JSONObject sent = Home.postOnServer(MAYA, home.postCell("Which grade did you use?").getCommunityFeed().postId);
        assertEquals("eCustom", sent.getString("eTypeOfAccess"));
        assertEquals("1003", sent.getString("privateMsgToUserId"));
    }

    @Test
    public void thePrivateLabelTellsWhoAPrivatePostCameFromAndOpensTheirProfile() throws Exception {
        // The private post is added on the service as MAYA before DEMO opens Home, with UserId,
        // privateMsgToUserId and access set in the feed JSON.
        JSONObject feed = new JSONObject().put("UserId", "1003").put("Message", "Here is my grade preset.")
                .put("privateMsgToUserId", "1001").put("eTypeOfAccess", "eCustom");
        TestServer.asMember(MAYA, "AddNewFeedInCommunity", new JSONObject().put("feed", feed));
        Home home = Home.open(DEMO, "juicer123");

        // The Private label opens a dialog whose text names the sender.
        Home.tap(home.postCell("Here is my grade preset."), "Private");
        TextView info = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.privateMessageInfo);
        assertEquals("Received privately from Maya Member", info.getText().toString());
        ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class)[0].onClick(info);
        // The first clickable span in that text has been clicked; after the idle the sender's
        // profile is the top fragment and titles the toolbar.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CommunityHeader.CommunityViewType.CommunityProfileView, home.top().fragmentType);
        assertEquals("Maya Member", home.toolbar().getTitle());
    }
}
