package com.elrador.os;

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
    assertEquals(ProcessHandle.current().pid(), UnixAPI.getProcessID());
    assertEquals(System.getProperty("user.name"), UnixAPI.getUserName());
    File f = File.createTempFile("uid", null);
    assertEquals(Files.getAttribute(f.toPath(), "unix:uid"), UnixAPI.getUID());
    f.delete();
  }

  @Test
  public void processRunning()
  {
    int pid = UnixAPI.getProcessID(), prefix = pid / 10;
    while (ProcessHandle.of(prefix).isPresent()) prefix /= 10;
    assertTrue(UnixAPI.isProcessRunning(pid, "java"));
    assertFalse(UnixAPI.isProcessRunning(prefix, null));
  }

  @Test
  public void diskSpace()
  {
    File d = new File(".");
    assertEquals(d.getTotalSpace(), UnixAPI.getTotalDiskSpace("."));
    assertEquals(d.getUsableSpace(), UnixAPI.getFreeDiskSpace("."), 1e8);
    assertEquals(-1, UnixAPI.getFreeDiskSpace("/no/such/path"));
  }

  @Test
  public void links() throws Exception
  {
    Path dir = Files.createTempDirectory("links");
    String t = Files.createFile(dir.resolve("t")).toString(), l = dir + "/l", h = dir + "/h";
    assertTrue(UnixAPI.createSymlink(t, l, false));
    assertFalse(UnixAPI.createSymlink(t, l, false));
    assertTrue(UnixAPI.isSymlink(l));
    assertEquals(t, UnixAPI.resolveSymlink(l));
    assertTrue(UnixAPI.deleteSymlink(l));
    assertFalse(UnixAPI.isSymlink(l));
    assertTrue(new File(t).exists());
    assertTrue(UnixAPI.createSymlink(t, h, true));
    assertTrue(Files.isSameFile(Path.of(t), Path.of(h)));
    assertFalse(UnixAPI.isSymlink(h));
    assertNull(UnixAPI.resolveSymlink(h));
    assertTrue(UnixAPI.deleteSymlink(h));
    assertFalse(UnixAPI.deleteSymlink(h));
  }
}
