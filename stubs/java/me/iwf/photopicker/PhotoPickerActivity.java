// Stand-in for the PhotoPicker library's gallery screen: no gallery can be had here, so it answers
// RESULT_CANCELED at once.
package me.iwf.photopicker;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("PhotoPicker", "no gallery: cancelled");
        setResult(RESULT_CANCELED);
        finish();
    }
}
