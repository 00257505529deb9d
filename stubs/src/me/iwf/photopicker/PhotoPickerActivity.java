/*
 * Stand-in for PhotoPicker (me.iwf.photopicker): a see-through activity with no view of its own
 * (declare it in the manifest with a translucent theme, e.g.
 * <activity android:name="me.iwf.photopicker.PhotoPickerActivity"
 *     android:theme="@android:style/Theme.Translucent.NoTitleBar"/>). It opens the system picture
 * picker, copies the chosen pictures into getFilesDir()/photopicker/<time>/<name> and returns their
 * paths (see PhotoPicker).
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_SYSTEM_PICKER = 1;

    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxCount = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1));
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (!getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false)) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
        }
        if (mMaxCount > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(pick, REQUEST_SYSTEM_PICKER);
        } catch (ActivityNotFoundException e) {
            finishWithError("没有可以选择图片的应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            finishWithError("没有选中图片");
            return;
        }
        // The result lists paths of copies in this app's files folder, while the library returns
        // the paths the pictures already have on the device.
        File folder = new File(new File(getFilesDir(), "photopicker"), String.valueOf(System.currentTimeMillis()));
        ArrayList<String> paths = new ArrayList<>();
        try {
            // The system picker cannot cap how many pictures are chosen, so any picture beyond
            // mMaxCount is dropped here without a word to the user; the library's own picture grid
            // instead stops the user from selecting more than the maximum.
            for (int i = 0; i < uris.size() && i < mMaxCount; i++) {
                paths.add(copy(uris.get(i), folder, i).getAbsolutePath());
            }
        } catch (IOException | SecurityException e) {
            finishWithError("图片读取失败");
            return;
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private File copy(Uri uri, File folder, int index) throws IOException {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File target = new File(folder, displayName(uri, index));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return target;
    }

    /**
     * The picture's own file name where the provider tells it, else one made from its position.
     */
    private String displayName(Uri uri, int index) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                name = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.isEmpty() || name.contains("/")) {
            name = "photo_" + index + ".jpg";
        }
        return name;
    }

    private void finishWithError(String message) {
        Intent result = new Intent();
        result.putExtra(PhotoPicker.KEY_ERROR, message);
        setResult(RESULT_OK, result);
        finish();
    }
}
