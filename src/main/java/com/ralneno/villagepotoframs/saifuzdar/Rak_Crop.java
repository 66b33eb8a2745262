/*
 * A short step between the frame grid and the editor. onCreate starts the system image picker, and
 * onActivityResult decodes the returned image, cuts the largest centred square and stores it in
 * cropped before opening PF_MainFun. Every path through onActivityResult ends in finish.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asks for a photo, crops it to its centred square and opens the editor with it. The crop is kept
 * in the static cropped, which PF_MainFun reads when it opens.
 */
public class Rak_Crop extends AppCompatActivity {

    /**
     * The request code matched in onActivityResult.
     */
    public static final int pick_photo = 77;
    public static Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation, so a recreated activity does not open a second picker.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pick_photo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that brings no photo, goes back to the frames.
        if (requestCode != pick_photo || resultCode != RESULT_OK || data == null
                || data.getData() == null) {
            finish();
            return;
        }
        Bitmap photo = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // decodeStream returns null for data it cannot decode, and the check below catches
            // that.
            photo = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (photo == null) {
            Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A 300 by 100 photo gives side 100 with offsets 100 and 0, which keeps the middle square.
        int side = Math.min(photo.getWidth(), photo.getHeight());
        cropped = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2,
                (photo.getHeight() - side) / 2, side, side);
        startActivity(new Intent(this, PF_MainFun.class));
        // Finishing means Back from the editor does not return to this blank step.
        finish();
    }
}
