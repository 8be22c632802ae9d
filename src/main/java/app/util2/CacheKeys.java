/*
 * Holds the string prefixes used as cache keys, plus three methods that turn a prefix into a
 * per-user key by appending the id from the current UserSession. Keys without a method are used as
 * they stand, so they are shared by all users.
 */
package app.util2;

public class CacheKeys {


    public static final String bookShelfList = "BOOK_SHELF_LIST";


    public static final String bookShelfUserGroup = "book_shelf_user_group";


    public static final String bookDetailResult = "BOOK_DETAIL_RESULT";


    public static final String userInfo = "userinfo";


    public static final String bookToc = "book-toc";


    public static final String audioDetailResult = "audiodetailresult";


    public static final String audioDirectory = "audio_directory";

    public static final String ellaFen = "WELL_CHOSEN";

    public static final String discoverFinishedBook = "discover-finished-book";

    public static final String discoverMain = "discover-main";

    public static final String discoverGameCenter = "discover-gamecenter";

    public static final String mainCommunity = "MAIN_COMMUNITY";


    /**
     * Builds the key at call time, so it follows whichever user the session holds at that moment.
     * The id is appended with no separator, so an id of 42 gives BOOK_SHELF_LIST42. The other two
     * key methods work the same way.
     */
    public static String bookShelfKey() {
        StringBuilder appendBuilder = new StringBuilder();
        appendBuilder.append(bookShelfList);
        appendBuilder.append(UserSession.getInstance().getUserId());
        return appendBuilder.toString();
    }

    public static String bookShelfUserGroupKey() {
        StringBuilder appendBuilder = new StringBuilder();
        appendBuilder.append(bookShelfUserGroup);
        appendBuilder.append(UserSession.getInstance().getUserId());
        return appendBuilder.toString();
    }

    public static String userInfoKey() {
        StringBuilder appendBuilder = new StringBuilder();
        appendBuilder.append(userInfo);
        appendBuilder.append(UserSession.getInstance().getUserId());
        return appendBuilder.toString();
    }

}
