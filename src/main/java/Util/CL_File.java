package Util;

import java.io.File;

public class CL_File
 {
  // Extension of the file name (after its last dot), null where there is none
  public static String getExtension(File file)
   {
    String name = file.getName();
    int i = name.lastIndexOf('.');
    // Only the last part counts: "a.tar.gz" gives "gz", ".eyt" gives "eyt".
    return (i < 0) ? null : name.substring(i + 1);
   }
 }
