package com.talveza.templatecertificate.selterllc_model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Values that the screens hand on to each other.
 */
public class selterllc_Glob {
    /**
     * The template picked on the certificate screen; the editor shows it.
     */
    public static Bitmap bitmapcerti;
    /**
     * The folder under external storage that saved pictures go into.
     */
    public static String app_name = "TemplateCertificate";
    /**
     * The path of the last saved picture.
     */
    public static String _url;
    /**
     * The last saved picture, cropped to its visible pixels.
     */
    public static Bitmap finalEditedBitmapImage;
    /**
     * The media store's Uri of the last saved picture, set once the scan completes.
     */
    public static Uri testUri;
}
