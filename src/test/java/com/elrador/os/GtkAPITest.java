/*
 * Checks that recycle moves a file into the user's trash, and that it returns false once the file
 * is gone.
 */
package com.elrador.os;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;

public class GtkAPITest
{
  @Test
  public void recycle() throws Exception
  {
    String home = System.getProperty("user.home");
    File f = File.createTempFile("recycle", null, new File(home));
    assertTrue(GtkAPI.recycle(f.getPath(), "cannot recycle"));
    assertFalse(f.exists());
    // Deleting the trashed copy proves where the file went and also cleans it up.
    assertTrue(new File(home, ".local/share/Trash/files/" + f.getName()).delete());
    assertFalse(GtkAPI.recycle(f.getPath(), "cannot recycle"));
  }
}
