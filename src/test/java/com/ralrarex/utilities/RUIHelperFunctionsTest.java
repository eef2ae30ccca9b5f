package com.ralrarex.utilities;

import static org.junit.Assert.*;

import android.graphics.Point;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The library rules that sign-in, the community feed and every screen's layout rest on. */
@RunWith(RobolectricTestRunner.class)
public class RUIHelperFunctionsTest {

    /** JuicerApplication.UserDefaultsPasswordKey, the key the stored "Password" is read back with. */
    private static final String USER_DEFAULTS_PASSWORD_KEY = "<USER_DEFAULTS_PASSWORD_KEY>";

    @Test
    public void storedPasswordReadsBackOnlyWithItsKey() {
        String stored = RUIHelperFunctions.encryptString("s3cret pässword", USER_DEFAULTS_PASSWORD_KEY);
        assertFalse(stored.contains("s3cret"));
        assertEquals("s3cret pässword", RUIHelperFunctions.decryptString(stored, USER_DEFAULTS_PASSWORD_KEY));
        // UserInfo.PASSWORD_KEY is another placeholder: it must not read the stored password.
        assertNotEquals("s3cret pässword", RUIHelperFunctions.decryptString(stored, "YOUR_KEY_16CHARS"));
        assertEquals("", RUIHelperFunctions.decryptString("not a stored password", USER_DEFAULTS_PASSWORD_KEY));
    }

    @Test
    public void sizeIsParsedFromUploadedImageNames() {
        assertEquals(new Point(640, 480), RUIHelperFunctions.parseSizeFromURL("https://media-cdn.example/postimages/img_640x480_9f1c_2.jpg"));
        // No size in the name, a malformed one, underscores only in the folders, or no URL: (0, 0).
        assertEquals(new Point(0, 0), RUIHelperFunctions.parseSizeFromURL("https://media-cdn.example/postimages/photo.jpg"));
        assertEquals(new Point(0, 0), RUIHelperFunctions.parseSizeFromURL("https://media-cdn.example/img_wide_9f1c_2.jpg"));
        assertEquals(new Point(0, 0), RUIHelperFunctions.parseSizeFromURL("https://media-cdn.example/a_1x1_b_c/photo.jpg"));
        assertEquals(new Point(0, 0), RUIHelperFunctions.parseSizeFromURL(null));
    }

    @Test
    public void jsonNullAndMissingStringsAreNull() throws Exception {
        JSONObject json = new JSONObject("{\"PostImagePath\":null,\"Message\":\"\",\"UserName\":\"nullable\"}");
        assertTrue(RUIHelperFunctions.equalToNull(null));
        assertTrue(RUIHelperFunctions.equalToNull(json.optString("PostImagePath")));
        assertFalse(RUIHelperFunctions.equalToNull(json.optString("Message")));
        assertFalse(RUIHelperFunctions.equalToNull(json.optString("UserName")));
    }

    /** GenericDefaults and the views' static sizes are computed before any context is given. */
    @Test
    @Config(qualifiers = "sw600dp-xhdpi")
    public void screenRulesWorkWithoutAContext() {
        assertTrue(RUIHelperFunctions.IS_TABLET(null));
        assertEquals(100, RUIHelperFunctions.dpToPx(50));
        assertEquals(50, RUIHelperFunctions.pxToDp(100));
    }

    @Test
    public void aPhoneIsNotATablet() {
        assertFalse(RUIHelperFunctions.IS_TABLET(null));
    }
}
