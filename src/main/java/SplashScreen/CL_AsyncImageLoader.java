package SplashScreen;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class CL_AsyncImageLoader extends Thread
 {
  // FIELDS DEFINITION
  private CL_SplashScreen splash = null;

  public CL_AsyncImageLoader(CL_SplashScreen splash)
   {
    this.splash = splash;
   }

  // Load the splash image from the jar and show it in the splash, sized to the image
  public void run()
   {
    ImageIcon image = new ImageIcon(getClass().getResource("/Images/splash.png"));
    splash.add(new JLabel(image));
    // Bounds follow the image's pixel size, so replacing splash.png resizes the splash with no
    // code change.
    splash.positionAtCenter(image.getIconWidth(), image.getIconHeight());
    splash.validate();
   }
 }
