package lib.reader.common.utils;

public class ImageLoadUtils {
}
