package com.talveza.templatecertificate.selterllc_activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talveza.templatecertificate.R;

/**
 * Takes the text for a text sticker. Done draws it on a transparent bitmap, hands that back in
 * the static finalBitmapText with RESULT_OK and closes.
 */
public class selterllc_TextActivity extends AppCompatActivity {
    /**
     * The last text drawn; the editor reads it when this screen returns RESULT_OK.
     */
    public static Bitmap finalBitmapText;
    private EditText et_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        this.et_text = findViewById(R.id.et_text);
        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                done();
            }
        });
    }

    private void done() {
        String text = this.et_text.getText().toString();
        // A bitmap of width zero can't be made, so empty text keeps this screen open.
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.enter_text, Toast.LENGTH_SHORT).show();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(28 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text));
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        finalBitmapText = bitmap;
        setResult(RESULT_OK);
        finish();
    }
}
