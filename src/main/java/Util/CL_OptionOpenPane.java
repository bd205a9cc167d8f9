package Util;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class CL_OptionOpenPane
 {
  // Open dialog with these filters and this file preselected: the chosen file, or null when cancelled
  public static File showOpenDialogFileWithFilters(JFrame parent, JFileChooser chooser, ArrayList<CL_Filter> filters, String title, String approveButtonText, File selected)
   {
    chooser.setDialogTitle(title);
    for (CL_Filter filter : filters) chooser.addChoosableFileFilter(filter);
    // filters must hold at least one entry; the first becomes the active filter.
    chooser.setFileFilter(filters.get(0));
    chooser.setSelectedFile(selected);
    // Cancel and a dialog error both return null.
    if (chooser.showDialog(parent, approveButtonText) != JFileChooser.APPROVE_OPTION) return null;
    return chooser.getSelectedFile();
   }
 }
