package com.obrirex.juicer.comps.communitycomps.controller;

import static com.obrirex.juicer.comps.communitycomps.CommunityScreens.confirm;
import static com.obrirex.juicer.comps.communitycomps.CommunityScreens.find;
import static com.obrirex.juicer.comps.communitycomps.CommunityScreens.option;
import static com.obrirex.juicer.comps.communitycomps.CommunityScreens.options;
import static com.obrirex.juicer.comps.communitycomps.CommunityScreens.tapListRow;
import static com.obrirex.juicer.comps.communitycomps.CommunityScreens.texts;
import static com.obrirex.juicer.comps.communitycomps.CommunityScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.CommunityScreens;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenuCellData;
import com.obrirex.juicer.stubserver.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The options arrow on posts and comments: edit, delete, hide and unhide with the reason why,
 * privacy and profile tags, against the stand-in community (Dana is a member, Alex an
 * administrator; the feed shows Maya's montage, Dana's question and Alex's welcome).
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityCellOptionsTest {

    private static final String QUESTION = "Does anyone know how to chain two transitions on one clip?";

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void freshService() {
        TestServer.startFresh();
    }

    /** Edits a post and a comment in the post's view; the view and the feed below show the new text. */
    @Test
    public void editingAPostAndACommentInThePostViewShowsTheNewTextsThereAndInTheFeed() throws Exception {
        CommunityScreens home = CommunityScreens.open("admin@juicer.example", "admin123");
        home.row(1).performClick();
        home.awaitRows(2, 3);

        option(home.row(0), "Edit");
        Activity editor = home.started();
        EditText text = (EditText) editor.findViewById(R.id.editTextView);
        assertEquals(QUESTION, text.getText().toString());
        View update = withText(editor.getWindow().getDecorView(), "Update");
        assertFalse(update.isEnabled());
        text.setText("How do I chain two transitions on one clip?");
        assertTrue(update.isEnabled());
        update.performClick();
        home.finish(editor);
        home.awaitMessage("Edited post Successfully");
        assertTrue(home.texts(0).contains("[How do I chain two transitions on one clip?]"));

        option(home.row(1), "Edit");
        editor = home.started();
        ((EditText) editor.findViewById(R.id.editTextView)).setText("Overlap them on a second track.");
        withText(editor.getWindow().getDecorView(), "Update").performClick();
        home.finish(editor);
        home.awaitMessage("Edited comment Successfully");
        assertTrue(home.texts(1).contains("[Overlap them on a second track.]"));

        home.back();
        assertEquals(1, home.depth());
        assertTrue(home.texts(1).contains("[How do I chain two transitions on one clip?]"));
    }

    /** A member gets options on their own posts only. */
    @Test
    public void aMemberDeletesOwnCommentsAndPostsAndADeletedPostsViewCloses() throws Exception {
        CommunityScreens home = CommunityScreens.open("demo@juicer.example", "juicer123");
        assertEquals("", options(home.row(0)));
        assertEquals("Edit,Delete,Edit Privacy", options(home.row(1)));
        assertEquals("", options(home.row(2)));

        home.row(0).performClick();
        home.awaitRows(2, 3);
        assertEquals("", options(home.row(1)));
        home.back();

        home.row(1).performClick();
        home.awaitRows(2, 3);
        option(home.row(0), "Delete");
        confirm();
        home.awaitMessage("Post Deleted");
        home.awaitRows(1, 3);
        assertFalse(home.texts(0).contains(QUESTION) || home.texts(1).contains(QUESTION));
    }

    /** An administrator removes another member's comment, and then the post. */
    @Test
    public void anAdministratorDeletesAnotherMembersCommentAndPost() throws Exception {
        CommunityScreens home = CommunityScreens.open("admin@juicer.example", "admin123");
        home.row(1).performClick();
        home.awaitRows(2, 3);
        assertEquals("Edit,Hide,Delete", options(home.row(1)));
        option(home.row(1), "Delete");
        confirm();
        home.awaitMessage("Comment Deleted");
        home.awaitRows(2, 2);
        home.back();
        assertFalse(home.texts(1).contains("[1 Comment]"));

        option(home.row(1), "Delete");
        confirm();
        home.awaitMessage("Post Deleted");
        home.awaitRows(1, 3);
    }

    /** An administrator hides a post, sees who hid it where it is loaded again, and unhides it. */
    @Test
    public void anAdministratorHidesAPostSeesWhoHidItAndUnhidesIt() throws Exception {
        CommunityScreens home = CommunityScreens.open("admin@juicer.example", "admin123");
        assertEquals("Edit,Hide,Delete,Edit Profile Tags", options(home.row(0)));
        option(home.row(0), "Hide");
        home.awaitMessage("Post hidden successfully");
        assertEquals("Unhide,Delete,Hidden by", options(home.row(0)));

        // Maya's profile loads her posts afresh, with the reason.
        home.row(0).findViewById(R.id.userNameButton).performClick();
        home.awaitRows(2, 4);
        option(home.row(2), "Hidden by");
        DialogFragment hiddenBy = (DialogFragment) home.activity.getSupportFragmentManager().findFragmentByTag("Hidden_by");
        assertTrue(texts(hiddenBy.getDialog().getWindow().getDecorView()).contains("[Hidden by Admin ( Alex Admin )]"));
        hiddenBy.dismiss();

        option(home.row(2), "Unhide");
        home.awaitMessage("Post Unhidden successfully");
        assertEquals("Edit,Hide,Delete,Edit Profile Tags", options(home.row(2)));
        home.back();
        assertEquals("Edit,Hide,Delete,Edit Profile Tags", options(home.row(0)));
    }

    /** The owner makes a post visible to them alone; picking the current privacy sends nothing. */
    @Test
    public void theOwnerChangesAPostsPrivacy() throws Exception {
        CommunityScreens home = CommunityScreens.open("demo@juicer.example", "juicer123");
        assertTrue(home.texts(1).contains("[Public]"));
        option(home.row(1), "Edit Privacy");
        DialogFragment privacy = (DialogFragment) home.tab.getChildFragmentManager().findFragmentByTag("Edit Privacy");
        View dialog = privacy.getDialog().getWindow().getDecorView();
        tapListRow(dialog, "Public");
        assertFalse(CommunityScreens.shows("Updating Privacy state…"));

        option(home.row(1), "Edit Privacy");
        privacy = (DialogFragment) home.tab.getChildFragmentManager().findFragmentByTag("Edit Privacy");
        tapListRow(privacy.getDialog().getWindow().getDecorView(), "Only Me");
        home.awaitMessage("Updated post privacy");
        assertTrue(home.texts(1).contains("[Only Me]"));
    }

    /** An administrator picks the profile tags a post is meant for. */
    @Test
    public void anAdministratorEditsAPostsProfileTags() throws Exception {
        CommunityScreens home = CommunityScreens.open("admin@juicer.example", "admin123");
        option(home.row(2), "Edit Profile Tags");
        ProfileTagsFragment tags = (ProfileTagsFragment) home.topFragment();
        View done = withText(tags.getView(), "Done");
        assertFalse(done.isEnabled());
        tapListRow(tags.getView(), "Beginners");
        assertTrue(done.isEnabled());
        done.performClick();
        home.awaitMessage("Profile Tags Updated");
        assertEquals(1, home.depth());

        option(home.row(2), "Edit Profile Tags");
        ListView list = find(home.topFragment().getView(), ListView.class);
        StringBuilder ticked = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString cell = (JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString) list.getAdapter().getItem(i);
            ticked.append(cell.shouldShowCheckMark ? "[" + cell.mainText + "]" : cell.mainText);
        }
        assertEquals("[Beginners]EditorsMotion DesignersColourists", ticked.toString());
    }
}
