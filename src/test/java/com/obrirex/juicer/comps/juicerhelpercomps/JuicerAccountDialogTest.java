/*
 * Signs in, turns on the debug menu through the status editor, and checks that the account dialog
 * shows the signed-in member's details. The test waits for a shown Status text and taps it. It
 * then finds the editor's start request among the started activities, runs the editor by hand with
 * the debug phrase, and feeds its result back to the main activity. After that the toolbar offers
 * a ShowAccount item, and performing it attaches the dialog fragment whose window texts are read.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.controller.UpdateStatusActivity;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The account's details. The More tab's options leave out their Account row, so the dialog opens
 * from the Home tab's debug menu, which the status editor's debug phrase turns on.
 */
@RunWith(RobolectricTestRunner.class)
public class JuicerAccountDialogTest extends FreshService {

    /**
     * Climbs from the matched view to its nearest clickable ancestor, because the Status text may
     * be a plain label inside a clickable container; it relies on such an ancestor existing below
     * the root.
     */
    private static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void theDebugMenuShowsTheSignedInAccountsDetails() throws Exception {
        MainActivity main = MainScreen.start("demo@juicer.example", "juicer123");
        // The news feed shows its bar, with the status editor's button, once the account is loaded.
        final View home = main.getWindow().getDecorView();
        // A one-element array lets the anonymous Callable store the view it finds, since the
        // locals it captures must be effectively final.
        final TextView[] status = new TextView[1];
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll scans every TextView and keeps the last shown one whose text is
                // exactly Status; await repeats the scan until one is found.
                for (TextView text : MainScreen.find(home, TextView.class)) {
                    if (text.isShown() && text.getText().toString().equals("Status")) {
                        status[0] = text;
                    }
                }
                return status[0] != null;
            }
        });
        tap(status[0]);
        // The activities started before it (the main screen, by the login screen) are listed first.
        ShadowActivity.IntentForResult editor;
        // Pops the recorded for-result starts in order and discards them until the status editor's
        // intent comes up.
        do {
            editor = shadowOf(main).getNextStartedActivityForResult();
        } while (!editor.intent.getComponent().getClassName().equals(UpdateStatusActivity.class.getName()));
        // Robolectric only records started activities, so the editor is built from the captured
        // intent and taken through setup here.
        UpdateStatusActivity editing = Robolectric.buildActivity(UpdateStatusActivity.class, editor.intent).setup().get();
        ((EditText) editing.findViewById(R.id.editTextView)).setText("open alex morrow 1");
        // Back on the editor sets its result, which the next line hands to the main activity.
        editing.onBackPressed();
        // receiveResult matches the earlier request by its intent and delivers the editor's result
        // code and data to the main activity.
        shadowOf(main).receiveResult(editor.intent, shadowOf(editing).getResultCode(), shadowOf(editing).getResultIntent());
        // Every Toolbar in the window is searched, and each item titled ShowAccount is performed
        // through its MenuBuilder.
        for (Toolbar toolbar : MainScreen.find(main.getWindow().getDecorView(), Toolbar.class)) {
            for (int i = 0; i < toolbar.getMenu().size(); i++) {
                MenuItem item = toolbar.getMenu().getItem(i);
                if (item.getTitle().equals("ShowAccount")) {
                    ((MenuBuilder) toolbar.getMenu()).performItemAction(item, 0);
                }
            }
        }
        // Runs the posted work on the main looper so the dialog fragment is attached before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment account = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Account_Window");
        List<String> texts = MainScreen.texts(account.getDialog().getWindow().getDecorView());
        // The whole texts list is the failure message, so a mismatch shows what the dialog did
        // hold.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Account", "demo@juicer.example", "UserMembershipTypeNone")));
        // The third text holds the details block, and the expected token is read from UserInfo so
        // the check follows whatever token the sign-in stored.
        assertTrue(texts.toString(), texts.get(2).contains("AccountID = 1001\nToken = " + UserInfo.token + "\n"));
    }
}
