/*
 * Starts the app from its launcher entry and checks the certificate screen. Its grid has one cell
 * for each file in the potrait asset folder, and back finishes it. Tapping a cell stores that
 * template in selterllc_Glob.bitmapcerti and starts the editor, which then shows the same bitmap.
 */
package com.talveza.templatecertificate.selterllc_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.talveza.templatecertificate.R;
import com.talveza.templatecertificate.Ui;
import com.talveza.templatecertificate.selterllc_model.selterllc_Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificateActivityTest {

    @Test
    public void launcherShowsOneCellPerTemplateAndBackCloses() throws Exception {
        Activity activity = Ui.startLauncherActivity();
        assertTrue(activity instanceof selterllc_CertificateActivity1);
        GridView grid = activity.findViewById(R.id.gridcerti);
        // The count is compared with the asset listing itself, so adding or removing template
        // files needs no change here.
        assertEquals(activity.getAssets().list("potrait").length, grid.getAdapter().getCount());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingACellOpensTheEditorWithThatTemplate() throws Exception {
        Activity activity = Ui.startLauncherActivity();
        // Position 1 is tapped rather than 0, so a screen that always picked the first template
        // would fail.
        Ui.clickItem((GridView) activity.findViewById(R.id.gridcerti), 1);

        String second = "potrait/" + activity.getAssets().list("potrait")[1];
        // sameAs compares size, config and pixels, so the stored bitmap must match the decoded
        // asset exactly.
        assertTrue(selterllc_Glob.bitmapcerti.sameAs(Ui.asset(second)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(selterllc_EditActivity1.class.getName(), started.getComponent().getClassName());
        // The editor is built from the captured intent, so it gets whatever extras the certificate
        // screen put in it, along with the static bitmap.
        Activity editor = Robolectric.buildActivity(selterllc_EditActivity1.class, started).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.certiimage)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(selterllc_Glob.bitmapcerti));
    }
}
