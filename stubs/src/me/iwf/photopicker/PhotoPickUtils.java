/*
 * Stand-in for PhotoPicker (me.iwf.photopicker): one call to start a pick and one to read its
 * result in onActivityResult (see PhotoPicker for how the pick runs).
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPickUtils {

    public interface PickHandler {
        /**
         * The paths of the picked pictures' copies, at least one.
         */
        void onPickSuccess(ArrayList<String> photos);

        void onPickFail(String error);

        void onPickCancle();

        /**
         * Back from a picture preview; the stand-in opens no preview, so this is never called.
         */
        void onPreviewBack(ArrayList<String> photos);
    }

    /**
     * Opens the picker for at most maxCount pictures; the answer comes to activity's
     * onActivityResult. The system picker has no camera button and cannot show an earlier choice,
     * so showCamera and selected change nothing: the result holds only the pictures picked now.
     */
    public static void startPick(Activity activity, boolean showGif, boolean showCamera, int maxCount,
                                 ArrayList<String> selected) {
        PhotoPicker.builder()
                .setPhotoCount(maxCount)
                .setShowGif(showGif)
                .start(activity);
    }

    /**
     * Hands a pick's result to handler; results of other requests are ignored.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, PickHandler handler) {
        if (requestCode != PhotoPicker.REQUEST_CODE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            handler.onPickCancle();
            return;
        }
        ArrayList<String> photos = data == null ? null : data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (photos != null && !photos.isEmpty()) {
            handler.onPickSuccess(photos);
        } else {
            String error = data == null ? null : data.getStringExtra(PhotoPicker.KEY_ERROR);
            handler.onPickFail(error != null ? error : "没有选中图片");
        }
    }
}
