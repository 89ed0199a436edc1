/*
 * Binds native routines for user notifications, a system tray menu and a file recycle call to a
 * native library that is loaded once, when the class is first initialised. The loader copies the
 * library from the classpath to a temporary file, loads it, then deletes that file.
 */
package com.elrador.os;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GtkAPI {
    // Load the library
    static {
        // This runs before any native method can be called, so a load failure stops the class from
        // initialising.
        loadLibrary("GtkAPI");
    }
    
    
    /// Notification
    public static native void registerWithNotification();
    public static native void notifyUser(String title, String message, String iconPath);
    
    /// System Tray
    public static native void trayCreate();
    public static native void trayAddMenuItem(int position, int id, String title, String iconPath, int flags);
    public static native void trayCreateSubMenu(int id);
    public static native void trayClearSubMenu(int id);
    public static native void trayRemoveAllItems();
    public static native void trayAddSeparator(int position);
    public static native void traySetEnabled(int id, boolean enabled);
    public static native void traySetImage(String iconPath);
    public static native void traySetToolTipText(String toolTipText);
    public static native void traySetMenuItemTitle(int id, String title);
    public static native void trayDispose();
    
    /// Files
    public static native boolean recycle(String filePath, String errorMessage);
    
    // Helper methods
    protected static void loadLibrary(String name) {
        File libFile = null;
        try {
            // Adds the platform's prefix and suffix, so "GtkAPI" becomes "libGtkAPI.so" on Linux.
            String mapped = System.mapLibraryName(name);
            libFile = File.createTempFile(mapped, ".lib");
            InputStream in = GtkAPI.class.getResourceAsStream("/"+mapped);
            // If the resource is absent, the empty temp file still reaches System.load, which
            // fails and is reported as UnsatisfiedLinkError.
            if (in != null) {
                byte[] buf = new byte[4096];
                int len;
                OutputStream os = new FileOutputStream(libFile);
                while ((len=in.read(buf)) >= 0) {
                    os.write(buf, 0, len);
                }
                in.close();
                os.close();
            }
            System.load(libFile.getAbsolutePath());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new UnsatisfiedLinkError("Cannot find required library: " + name);
        }
        finally {
            if (libFile != null) {
                // The temp copy is removed whether loading succeeded or failed.
                libFile.delete();
            }
        }
    }
}
