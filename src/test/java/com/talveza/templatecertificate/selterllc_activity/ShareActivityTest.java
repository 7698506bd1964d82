/*
 * Writes an asset bitmap as a JPEG into the app-name folder in external storage, opens the share
 * activity on that path, then checks the image it shows and the send intent its share button
 * fires. Only sizes are compared, because JPEG re-encoding changes pixels but keeps width and
 * height.
 */
package com.talveza.templatecertificate.selterllc_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.talveza.templatecertificate.R;
import com.talveza.templatecertificate.Ui;
import com.talveza.templatecertificate.selterllc_model.selterllc_Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    @Test
    public void showsTheSavedPictureAndSharesIt() throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(), selterllc_Glob.app_name + "/20261218_120000.jpeg");
        // FileOutputStream does not create missing folders, so the app-name directory has to exist
        // before the write.
        saved.getParentFile().mkdirs();
        Bitmap picture = Ui.asset("potrait/certificate2.png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The saved file's absolute path goes in the ImgUrl extra.
        Intent intent = new Intent().putExtra("ImgUrl", saved.getAbsolutePath());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the lookups below.
        Activity share = Robolectric.buildActivity(selterllc_ShareActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_saved)).getDrawable()).getBitmap();
        assertEquals(picture.getWidth(), shown.getWidth());

        share.findViewById(R.id.tv_share).performClick();
        // Robolectric records started activities instead of launching them, so the share click is
        // checked through the chooser intent it recorded.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Opening the stream Uri through the content resolver shows that the shared picture can be
        // read and decodes to the original height.
        try (InputStream in = share.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals(picture.getHeight(), BitmapFactory.decodeStream(in).getHeight());
        }
    }
}
