package lib.reader.common.utils.tracking;

public class BookTracker {
}
