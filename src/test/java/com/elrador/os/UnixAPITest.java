/*
 * Tests the UnixAPI helpers against the JDK's own values for pid, user name, uid and disk space,
 * and exercises symbolic and hard links in a temporary directory.
 */
package com.elrador.os;

import static com.elrador.os.UnixAPI.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class UnixAPITest
{
  @Test
  public void processAndUser() throws Exception
  {
    int pid = getProcessID(), prefix = pid / 10;
    assertEquals(ProcessHandle.current().pid(), pid);
    assertTrue(isProcessRunning(pid, "java"));
    while (ProcessHandle.of(prefix).isPresent()) prefix /= 10;
    assertFalse(isProcessRunning(prefix, null));
    assertEquals(System.getProperty("user.name"), getUserName());
    assertEquals(Files.getAttribute(Files.createTempFile(null, null), "unix:uid"), getUID());
  }

  @Test
  public void diskSpace()
  {
    File d = new File(".");
    assertEquals(d.getTotalSpace(), getTotalDiskSpace("."));
    // Free space can change between the two calls, so a tolerance of 1e8 bytes is allowed.
    assertEquals(d.getUsableSpace(), getFreeDiskSpace("."), 1e8);
    assertEquals(-1, getFreeDiskSpace("/no/such/path"));
  }

  @Test
  public void links() throws Exception
  {
    Path dir = Files.createTempDirectory("links");
    String t = Files.createFile(dir.resolve("t")).toString(), l = dir + "/l", h = dir + "/h";
    assertTrue(createSymlink(t, l, false));
    assertFalse(createSymlink(t, l, false));
    assertTrue(isSymlink(l));
    assertEquals(t, resolveSymlink(l));
    assertTrue(deleteSymlink(l));
    assertTrue(new File(t).exists());
    // With true a hard link is made, which is the same file but not a symlink, so resolveSymlink
    // yields null while deleteSymlink still removes it.
    assertTrue(createSymlink(t, h, true));
    assertTrue(Files.isSameFile(Path.of(t), Path.of(h)));
    assertFalse(isSymlink(h));
    assertNull(resolveSymlink(h));
    assertTrue(deleteSymlink(h));
  }
}
