/*
 * Stand-in for the image selector library (not served here): the system picker chooses the
 * image, which is copied to a file (and cropped when asked).
 */
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ISListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                ArrayList<String> result = new ArrayList<>();
                result.add(save(this, BitmapFactory.decodeStream(in), getIntent()));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    /**
     * Writes the image as a JPEG under the cache; with needCrop it is first cut to the crop's
     * aspect from the middle and scaled to its output size.
     */
    static String save(Activity activity, Bitmap bitmap, Intent request) throws IOException {
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        if (request.getBooleanExtra("needCrop", false)) {
            int[] crop = request.getIntArrayExtra("crop");
            int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * crop[0] / crop[1]);
            int height = width * crop[1] / crop[0];
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            bitmap = Bitmap.createScaledBitmap(bitmap, crop[2], crop[3], true);
        }
        File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "img_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
