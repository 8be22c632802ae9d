/*
 * Compile-time build constants: a non-debug release build with version code 1 and version name
 * 1.0.
 */
package app.reader;

/**
 * 
 * @ClassName: BuildInfo
 * @Description: 应用版本信息
 * 
 */
public final class BuildInfo {

	public static final boolean DEBUG = false;

	public static final String APPLICATION_ID = "com.ixneren.reader.lib.reader";

	public static final String BUILD_TYPE = "release";

	public static final int VERSION_CODE = 1;

	public static final String VERSION_NAME = "1.0";
}
