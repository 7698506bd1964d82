package com.talveza.templatecertificate.selterllc_model;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up Universal Image Loader once for the whole app, so that the editor's "assets://" clip
 * art loads, and answers whether a network is up.
 */
public class selterllc_MyApplication extends Application {
    private static selterllc_MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * True when the active network is connected; with no active network this is false.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo networkInfo = ((ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
