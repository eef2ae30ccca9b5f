/*
 * Robolectric tests of the options arrow on community posts and comments, run in a 400dp by 4000dp
 * window so a long feed can lay out many cells at once. Each test opens Home as Alex (ADMIN) or
 * Dana (DEMO) and reads the arrow's entries with options. It picks one with option, then waits for
 * the service's confirmation message before checking the feed, the post's view or the page depth.
 * The shared posts QUESTION, MONTAGE and WELCOME and their authors come from Home. Options depend
 * on the user: Alex gets Edit, Hide and Delete on another member's content, while Dana gets
 * options only on her own post.
 */
package com.obrirex.juicer.comps.communitycomps.controller;

import static com.obrirex.juicer.comps.communitycomps.controller.Home.ADMIN;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.DEMO;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.MONTAGE;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.QUESTION;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.WELCOME;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.option;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.options;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenuCellData;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The options arrow on posts and comments: edit, delete, hide and unhide with the reason why,
 * privacy and profile tags (Dana is a member, Alex an administrator).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class CommunityCellOptionsTest extends FreshService {

    /**
     * The new text that replaces QUESTION in the edit test.
     */
    private static final String EDITED = "How do I chain two transitions on one clip?";

    /** Edits a post and a comment in the post's view; the feed below shows the new text too. */
    @Test
    public void editingAPostAndACommentInThePostViewShowsTheNewTextsThereAndInTheFeed() throws Exception {
        Home home = Home.open(ADMIN, "admin123");
        // Tapping the post's own text opens the post's view.
        Home.tap(home.postCell(QUESTION), QUESTION);
        option(home.postCell(QUESTION), "Edit");
        Activity editor = home.editor();
        TextView text = (TextView) editor.findViewById(R.id.editTextView);
        assertEquals(QUESTION, text.getText().toString());
        TextView update = Home.text(editor.getWindow().getDecorView(), "Update");
        // Update stays disabled until the text differs from the original.
        assertFalse(update.isEnabled());
        text.setText(EDITED);
        Home.tap(update);
        // Returns the finished editor to Home so the edit is applied.
        home.handBack(editor);
        home.awaitMessage("Edited post Successfully");
        home.awaitPosts(EDITED);

        // In the post's view, the first comment cell is the only comment on QUESTION.
        option(home.commentCells().get(0), "Edit");
        editor = home.editor();
        ((TextView) editor.findViewById(R.id.editTextView)).setText("Overlap them on a second track.");
        Home.tap(editor.getWindow().getDecorView(), "Update");
        home.handBack(editor);
        home.awaitMessage("Edited comment Successfully");
        assertEquals(Collections.singletonList("Overlap them on a second track."), home.comments());

        home.back();
        // After going back, the feed shows the edited text in QUESTION's former place between
        // MONTAGE and WELCOME.
        assertEquals(Arrays.asList(MONTAGE, EDITED, WELCOME), home.posts());
    }

    /** An administrator removes another member's comment, then the post, whose view closes. */
    @Test
    public void deletingACommentAndThenItsPostClosesThePostsView() throws Exception {
        // Final so the anonymous callable below can read it.
        final Home home = Home.open(ADMIN, "admin123");
        Home.tap(home.postCell(QUESTION), QUESTION);
        // An administrator gets Edit, Hide and Delete on another member's comment.
        assertEquals(Arrays.asList("Edit", "Hide", "Delete"), options(home.commentCells().get(0)));
        option(home.commentCells().get(0), "Delete");
        // Deleting asks for confirmation; Home.confirm accepts it.
        Home.confirm();
        home.awaitMessage("Comment Deleted");
        assertTrue(home.comments().isEmpty());

        option(home.postCell(QUESTION), "Delete");
        Home.confirm();
        home.awaitMessage("Post Deleted");
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Depth 1 means the post's view has closed and only the feed is left.
                return home.depth() == 1;
            }
        });
        home.awaitPosts(MONTAGE, WELCOME);
    }

    /** An administrator hides a post, sees who hid it where it is loaded again, and unhides it. */
    @Test
    public void anAdministratorHidesAPostSeesWhoHidItAndUnhidesIt() throws Exception {
        Home home = Home.open(ADMIN, "admin123");
        // On another member's post, an administrator also gets Edit Profile Tags.
        assertEquals(Arrays.asList("Edit", "Hide", "Delete", "Edit Profile Tags"), options(home.postCell(MONTAGE)));
        option(home.postCell(MONTAGE), "Hide");
        home.awaitMessage("Post hidden successfully");
        // Once the post is hidden, Edit and Hide give way to Unhide and Hidden by.
        assertEquals(Arrays.asList("Unhide", "Delete", "Hidden by"), options(home.postCell(MONTAGE)));

        // Maya's profile loads her posts afresh, with the reason.
        Home.tap(home.postCell(MONTAGE), "Maya Member");
        home.awaitPosts(MONTAGE);
        option(home.postCell(MONTAGE), "Hidden by");
        // The reason dialog is registered on the activity's fragment manager under the tag
        // "Hidden_by".
        DialogFragment hiddenBy = (DialogFragment) home.activity.getSupportFragmentManager().findFragmentByTag("Hidden_by");
        assertTrue(texts(hiddenBy.getDialog().getWindow().getDecorView()).contains("Hidden by Admin ( Alex Admin )"));
        hiddenBy.dismiss();

        option(home.postCell(MONTAGE), "Unhide");
        home.awaitMessage("Post Unhidden successfully");
        home.back();
        // Unhiding restores the full set of entries for an administrator.
        assertEquals(Arrays.asList("Edit", "Hide", "Delete", "Edit Profile Tags"), options(home.postCell(MONTAGE)));
    }

    /** Members get options on their own posts alone; picking the current privacy sends nothing. */
    @Test
    public void theOwnerChangesAPostsPrivacy() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        // Dana gets no options on Maya's post.
        assertTrue(options(home.postCell(MONTAGE)).isEmpty());
        assertEquals(Arrays.asList("Edit", "Delete", "Edit Privacy"), options(home.postCell(QUESTION)));
        assertTrue(texts(home.postCell(QUESTION)).contains("Public"));
        option(home.postCell(QUESTION), "Edit Privacy");
        Home.tapRow(privacyDialog(home), "Public");
        // Picking the privacy the post already has sends no change request.
        assertEquals(0, TestServer.calls("changemsgaccessstate"));

        option(home.postCell(QUESTION), "Edit Privacy");
        Home.tapRow(privacyDialog(home), "Only Me");
        home.awaitMessage("Updated post privacy");
        assertTrue(texts(home.postCell(QUESTION)).contains("Only Me"));
    }

    /**
     * The privacy dialog is registered on the tab's child fragment manager, not the activity's;
     * its decor view is what tapRow searches.
     */
    private static View privacyDialog(Home home) {
        return ((DialogFragment) home.tab.getChildFragmentManager().findFragmentByTag("Edit Privacy")).getDialog().getWindow().getDecorView();
    }

    /** An administrator picks the profile tags a post is meant for; they show ticked next time. */
    @Test
    public void anAdministratorEditsAPostsProfileTags() throws Exception {
        Home home = Home.open(ADMIN, "admin123");
        option(home.postCell(WELCOME), "Edit Profile Tags");
        View tags = home.topFragment().getView();
        TextView done = Home.text(tags, "Done");
        // Done stays disabled until a tag is picked.
        assertFalse(done.isEnabled());
        Home.tapRow(tags, "Beginners");
        assertTrue(done.isEnabled());
        Home.tap(done);
        home.awaitMessage("Profile Tags Updated");
        // After Done, depth 1 shows the tags page has closed.
        assertEquals(1, home.depth());

        option(home.postCell(WELCOME), "Edit Profile Tags");
        ListView list = Home.views(home.topFragment().getView(), ListView.class).get(0);
        // Builds one string in list order with ticked tags in brackets; with only Beginners ticked
        // it reads "[Beginners]" followed by the other names bare.
        StringBuilder ticked = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString cell = (JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString) list.getAdapter().getItem(i);
            ticked.append(cell.shouldShowCheckMark ? "[" + cell.mainText + "]" : cell.mainText);
        }
        assertEquals("[Beginners]EditorsMotion DesignersColourists", ticked.toString());
    }
}
