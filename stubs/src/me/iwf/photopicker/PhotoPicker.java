/*
 * Stand-in for PhotoPicker (me.iwf.photopicker): picks pictures through the system's picture
 * picker. builder()...start(activity) opens PhotoPickerActivity, which lets the user choose in the
 * system picker (Intent.ACTION_GET_CONTENT, image/*), copies each chosen picture into the app's
 * files folder (getFilesDir()/photopicker/...) and answers the activity's onActivityResult with
 * requestCode REQUEST_CODE and the copies' paths under KEY_SELECTED_PHOTOS.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {

    public static final int REQUEST_CODE = 233;

    /** ArrayList<String> of the picked pictures' file paths, in the result of a pick. */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /** A message saying why the pick failed, in a RESULT_OK result without pictures. */
    public static final String KEY_ERROR = "PICK_ERROR";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int mPhotoCount = 9;
        private boolean mShowGif = false;

        /**
         * At most photoCount pictures are picked; above 1 the system picker allows several.
         */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.mPhotoCount = photoCount;
            return this;
        }

        /**
         * false leaves GIF pictures out of the choice.
         */
        public PhotoPickerBuilder setShowGif(boolean showGif) {
            this.mShowGif = showGif;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, mPhotoCount);
            intent.putExtra(EXTRA_SHOW_GIF, mShowGif);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
