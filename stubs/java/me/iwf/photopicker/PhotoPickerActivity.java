// Stand-in for the PhotoPicker library's gallery screen: no gallery can be had here, so it answers
// as a user with one choice would, with the device's own pictures: the newest image files (judged
// by name) in the public Pictures folder, at most MAX_COUNT, as RESULT_OK with KEY_SELECTED_PHOTOS;
// RESULT_CANCELED when the folder holds none.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] images = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                return file.isFile() && type != null && type.startsWith("image/");
            }
        });
        ArrayList<String> photos = new ArrayList<String>();
        if (images != null) {
            Arrays.sort(images, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            int count = Math.min(images.length, getIntent().getIntExtra("MAX_COUNT", 1));
            for (int i = 0; i < count; i++) {
                photos.add(images[i].getPath());
            }
        }
        Log.i("PhotoPicker", "picked " + photos + " from " + folder);
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        }
        finish();
    }
}
