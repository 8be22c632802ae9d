/*
 * Checks that RootShell.setPermissions leaves a file as rwxr-xr-x, so only the owner may write. It
 * covers a file directly in a temp directory and one inside a folder whose name holds a space. It
 * runs on the host JVM and reads POSIX permissions.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Test;

public class RootShellTest {

    @Test
    public void setPermissionsKeepsOtherAppsFromWritingEvenUnderAFolderWithASpace() throws Exception {
        Path dir = Files.createTempDirectory("books");
        // The second file sits under "My Books", so the path given to setPermissions contains a
        // space.
        for (Path file : new Path[] {dir.resolve("chapter.txt"), Files.createDirectory(dir.resolve("My Books")).resolve("chapter.txt")}) {
            Files.createFile(file);
            RootShell.setPermissions(file.toString());
            assertEquals(file.toString(), "rwxr-xr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(file)));
        }
    }
}
