/*
 * Lets the user decorate a certificate bitmap, read from selterllc_Glob.bitmapcerti, with clip art
 * from asset folders, image stickers and text stickers, then save the result as a JPEG. Asset clip
 * art and image stickers become children of mainlayout, while text stickers go into the textView
 * frame and the mViews list, with mCurrentView marking the one in edit mode. Clicks on mainlayout,
 * the text button and the sticker button first clear selection state through DisableAll and
 * removeBorder. When mainlayout has children, saving opens a non-cancelable dialog whose close
 * icon appears after a timed progress bar. Clicking that icon draws mainlayout into a bitmap,
 * crops away fully transparent edges, writes the file under the external storage root, starts a
 * media scan and passes the path to selterllc_ShareActivity.
 */
package com.talveza.templatecertificate.selterllc_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talveza.templatecertificate.R;
import com.talveza.templatecertificate.selterllc_DemoStickerTExt.selterllc_DemoStickerView;
import com.talveza.templatecertificate.selterllc_DemoStickerTExt.selterllc_StickerImageViewNovoappzone;
import com.talveza.templatecertificate.selterllc_adapter.selterllc_Aone_deve_HorizontalAdapter;
import com.talveza.templatecertificate.selterllc_adapter.selterllc_Aone_deve_StickerAdapter;
import com.talveza.templatecertificate.selterllc_model.selterllc_ClipArt;
import com.talveza.templatecertificate.selterllc_model.selterllc_Glob;
import com.talveza.templatecertificate.selterllc_model.selterllc_HorizontalListView;
import com.talveza.templatecertificate.selterllc_model.selterllc_MyApplication;
import com.talveza.templatecertificate.selterllc_model.selterllc_StickerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * The activity is its own click listener for mainlayout, iv_text, iv_sticker and save, and onClick
 * chooses the action by view id.
 */
