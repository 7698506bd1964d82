/*
 * Exercises the editor through its views under Robolectric with native graphics, so bitmaps decode
 * and compare by real pixels. Each test opens a new editor on the first portrait template, then
 * taps clip art strips, runs the text and sticker screens and feeds their results back with
 * receiveResult, or saves through the progress dialog. The static fields
 * selterllc_Glob.bitmapcerti, selterllc_TextActivity.finalBitmapText and
 * selterllc_Stickermain_activity.stickerbitmap carry data between screens, so any step that reads
 * one must come after the step that writes it. Ui.idle and idleUntil run the main looper wherever
 * loading or saving finishes later.
 */
package com.talveza.templatecertificate.selterllc_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talveza.templatecertificate.R;
import com.talveza.templatecertificate.Ui;
import com.talveza.templatecertificate.selterllc_DemoStickerTExt.selterllc_StickerImageViewNovoappzone;
import com.talveza.templatecertificate.selterllc_model.selterllc_ClipArt;
import com.talveza.templatecertificate.selterllc_model.selterllc_Glob;
import com.talveza.templatecertificate.selterllc_model.selterllc_HorizontalListView;
import com.talveza.templatecertificate.selterllc_model.selterllc_StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private selterllc_EditActivity1 editor;
    private RelativeLayout mainlayout;

    @Before
    public void openEditor() throws Exception {
        // Set before the editor is built, so the editor has a template to show once it is created.
        selterllc_Glob.bitmapcerti = Ui.asset("potrait/certificate1.png");
        editor = Robolectric.buildActivity(selterllc_EditActivity1.class).setup().get();
        mainlayout = editor.findViewById(R.id.mainlayout);
    }

    private static ImageView imageOf(View sticker) {
        // Child 0 of a sticker is its ImageView and child 1 is its border, in the order the
        // sticker adds them.
        return (ImageView) ((FrameLayout) sticker).getChildAt(0);
    }

    private static View frameOf(View sticker) {
        return ((FrameLayout) sticker).getChildAt(1);
    }

    @Test
    public void clipArtByCategory() throws Exception {
        selterllc_HorizontalListView categories = editor.findViewById(R.id.hlvStickerList);
        selterllc_HorizontalListView items = editor.findViewById(R.id.gvSticker);
        editor.findViewById(R.id.iv_sticker).performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());
        // There are five categories, whichever drawables they show.
        assertEquals(5, categories.getAdapter().getCount());

        // Tapping category 1 swaps the category strip for the item strip, which lists the cool
        // folder.
        Ui.clickItem(categories, 1);
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(editor.getAssets().list("cool").length, items.getAdapter().getCount());
        String name = (String) Ui.clickItem(items, 0).getTag();
        // The test expects clip art to get ids counted from 1 in the order it is added, so the
        // first is found by id 1 and the second by id 2.
        View first = mainlayout.findViewById(1);
        assertTrue(first instanceof selterllc_ClipArt);
        // The image loads later, so the looper runs until the drawable appears, for at most 20 s.
        Ui.idleUntil(() -> imageOf(first).getDrawable() != null);
        Bitmap loaded = ((BitmapDrawable) imageOf(first).getDrawable()).getBitmap();
        assertTrue(loaded.sameAs(Ui.asset("cool/" + name)));

        Ui.clickItem(categories, 1);
        Ui.clickItem(items, 1);
        assertTrue(mainlayout.findViewById(2) instanceof selterllc_ClipArt);
        // Adding a second clip art hides the first one's frame, so only the newest shows its
        // controls.
        assertEquals(View.GONE, frameOf(first).getVisibility());
        assertEquals(View.VISIBLE, frameOf(mainlayout.findViewById(2)).getVisibility());

        // Tapping the sticker button again hides both strips.
        editor.findViewById(R.id.iv_sticker).performClick();
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.GONE, items.getVisibility());
    }

    @Test
    public void comicStripAddsAComicClipArt() throws Exception {
        selterllc_HorizontalListView comics = editor.findViewById(R.id.hlSticker);
        // The comic strip is there from the start, with one item for each file in the comic
        // folder.
        assertEquals(editor.getAssets().list("comic").length, comics.getAdapter().getCount());
        String name = (String) Ui.clickItem(comics, 0).getTag();

        // The new clip art is the last child of mainlayout.
        View added = mainlayout.getChildAt(mainlayout.getChildCount() - 1);
        assertTrue(added instanceof selterllc_ClipArt);
        // The toast text holds the layout's child count after the add.
        assertEquals("child are " + mainlayout.getChildCount(), ShadowToast.getTextOfLatestToast());
        Ui.idleUntil(() -> imageOf(added).getDrawable() != null);
        assertTrue(((BitmapDrawable) imageOf(added).getDrawable()).getBitmap().sameAs(Ui.asset("comic/" + name)));
    }

    /**
     * Taps the text button, checks that the request code is 100, and builds the text screen from
     * the very intent the editor started. It fills request[0] so the caller can answer with it.
     */
    private selterllc_TextActivity openTextScreen(ShadowActivity.IntentForResult[] request) {
        editor.findViewById(R.id.iv_text).performClick();
        request[0] = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(100, request[0].requestCode);
        return Robolectric.buildActivity(selterllc_TextActivity.class, request[0].intent).setup().get();
    }

    private selterllc_StickerView addText(String text) {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        selterllc_TextActivity screen = openTextScreen(request);
        ((EditText) screen.findViewById(R.id.et_text)).setText(text);
        screen.findViewById(R.id.tv_done).performClick();
        assertTrue(screen.isFinishing());
        // Delivers the text screen's own result code and data to the editor, as the system would
        // once that screen closes.
        shadowOf(editor).receiveResult(request[0].intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Ui.idle();
        FrameLayout textView = editor.findViewById(R.id.textView);
        // The newest text sticker is the last child of textView.
        return (selterllc_StickerView) textView.getChildAt(textView.getChildCount() - 1);
    }

    /**
     * Touches the sticker where its delete mark is drawn but its bitmap is not.
     */
    private static boolean touchDeleteMark(selterllc_StickerView sticker, Bitmap bitmap) {
        // Assumes place() did not shrink the bitmap, so its top left is the centre minus half its
        // size. The point 8 px to the left and 4 px above lies inside the mark but outside the
        // bitmap.
        float left = (sticker.getWidth() - bitmap.getWidth()) / 2f;
        float top = (sticker.getHeight() - bitmap.getHeight()) / 2f;
        return sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left - 8, top - 4, 0));
    }

    @Test
    public void textStickers() {
        FrameLayout textView = editor.findViewById(R.id.textView);
        selterllc_StickerView first = addText("Best Student");
        // Captured right after the first add, because the second add replaces the static field.
        Bitmap firstBitmap = selterllc_TextActivity.finalBitmapText;
        selterllc_StickerView second = addText("Top of the Class");
        assertEquals(2, textView.getChildCount());
        // mViews lists the stickers oldest first.
        assertEquals(Arrays.asList(first, second), editor.mViews);

        // Only the sticker in edit mode takes a touch on its delete mark.
        assertFalse(touchDeleteMark(first, firstBitmap));
        // A DOWN on the centre of the first sticker selects it and, through onTop, moves it to the
        // end of mViews.
        assertTrue(first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getHeight() / 2f, 0)));
        assertEquals(Arrays.asList(second, first), editor.mViews);
        // Now in edit mode, the first sticker takes the touch on its mark, and the editor removes
        // it from both textView and mViews.
        assertTrue(touchDeleteMark(first, firstBitmap));
        assertEquals(1, textView.getChildCount());
        assertSame(second, textView.getChildAt(0));
        assertEquals(Arrays.asList(second), editor.mViews);
    }

    @Test
    public void eachEditorKeepsItsOwnTextStickers() {
        addText("Best Student");
        // An editor of the other class, given RESULT_OK with no data, still adds a sticker, from
        // the static bitmap left by the earlier addText.
        selterllc_EditActivity older = Robolectric.buildActivity(selterllc_EditActivity.class).setup().get();
        older.findViewById(R.id.iv_text).performClick();
        shadowOf(older).receiveResult(shadowOf(older).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(1, older.mViews.size());
        // A newly built editor starts with an empty mViews, so the sticker list belongs to each
        // instance.
        assertTrue(Robolectric.buildActivity(selterllc_EditActivity.class).setup().get().mViews.isEmpty());
    }

    @Test
    public void emptyTextKeepsTheTextScreenOpen() {
        selterllc_TextActivity screen = openTextScreen(new ShadowActivity.IntentForResult[1]);
        // Done is tapped with the text field left empty.
        screen.findViewById(R.id.tv_done).performClick();
        assertFalse(screen.isFinishing());
        // No result was set, so the code stays at its default, RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedStickerIsAddedAndBackAddsNothing() throws Exception {
        editor.findViewById(R.id.iv_stickermain).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        Activity picker = Robolectric.buildActivity(selterllc_Stickermain_activity.class, request.intent).setup().get();
        // cd_stick3 picks the third category, named Magic: only the third star shows, and only the
        // Magic grid is visible.
        picker.findViewById(R.id.cd_stick3).performClick();
        assertEquals("Magic", ((TextView) picker.findViewById(R.id.textsticker_name)).getText().toString());
        int[] stars = {R.id.start1, R.id.start2, R.id.start3, R.id.start4, R.id.start5};
        for (int i = 0; i < stars.length; i++) {
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, picker.findViewById(stars[i]).getVisibility());
        }
        GridView magic = picker.findViewById(R.id.cd_gridview_sticker3);
        assertEquals(View.VISIBLE, magic.getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.cd_gridview_sticker).getVisibility());
        // Picking item 1 of the Magic grid stores that asset in the static stickerbitmap, sets
        // RESULT_OK and closes the picker.
        Ui.clickItem(magic, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(selterllc_Stickermain_activity.stickerbitmap.sameAs(Ui.asset("magic/" + picker.getAssets().list("magic")[1])));

        int children = mainlayout.getChildCount();
        // With RESULT_OK, the editor adds a new sticker at the end of mainlayout that holds the
        // very bitmap object the picker stored.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        selterllc_StickerImageViewNovoappzone sticker = (selterllc_StickerImageViewNovoappzone) mainlayout.getChildAt(children);
        assertSame(selterllc_Stickermain_activity.stickerbitmap, ((BitmapDrawable) imageOf(sticker).getDrawable()).getBitmap());
        // After its controls are hidden, a click on the sticker must show them again.
        sticker.setControlItemsHidden(true);
        sticker.performClick();
        assertEquals(View.VISIBLE, frameOf(sticker).getVisibility());

        editor.findViewById(R.id.iv_stickermain).performClick();
        request = shadowOf(editor).getNextStartedActivityForResult();
        picker = Robolectric.buildActivity(selterllc_Stickermain_activity.class, request.intent).setup().get();
        // Back closes the picker with RESULT_CANCELED, and the editor then adds nothing.
        picker.findViewById(R.id.Back).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(children + 1, mainlayout.getChildCount());
    }

    /**
     * Taps save, waits for the dialog's close icon and taps it.
     */
    private static void save(Activity editor) throws InterruptedException {
        // Save shows a dialog whose close icon stays hidden until saving has finished; the wait
        // below covers that work.
        editor.findViewById(R.id.save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View close = dialog.findViewById(R.id.icClose);
        assertEquals(View.GONE, close.getVisibility());
        Ui.idleUntil(() -> close.getVisibility() == View.VISIBLE);
        close.performClick();
    }

    @Test
    public void saveWritesTheCertificateAndOpensTheShareScreen() throws Exception {
        // One comic clip art is added first, so the picture holds more than the template.
        Ui.clickItem((selterllc_HorizontalListView) editor.findViewById(R.id.hlSticker), 0);
        save(editor);

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(selterllc_ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImgUrl"));
        // The file lands in the app_name folder under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), selterllc_Glob.app_name), saved.getParentFile());
        // Pixel (2, 2) of the saved file is compared with the template's corner, with a difference
        // under 8 allowed in red and in blue for lossy encoding.
        int pixel = BitmapFactory.decodeFile(saved.getPath()).getPixel(2, 2);
        int template = selterllc_Glob.bitmapcerti.getPixel(0, 0);
        assertTrue(Math.abs(Color.red(pixel) - Color.red(template)) < 8 && Math.abs(Color.blue(pixel) - Color.blue(template)) < 8);
        // A successful save also finishes the editor.
        assertTrue(editor.isFinishing());
        assertEquals("Save Image Successfully!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A file where the save folder should be makes the write fail, in both editors.
     */
    @Test
    public void aFailedSaveSaysSoAndCanBeTriedAgain() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), selterllc_Glob.app_name);
        // Runs the same steps on this test's editor and on a new selterllc_EditActivity. The
        // folder is removed at the end of each round, so the next createNewFile succeeds.
        for (Activity each : new Activity[]{editor, Robolectric.buildActivity(selterllc_EditActivity.class).setup().get()}) {
            assertTrue(folder.createNewFile());
            save(each);
            // After a failure, nothing is started, a toast reports it, and the editor stays open.
            assertNull(shadowOf(each).getNextStartedActivity());
            assertEquals("Something are wrong", ShadowToast.getTextOfLatestToast());
            assertFalse(each.isFinishing());
            // Removing the blocking file lets the retry on the same editor succeed.
            assertTrue(folder.delete());
            save(each);
            File saved = new File(shadowOf(each).getNextStartedActivity().getStringExtra("ImgUrl"));
            // Deletes the saved file and then the empty folder, so the second editor starts from
            // the same state.
            assertTrue(saved.delete() && folder.delete());
        }
    }

    @Test
    public void cropKeepsOnlyTheVisiblePixels() {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has no visible pixel, so the crop returns null.
        assertNull(editor.CropBitmapTransparency(bitmap));
        bitmap.setPixel(3, 2, Color.RED);
        // Alpha 1 still counts as visible. The two set pixels span x from 3 to 7 and y from 2 to
        // 4, so the crop is 5 by 3 and its top left is the red pixel.
        bitmap.setPixel(7, 4, Color.argb(1, 0, 0, 0));
        Bitmap cropped = editor.CropBitmapTransparency(bitmap);
        assertEquals(5, cropped.getWidth());
        assertEquals(3, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 0));
    }
}
