/*
 * Holds shared application constants: a version string and label, a set of "Arial Unicode MS"
 * fonts in several sizes plus one Courier font, and date-time patterns; interface fields are
 * implicitly public static final.
 */
package Constants;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants
{
   /**
    * VERSION and SOFTWARE are compile-time constants, so classes that read them get the value
    * inlined and must be recompiled after VERSION changes.
    */
   String VERSION = "2025.0.0";
   String SOFTWARE = "NorthwindTools TRANSLATIONS_EYT.TXT v" +VERSION;
   
   /**
    * If "Arial Unicode MS" is not installed, AWT substitutes a default font when these are
    * rendered.
    */
   Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
   Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
   Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS", Font.PLAIN, 14);
   Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16);
   Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS", Font.BOLD, 11);
   Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS", Font.BOLD, 12);
   Font FONT_ARIAL_BOLD_14 = new Font("Arial Unicode MS", Font.BOLD, 14);
   Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS", Font.BOLD, 16);
   Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS", Font.BOLD, 18);
   Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS", Font.BOLD, 20);
   Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS", Font.BOLD, 24);
   Font FONT_COURIER_PLAIN_12 = new Font("Courier", Font.PLAIN, 12);
   
   /**
    * HH is the 24-hour hour and mm is minutes, while MM is the month.
    */
   DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
   DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
   DateFormat DATEFORMATyyyy = new SimpleDateFormat("yyyy");
   DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
   DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
   /**
    * Day comes before month here, so 7 March 2024 formats as "20240703".
    */
   DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
   DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
   DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
   DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
   DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
   DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
   DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
   DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
   DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
   /**
    * For 7 March 2024 14:05:09 this yields "20240307140509".
    */
   DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
   DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
}
