/*
 * Holds app-wide static values: a log tag, a developer key, a debug switch, and device and
 * platform flags computed once when the class is first loaded. The version flags let callers
 * branch on the running release without repeating SDK checks. The tablet flag reads the
 * application context at load time, so that context must exist before this class is first touched.
 */
package com.ralrarex.utilities;

import android.os.Build;

public final class GenericDefaults {

    /**
     * constants
     */
    public static final String JUICER_TAG = "Juicer-Android";
    public static final String YOUTUBE_DEVELOPER_KEY = "YOUR_YOUTUBE_DEVELOPER_KEY";

    /**
     * Global Variables
     */
    public static final boolean DEBUG = false;

    /**
     * Defaults Values only
     */
    public static final boolean IS_TABLET = RUIHelperFunctions.IS_TABLET(MyApplication.getAppContext());
    /**
     * Each flag is true on the named release and every later one, because SDK_INT is compared with
     * >=. For example, on API 16 the Jelly Bean flag is true and the KitKat (19) flag is false.
     */
    public static final boolean IS_GINGER_BREAD_AND_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    public static final boolean IS_GINGER_BREAD_MR1_AND_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;
    public static final boolean IS_ICS_AND_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    public static final boolean IS_ICS_MR1_AND_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    public static final boolean IS_JELLY_BEAN_AND_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    public static final boolean IS_JELLY_BEAN_MR1_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    public static final boolean IS_JELLY_BEAN_MR2_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    public static final boolean IS_KITKAT_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static final boolean IS_LOLLYPOP_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;


    /**
     * This is true only below Jelly Bean, such as on API 15. It must stay declared after the Jelly
     * Bean flag because statics initialize in order; placed earlier, it would read false.
     */
    public static final boolean LOAD_LIGHTWEIGHT_VIEWS = !GenericDefaults.IS_JELLY_BEAN_AND_ABOVE;

}
