package com.obrirex.juicer.comps.communitycomps.controller;

import static com.obrirex.juicer.comps.communitycomps.CommunityScreens.confirm;
import static com.obrirex.juicer.comps.communitycomps.CommunityScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.CommunityScreens;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.stubserver.TestServer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Members in the community: a profile, following, the Following and Followers lists, and one's
 * own profile picture (Dana follows Maya, Maya follows Dana and Alex, Alex follows no one).
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityMembersTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void freshService() {
        TestServer.startFresh();
    }

    private static String title(CommunityScreens home) {
        return String.valueOf(((Toolbar) home.top().getView().findViewById(R.id.toolbar)).getTitle());
    }

    /** The profile of a post's author; only its owner and administrators see whom they follow. */
    @Test
    public void tappingAnAuthorOpensTheirProfileWithTheirPosts() throws Exception {
        CommunityScreens home = CommunityScreens.open("demo@juicer.example", "juicer123");
        home.row(0).findViewById(R.id.userNameButton).performClick();
        home.awaitRows(2, 4);
        assertEquals("Maya Member", title(home));
        assertEquals("[Maya Member][Member][Level 1][Unfollow this member]", home.texts(0));
        assertTrue(home.texts(2).contains("[Finished a montage with the **Sunrise Loop** backgrounds. Loving the colours!]"));
        home.row(2).findViewById(R.id.userNameButton).performClick();
        home.idle(300);
        assertEquals(2, home.depth());

        home.back();
        home.row(1).findViewById(R.id.userNameButton).performClick();
        home.awaitRows(2, 4);
        assertEquals("[Dana Demo][Member][Level 1][Following 1][Followers 1]", home.texts(0));
    }

    /** Unfollowing asks first; the count on one's own profile follows. */
    @Test
    public void aMemberUnfollowsAndFollowsAgain() throws Exception {
        CommunityScreens home = CommunityScreens.open("demo@juicer.example", "juicer123");
        home.row(0).findViewById(R.id.userNameButton).performClick();
        home.awaitRows(2, 4);
        home.row(0).findViewById(R.id.followButton).performClick();
        confirm();
        home.awaitText(0, "Follow this member");

        home.back();
        home.row(1).findViewById(R.id.userNameButton).performClick();
        home.awaitRows(2, 4);
        assertTrue(home.texts(0).contains("[Following 0]"));
        home.back();

        home.row(0).findViewById(R.id.userNameButton).performClick();
        home.awaitRows(2, 4);
        home.row(0).findViewById(R.id.followButton).performClick();
        home.awaitText(0, "Unfollow this member");
    }

    /** The lists open from the profile's collages, and keep up with a follow made further on. */
    @Test
    public void followListsOpenFromTheCollagesAndKeepUpWithFollowsMadeFromThem() throws Exception {
        CommunityScreens home = CommunityScreens.open("admin@juicer.example", "admin123");
        home.row(0).findViewById(R.id.userNameButton).performClick();
        home.awaitRows(2, 4);
        home.row(0).findViewById(R.id.followersCollageView).performClick();
        home.awaitRows(3, 2);
        assertEquals("Followers", title(home));
        assertEquals("[Dana Demo]", home.texts(0));

        home.row(0).performClick();
        home.awaitRows(4, 4);
        home.row(0).findViewById(R.id.followingUsersCollageView).performClick();
        home.awaitRows(5, 2);
        assertEquals("Following Users", title(home));
        home.row(0).performClick();
        home.awaitRows(6, 4);
        assertEquals("Maya Member", title(home));
        home.row(0).findViewById(R.id.followButton).performClick();
        home.awaitText(0, "Followers 2");

        home.back();
        home.back();
        home.back();
        home.awaitRows(3, 3);
        assertEquals("[Dana Demo]", home.texts(0));
        assertEquals("[Alex Admin]", home.texts(1));

        home.row(1).performClick();
        home.awaitRows(4, 4);
        home.row(0).findViewById(R.id.followingUsersCollageView).performClick();
        home.awaitRows(5, 2);
        home.row(0).performClick();
        home.awaitRows(6, 4);
        home.row(0).findViewById(R.id.followButton).performClick();
        confirm();
        home.awaitText(0, "Followers 1");
        home.back();
        home.back();
        home.back();
        home.awaitRows(3, 2);
        assertEquals("[Dana Demo]", texts(home.list().getChildAt(0)));
        assertEquals(2, home.list().getChildCount());
    }

    /** A picture picked on one's own profile becomes the avatar there and in the drawer. */
    @Test
    public void aMemberChangesTheirProfilePicture() throws Exception {
        CommunityScreens home = CommunityScreens.open("demo@juicer.example", "juicer123");
        home.row(1).findViewById(R.id.userNameButton).performClick();
        home.awaitRows(2, 4);
        home.row(0).findViewById(R.id.profileImage).performClick();
        File picture = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        home.answer(new Intent().setData(Uri.fromFile(picture)));

        DialogFragment upload = (DialogFragment) home.activity.getSupportFragmentManager().findFragmentByTag("ProfileUpload_Window");
        View update = upload.getDialog().findViewById(R.id.uploadButton);
        update.performClick();
        home.awaitMessage("Profile picture updated");
        String avatar = CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().userPhotoURL;
        assertTrue(avatar, avatar.matches("http://media-cdn.example/community/avatars/img_125x125_1001_\\d+.png"));

        home.back();
        home.row(1).findViewById(R.id.userNameButton).performClick();
        home.awaitRows(2, 4);
        // The profile loads the member from the service again.
        assertEquals(avatar, CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().userPhotoURL);
    }
}