public class selterllc_EditActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout mainlayout;
    selterllc_StickerView mCurrentView;
    AlertDialog alertDialog;
    String image_path;
    private ImageView iv_text, iv_sticker;
    selterllc_Aone_deve_StickerAdapter aonedeveStickerAdapter;
    private ArrayList<Integer> hmArrayList;
    LinearLayout nativeAdContainer;
    int i;

    private ImageView certiimage;
    FrameLayout textView;
    /**
     * Set by a click in the category list. GvStickerItemClickListener builds the clip art asset
     * path from it, so a category must be chosen before a grid item is used.
     */
    private String clipArtFolder;
    /**
     * Each instance of this activity has its own list, which goes with it.
     */
    public ArrayList<View> mViews = new ArrayList<>();

    selterllc_HorizontalListView hlSticker, hlvStickerList, gvSticker;
    private String[] list;
    /**
     * Incremented before each clip art is added and then used as that clip art's view id, so the
     * first one gets id 1, the next 2, and so on. DisableAll finds clip arts again by these ids.
     */
    private int counter;
    /**
     * Progress value shared between the background counting thread and the runnables it posts to
     * the main thread.
     */
    private int imgProgress;
    selterllc_Aone_deve_HorizontalAdapter aonedeveHorizontalAdapter;
    /**
     * Holds exactly one folder name after a category click, so the loops in stickerAddItem run
     * once.
     */
    private String[] assetFolderName;
    /**
     * Records the category position last passed to stickerAddItem.
     */
    private int cont;
    /**
     * Rebuilt by stickerAddItem with gvSticker as its only entry. It is indexed by the same j as
     * assetFolderName.
     */
    selterllc_HorizontalListView[] novoappzoneHorizontalListViews;
    private ImageView save;
    /**
     * Random id of the most recently added image sticker.
     */
    private int view_id;
    /**
     * The most recently added image sticker. ControlItemsClickListener acts on this one, not on
     * the view that was clicked.
     */
    private selterllc_StickerImageViewNovoappzone sticker;
    /**
     * One shared listener, handed to every image sticker created in addsticker.
     */
    private selterllc_DemoStickerView.OnTouchSticker onTouchSticker = new OnTouchStickerListener();
    /**
     * Collects the id of every image sticker added in this instance.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<Integer>();

    /**
     * Loader options passed to every clip art: memory and disk caching, EXIF orientation applied,
     * and full 32-bit ARGB so transparent edges survive.
     */
    public DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888).build();

    LinearLayout adView, adChoicesContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Applied after the content view is set and before views are looked up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bind();
    }

    private void bind() {
        mainlayout = findViewById(R.id.mainlayout);
        mainlayout.setOnClickListener(this);
        certiimage = findViewById(R.id.certiimage);
        // The static bitmap is read once here, so it must be set before this activity is created.
        certiimage.setImageBitmap(selterllc_Glob.bitmapcerti);
        iv_text = findViewById(R.id.iv_text);
        iv_text.setOnClickListener(this);
        iv_sticker = findViewById(R.id.iv_sticker);
        iv_sticker.setOnClickListener(this);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);

        textView = findViewById(R.id.textView);
        hlSticker = findViewById(R.id.hlSticker);
        hlvStickerList = findViewById(R.id.hlvStickerList);
        gvSticker = findViewById(R.id.gvSticker);

        // The category list and the item grid get separate listeners. Picking a category swaps the
        // category list for the grid, and picking an item swaps it back.
        hlvStickerList.setOnItemClickListener(new selterllc_EditActivity.HlvStickerListItemClickListener(this));
        gvSticker.setOnItemClickListener(new selterllc_EditActivity.GvStickerItemClickListener(this));

        // Fills hlSticker with the comic folder at startup, independent of the category list.
        SetAdapter();
    }

    /**
     * Handles a click in the category list by loading that category's asset files into gvSticker
     * and showing the grid in place of the list.
     */
    class HlvStickerListItemClickListener implements AdapterView.OnItemClickListener {
        final selterllc_EditActivity activity;

        HlvStickerListItemClickListener(selterllc_EditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions 0 to 4 map to one asset folder each. Any other position keeps the previous
            // clipArtFolder and assetFolderName.
            switch (position) {
                case 0:
                    clipArtFolder = "love";
                    assetFolderName = new String[]{"love"};
                    break;
                case 1:
                    clipArtFolder = "cool";
                    assetFolderName = new String[]{"cool"};
                    break;
                case 2:
                    clipArtFolder = "smiley";
                    assetFolderName = new String[]{"smiley"};
                    break;
                case 3:
                    clipArtFolder = "magic";
                    assetFolderName = new String[]{"magic"};
                    break;
                case 4:
                    clipArtFolder = "comic";
                    assetFolderName = new String[]{"comic"};
                    break;
            }
            // For positions 0 to 4 this builds a new adapter. For any other position nothing is
            // rebuilt, so the next line reuses whatever adapter was built last, which is null if
            // none was.
            activity.stickerAddItem(position);
            // stickerAddItem already set this adapter on gvSticker; setting it again here covers
            // the position that builds no adapter.
            activity.gvSticker.setAdapter(aonedeveHorizontalAdapter);
            activity.gvSticker.setVisibility(View.VISIBLE);
            hlvStickerList.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a pick in the item grid. It adds the chosen asset as a new clip art on mainlayout
     * and returns to the category list.
     */
    class GvStickerItemClickListener implements AdapterView.OnItemClickListener {
        final selterllc_EditActivity activity;

        GvStickerItemClickListener(selterllc_EditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            gvSticker.setVisibility(View.GONE);
            hlvStickerList.setVisibility(View.VISIBLE);

            // The adapter stores the asset file name in the image view's tag, and that name is
            // joined to clipArtFolder below.
            final String text = view.findViewById(R.id.ivImage)
                    .getTag().toString();

            // Existing clip arts are disabled before the new one is added, so only the newest
            // stays active.
            DisableAll();
            counter = counter + 1;
            final selterllc_ClipArt ca = new selterllc_ClipArt(selterllc_EditActivity.this, options, "assets://" + clipArtFolder
                    + "/" + text);
            ca.setId(counter);
            // Being a child of mainlayout puts the clip art into the bitmap captured on save.
            mainlayout.addView(ca);

            // bringToFront changes the draw order among mainlayout's children, so the clicked clip
            // art is drawn over the others, including in the saved image.
            ca.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ca.bringToFront();
                }
            });
        }
    }

    /**
     * Lists the files of the chosen asset folder and sets a fresh adapter on gvSticker. Cases 0 to
     * 4 differ only in the value stored in cont.
     */
    private void stickerAddItem(int position) {
        // Recreated on every call, so it always holds just gvSticker.
        novoappzoneHorizontalListViews = new selterllc_HorizontalListView[]{gvSticker};
        switch (position) {
            case 0:
                cont = 0;
                for (int j = 0; j < assetFolderName.length; j++) {
                    try {
                        // If listing throws, the exception is only printed, and list keeps the
                        // names from the previous listing, which the adapter below then uses.
                        list = getAssets().list(assetFolderName[j]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // aonedeveHorizontalAdapter is replaced here, and the category listener then
                    // reads it back to set on gvSticker.
                    aonedeveHorizontalAdapter = new selterllc_Aone_deve_HorizontalAdapter(this, list,
                            assetFolderName[j]);
                    novoappzoneHorizontalListViews[j].setAdapter(aonedeveHorizontalAdapter);
                }
                break;
            case 1:
                cont = 1;
                for (int j = 0; j < assetFolderName.length; j++) {
                    try {
                        list = getAssets().list(assetFolderName[j]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    aonedeveHorizontalAdapter = new selterllc_Aone_deve_HorizontalAdapter(this, list,
                            assetFolderName[j]);
                    novoappzoneHorizontalListViews[j].setAdapter(aonedeveHorizontalAdapter);
                }
                break;
            case 2:
                cont = 2;
                for (int j = 0; j < assetFolderName.length; j++) {
                    try {
                        list = getAssets().list(assetFolderName[j]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    aonedeveHorizontalAdapter = new selterllc_Aone_deve_HorizontalAdapter(this, list,
                            assetFolderName[j]);
                    novoappzoneHorizontalListViews[j].setAdapter(aonedeveHorizontalAdapter);
                }
                break;
            case 3:
                cont = 3;
                for (int j = 0; j < assetFolderName.length; j++) {
                    try {
                        list = getAssets().list(assetFolderName[j]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    aonedeveHorizontalAdapter = new selterllc_Aone_deve_HorizontalAdapter(this, list,
                            assetFolderName[j]);
                    novoappzoneHorizontalListViews[j].setAdapter(aonedeveHorizontalAdapter);
                }
                break;
            case 4:
                cont = 4;
                for (int j = 0; j < assetFolderName.length; j++) {
                    try {
                        list = getAssets().list(assetFolderName[j]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    aonedeveHorizontalAdapter = new selterllc_Aone_deve_HorizontalAdapter(this, list,
                            assetFolderName[j]);
                    novoappzoneHorizontalListViews[j].setAdapter(aonedeveHorizontalAdapter);
                }
                break;
        }
    }

    /**
     * Lists the "comic" asset folder into hlSticker and attaches its item listener.
     */
    private void SetAdapter() {

        String[] folders = {"comic"};
        selterllc_HorizontalListView[] novoappzoneHorizontalListViews = new selterllc_HorizontalListView[]{
                hlSticker
        };
        for (int j = 0; j < folders.length; j++) {
            try {
                // On an IOException, list keeps its previous value, or stays null on the first
                // call.
                list = getAssets().list(folders[j]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            novoappzoneHorizontalListViews[j].setAdapter(new selterllc_Aone_deve_HorizontalAdapter(this, list,
                    folders[j]));
        }
        // A new listener object is attached on each call, replacing the previous one.
        hlSticker.setOnItemClickListener(new selterllc_EditActivity.HlStickerItemClickListener());

    }

    /**
     * Handles a pick in hlSticker by adding the chosen comic asset as a clip art. Unlike the grid
     * listener, it does not depend on clipArtFolder.
     */
    class HlStickerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The asset file name comes from the image view's tag, as in the grid listener.
            final String text = view.findViewById(R.id.ivImage)
                    .getTag().toString();

            DisableAll();
            counter = counter + 1;
            Log.d("MyLog", "  " + text);

            // The folder is fixed to comic to match SetAdapter, which fills hlSticker from that
            // folder.
            final selterllc_ClipArt ca = new selterllc_ClipArt(selterllc_EditActivity.this,options, "assets://comic/" + text);
            Log.d("MyLog", "  " + "assets://Sticker/" + text);
            // Takes the next counter value, so ids stay unique across both clip art listeners.
            ca.setId(counter);
            mainlayout.addView(ca);
            Toast.makeText(selterllc_EditActivity.this, "child are " + mainlayout.getChildCount(), Toast.LENGTH_SHORT).show();
            ca.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ca.bringToFront();
                    // Besides raising the clicked clip art, this disables every clip art,
                    // including the one just clicked.
                    DisableAll();
                }
            });
        }
    }

    /**
     * Image loading callbacks in which only a completed load does anything: it rebuilds the
     * hlSticker adapter.
     */
    class ImageLoadListener implements ImageLoadingListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Re-lists the comic folder and sets a new adapter and listener on hlSticker.
            SetAdapter();
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // A tap on the empty layout disables all clip arts and ends text edit mode.
            case R.id.mainlayout:
                DisableAll();
                removeBorder();
                break;

            case R.id.iv_text:
                removeBorder();
                DisableAll();
                Intent intent = new Intent(selterllc_EditActivity.this, selterllc_TextActivity.class);
                // Request code 100 is matched in onActivityResult, which then calls addtext.
                startActivityForResult(intent, 100);
                break;

            case R.id.iv_sticker:
                removeBorder();
                DisableAll();
                // The grid is hidden either way, so the button toggles only the category list.
                gvSticker.setVisibility(View.GONE);
                if (hlvStickerList.getVisibility() == View.VISIBLE) {
                    hlvStickerList.setVisibility(View.GONE);
                    gvSticker.setVisibility(View.GONE);
                } else {
                    hlvStickerList.setVisibility(View.VISIBLE);
                    // The drawable list and its adapter are rebuilt each time the list is shown.
                    StickerAddList();
                    aonedeveStickerAdapter = new selterllc_Aone_deve_StickerAdapter(selterllc_EditActivity.this,
                            hmArrayList);
                    Log.d("MyLog1", "imge list==" + hmArrayList.size());
                    hlvStickerList.setAdapter(aonedeveStickerAdapter);

                }
                break;

            case R.id.save:
                // Counts only mainlayout's own children. Text stickers live in textView, not in
                // mainlayout.
                if (mainlayout.getChildCount() == 0) {
                    Toast.makeText(this, "No art available,do some work first", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
                    // Back and outside touches cannot close the dialog, so the close icon is the
                    // only way to save and leave it.
                    alertdialogbuilder.setCancelable(false);

                    LayoutInflater lay = getLayoutInflater();
                    final View view = lay.inflate(R.layout.dialog_save, null);
                    alertdialogbuilder.setView(view);
                    nativeAdContainer = view.findViewById(R.id.native_ad_container);

                    // Ads are requested only when the application reports a network. loadNativeAds
                    // then checks connectivity again itself.
                    if (selterllc_MyApplication.isNetworkAvailable()) {
                        loadNativeAds();
                    }

                    ProgressBar progressBar = view.findViewById(R.id.progressBar);
                    final ImageView icClose = view.findViewById(R.id.icClose);
                    // The close icon does the whole save. It captures mainlayout, writes the JPEG,
                    // starts media scanning, closes the dialog and opens the share screen.
                    icClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            File path = Environment.getExternalStorageDirectory();

                            // The target folder is the external storage root plus
                            // selterllc_Glob.app_name. mkdirs returns false if the folder already
                            // exists, and that result is not checked.
                            File dir = new File(path.getAbsolutePath() + "/" + selterllc_Glob.app_name);
                            dir.mkdirs();
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "yyyyMMdd_HHmmss");
                            Date date = new Date();
                            String dat = dateFormat.format(date);
                            // The name has second resolution, in the form yyyyMMdd_HHmmss.jpeg, so
                            // two saves within the same second get the same file name.
                            String fName = dat + ".jpeg";
                            File file = new File(dir, fName);
                            String path_url = path.getAbsolutePath() + "/" + selterllc_Glob.app_name + "/" + fName;

                            // Holds the same path as path_url. MediaScanClientListener later
                            // replaces it with the path reported by the scan.
                            selterllc_Glob._url = path.getAbsolutePath() + "/" + selterllc_Glob.app_name + "/" + fName;

                            Log.e("cache uri=", path_url);

                            // The capture is cropped to the bounding box of non-transparent
                            // pixels, and JPEG then drops the alpha channel.
                            selterllc_Glob.finalEditedBitmapImage = getMainFrameBitmap(mainlayout);
                            // A capture of null or a failed write leaves image_path null.
                            try (OutputStream out = new FileOutputStream(file)) {
                                // Quality 100 is the highest JPEG setting. A false return is
                                // turned into an exception so that image_path stays unset.
                                if (!selterllc_Glob.finalEditedBitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                                    throw new IOException("JPEG not written: " + file);
                                }
                                out.flush();
                                image_path = file.getAbsolutePath();

                                // Two notifications are sent for the new file: the scan-file
                                // broadcast, and a direct MediaScannerConnection scan whose result
                                // goes to MediaScanClientListener.
                                sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                        .fromFile(new File(path_url))));
                                MediaScannerConnection.scanFile(selterllc_EditActivity.this, new String[]{selterllc_Glob._url}, null, new MediaScanClientListener());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Clears the drawing cache flag on mainlayout. The capture above draws
                            // through a Canvas, not the drawing cache.
                            mainlayout.setDrawingCacheEnabled(false);
                            // alertDialog is read when the icon is clicked, after the assignment
                            // below has run, so it refers to this dialog.
                            alertDialog.dismiss();
                            alertDialog.cancel();

                            // image_path is a field, so it holds the path from the most recent
                            // successful write.
                            if (image_path != null) {
                                Intent intent = new Intent(selterllc_EditActivity.this, selterllc_ShareActivity.class);
                                intent.putExtra("ImgUrl", image_path);
                                startActivity(intent);
                                finish();

                                Toast.makeText(getApplicationContext(), "Save Image Successfully!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Something are wrong", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    // Reset before the thread starts, so every new dialog counts up from 0 again.
                    imgProgress = 0;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 100 steps of 70 ms, roughly 7 seconds, off the main thread.
                            // Only after that does the close icon, which performs the save, become
                            // visible. imgProgress is a field, reset to 0 for each dialog.
                            while (imgProgress < 100) {
                                imgProgress += 1;
                                try {
                                    Thread.sleep(70);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // The handler was created on the main thread, so each posted
                                // runnable updates the progress bar there. It reads imgProgress
                                // when it runs, which can be later than when it was posted.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setProgress(imgProgress);
                                        // Once the field reaches 100 it stays there, so whichever
                                        // posted runnable runs last hides the bar and shows the
                                        // close icon. Repeating this is harmless.
                                        if (imgProgress == 100) {
                                            progressBar.setVisibility(View.GONE);
                                            icClose.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        }
                    }).start();

                    // Created after the listener and thread are set up; the progress runnables use
                    // only the bar and icon views and do not depend on the dialog object.
                    alertDialog = alertdialogbuilder.create();
                    alertDialog.show();
                }
                break;
        }

    }

    /**
     * Inflates the ad layout into the dialog's ad container, which must already be assigned by the
     * save branch. Any exception is printed and ignored.
     */
    public void loadNativeAds() {
        try {
            LayoutInflater inflater = getLayoutInflater();
            // Passing false inflates with the container's layout parameters without attaching; the
            // explicit addView then attaches it.
            adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
            nativeAdContainer.addView(adView);

            // The container is hidden unless a network is connected or connecting.
            if (!isOnline()) {
                nativeAdContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created when the activity object is constructed on the main thread, so it posts to the main
     * looper.
     */
    Handler handler = new Handler();

    /**
     * Acts only on RESULT_OK, so a cancelled text or sticker screen adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the request code used when the text button starts
                // selterllc_TextActivity.
                case 100:
                    addtext();
                    break;
                // Request code 2 adds an image sticker from the bitmap held in
                // selterllc_Stickermain_activity.stickerbitmap.
                case 2:
                    addsticker();
                    break;
            }
        }
    }

    /**
     * Creates an image sticker from the static sticker bitmap, gives it a random id, records that
     * id and adds it to mainlayout, so it is part of the saved capture.
     */
    private void addsticker() {
        sticker = new selterllc_StickerImageViewNovoappzone(this, onTouchSticker);
        // Reads a static bitmap, which must be set before RESULT_OK arrives with request code 2.
        sticker.setImageBitmap(selterllc_Stickermain_activity.stickerbitmap);


        // Ids come from random ints rather than counter, so they are separate from the small
        // sequential clip art ids, though not checked for collisions.
        Random random = new Random();
        view_id = random.nextInt();
        // Negating keeps the ids non-negative.
        if (view_id < 0) {
            view_id = -view_id;
        }

        sticker.setId(view_id);

        // The list only grows. Deleting a sticker is not handled in this file.
        stickerviewId.add(view_id);

        // Each image sticker gets its own listener instance, which shows the controls of the view
        // that was clicked.
        sticker.setOnClickListener(new selterllc_EditActivity.StickerClickListener());


        // Added last, so it is drawn above the certificate image and above any earlier clip art.
        mainlayout.addView(sticker);
    }

    /**
     * Shows the controls of the clicked sticker v.
     */
    class StickerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ((selterllc_StickerImageViewNovoappzone) v).setControlItemsHidden(false);

        }
    }

    /**
     * Touching any image sticker ends edit mode on the current text sticker.
     */
    class OnTouchStickerListener implements selterllc_DemoStickerView.OnTouchSticker {

        @Override
        public void onTouchedSticker() {

            removeBorder();
        }
    }

    /**
     * Text stickers go into textView and the mViews list, not into mainlayout. The bitmap
     * comes from selterllc_TextActivity.finalBitmapText, which must be set before RESULT_OK
     * arrives.
     */
    private void addtext() {

        // Only the text stickers created here set mCurrentView, and setCurrentEdit at the end of
        // this method guarantees it is non-null once onEdit can fire.
        final selterllc_StickerView stickerView = new selterllc_StickerView(this);
        stickerView.setBitmap(selterllc_TextActivity.finalBitmapText);
        stickerView.setOperationListener(new selterllc_StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the sticker from both the list and the frame, so neither holds a deleted
                // view.
                mViews.remove(stickerView);
                textView.removeView(stickerView);
            }

            @Override
            public void onEdit(selterllc_StickerView stickerView) {
                // Switches edit mode from the previous text sticker to this one, so only one is in
                // edit mode at a time.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            // Moves the sticker to the end of mViews; textView's child order is not changed here.
            // For example, [A, B, C] with onTop(A) removes index 0, giving [B, C], then appends to
            // give [B, C, A]. If the sticker is already last, the method returns early.
            @Override
            public void onTop(selterllc_StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                selterllc_StickerView stickerTemp = (selterllc_StickerView) mViews.get(position);
                mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        // The frame gets the view and mViews gets the same reference, and onDeleteClick relies on
        // that to remove it from both.
        textView.addView(stickerView);
        mViews.add(stickerView);

        Log.d("MyLog", "set===" + textView.toString());

        // The new text sticker becomes the one being edited, and the previous one leaves edit
        // mode.
        setCurrentEdit(stickerView);
    }

    /**
     * Keeps the rule that at most one text sticker is in edit mode. It ends edit mode on the old
     * one, if any, and starts it on the given one.
     */
    private void setCurrentEdit(selterllc_StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);
    }

    // ================= Bitmap ======================
    private Bitmap getMainFrameBitmap(View v) {
        // Draws the view at its current laid-out size into a new ARGB bitmap, then crops it. The
        // result is null when every pixel is fully transparent.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return CropBitmapTransparency(bitmap);
    }

    /**
     * Finds the bounding box of all pixels with non-zero alpha and copies that region. It reads
     * every pixel once through getPixel.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Shifting the ARGB int right by 24 and masking with 255 gives the alpha byte. For
                // example, 0x80FF0000 gives 128, and 0x00FFFFFF gives 0.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // Example: if only pixels (3,5) and (10,8) are opaque, the box is minX 3, maxX 10, minY 5,
        // maxY 8, and the crop is 8 by 4. When nothing is opaque, maxX stays -1 and minX stays at
        // the width, so this test returns null.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Ends edit mode on the current text sticker, if there is one. mCurrentView itself is left as
     * it is.
     */
    public void removeBorder() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

    }


    /**
     * Builds five drawable ids. Their order sets the category list positions 0 to 4 that
     * HlvStickerListItemClickListener maps to the love, cool, smiley, magic and comic folders.
     */
    private void StickerAddList() {
        hmArrayList = new ArrayList<Integer>();
        hmArrayList.add(R.drawable.s4);
        hmArrayList.add(R.drawable.magic_75);
        hmArrayList.add(R.drawable.clipart_9);

        hmArrayList.add(R.drawable.magic_1);
        hmArrayList.add(R.drawable.comic);
    }

    /**
     * Calls disableAll on every selterllc_ClipArt directly under mainlayout. Other children, such
     * as image stickers, are skipped.
     */
    private void DisableAll() {
        for (int i = 0; i < mainlayout.getChildCount(); i++) {
            if (mainlayout.getChildAt(i) instanceof selterllc_ClipArt) {
                // The clip art is found again through findViewById by its counter id, which
                // returns the first view in the hierarchy with that id.
                final selterllc_ClipArt prev = findViewById(mainlayout
                        .getChildAt(i).getId());
                prev.disableAll();
            }
        }
    }

    /**
     * Receives the result of the scan started on save. Only onScanCompleted does anything.
     */
    class MediaScanClientListener implements MediaScannerConnection.MediaScannerConnectionClient {

        @Override
        public void onMediaScannerConnected() {

        }

        @Override
        public void onScanCompleted(String path, Uri uri) {

            // Replaces the path stored before the scan with the path the scanner reports.
            selterllc_Glob._url = path;

            // Stores the content URI the scanner assigned to the file. It can be null if the scan
            // failed.
            selterllc_Glob.testUri = uri;

        }
    }

    /**
     * Returns true when there is an active network that is connected or connecting. It returns
     * false when there is no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Shows the controls of the most recently added image sticker, held in the sticker field, no
     * matter which view was clicked.
     */
    class ControlItemsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            sticker.setControlItemsHidden(false);

        }
    }
}
