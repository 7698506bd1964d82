/*
 * Shows sticker images from the app's asset folders in five categories and hands the one the user
 * taps back to the screen that opened it. Each category has its own card, star marker and
 * GridView. Tapping a card rebuilds the shared stickerList from that category's folder, gives its
 * grid a new adapter and hides the other four grids. Tapping a grid cell opens the asset path at
 * that position in stickerList, decodes it into the static stickerbitmap, sets RESULT_OK and
 * finishes. The love folder is listed before bind() runs, because bind() builds the first adapters
 * from stickerList.
 */
package com.talveza.templatecertificate.selterllc_activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.talveza.templatecertificate.R;
import com.talveza.templatecertificate.selterllc_adapter.selterllc_StickerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class selterllc_Stickermain_activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the last sticker picked here. Being public and static, it outlives this activity, so
     * another class can read it after the result arrives. It is null until the first successful
     * pick, and Back leaves it unchanged, so it may still hold an earlier pick.
     */
    public static Bitmap stickerbitmap = null;
    /**
     * There is one grid per category, in card order, and only one is visible after a card is
     * tapped.
     */
    private GridView cd_gridview_sticker,cd_gridview_sticker2,cd_gridview_sticker3,cd_gridview_sticker4,cd_gridview_sticker5;
    /**
     * Reassigned each time a grid gets a new adapter, so it refers only to the most recently built
     * one.
     */
    private selterllc_StickerAdapter stickadapter;
    /**
     * Asset paths of the current category, stored as "folder/file". Every item listener indexes
     * into this field at click time, so it has to match whichever grid is visible.
     */
    private ArrayList<String> stickerList;
    private CardView cd_stick1,cd_stick2,cd_stick3,cd_stick4,cd_stick5;
    /**
     * The start views are per-category markers, and each card tap makes exactly one of them
     * visible.
     */
    private ImageView Back,start1,start2,start3,start4,start5;
    private TextView textsticker_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickermain_activity);
        // Must run before bind(), since bind() passes stickerList to the adapters; in the other
        // order they would be handed a null list.
        listFiles("love");
        this.bind();

    }

    /**
     * Looks up the views and wires the listeners; the activity itself handles clicks on Back and
     * the five cards through onClick.
     */
    private void bind() {
        this.Back =findViewById(R.id.Back);
        this.Back.setOnClickListener(this);
        textsticker_name=findViewById(R.id.textsticker_name);


        cd_gridview_sticker=findViewById(R.id.cd_gridview_sticker);
        // Built from the love list that onCreate loaded.
        stickadapter = new selterllc_StickerAdapter(stickerList, this);
        cd_gridview_sticker.setAdapter(stickadapter);
        this.cd_gridview_sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Position i indexes stickerList, which at this point is the love list.
                // Try-with-resources closes the asset stream whether decoding succeeds or fails.
                try (InputStream asset = selterllc_Stickermain_activity.this.getAssets().open(selterllc_Stickermain_activity.this.stickerList.get(i))) {
                    // If the asset is not a decodable image, decodeStream returns null, and that
                    // null is what gets stored.
                    selterllc_Stickermain_activity.stickerbitmap = BitmapFactory.decodeStream(asset);
                    // The result has to be set before finish() so it travels back with the
                    // closing activity.
                    selterllc_Stickermain_activity.this.setResult(RESULT_OK);
                    selterllc_Stickermain_activity.this.finish();
                } catch (IOException e) {
                    // When the asset can't be opened, the activity stays open and stickerbitmap
                    // keeps its previous value.
                    e.printStackTrace();
                }
            }
        });


        // This grid gets no adapter here; it is filled only when the second card is tapped.
        cd_gridview_sticker2=findViewById(R.id.cd_gridview_sticker2);

        cd_gridview_sticker3=findViewById(R.id.cd_gridview_sticker3);
        // Grids three to five also start with the love list, but they have no item listener until
        // their own card is tapped.
        stickadapter = new selterllc_StickerAdapter(stickerList, this);
        cd_gridview_sticker3.setAdapter(stickadapter);

        cd_gridview_sticker4=findViewById(R.id.cd_gridview_sticker4);
        stickadapter = new selterllc_StickerAdapter(stickerList, this);
        cd_gridview_sticker4.setAdapter(stickadapter);

        cd_gridview_sticker5=findViewById(R.id.cd_gridview_sticker5);
        stickadapter = new selterllc_StickerAdapter(stickerList, this);
        cd_gridview_sticker5.setAdapter(stickadapter);

        // Cards and star markers are matched by number: card n shows marker n.
        this.start1=findViewById(R.id.start1);
        this.start2=findViewById(R.id.start2);
        this.start3=findViewById(R.id.start3);
        this.start4=findViewById(R.id.start4);
        this.start5=findViewById(R.id.start5);
        this.cd_stick1=findViewById(R.id.cd_stick1);
        this.cd_stick2=findViewById(R.id.cd_stick2);
        this.cd_stick3=findViewById(R.id.cd_stick3);
        this.cd_stick4=findViewById(R.id.cd_stick4);
        this.cd_stick5=findViewById(R.id.cd_stick5);
        this.cd_stick1.setOnClickListener(this);
        this.cd_stick2.setOnClickListener(this);
        this.cd_stick3.setOnClickListener(this);
        this.cd_stick4.setOnClickListener(this);
        this.cd_stick5.setOnClickListener(this);

    }

    /**
     * Dispatches by view id: Back closes the screen, each card switches category, and any other id
     * does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        // Back finishes without calling setResult, so the result stays Android's default
        // RESULT_CANCELED.
        if (id != R.id.Back) {
            switch (id) {
                // Every card branch follows the same steps: show its marker, set the title, reload
                // stickerList from its folder, attach a fresh adapter and item listener to its
                // grid, show that grid and hide the other four.
                case R.id.cd_stick1:
                    start1.setVisibility(View.VISIBLE);
                    start2.setVisibility(View.GONE);
                    start3.setVisibility(View.GONE);
                    start4.setVisibility(View.GONE);
                    start5.setVisibility(View.GONE);
                    textsticker_name.setText("Love");
                    // Replaces stickerList with a new list object, so from now on the listeners
                    // index into this category's paths.
                    listFiles("love");
                    // A new adapter is built because the old one was given the previous list
                    // object, not the one just created.
                    stickadapter = new selterllc_StickerAdapter(stickerList, this);
                    cd_gridview_sticker.setAdapter(stickadapter);
                    cd_gridview_sticker.setVisibility(View.VISIBLE);
                    // Registering again replaces the listener set in bind(). It behaves the same
                    // but reads the freshly loaded list.
                    this.cd_gridview_sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            try (InputStream asset = selterllc_Stickermain_activity.this.getAssets().open(selterllc_Stickermain_activity.this.stickerList.get(i))) {
                                selterllc_Stickermain_activity.stickerbitmap = BitmapFactory.decodeStream(asset);
                                selterllc_Stickermain_activity.this.setResult(RESULT_OK);
                                selterllc_Stickermain_activity.this.finish();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Only the grid whose adapter was built from the current stickerList stays
                    // visible, so a tapped position always indexes the list that grid shows.
                    cd_gridview_sticker2.setVisibility(View.GONE);
                    cd_gridview_sticker3.setVisibility(View.GONE);
                    cd_gridview_sticker4.setVisibility(View.GONE);
                    cd_gridview_sticker5.setVisibility(View.GONE);
                    // Returning ends onClick for this case; no card case falls through into the
                    // next.
                    return;
                case R.id.cd_stick2:
                    start1.setVisibility(View.GONE);
                    start2.setVisibility(View.VISIBLE);
                    start3.setVisibility(View.GONE);
                    start4.setVisibility(View.GONE);
                    start5.setVisibility(View.GONE);

                    // The title shown and the asset folder read are separate strings, so changing
                    // a category means changing both.
                    textsticker_name.setText("Smiely");
                    // listFiles2 to listFiles5 do the same work as listFiles, so which one is
                    // called makes no difference to the list built.
                    listFiles2("smiley");
                    stickadapter = new selterllc_StickerAdapter(stickerList, this);
                    cd_gridview_sticker2.setAdapter(stickadapter);
                    cd_gridview_sticker2.setVisibility(View.VISIBLE);
                    // Grid two gets its first item listener here, since bind() gave it none.
                    this.cd_gridview_sticker2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            try (InputStream asset = selterllc_Stickermain_activity.this.getAssets().open(selterllc_Stickermain_activity.this.stickerList.get(i))) {
                                selterllc_Stickermain_activity.stickerbitmap = BitmapFactory.decodeStream(asset);
                                selterllc_Stickermain_activity.this.setResult(RESULT_OK);
                                selterllc_Stickermain_activity.this.finish();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    cd_gridview_sticker.setVisibility(View.GONE);
                    cd_gridview_sticker3.setVisibility(View.GONE);
                    cd_gridview_sticker4.setVisibility(View.GONE);
                    cd_gridview_sticker5.setVisibility(View.GONE);


                    return;
                case R.id.cd_stick3:
                    start1.setVisibility(View.GONE);
                    start2.setVisibility(View.GONE);
                    start3.setVisibility(View.VISIBLE);
                    start4.setVisibility(View.GONE);
                    start5.setVisibility(View.GONE);

                    textsticker_name.setText("Magic");
                    listFiles3("magic");
                    stickadapter = new selterllc_StickerAdapter(stickerList, this);
                    // Until its card is first tapped, grid three shows the love list set in
                    // bind(); from here on it shows the magic folder.
                    cd_gridview_sticker3.setAdapter(stickadapter);
                    cd_gridview_sticker3.setVisibility(View.VISIBLE);
                    this.cd_gridview_sticker3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            try (InputStream asset = selterllc_Stickermain_activity.this.getAssets().open(selterllc_Stickermain_activity.this.stickerList.get(i))) {
                                selterllc_Stickermain_activity.stickerbitmap = BitmapFactory.decodeStream(asset);
                                selterllc_Stickermain_activity.this.setResult(RESULT_OK);
                                selterllc_Stickermain_activity.this.finish();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    cd_gridview_sticker.setVisibility(View.GONE);
                    cd_gridview_sticker2.setVisibility(View.GONE);
                    cd_gridview_sticker4.setVisibility(View.GONE);
                    cd_gridview_sticker5.setVisibility(View.GONE);

                    return;
                case R.id.cd_stick4:
                    start1.setVisibility(View.GONE);
                    start2.setVisibility(View.GONE);
                    start3.setVisibility(View.GONE);
                    start4.setVisibility(View.VISIBLE);
                    start5.setVisibility(View.GONE);
                    textsticker_name.setText("Cool");
                    listFiles4("cool");
                    stickadapter = new selterllc_StickerAdapter(stickerList, this);
                    cd_gridview_sticker4.setAdapter(stickadapter);
                    cd_gridview_sticker4.setVisibility(View.VISIBLE);
                    this.cd_gridview_sticker4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            try (InputStream asset = selterllc_Stickermain_activity.this.getAssets().open(selterllc_Stickermain_activity.this.stickerList.get(i))) {
                                selterllc_Stickermain_activity.stickerbitmap = BitmapFactory.decodeStream(asset);
                                selterllc_Stickermain_activity.this.setResult(RESULT_OK);
                                selterllc_Stickermain_activity.this.finish();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The hide order differs from the other cases, but the same rule holds: every
                    // grid except this one is hidden.
                    cd_gridview_sticker.setVisibility(View.GONE);
                    cd_gridview_sticker3.setVisibility(View.GONE);
                    cd_gridview_sticker2.setVisibility(View.GONE);
                    cd_gridview_sticker5.setVisibility(View.GONE);



                    return;
                case R.id.cd_stick5:
                    start1.setVisibility(View.GONE);
                    start2.setVisibility(View.GONE);
                    start3.setVisibility(View.GONE);
                    start4.setVisibility(View.GONE);
                    start5.setVisibility(View.VISIBLE);
                    textsticker_name.setText("Comic");
                    listFiles5("comic");
                    stickadapter = new selterllc_StickerAdapter(stickerList, this);
                    cd_gridview_sticker5.setAdapter(stickadapter);
                    cd_gridview_sticker5.setVisibility(View.VISIBLE);
                    this.cd_gridview_sticker5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            try (InputStream asset = selterllc_Stickermain_activity.this.getAssets().open(selterllc_Stickermain_activity.this.stickerList.get(i))) {
                                selterllc_Stickermain_activity.stickerbitmap = BitmapFactory.decodeStream(asset);
                                selterllc_Stickermain_activity.this.setResult(RESULT_OK);
                                selterllc_Stickermain_activity.this.finish();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // As in the other branches, the four grids not chosen are hidden, leaving only
                    // the comic grid on screen.
                    cd_gridview_sticker.setVisibility(View.GONE);
                    cd_gridview_sticker3.setVisibility(View.GONE);
                    cd_gridview_sticker4.setVisibility(View.GONE);
                    cd_gridview_sticker2.setVisibility(View.GONE);

                    return;
                // Ids other than Back and the five cards land here and leave the screen unchanged.
                default:
                    return;
            }
        } else {
            finish();
        }
    }

    /**
     * Reads the names in asset folder str and stores each as "str/name", the form
     * AssetManager.open expects. For str "love" and a file "a.png" the entry becomes "love/a.png".
     */
    private void listFiles(String str) {
        // The list is created before the try, so a failed listing leaves an empty list and an
        // empty grid rather than the previous category's stickers.
        this.stickerList = new ArrayList<>();
        try {
            // AssetManager.list returns only the names directly inside the folder, and the grid
            // shows them in the order returned.
            String[] list = getResources().getAssets().list(str);
            // On null nothing is added, and the grid shows an empty list.
            if (list != null) {
                for (String str2 : list) {
                    this.stickerList.add(str + "/" + str2);
                }
            }
        } catch (IOException e) {
            // The exception is only printed; the empty list built above is what the caller's new
            // adapter receives.
            e.printStackTrace();
        }
    }
    /**
     * Same steps as listFiles: replaces stickerList with the "str/name" paths under folder str, or
     * an empty list on failure.
     */
    private void listFiles2(String str) {
        this.stickerList = new ArrayList<>();
        try {
            String[] list = getResources().getAssets().list(str);
            if (list != null) {
                for (String str2 : list) {
                    this.stickerList.add(str + "/" + str2);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same steps as listFiles, used for the third card's folder.
     */
    private void listFiles3(String str) {
        this.stickerList = new ArrayList<>();
        try {
            String[] list = getResources().getAssets().list(str);
            if (list != null) {
                for (String str2 : list) {
                    this.stickerList.add(str + "/" + str2);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same steps as listFiles, used for the fourth card's folder.
     */
    private void listFiles4(String str) {
        this.stickerList = new ArrayList<>();
        try {
            String[] list = getResources().getAssets().list(str);
            if (list != null) {
                for (String str2 : list) {
                    this.stickerList.add(str + "/" + str2);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same steps as listFiles, used for the fifth card's folder.
     */
    private void listFiles5(String str) {
        this.stickerList = new ArrayList<>();
        try {
            String[] list = getResources().getAssets().list(str);
            if (list != null) {
                for (String str2 : list) {
                    this.stickerList.add(str + "/" + str2);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        }
}
