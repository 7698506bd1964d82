package com.talveza.templatecertificate.selterllc_activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.talveza.templatecertificate.R;

import java.io.File;

/**
 * Shows the saved JPEG named by the extra "ImgUrl" and shares it with another app.
 */
public class selterllc_ShareActivity extends AppCompatActivity {
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        this.imgUrl = getIntent().getStringExtra("ImgUrl");
        ((ImageView) findViewById(R.id.iv_saved)).setImageBitmap(BitmapFactory.decodeFile(this.imgUrl));
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                share();
            }
        });
    }

    private void share() {
        // The manifest's FileProvider hands the file on, since another app may not read the path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(this.imgUrl));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }
}
