/*
 * Lists the image files in the "potrait" assets folder, shows them in a grid, and when one is
 * tapped decodes it into the static field selterllc_Glob.bitmapcerti before starting
 * selterllc_EditActivity1. The bitmap is passed through that shared field, not through the Intent,
 * so it must be set before startActivity.
 */
package com.talveza.templatecertificate.selterllc_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.talveza.templatecertificate.R;
import com.talveza.templatecertificate.selterllc_adapter.selterllc_CertiAdapter;
import com.talveza.templatecertificate.selterllc_model.selterllc_Glob;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class selterllc_CertificateActivity1 extends AppCompatActivity
{
    ImageView backs;
    /**
     * Paths relative to the assets root, such as "potrait/a.png" for an asset named a.png; list
     * order matches grid positions.
     */
    private ArrayList<String> certiLists;
    private selterllc_CertiAdapter certificateadapter;
    GridView gridviewcerti;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selterllc__certificate1);
        
        backs = findViewById(R.id.back);
        
        isOnline();
        
        backs.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v)
            {
                finish();
            }
        });
        
        // Must run before the adapter is built below, because this is where certiLists is
        // created.
        listcertiimages("potrait");
        
        gridviewcerti = findViewById(R.id.gridcerti);
        certificateadapter = new selterllc_CertiAdapter(certiLists, selterllc_CertificateActivity1.this);
        gridviewcerti.setAdapter(certificateadapter);
        gridviewcerti.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position indexes the same list the adapter was given, so a tap maps to the
                // asset shown there; try-with-resources closes the stream once decoding ends.
                try (InputStream asset = selterllc_CertificateActivity1.this.getAssets().open(certiLists.get(position))) {
                    // decodeStream returns null for data it cannot decode, and that null is stored
                    // and the editor still opens.
                    selterllc_Glob.bitmapcerti = BitmapFactory.decodeStream(asset);
                    
                    Intent intent = new Intent(selterllc_CertificateActivity1.this, selterllc_EditActivity1.class);
                    startActivity(intent);
                } catch (IOException e) {
                    // If the asset cannot be opened, no activity starts and the tap only logs the
                    // trace.
                    e.printStackTrace();
                }
            }
        });
    }

    private void listcertiimages(String certi_path)
    {
        // A new list is made on each call, and it stays empty if listing fails or returns null,
        // which leaves the grid empty.
        certiLists = new ArrayList<String>();
        try
        {
            String[] list = getResources().getAssets().list(certi_path);
            if (list != null)
            {
                for (String fileName : list)
                {
                    // AssetManager.list returns bare names, so the folder is prefixed to get a
                    // path from the assets root that open() in the click handler accepts.
                    certiLists.add(certi_path + "/" +fileName);
                }
            }
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; no active
     * network gives null and thus false.
     */
    public boolean isOnline()
    {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
