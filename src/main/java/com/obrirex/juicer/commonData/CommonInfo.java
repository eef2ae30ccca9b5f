package com.obrirex.juicer.commonData;

/**
 * App-wide switches (some toggled from the community debug menu) and the membership types.
 */
public final class CommonInfo {

    /**
     * Keeps the community feeds and users in the local SQLite cache.
     */
    public static final boolean Enable_DB = true;

    /**
     * Debug switch: the home feed requests report a failure.
     */
    public static boolean Enable_Fail_Home_Feeds = false;

    private static boolean ENABLE_TEST_FEEDS = false;
    private static boolean mShowMediaView = true;

    /**
     * True while the community calls go to the test server instead of production.
     */
    public static boolean getENABLE_TEST_FEEDS() {
        return ENABLE_TEST_FEEDS;
    }

    public static void setENABLE_TEST_FEEDS(boolean enableTestFeeds) {
        ENABLE_TEST_FEEDS = enableTestFeeds;
    }

    public static boolean isShowingMediaView() {
        return mShowMediaView;
    }

    public static void showMediaView(boolean show) {
        mShowMediaView = show;
    }

    /**
     * The account's membership. The number is what the sign-in reply sends and what is stored
     * under "MembershipType".
     */
    public enum UserMembershipType {
        UserMembershipTypeNone(0),
        UserMembershipTypeBasic(1),
        UserMembershipTypeStandard(2),
        UserMembershipTypePrime(3),
        UserMembershipTypePro(4),
        UserMembershipTypePlatinum(5),
        UserMembershipTypeDiamond(6),
        UserMembershipTypeFoundingMember(7);

        private final int value;
        UserMembershipType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A number no type has reads as UserMembershipTypeNone.
         */
        public static UserMembershipType fromInt(int x) {
            for (UserMembershipType type : values()) {
                if (type.value == x) {
                    return type;
                }
            }
            return UserMembershipTypeNone;
        }
    }
}
