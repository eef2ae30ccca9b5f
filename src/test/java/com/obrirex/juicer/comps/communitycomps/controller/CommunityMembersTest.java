package com.obrirex.juicer.comps.communitycomps.controller;

import static com.obrirex.juicer.comps.communitycomps.controller.Home.ADMIN;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.DEMO;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.MAYA;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.MONTAGE;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.QUESTION;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.WELCOME;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMFollowingUserInfoCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMProfileInfoCell;
import com.obrirex.juicer.stubserver.TestServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Members in the community: a profile, following, the Following and Followers lists, and one's
 * own profile picture (Dana follows Maya, Maya follows Dana and Alex, Alex follows no one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class CommunityMembersTest extends FreshService {

    private static CMProfileInfoCell profile(Home home) {
        return Home.views(home.top().getView(), CMProfileInfoCell.class).get(0);
    }

    /** Opens the profile of the post's author; it has loaded from the service once it shows the post. */
    private static void openAuthor(Home home, String post, String author) throws Exception {
        Home.tap(home.postCell(post), author);
        home.awaitPosts(post);
    }

    /** The names in the follow list on top. */
    private static List<String> users(Home home) {
        List<String> names = new ArrayList<String>();
        for (CMFollowingUserInfoCell cell : Home.views(home.top().getView(), CMFollowingUserInfoCell.class)) {
            names.add(texts(cell).get(0));
        }
        return names;
    }

    private static void awaitUsers(final Home home, final String... names) throws Exception {
        try {
            home.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return users(home).equals(Arrays.asList(names));
                }
            });
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(names), users(home));
        }
    }

    /** The profile of a post's author; only its owner and administrators see whom they follow. */
    @Test
    public void tappingAnAuthorOpensTheirProfileWithTheirPosts() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        openAuthor(home, MONTAGE, "Maya Member");
        assertEquals("Maya Member", home.toolbar().getTitle());
        assertEquals("[Maya Member, Member, Level 1, Unfollow this member]", texts(profile(home)).toString());
        Home.tap(home.postCell(MONTAGE), "Maya Member");
        assertEquals(2, home.depth());

        home.back();
        openAuthor(home, QUESTION, "Dana Demo");
        assertEquals("[Dana Demo, Member, Level 1, Following 1, Followers 1]", texts(profile(home)).toString());
    }

    /** Unfollowing asks first; the count on one's own profile follows. */
    @Test
    public void aMemberUnfollowsAndFollowsAgain() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        openAuthor(home, MONTAGE, "Maya Member");
        Home.tap(profile(home), "Unfollow this member");
        Home.confirm();
        home.awaitText("Follow this member");

        home.back();
        openAuthor(home, QUESTION, "Dana Demo");
        home.awaitText("Following 0");
        home.back();
        openAuthor(home, MONTAGE, "Maya Member");
        Home.tap(profile(home), "Follow this member");
        home.awaitText("Unfollow this member");
    }

    /** The lists open from the profile's collages, and keep up with follows made further on. */
    @Test
    public void followListsOpenFromTheCollagesAndKeepUpWithFollowsMadeFromThem() throws Exception {
        Home home = Home.open(ADMIN, "admin123");
        openAuthor(home, MONTAGE, "Maya Member");
        Home.tap(profile(home).findViewById(R.id.followersCollageView));
        assertEquals("Followers", home.toolbar().getTitle());
        awaitUsers(home, "Dana Demo");

        // Alex follows Maya from Dana's Following list; Maya's Followers list takes him in.
        followFromFollowingListOf(home, "Dana Demo", QUESTION, "Follow this member", "Followers 2");
        awaitUsers(home, "Dana Demo", "Alex Admin");

        // He unfollows her from his own; he leaves her Followers list.
        followFromFollowingListOf(home, "Alex Admin", WELCOME, "Unfollow this member", "Followers 1");
        awaitUsers(home, "Dana Demo");
    }

    /**
     * A page the Followers list loads on takes in each follower named on it, Alex too, whom the
     * profile already knew as the one who commented on the montage.
     */
    @Test
    public void aLaterPageOfFollowersTakesInAMemberSeenOnTheProfilesPosts() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        openAuthor(home, MONTAGE, "Maya Member");
        // He follows her after the profile's first page, so he comes on the list's next page.
        TestServer.asMember(ADMIN, "UpdateFollowStatusInCommunity",
                new JSONObject().put("userIdToFollow", Home.accountId(MAYA)).put("bShouldFollow", "true"));
        Home.tap(profile(home).findViewById(R.id.followersCollageView));
        awaitUsers(home, "Dana Demo", "Alex Admin");
    }

    /**
     * From the follow list on top: the user's profile (loaded once it shows their post), their
     * Following list, its first member's follow button, and back.
     */
    private static void followFromFollowingListOf(Home home, String user, String post, String button, String followers) throws Exception {
        Home.tap(Home.views(home.top().getView(), CMFollowingUserInfoCell.class).get(users(home).indexOf(user)));
        home.awaitPosts(post);
        Home.tap(profile(home).findViewById(R.id.followingUsersCollageView));
        assertEquals("Following Users", home.toolbar().getTitle());
        awaitUsers(home, "Maya Member");
        Home.tap(Home.views(home.top().getView(), CMFollowingUserInfoCell.class).get(0));
        home.awaitText(button);
        Home.tap(profile(home), button);
        if (button.startsWith("Unfollow")) {
            Home.confirm();
        }
        home.awaitText(followers);
        home.back();
        home.back();
        home.back();
    }

    /** A picture picked on one's own profile becomes the avatar, which the service keeps. */
    @Test
    public void aMemberChangesTheirProfilePicture() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        openAuthor(home, QUESTION, "Dana Demo");
        Home.tap(profile(home).findViewById(R.id.profileImage));
        File picture = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        home.pick(Uri.fromFile(picture));

        DialogFragment upload = (DialogFragment) home.activity.getSupportFragmentManager().findFragmentByTag("ProfileUpload_Window");
        Home.tap(upload.getDialog().findViewById(R.id.uploadButton));
        home.awaitMessage("Profile picture updated");
        String avatar = CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().userPhotoURL;
        assertTrue(avatar, avatar.matches("http://media-cdn.example/community/avatars/img_125x125_1001_\\d+.png"));

        home.back();
        openAuthor(home, QUESTION, "Dana Demo");
        // The profile loads the member from the service again.
        assertEquals(avatar, CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().userPhotoURL);
    }
}
