/*
 * Lets the user place clip art, image stickers and text stickers over a certificate bitmap taken
 * from selterllc_Glob, then saves the composed mainlayout as a JPEG and opens the share screen.
 * bind wires every control. The sticker button shows a category list (hlvStickerList). Picking a
 * category sets clipArtFolder and assetFolderName, and stickerAddItem loads that asset folder into
 * gvSticker. Picking an item there adds a selterllc_ClipArt, with counter as its id. Text and
 * image stickers come back from other activities through startActivityForResult, and their bitmaps
 * are read from static fields of those activities. Saving shows a dialog whose timed progress bar
 * reveals a close icon, and that icon captures, crops, writes and media-scans the image.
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
 * Acts as the click listener for its own buttons and for mainlayout, so onClick dispatches on the
 * clicked view's id.
 */
public class selterllc_EditActivity1 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Canvas of the certificate: clip art and image stickers become its children, DisableAll walks
     * those children, and the save step captures this view.
     */
    RelativeLayout mainlayout;
    /**
     * FrameLayout that holds text stickers; addtext adds them here and their delete callback
     * removes them.
     */
    FrameLayout textView;
    /**
     * Text stickers in stacking order; onTop moves an entry to the end, so the last entry is the
     * top one. Each instance of this activity has its own list.
     */
    public ArrayList<View> mViews = new ArrayList<>();
    LinearLayout adChoicesContainer;
    LinearLayout adView;
    AlertDialog alertDialog;
    selterllc_Aone_deve_HorizontalAdapter aonedeveHorizontalAdapter;
    selterllc_Aone_deve_StickerAdapter aonedeveStickerAdapter;
    private String[] assetFolderName;
    private ImageView certiimage;
    /**
     * Index of the sticker category last loaded by stickerAddItem.
     */
    private int cont;
    /**
     * Bumped before each clip art is built and used as its view id, so the first clip art gets id
     * 1, the next 2, and so on; DisableAll looks clip art up by these ids.
     */
    private int counter;
    private String clipArtFolder;
    selterllc_HorizontalListView gvSticker;
    selterllc_HorizontalListView hlSticker;
    selterllc_HorizontalListView hlvStickerList;
    /**
     * Drawable ids of the category thumbnails, rebuilt by StickerAddList each time the category
     * list opens.
     */
    private ArrayList<Integer> hmArrayList;
    int i;
    String image_path;
    /**
     * Written by the progress thread and read by the runnables it posts to the main thread.
     */
    private int imgProgress;
    private ImageView iv_sticker;
    private ImageView iv_text;
    /**
     * Most recent asset folder listing, shared by SetAdapter and stickerAddItem; when
     * getAssets().list throws, it keeps its earlier value.
     */
    private String[] list;
    /**
     * The one text sticker tracked as being in edit mode; setCurrentEdit, onEdit and removeBorder
     * switch it.
     */
    selterllc_StickerView mCurrentView;
    LinearLayout nativeAdContainer;
    selterllc_HorizontalListView[] novoappzoneHorizontalListViews;
    private ImageView save;
    private selterllc_StickerImageViewNovoappzone sticker;
    /**
     * Positive random id given to the latest image sticker.
     */
    private int view_id;
    /**
     * Given to every image sticker; a touch on any of them takes the current text sticker out of
     * edit mode.
     */
    private selterllc_DemoStickerView.OnTouchSticker onTouchSticker = new selterllc_DemoStickerView.OnTouchSticker() {
        public void onTouchedSticker() {
            selterllc_EditActivity1.this.removeBorder();
        }
    };
    /**
     * Ids of all image stickers added, in the order they were added.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    /**
     * Caches loaded images in memory and on disk, honours EXIF orientation, decodes to ARGB_8888,
     * and is passed to every clip art.
     */
    public DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there and may touch views.
     */
    Handler handler = new Handler();

    /**
     * Rebuilds the hlSticker adapter through SetAdapter when an image finishes loading; the other
     * loading callbacks do nothing.
     */
    class ReloadAdapterOnLoad implements ImageLoadingListener {
        public void onLoadingStarted(String imageUri, View view) {
        }

        public void onLoadingCancelled(String imageUri, View view) {
        }

        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            selterllc_EditActivity1.this.SetAdapter();
        }
    }

    /**
     * Shows the controls of the image sticker most recently added, the one held in the sticker
     * field.
     */
    class ShowControlsClickListener implements View.OnClickListener {
        public void onClick(View v) {
            selterllc_EditActivity1.this.sticker.setControlItemsHidden(false);
        }
    }

    /**
     * The layout must be set before bind, because bind looks up every view by id.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // FLAG_FULLSCREEN as both value and mask changes only that flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bind();
    }

    /**
     * Looks up the views, registers this activity as their click listener, shows the certificate,
     * and sets up the category list, the item grid and the comic strip.
     */
    private void bind() {
        mainlayout = findViewById(R.id.mainlayout);
        mainlayout.setOnClickListener(this);
        this.certiimage = findViewById(R.id.certiimage);
        // The certificate bitmap must already be in selterllc_Glob.bitmapcerti before this screen
        // starts.
        this.certiimage.setImageBitmap(selterllc_Glob.bitmapcerti);
        this.iv_text = findViewById(R.id.iv_text);
        this.iv_text.setOnClickListener(this);
        this.iv_sticker = findViewById(R.id.iv_sticker);
        this.iv_sticker.setOnClickListener(this);
        this.save = findViewById(R.id.save);
        this.save.setOnClickListener(this);
        findViewById(R.id.iv_stickermain).setOnClickListener(this);
        textView = findViewById(R.id.textView);
        this.hlSticker = findViewById(R.id.hlSticker);
        this.hlvStickerList = findViewById(R.id.hlvStickerList);
        this.gvSticker = findViewById(R.id.gvSticker);
        // Turns a category tap into an asset folder; for example, position 2 sets the folder to
        // "smiley", and gvSticker then lists the files in the smiley asset folder.
        this.hlvStickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 to 4 must match the five entries that StickerAddList adds, in the
                // same order. Any other position keeps the previous clipArtFolder and folder.
                switch (i) {
                    case 0:
                        selterllc_EditActivity1.this.clipArtFolder = "love";
                        selterllc_EditActivity1.this.assetFolderName = new String[]{"love"};
                        break;
                    case 1:
                        selterllc_EditActivity1.this.clipArtFolder = "cool";
                        selterllc_EditActivity1.this.assetFolderName = new String[]{"cool"};
                        break;
                    case 2:
                        selterllc_EditActivity1.this.clipArtFolder = "smiley";
                        selterllc_EditActivity1.this.assetFolderName = new String[]{"smiley"};
                        break;
                    case 3:
                        selterllc_EditActivity1.this.clipArtFolder = "magic";
                        selterllc_EditActivity1.this.assetFolderName = new String[]{"magic"};
                        break;
                    case 4:
                        selterllc_EditActivity1.this.clipArtFolder = "comic";
                        selterllc_EditActivity1.this.assetFolderName = new String[]{"comic"};
                        break;
                }
                // stickerAddItem reads assetFolderName, so the switch above has to run first.
                selterllc_EditActivity1.this.stickerAddItem(i);
                // stickerAddItem has just stored its new adapter in aonedeveHorizontalAdapter, so
                // the grid gets the listing for the chosen folder.
                selterllc_EditActivity1.this.gvSticker.setAdapter(selterllc_EditActivity1.this.aonedeveHorizontalAdapter);
                selterllc_EditActivity1.this.gvSticker.setVisibility(View.VISIBLE);
                // The item grid takes the place of the category list in the same spot.
                selterllc_EditActivity1.this.hlvStickerList.setVisibility(View.GONE);
            }
        });
        // Picking an item swaps the lists back and drops the chosen clip art onto mainlayout.
        this.gvSticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selterllc_EditActivity1.this.gvSticker.setVisibility(View.GONE);
                selterllc_EditActivity1.this.hlvStickerList.setVisibility(View.VISIBLE);
                // The asset file name comes from the tag on the row's ivImage and is appended to
                // the folder path below.
                String imageName = view.findViewById(R.id.ivImage).getTag().toString();
                // Calls disableAll on each existing clip art before the new one is added.
                selterllc_EditActivity1.this.DisableAll();
                selterllc_EditActivity1.this.counter++;
                final selterllc_ClipArt selterllcClipArt = new selterllc_ClipArt(selterllc_EditActivity1.this, selterllc_EditActivity1.this.options, "assets://" + selterllc_EditActivity1.this.clipArtFolder + "/" + imageName);
                selterllcClipArt.setId(selterllc_EditActivity1.this.counter);
                selterllc_EditActivity1.this.mainlayout.addView(selterllcClipArt);
                // A tap lifts this clip art above its siblings in mainlayout.
                selterllcClipArt.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        selterllcClipArt.bringToFront();
                    }
                });
            }
        });
        // Fills the comic strip once at start-up, apart from any category choice.
        SetAdapter();
    }

    /**
     * Every case runs the same loop and differs only in the value of cont. The loop fills
     * novoappzoneHorizontalListViews index by index with assetFolderName, so assetFolderName may
     * hold at most one folder, because only gvSticker is in that array. Positions other than 0 to
     * 4 leave the adapters as they were.
     */
    private void stickerAddItem(int i) {
        this.novoappzoneHorizontalListViews = new selterllc_HorizontalListView[]{this.gvSticker};
        int i2;
        switch (i) {
            case 0:
                this.cont = 0;
                for (i2 = 0; i2 < this.assetFolderName.length; i2++) {
                    try {
                        // If listing fails, the trace is printed and the adapter is built from the
                        // earlier listing still held in list.
                        this.list = getAssets().list(this.assetFolderName[i2]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    this.aonedeveHorizontalAdapter = new selterllc_Aone_deve_HorizontalAdapter(this, this.list, this.assetFolderName[i2]);
                    this.novoappzoneHorizontalListViews[i2].setAdapter(this.aonedeveHorizontalAdapter);
                }
                return;
            case 1:
                this.cont = 1;
                for (i2 = 0; i2 < this.assetFolderName.length; i2++) {
                    try {
                        this.list = getAssets().list(this.assetFolderName[i2]);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    this.aonedeveHorizontalAdapter = new selterllc_Aone_deve_HorizontalAdapter(this, this.list, this.assetFolderName[i2]);
                    this.novoappzoneHorizontalListViews[i2].setAdapter(this.aonedeveHorizontalAdapter);
                }
                return;
            case 2:
                this.cont = 2;
                for (i2 = 0; i2 < this.assetFolderName.length; i2++) {
                    try {
                        this.list = getAssets().list(this.assetFolderName[i2]);
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                    this.aonedeveHorizontalAdapter = new selterllc_Aone_deve_HorizontalAdapter(this, this.list, this.assetFolderName[i2]);
                    this.novoappzoneHorizontalListViews[i2].setAdapter(this.aonedeveHorizontalAdapter);
                }
                return;
            case 3:
                this.cont = 3;
                for (i2 = 0; i2 < this.assetFolderName.length; i2++) {
                    try {
                        this.list = getAssets().list(this.assetFolderName[i2]);
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                    this.aonedeveHorizontalAdapter = new selterllc_Aone_deve_HorizontalAdapter(this, this.list, this.assetFolderName[i2]);
                    this.novoappzoneHorizontalListViews[i2].setAdapter(this.aonedeveHorizontalAdapter);
                }
                return;
            case 4:
                this.cont = 4;
                for (i2 = 0; i2 < this.assetFolderName.length; i2++) {
                    try {
                        this.list = getAssets().list(this.assetFolderName[i2]);
                    } catch (IOException e5) {
                        e5.printStackTrace();
                    }
                    this.aonedeveHorizontalAdapter = new selterllc_Aone_deve_HorizontalAdapter(this, this.list, this.assetFolderName[i2]);
                    this.novoappzoneHorizontalListViews[i2].setAdapter(this.aonedeveHorizontalAdapter);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Fills hlSticker with the files in the "comic" asset folder and sets its item listener, so a
     * tap there adds comic clip art straight to mainlayout.
     */
    private void SetAdapter() {
        String[] assets = new String[]{"comic"};
        selterllc_HorizontalListView[] listViews = new selterllc_HorizontalListView[]{this.hlSticker};
        for (int i = 0; i < assets.length; i++) {
            try {
                this.list = getAssets().list(assets[i]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The assets and listViews arrays are paired by index, so both must have the same
            // length.
            listViews[i].setAdapter(new selterllc_Aone_deve_HorizontalAdapter(this, this.list, assets[i]));
        }
        this.hlSticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Works like the gvSticker pick, but the folder is always comic, whatever
            // clipArtFolder holds.
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String imageName = view.findViewById(R.id.ivImage).getTag().toString();
                selterllc_EditActivity1.this.DisableAll();
                selterllc_EditActivity1.this.counter++;
                Log.d("MyLog", "  " + imageName);
                final selterllc_ClipArt selterllcClipArt = new selterllc_ClipArt(selterllc_EditActivity1.this, selterllc_EditActivity1.this.options, "assets://comic/" + imageName);
                Log.d("MyLog", "  assets://Sticker/" + imageName);
                selterllcClipArt.setId(selterllc_EditActivity1.this.counter);
                selterllc_EditActivity1.this.mainlayout.addView(selterllcClipArt);
                // Shows how many children mainlayout has after the add.
                Toast.makeText(selterllc_EditActivity1.this, "child are " + selterllc_EditActivity1.this.mainlayout.getChildCount(), Toast.LENGTH_SHORT).show();
                selterllcClipArt.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Lifts the tapped clip art to the top, then calls disableAll on each clip
                        // art.
                        selterllcClipArt.bringToFront();
                        selterllc_EditActivity1.this.DisableAll();
                    }
                });
            }
        });
    }

    /**
     * Every branch first clears text-sticker edit mode and clip-art state, except save, so a new
     * action starts from a neutral canvas.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sticker:
                removeBorder();
                DisableAll();
                // The item grid is always hidden, so the toggle below deals only with the category
                // list.
                this.gvSticker.setVisibility(View.GONE);
                // A second tap on the sticker button closes both lists.
                if (this.hlvStickerList.getVisibility() == View.VISIBLE) {
                    this.hlvStickerList.setVisibility(View.GONE);
                    this.gvSticker.setVisibility(View.GONE);
                    return;
                }
                this.hlvStickerList.setVisibility(View.VISIBLE);
                // The list and its adapter are rebuilt on each open, so the thumbnails always
                // match the five positions the category listener expects.
                StickerAddList();
                this.aonedeveStickerAdapter = new selterllc_Aone_deve_StickerAdapter(this, this.hmArrayList);
                Log.d("MyLog1", "imge list==" + this.hmArrayList.size());
                this.hlvStickerList.setAdapter(this.aonedeveStickerAdapter);
                return;
            case R.id.iv_text:
                removeBorder();
                DisableAll();
                // Request code 100 is the one onActivityResult maps to addtext.
                startActivityForResult(new Intent(this, selterllc_TextActivity.class), 100);
                return;
            case R.id.iv_stickermain:
                removeBorder();
                DisableAll();
                // Request code 2 is the one onActivityResult maps to addsticker.
                startActivityForResult(new Intent(this, selterllc_Stickermain_activity.class), 2);
                return;
            case R.id.mainlayout:
                // A tap on empty canvas deselects everything.
                DisableAll();
                removeBorder();
                return;
            case R.id.save:
                // Saving is refused while mainlayout has no child views.
                if (mainlayout.getChildCount() == 0) {
                    Toast.makeText(this, "No art available,do some work first", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Not cancelable, so the back key and outside taps cannot close it; only the close
                // icon does, and that icon also saves.
                builder.setCancelable(false);
                View view = getLayoutInflater().inflate(R.layout.dialog_save, null);
                builder.setView(view);
                this.nativeAdContainer = view.findViewById(R.id.native_ad_container);
                // The ad slot is filled only when the application reports a network.
                if (selterllc_MyApplication.isNetworkAvailable()) {
                    loadNativeAds();
                }
                final ProgressBar progressBar = view.findViewById(R.id.progressBar);
                final ImageView icClose = view.findViewById(R.id.icClose);
                // Builds a path under the app_name folder at the root of external storage, named
                // with the yyyyMMdd_HHmmss pattern plus ".jpeg". Two saves within the same second
                // get the same name, and FileOutputStream then overwrites the first file.
                icClose.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        File dest = Environment.getExternalStorageDirectory();
                        File file = new File(dest.getAbsolutePath() + "/" + selterllc_Glob.app_name);
                        file.mkdirs();
                        String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        String name = format + ".jpeg";
                        File fnew = new File(file, name);
                        String caches = dest.getAbsolutePath() + "/" + selterllc_Glob.app_name + "/" + name;
                        // Holds the written path until the scan callback replaces it with the
                        // scanned path and stores the content Uri in testUri.
                        selterllc_Glob._url = dest.getAbsolutePath() + "/" + selterllc_Glob.app_name + "/" + name;
                        Log.e("cache uri=", caches);
                        // The capture can be null when nothing in mainlayout is visible; the
                        // compress call below would then throw, and the catch block takes the
                        // exception, so image_path stays null.
                        selterllc_Glob.finalEditedBitmapImage = getMainFrameBitmap(selterllc_EditActivity1.this.mainlayout);
                        // The stream is closed by try-with-resources even when compress fails.
                        try (OutputStream fout = new FileOutputStream(fnew)) {
                            // Quality 100 is the highest JPEG quality. A false return becomes an
                            // IOException, so the catch runs and image_path is not set.
                            if (!selterllc_Glob.finalEditedBitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fout)) {
                                throw new IOException("JPEG not written: " + fnew);
                            }
                            fout.flush();
                            selterllc_EditActivity1.this.image_path = fnew.getAbsolutePath();
                            // The file is offered to the media scanner both by broadcast and
                            // through MediaScannerConnection; the scan finishes later,
                            // asynchronously.
                            selterllc_EditActivity1.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(caches))));
                            MediaScannerConnection.scanFile(selterllc_EditActivity1.this, new String[]{selterllc_Glob._url}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                                @Override
                                public void onScanCompleted(String s, Uri uri) {
                                    selterllc_Glob._url = s;
                                    selterllc_Glob.testUri = uri;
                                }

                                @Override
                                public void onMediaScannerConnected() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs whether the write succeeded or not, and then the dialog closes.
                        selterllc_EditActivity1.this.mainlayout.setDrawingCacheEnabled(false);
                        selterllc_EditActivity1.this.alertDialog.dismiss();
                        selterllc_EditActivity1.this.alertDialog.cancel();
                        // image_path is set only after a full write, so it selects between the
                        // share screen and the error toast.
                        if (selterllc_EditActivity1.this.image_path != null) {
                            Intent intent = new Intent(selterllc_EditActivity1.this, selterllc_ShareActivity.class);
                            intent.putExtra("ImgUrl", selterllc_EditActivity1.this.image_path);
                            selterllc_EditActivity1.this.startActivity(intent);
                            // finish removes this editor, so leaving the share screen does not
                            // return here.
                            selterllc_EditActivity1.this.finish();
                            Toast.makeText(selterllc_EditActivity1.this.getApplicationContext(), "Save Image Successfully!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(selterllc_EditActivity1.this.getApplicationContext(), "Something are wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // This is a timed progress bar, not tied to any work: 100 steps of 70 ms is about
                // 7 seconds. The close icon, which performs the save, appears only once
                // imgProgress reaches 100; it starts again from 0 for each dialog.
                this.imgProgress = 0;
                new Thread(new Runnable() {
                    public void run() {
                        while (selterllc_EditActivity1.this.imgProgress < 100) {
                            selterllc_EditActivity1.this.imgProgress = selterllc_EditActivity1.this.imgProgress + 1;
                            try {
                                Thread.sleep(70);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Views may only be changed on the main thread, so each step's UI
                            // update is posted to the handler.
                            selterllc_EditActivity1.this.handler.post(new Runnable() {
                                public void run() {
                                    progressBar.setProgress(selterllc_EditActivity1.this.imgProgress);
                                    // Only the last step reaches 100, and it swaps the progress
                                    // bar for the close icon.
                                    if (selterllc_EditActivity1.this.imgProgress == 100) {
                                        progressBar.setVisibility(View.GONE);
                                        icClose.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }
                }).start();
                // The dialog shows at once; the thread's posted updates arrive afterwards on the
                // main thread.
                this.alertDialog = builder.create();
                this.alertDialog.show();
                return;
            default:
                return;
        }
    }

    /**
     * Inflates the ad_unit layout into nativeAdContainer, which the save branch must set first,
     * and hides the container when isOnline reports no connection. Any exception is printed and
     * ignored.
     */
    public void loadNativeAds() {
        try {
            this.adView = (LinearLayout) getLayoutInflater().inflate(R.layout.ad_unit, this.nativeAdContainer, false);
            this.nativeAdContainer.addView(this.adView);
            if (!isOnline()) {
                this.nativeAdContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both sticker activities return their picture through static fields, which addsticker and
     * addtext read here.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request 2 adds an image sticker and request 100 adds a
        // text sticker.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    addsticker();
                    return;
                case 100:
                    addtext();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Wraps the bitmap that selterllc_Stickermain_activity left in its static field, gives it a
     * random id, records that id, and adds it to mainlayout above the existing children.
     */
    private void addsticker() {
        this.sticker = new selterllc_StickerImageViewNovoappzone(this, this.onTouchSticker);
        this.sticker.setImageBitmap(selterllc_Stickermain_activity.stickerbitmap);
        Random r = new Random();
        this.view_id = r.nextInt();
        // negate so the view id is positive
        if (this.view_id < 0) {
            this.view_id = -this.view_id;
        }
        this.sticker.setId(this.view_id);
        this.stickerviewId.add(this.view_id);
        // The clicked view is cast rather than read from the sticker field, so older stickers
        // still show their own controls after newer ones are added.
        this.sticker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((selterllc_StickerImageViewNovoappzone) view).setControlItemsHidden(false);
            }
        });
        mainlayout.addView(this.sticker);
    }

    /**
     * Wraps selterllc_TextActivity.finalBitmapText in a text sticker, wires its delete, edit and
     * bring-to-top callbacks, and makes it the current one.
     */
    private void addtext() {
        final selterllc_StickerView stickerView = new selterllc_StickerView(this);
        stickerView.setBitmap(selterllc_TextActivity.finalBitmapText);
        stickerView.setOperationListener(new selterllc_StickerView.OperationListener() {
            // Removes the sticker from both the list and its FrameLayout, so the two stay in step.
            public void onDeleteClick() {
                selterllc_EditActivity1.this.mViews.remove(stickerView);
                selterllc_EditActivity1.this.textView.removeView(stickerView);
            }

            // setCurrentEdit at the end of addtext sets mCurrentView before any sticker can report
            // an edit, so the old one is switched off before the tapped one is switched on.
            public void onEdit(selterllc_StickerView stickerView) {
                selterllc_EditActivity1.this.mCurrentView.setInEdit(false);
                selterllc_EditActivity1.this.mCurrentView = stickerView;
                selterllc_EditActivity1.this.mCurrentView.setInEdit(true);
            }

            // For example, with mViews [A, B, C], onTop(A) finds position 0 and moves A to the
            // end, giving [B, C, A]; a sticker already last is left in place.
            public void onTop(selterllc_StickerView stickerView) {
                int position = selterllc_EditActivity1.this.mViews.indexOf(stickerView);
                if (position != selterllc_EditActivity1.this.mViews.size() - 1) {
                    selterllc_EditActivity1.this.mViews.add(selterllc_EditActivity1.this.mViews.remove(position));
                }
            }
        });
        textView.addView(stickerView);
        mViews.add(stickerView);
        Log.d("MyLog", "set===" + textView.toString());
        // Must follow the adds, so that the new sticker is the only one in edit mode.
        setCurrentEdit(stickerView);
    }

    /**
     * Takes the previous sticker out of edit mode before marking the new one, so at most one
     * tracked sticker is in edit mode.
     */
    private void setCurrentEdit(selterllc_StickerView stickerView) {
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        this.mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Draws the layout at its current size into an ARGB_8888 bitmap and then trims it.
     * Bitmap.createBitmap throws if the layout has not been measured, that is, with zero width or
     * height.
     */
    private Bitmap getMainFrameBitmap(View yourLayout) {
        Bitmap bitmap2 = Bitmap.createBitmap(yourLayout.getWidth(), yourLayout.getHeight(), Bitmap.Config.ARGB_8888);
        yourLayout.draw(new Canvas(bitmap2));
        return CropBitmapTransparency(bitmap2);
    }

    // trims fully transparent borders; returns null when nothing is visible
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // The minimums start past the edges and the maximums at -1, so the first visible pixel
        // sets all four.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Shifting the ARGB int right by 24 and masking with 255 leaves the alpha byte;
                // any alpha above 0 counts as visible.
                if (((sourceBitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        if (maxX < minX || maxY < minY) {
            return null;
        }
        // For example, visible pixels at x 10 to 19 and y 5 to 7 give a 10 by 3 bitmap cut from
        // (10, 5).
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Switches edit mode off but keeps mCurrentView, so a later setCurrentEdit or onEdit still
     * works on it.
     */
    public void removeBorder() {
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
    }

    /**
     * A new list on each call, so the adapter built in onClick gets exactly these five ids.
     */
    private void StickerAddList() {
        this.hmArrayList = new ArrayList<>();
        this.hmArrayList.add(R.drawable.s4);
        this.hmArrayList.add(R.drawable.magic_75);
        this.hmArrayList.add(R.drawable.clipart_9);
        this.hmArrayList.add(R.drawable.magic_1);
        this.hmArrayList.add(R.drawable.comic);
    }

    /**
     * Finds each selterllc_ClipArt child again by its id through findViewById and calls its
     * disableAll; other children such as image stickers are skipped.
     */
    private void DisableAll() {
        for (int i = 0; i < mainlayout.getChildCount(); i++) {
            if (mainlayout.getChildAt(i) instanceof selterllc_ClipArt) {
                ((selterllc_ClipArt) findViewById(mainlayout.getChildAt(i).getId())).disableAll();
            }
        }
    }

    /**
     * Returns false when there is no active network, since getActiveNetworkInfo then gives null.
     */
    public boolean isOnline() {
        // A network that is still connecting also counts as online.
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
