/*
 * A file chooser filter that passes folders and files whose name ends in a dot and then the given
 * extension, matched case-sensitively.
 */
package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CL_Filter extends FileFilter
 {
  // FIELDS DEFINITION
  private String extension = null;
  private String description = null;

  public CL_Filter(String extension, String description)
   {
    this.extension = extension;
    this.description = description;
   }

  // Folders and the files with this extension
  public boolean accept(File file)
   {
    // A name with no dot gives null, which never equals the extension; the extension must be
    // non-null.
    return file.isDirectory() || extension.equals(CL_File.getExtension(file));
   }

  public String getDescription()
   {
    return description;
   }
 }
