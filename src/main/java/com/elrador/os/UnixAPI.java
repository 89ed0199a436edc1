/*
 * Gives Java access to native Unix calls for the process ID, disk space, symbolic links and the
 * current user, along with a process check that scans the output of ps. The native library comes
 * from the classpath and is loaded once when the class initializes.
 */
package com.elrador.os;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class UnixAPI
{
  public native static int getProcessID();
  public native static long getFreeDiskSpace(String path);
  public native static long getTotalDiskSpace(String path);
  public native static boolean createSymlink(String target, String symlink, boolean hard);
  public native static boolean deleteSymlink(String path);
  public native static boolean isSymlink(String path);
  public native static String resolveSymlink(String path);
  public native static int getUID();
  public native static String getUserName();

  public static boolean isProcessRunning(int pid, String cmd)
  {
    String command = "ps ax";
    boolean isRunning = false;
    try
    {
   	Process process = Runtime.getRuntime().exec(command);
    BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
    String line;
    String sPID = Integer.toString(pid);
    while ((line = br.readLine()) != null)
    {
      // Matching the PID followed by a space keeps PID 12 from matching a line for 123; a given
      // cmd must occur after the first character.
      if (line.trim().startsWith(sPID + " ") && (cmd == null || line.indexOf(cmd) > 0)) isRunning = true;
    }
    br.close();
    process.waitFor();
    } catch(Exception e) { e.printStackTrace(); }
    return isRunning;
	}

	/**
	 * Runs before any native method can be used, so a load failure stops the class from
	 * initializing.
	 */
	static
	{
		loadLibrary("UnixAPI");
	}
	/**
	 * Load library from embedded JAR by copying it to a temporary
	 * file, loading it and deleting the temporary file afterwards.
	 */
	protected static void loadLibrary(String libName)
	{
	 	File file 				= null;
	 	try
	 	{
	 		String mapped		= System.mapLibraryName(libName);
	 		file				= File.createTempFile(mapped, ".lib");
	 		InputStream in 		= UnixAPI.class.getResourceAsStream("/" + mapped);
	 		// If the resource is missing, the temporary file stays empty and the load below fails
	 		// into the UnsatisfiedLinkError.
	 		if (in != null)
	 		{
	 			byte[] buf = new byte[4096];
	 			OutputStream out = new FileOutputStream(file);
	 			int read;
	 			while ((read = in.read(buf)) >= 0)
	 				out.write(buf, 0, read);
	 			in.close();
	 			out.close();
	 		}
	 		System.load(file.getAbsolutePath());
	 	}
	 	catch(Exception e)
	 	{
	 		e.printStackTrace();
	 		throw new UnsatisfiedLinkError("Cannot find required library: " + libName);
	 	}
	 	 finally { if (file != null) file.delete(); }
	}
}
