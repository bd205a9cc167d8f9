/*
 * Runs a desktop helper that pulls the translatable text out of an EYT file, lets the user
 * translate it in a web browser through the clipboard, and writes a merged copy beside the source.
 * All the work happens in the constructor: a timed splash screen, a file dialog repeated up to
 * three times, a read that keeps each line after its first 15 characters, then a window with three
 * buttons (copy, paste, finish). The listeners share fileIN, fileOUT, both text areas and the
 * count labels with the constructor. Finish relies on the right pane holding one line per
 * extracted line, in the same order.
 */
package Application;

import Constants.CL_Constants;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CL_Application implements CL_Constants
 {
  // FIELDS DEFINITION
  public static String m_sLang = "FRA";
  public static String m_sStyle = null;
  /**
   * Captured once at class load, so it holds the working directory the program was started from.
   */
  public static String DEFAULT_JAR = System.getProperty("user.dir");
  private JFrame dialog = null;
  private File fileIN = null;
  private File fileOUT = null;
  private JButton btnCopy = null;
  private JButton btnPaste = null;
  private JButton btnTranslationFinish = null;
  private JTextArea txtAreaIN = null; 
  private JTextArea txtAreaOUT = null; 
  private JLabel lblCopy = null;
  private JLabel lblPaste = null;
  /**
   * Starts true and is cleared on the first Copy click that opens the browser, so that page opens
   * at most once per run.
   */
  private boolean isGoogle = true;
  

  public static void main(String[] args)
   {
    new CL_Application();
   }
  
  
  public CL_Application()
   {
    
    // Splash Screen
    CL_SplashScreen f = new CL_SplashScreen();
    f.setUndecorated(true);
    f.positionAtCenter(1, 1);
    f.setVisible(true);
    CL_AsyncImageLoader loader = new CL_AsyncImageLoader(f);
    loader.start();
    try 
     {
      // Blocks the constructor for three seconds while the async loader fills the splash screen,
      // then hides it before any dialog appears.
      Thread.sleep(3000); 
     } 
    catch (InterruptedException e) 
     {
      e.printStackTrace();
     }
    f.setVisible(false);
    // Occasionally open the redirection page in the browser
    Random rn = new Random();
    // nextInt(20) returns 0 to 19, so the page opens on about one start in twenty, and only where
    // the desktop can browse; failures are printed and ignored.
    if (rn.nextInt(20) == 0 && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
     {
      try
       {
        Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=T1"));
       } 
      catch (Exception e1)
       {
        e1.printStackTrace();
       }
     }
    rn = null;
    // Define Filters Extensions
    ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
    alFilters.add(new CL_Filter("eyt", "EYT - EasyDraw Dynamic Text"));
    int iTrys = 0;
    // Open EYT File
    fileIN = new File(new JFileChooser().getCurrentDirectory() + File.separator + "EasyDraw_0000.eyt");
    // The iTrys == 0 clause forces at least one dialog; the null-extension clause comes before
    // equals so equals is never called on null. The loop stops after the third dialog whatever was
    // chosen.
    while ((iTrys == 0) ||
            (fileIN == null && iTrys < 3) ||
            (fileIN != null && CL_File.getExtension(fileIN) == null && iTrys < 3) ||
            (fileIN != null && iTrys < 3 && !CL_File.getExtension(fileIN).equals("eyt")))
     {
      fileIN = CL_OptionOpenPane.showOpenDialogFileWithFilters(null, new JFileChooser(), alFilters, "XMLTRANSLATIONS_EYT v4.0", "OK", fileIN);
      iTrys++;
     }
    if (fileIN != null)
     {
      // Result File
      fileOUT = new File(fileIN.getPath().substring(0,fileIN.getPath().lastIndexOf(".")) + "_Translated.eyt");
      if (fileOUT.exists()) fileOUT.delete();
      String sIN = "";
      BufferedReader in = null;
      // Text to translate (each line without its first 15 characters)
      try
       {
        in = new BufferedReader(new InputStreamReader(new FileInputStream(fileIN), "UTF-8"));
        String line = "";
        while (line != null)
         {
          line = in.readLine();
          // Lines of 15 characters or fewer are skipped here, and Finish applies the same length
          // test, which keeps the translated lines aligned with the lines they came from.
          if (line != null && line.length() > 15) sIN += line.substring(15, line.length()) + "\n";
         }
       } 
      catch (IOException e) 
       {
        JOptionPane.showMessageDialog(null, e.getMessage(), "XMLTRANSLATIONS_EYT v4.0", JOptionPane.ERROR_MESSAGE);
       } 
      finally 
       {
        if (in != null) try{in.close();}catch (Exception e){}
       }
      // Dropping the final newline makes the area's line count equal the number of extracted
      // lines, e.g. three kept lines give "a\nb\nc" and a count of 3.
      if (sIN.endsWith("\n")) sIN = sIN.substring(0, sIN.length() - 1);
      // PNL Center
      dialog = new JFrame();
      dialog.setTitle("Translate EYT in Your Internet Browser");
      // Closing the window ends the whole process, since no other window remains.
      dialog.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      JPanel pnlCenter = new JPanel();
      pnlCenter.setLayout(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0; c.gridy = 0; pnlCenter.add(new JLabel("TEXT NOT TRANSLATED !"), c);
      txtAreaIN = new JTextArea();
      txtAreaIN.setEnabled(false);
      JScrollPane scrollIN = new JScrollPane(txtAreaIN);
      scrollIN.setPreferredSize(new Dimension(300,400));
      txtAreaIN.setLineWrap(false);
      txtAreaIN.setText(sIN);
      c.gridx = 0; c.gridy = 1; pnlCenter.add(scrollIN, c);
      c.gridx = 0; c.gridy = 2; pnlCenter.add(lblCopy = new JLabel("0"), c);
      lblCopy.setFont(FONT_ARIAL_BOLD_18);
      // Shows the number of lines to translate so the user can compare it with the pasted count
      // under the right pane.
      lblCopy.setText(txtAreaIN.getLineCount() + "");
      c.gridx = 0; c.gridy = 3; pnlCenter.add(btnCopy = new JButton("(#1) COPY"), c);
      btnCopy.setFont(FONT_ARIAL_BOLD_16);
      btnCopy.addActionListener(new ActionListener()
       {
       public void actionPerformed(ActionEvent e) 
         {
          // Tells the user to paste before opening the page; a URI or IO error only shows a
          // message, and the clipboard copy below still runs.
          if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE) && isGoogle)
           {
            isGoogle = false;
            try
             {
              try
               {
                JOptionPane.showMessageDialog(null, "COPY your text in WebBrowser !", "XMLTRANSLATIONS_EYT v4.0", JOptionPane.INFORMATION_MESSAGE);
                Desktop.getDesktop().browse(new URI("https://translations.vendor.example/browser.aspx"));
               } 
              catch (URISyntaxException e1) 
               {
                JOptionPane.showMessageDialog(null, e1.getMessage(), "TRANSLATIONS_EYT.TXT v4.0", JOptionPane.ERROR_MESSAGE);
               }
             } 
            catch (IOException e1) 
             {
              JOptionPane.showMessageDialog(null, e1.getMessage(), "TRANSLATIONS_EYT.TXT v4.0", JOptionPane.ERROR_MESSAGE);
             }
           } 
          // Runs on every click, so later clicks just copy the text again without reopening the
          // browser.
          Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(txtAreaIN.getText()), null);
         }
       });
      c.gridx = 1; c.gridy = 1; JLabel lblImage = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/arrow.png"))));
      lblImage.setPreferredSize(new Dimension(100,100)); pnlCenter.add(lblImage, c);
      txtAreaOUT = new JTextArea(); 
      txtAreaOUT.setEnabled(false);
      JScrollPane scrollOUT = new JScrollPane(txtAreaOUT);
      scrollOUT.setPreferredSize(new Dimension(300,400));
      txtAreaOUT.setLineWrap(false);
      c.gridx = 2; c.gridy = 0; pnlCenter.add(new JLabel("RESULT TEXT TRANSLATED"), c);
      c.gridx = 2; c.gridy = 1; pnlCenter.add(scrollOUT, c);
      c.gridx = 2; c.gridy = 2; pnlCenter.add(lblPaste = new JLabel("0"), c);
      lblPaste.setFont(FONT_ARIAL_BOLD_18);
      c.gridx = 2; c.gridy = 3; pnlCenter.add(btnPaste = new JButton("(#2) PASTE"), c);
      btnPaste.setFont(FONT_ARIAL_BOLD_16);
      btnPaste.addActionListener(new ActionListener() 
       {
      public void actionPerformed(ActionEvent e) 
        {
         Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
         Transferable clipData = clipboard.getContents(null);
         try 
          {
           // If the clipboard holds no text the exception is swallowed and the area keeps its
           // previous content, which the checks below then re-examine.
           txtAreaOUT.setText((String)clipData.getTransferData(DataFlavor.stringFlavor));
          } 
         catch (UnsupportedFlavorException | IOException e1) {}
         // One pass of replace collapses each pair of newlines into one, so a blank line after
         // each translated line disappears; three newlines in a row still leave one blank line.
         txtAreaOUT.setText(txtAreaOUT.getText().replace("\n\n", "\n"));
         // Same trailing-newline trim as the source text, so the line counts compare like with
         // like.
         if (txtAreaOUT.getText().endsWith("\n")) txtAreaOUT.setText(txtAreaOUT.getText().substring(0, txtAreaOUT.getText().length() - 1));
         lblPaste.setText(txtAreaOUT.getLineCount() + "");
         lblPaste.setForeground(Color.BLACK);
         txtAreaOUT.setBackground(Color.WHITE);
         // A count mismatch turns both the area and the count red; identical text turns only the
         // area red, meaning nothing was translated.
         if (txtAreaIN.getLineCount() != txtAreaOUT.getLineCount())
          {
           txtAreaOUT.setBackground(Color.RED);
           lblPaste.setForeground(Color.RED);
          }
         if (txtAreaIN.getText().equals(txtAreaOUT.getText())) txtAreaOUT.setBackground(Color.RED);
        } 
      });
      c.gridx = 3; c.gridy = 1; JLabel lblImage2 = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/arrow.png"))));
      lblImage2.setPreferredSize(new Dimension(100,100)); pnlCenter.add(lblImage2, c);
      btnTranslationFinish = new JButton("(#3) FINISH !");
      btnTranslationFinish.setFont(FONT_ARIAL_BOLD_16);
      btnTranslationFinish.addActionListener(new ActionListener() 
       {
      public void actionPerformed(ActionEvent arg0) 
        {
         txtAreaOUT.setBackground(Color.WHITE);
         lblPaste.setForeground(Color.BLACK);
         // Checks run in order and any failure only colours the pane and writes nothing; an empty
         // area is checked first because an empty JTextArea still reports one line.
         if (txtAreaOUT.getText().equals("")) txtAreaOUT.setBackground(Color.RED);
         else if (txtAreaIN.getLineCount() != txtAreaOUT.getLineCount()) 
          {
           txtAreaOUT.setBackground(Color.RED);
           lblPaste.setForeground(Color.RED);
          }
         else if (txtAreaIN.getText().equals(txtAreaOUT.getText())) txtAreaOUT.setBackground(Color.RED);
         else
          {
           BufferedReader in = null;
           PrintWriter out = null;
           try
            {
             in = new BufferedReader(new InputStreamReader(new FileInputStream(fileIN), "UTF-8"));
             out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileOUT), "UTF-8"));
             // split drops trailing empty strings, so sAreaOUT may hold fewer entries than the
             // area shows lines.
             String[] sAreaOUT = txtAreaOUT.getText().split("\\n");
             String line = "";
             for (int n = 0; line != null; )
              {
               line = in.readLine();
               // Each source line longer than 15 characters keeps its first 15 characters and
               // takes the next translated line, e.g. a 20-character line becomes its prefix plus
               // sAreaOUT[n]; shorter lines, and any long lines left once the translations run
               // out, are copied unchanged.
               if (line != null && line.length() > 15 && n < sAreaOUT.length) out.write(line.substring(0, 15) + sAreaOUT[n++] + "\n");
               else if (line != null) out.write(line + "\n");
              }
            } 
           catch (IOException e) 
            {
             JOptionPane.showMessageDialog(null, e.getMessage(), "XMLTRANSLATIONS_EYT v4.0", JOptionPane.ERROR_MESSAGE);
            } 
           finally 
            {
             if (in != null) try{in.close();}catch (Exception e){}
             if (out != null) out.close();
            }
           // The result path is shown even after an IO error message, because this call follows
           // the try block.
           JOptionPane.showMessageDialog(null, fileOUT.getPath(), "XMLTRANSLATIONS_EYT v4.0", JOptionPane.INFORMATION_MESSAGE);
          }
        } 
      });
      c.gridx = 4; c.gridy = 1; pnlCenter.add(btnTranslationFinish, c);
      // DEFINE AND DISPLAY DIALOG
      dialog.add(pnlCenter, BorderLayout.CENTER);
      dialog.setResizable(false);
      dialog.pack();
      dialog.setLocationRelativeTo(null);
      dialog.setVisible(true);
     }
    else
     {
      // Reached when the dialogs return no file, ending the program before any window is built.
      System.exit(0);
     }    
   }
 }
