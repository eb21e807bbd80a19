// Stand-in for the PhotoPicker library, which can't be had here: the builder logs (tag "PhotoPicker")
// its options and starts the PhotoPickerActivity stand-in for REQUEST_CODE.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class PhotoPicker {

    public static final int REQUEST_CODE = 233;

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {

        private final Intent mIntent = new Intent();

        public PhotoPickerBuilder setPhotoCount(int count) {
            mIntent.putExtra("MAX_COUNT", count);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean show) {
            mIntent.putExtra("SHOW_CAMERA", show);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean show) {
            mIntent.putExtra("SHOW_GIF", show);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean enabled) {
            mIntent.putExtra("PREVIEW_ENABLED", enabled);
            return this;
        }

        public void start(Activity activity) {
            Log.i("PhotoPicker", "start " + mIntent.getExtras());
            mIntent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(mIntent, REQUEST_CODE);
        }
    }
}
