/*
 * These tests start the application on its own thread and answer its choosers and dialogs by
 * finding showing Swing components. They read its private fields by reflection and check text,
 * counts, colours, the clipboard, the browser log and the written file. open must run first,
 * because it sets app, which field and close rely on.
 */
package Application;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Drives the program as main starts it, under Xvfb, with the stand-in browser of stubs/ (see README)
class CL_ApplicationTest
 {
  private static final String TRANSLATION_PAGE = "https://translations.vendor.example/browser.aspx";
  /**
   * JUnit gives each test a fresh folder; the test expects the translated file to appear next to
   * the opened one.
   */
  @TempDir File dir;
  /**
   * Stays null until open succeeds, so close skips disposal when startup failed.
   */
  private CL_Application app = null;

  @Test
  void startShowsEachLineWithoutItsPrefixAndTheLineCount() throws Exception
   {
    // The file's lines carry prefixes 0 to 2; the expected text has them stripped, and the count
    // is 3.
    open(eyt("Sample.eyt", "Un", "Deuxième", "Trois"));
    assertEquals("Un\nDeuxième\nTrois", this.<JTextArea>field("txtAreaIN").getText());
    assertEquals("3", this.<JLabel>field("lblCopy").getText());
   }

  @Test
  void chooserOpensAgainUntilAnEytFileIsChosen() throws Exception
   {
    // open answers three choosers in turn, so the test expects a fresh chooser after README, which
    // has no extension, and after Notes.txt.
    open(eyt("README", "x"), eyt("Notes.txt", "x"), eyt("Sample.eyt", "Un"));
    assertEquals("Un", this.<JTextArea>field("txtAreaIN").getText());
   }

  @Test
  void copyPutsTheTextOnTheClipboardAndOpensTheTranslationPageOnce() throws Exception
   {
    open(eyt("Sample.eyt", "Un", "Deux"));
    // The log path comes from the environment rather than the temp folder, so counts are taken
    // relative to this baseline.
    long before = browsed();
    click("btnCopy");
    assertEquals("COPY your text in WebBrowser !", message());
    assertEquals("Un\nDeux", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    // The browser launch is asynchronous, so this polls until the count has risen by exactly one.
    await(() -> browsed() == before + 1 ? true : null);
    click("btnCopy");
    assertNull(showing(JOptionPane.class));
    // The pause gives any late second launch time to reach the log before the count is checked.
    Thread.sleep(1500);
    assertEquals(before + 1, browsed());
   }

  @Test
  void pasteCountsTheLinesAndTurnsRedOnAMismatch() throws Exception
   {
    open(eyt("Sample.eyt", "Un", "Deux", "Trois"));
    JTextArea out = field("txtAreaOUT");
    JLabel count = field("lblPaste");
    // The blank lines and the trailing newline are dropped, leaving three lines that match the
    // source's three, so the colours are white and black.
    paste("One\n\nTwo\n\nThree\n");
    assertEquals("One\nTwo\nThree", out.getText());
    assertEquals("3", count.getText());
    assertEquals(List.of(Color.WHITE, Color.BLACK), List.of(out.getBackground(), count.getForeground()));
    paste("One\nTwo");
    assertEquals("2", count.getText());
    assertEquals(List.of(Color.RED, Color.RED), List.of(out.getBackground(), count.getForeground()));
    // Three lines match the count, so the label turns black again, but the test expects the area
    // to stay red for text identical to the source.
    paste("Un\nDeux\nTrois");
    assertEquals(List.of(Color.RED, Color.BLACK), List.of(out.getBackground(), count.getForeground()));
   }

  @Test
  void finishWritesTheTranslatedFileWithEachLinePrefix() throws Exception
   {
    open(eyt("Sample.eyt", "Un", "", "Deux", "Trois", ""));
    File result = new File(dir, "Sample_Translated.eyt");
    // Finishing before any paste must turn the area red and write nothing.
    click("btnTranslationFinish");
    assertEquals(Color.RED, this.<JTextArea>field("txtAreaOUT").getBackground());
    assertFalse(result.exists());
    paste("One\nTwo\nThrée");
    click("btnTranslationFinish");
    assertEquals(result.getPath(), message());
    // Lines with no text after their prefix stay as they are
    assertEquals(List.of(prefix(0) + "One", prefix(1), prefix(2) + "Two", prefix(3) + "Thrée", prefix(4)), Files.readAllLines(result.toPath(), UTF_8));
   }

  @AfterEach
  void close() throws Exception
   {
    // Disposing the main window keeps its components out of showing() in later tests.
    if (app != null) this.<JFrame>field("dialog").dispose();
   }

  private static String prefix(int n)
   {
    // For n = 7 this gives EASYDRAW_000007: nine characters, then six digits, 15 in all.
    return String.format("EASYDRAW_%06d", n);
   }

  // A file of lines each made of a 15-character prefix, then its text
  private File eyt(String name, String... texts) throws Exception
   {
    StringBuilder sb = new StringBuilder();
    for (int n = 0; n < texts.length; n++) sb.append(prefix(n)).append(texts[n]).append("\n");
    return Files.writeString(new File(dir, name).toPath(), sb, UTF_8).toFile();
   }

  // Runs main's constructor and picks each file in turn in the chooser that it opens
  private void open(File... choices) throws Exception
   {
    // The one-slot array lets the lambda hand back the constructor's result, since a captured
    // local must be effectively final.
    CL_Application[] started = new CL_Application[1];
    // The constructor waits inside the modal chooser, so it runs off the test thread, which
    // answers each chooser.
    Thread main = new Thread(() -> started[0] = new CL_Application());
    main.start();
    for (File choice : choices)
     {
      JFileChooser chooser = await(() -> showing(JFileChooser.class));
      // Approving on the event thread closes the modal chooser and lets the constructor go on.
      SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(choice); chooser.approveSelection(); });
     }
    // If the constructor has not returned within 10 seconds, started[0] stays null and the test
    // fails.
    main.join(10000);
    app = started[0];
    if (app == null) fail("the main window did not open");
   }

  private void click(String button) throws Exception
   {
    JButton b = field(button);
    // invokeLater keeps a modal dialog opened by the click from blocking the test thread.
    SwingUtilities.invokeLater(b::doClick);
    // If the click opened a modal dialog, its nested event loop still runs this empty task, so the
    // call returns while the dialog stays open for message().
    SwingUtilities.invokeAndWait(() -> {});
   }

  private void paste(String text) throws Exception
   {
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
    click("btnPaste");
   }

  // The message of the dialog that the program shows, closed with OK
  private Object message() throws Exception
   {
    JOptionPane pane = await(() -> showing(JOptionPane.class));
    // Setting the value closes the pane's dialog, and the empty task that follows lets the code
    // after it run.
    SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
    SwingUtilities.invokeAndWait(() -> {});
    return pane.getMessage();
   }

  // How many times the stand-in browser was handed the translation page
  private long browsed() throws Exception
   {
    // STUB_BROWSER_LOG must be set; a log file that does not exist yet counts as zero launches.
    File log = new File(System.getenv("STUB_BROWSER_LOG"));
    return log.exists() ? Files.readAllLines(log.toPath()).stream().filter(TRANSLATION_PAGE::equals).count() : 0;
   }

  @SuppressWarnings("unchecked")
  private <T> T field(String name) throws Exception
   {
    Field f = CL_Application.class.getDeclaredField(name);
    f.setAccessible(true);
    // The cast is unchecked, so a caller expecting the wrong type gets a ClassCastException where
    // it uses the result.
    return (T) f.get(app);
   }

  private static <T> T await(Callable<T> probe) throws Exception
   {
    // 100 tries at 100 ms each give up after about 10 seconds, returning the first non-null
    // result.
    for (int i = 0; i < 100; i++)
     {
      T found = probe.call();
      if (found != null) return found;
      Thread.sleep(100);
     }
    // fail throws, so this return only satisfies the generic type.
    return fail("timed out");
   }

  private static <T> T showing(Class<T> type)
   {
    for (Window w : Window.getWindows())
     {
      // Only showing windows are searched, which skips disposed dialogs; the first match in window
      // order wins.
      T found = w.isShowing() ? find(w, type) : null;
      if (found != null) return found;
     }
    return null;
   }

  private static <T> T find(Container parent, Class<T> type)
   {
    for (Component c : parent.getComponents())
     {
      // This is a depth-first search that tests each child before descending into it.
      if (type.isInstance(c)) return type.cast(c);
      T found = (c instanceof Container) ? find((Container) c, type) : null;
      if (found != null) return found;
     }
    return null;
   }
 }
