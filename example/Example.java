/*
 * Runs the Unix and GTK helpers in turn: it prints process, user and disk-space facts, then makes,
 * checks, resolves and removes a symlink to args[0]. After that it sends a notification, builds a
 * tray menu with a separator and a submenu, and recycles args[1] if it is given.
 */
import static com.elrador.os.GtkAPI.*;
import static com.elrador.os.UnixAPI.*;

import java.nio.file.Files;

public class Example
{
  public static void main(String[] args) throws Exception
  {
    int pid = getProcessID();
    System.out.printf("%s uid %d pid %d running %b, %d of %d bytes free%n", getUserName(), getUID(), pid,
      isProcessRunning(pid, "java"), getFreeDiskSpace("."), getTotalDiskSpace("."));
    String link = Files.createTempDirectory("example") + "/link";
    createSymlink(args[0], link, false);
    System.out.println(link + " symlink " + isSymlink(link) + " to " + resolveSymlink(link));
    deleteSymlink(link);
    registerWithNotification();
    notifyUser("Example", "Hello", args[0]);
    trayCreate();
    traySetImage(args[0]);
    traySetToolTipText("Example");
    trayAddMenuItem(-1, 1, "One", null, 0);
    trayAddMenuItem(-1, 2, "Two", args[0], 0);
    trayAddSeparator(-1);
    trayAddMenuItem(-1, 3, "More", null, 0);
    trayCreateSubMenu(3);
    trayAddMenuItem(-1, 4, "Inner", null, 0);
    traySetEnabled(1, false);
    traySetMenuItemTitle(2, "Renamed");
    if (args.length > 1) System.out.println("recycled " + recycle(args[1], "not recycled"));
    // Keeps the process alive for a minute so the tray icon and its menu can be used before
    // trayDispose removes them.
    Thread.sleep(60000);
    trayDispose();
  }
}
