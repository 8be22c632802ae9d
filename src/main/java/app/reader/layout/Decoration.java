package app.reader.layout;

/**
 * A block that a page renderer places on a page: its page index, its position and bottom on
 * that page, and what it draws there (for text, a Vector of TextLine2). pageWidth and pageHeight
 * are the size of the text area that every page shares.
 */
public class Decoration {
    public static int pageWidth;
    public static int pageHeight;

    public int pageIndex;
    public int x;
    public int y;
    public int bottom;
    public Object content;

    /**
     * A cursor at the same place; content is not carried over.
     */
    public Decoration copy() {
        Decoration d = new Decoration();
        d.pageIndex = pageIndex;
        d.x = x;
        d.y = y;
        d.bottom = bottom;
        return d;
    }
}
