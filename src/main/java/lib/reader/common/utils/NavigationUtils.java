package lib.reader.common.utils;

public class NavigationUtils {
}
