package SplashScreen;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame
 {
  // Size the splash and centre it on the screen
  public void positionAtCenter(int width, int height)
   {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // Integer halving; a window larger than the screen gets negative coordinates.
    setBounds((screen.width - width) / 2, (screen.height - height) / 2, width, height);
   }
 }
