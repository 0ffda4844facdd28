// A small replacement of the Matisse image picker (not served by any registry), written from the
// app's calls: lists the image files under the shared Pictures and DCIM folders (newest first),
// lets the user choose up to maxSelectable of them or take a new photo, and returns the choice
// (see Matisse.obtainPathResult / obtainResult). Layout: res/layout/matisse_activity.xml.
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.norravio.xibaoshangcheng.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends AppCompatActivity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final String STATE_CAPTURE_FILE = "capture_file";
    private static final int REQUEST_CAPTURE = 24;
    /** How deep the folder scan goes below Pictures / DCIM. */
    private static final int SCAN_DEPTH = 4;

    private SelectionCreator spec;
    private final List<File> images = new ArrayList<>();
    private final List<File> selected = new ArrayList<>();
    private GridView grid;
    private TextView empty;
    private Button apply;
    private ImageAdapter adapter;
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionCreator.current();
        if (spec != null && spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);
        if (spec == null) {
            // Started without Matisse.from(...).forResult(...), e.g. after the process was killed.
            finish();
            return;
        }
        setRequestedOrientation(spec.orientation);
        setContentView(R.layout.matisse_activity);
        if (savedInstanceState != null && savedInstanceState.getString(STATE_CAPTURE_FILE) != null) {
            captureFile = new File(savedInstanceState.getString(STATE_CAPTURE_FILE));
        }
        grid = findViewById(R.id.matisse_grid);
        empty = findViewById(R.id.matisse_empty);
        apply = findViewById(R.id.matisse_apply);
        Button capture = findViewById(R.id.matisse_capture);
        capture.setVisibility(spec.capture && spec.captureStrategy != null ? View.VISIBLE : View.GONE);
        capture.setOnClickListener(v -> startCapture());
        apply.setOnClickListener(v -> finishWith(selected));
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setEmptyView(empty);
        // A tap on a cell chooses or unchooses the image at once; this stub has no album list and
        // no preview screen, both of which Matisse has.
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        updateApply();
        // Unlike Matisse, which lists images by querying the MediaStore, this stub walks the files
        // in the shared Pictures and DCIM folders on a plain thread, up to four folder levels
        // below each, so images kept anywhere else never appear.
        new Thread(() -> {
            List<File> found = scan();
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    images.clear();
                    images.addAll(found);
                    empty.setText("没有找到图片");
                    adapter.notifyDataSetChanged();
                }
            });
        }).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString(STATE_CAPTURE_FILE, captureFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE || captureFile == null) {
            return;
        }
        if (resultCode == RESULT_OK && captureFile.length() > 0) {
            if (spec.captureStrategy.isPublic) {
                MediaScannerConnection.scanFile(this, new String[]{captureFile.getAbsolutePath()}, null, null);
            }
            finishWith(Collections.singletonList(captureFile));
        } else {
            captureFile.delete();
            captureFile = null;
        }
    }

    private void toggle(File file) {
        // A chosen image is unchosen; with one allowed, a new tap replaces the choice.
        if (!selected.remove(file)) {
            if (spec.maxSelectable == 1) {
                selected.clear();
                selected.add(file);
            } else if (selected.size() >= spec.maxSelectable) {
                Toast.makeText(this, "最多只能选择" + spec.maxSelectable + "张图片", Toast.LENGTH_SHORT).show();
            } else {
                selected.add(file);
            }
        }
        adapter.notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        apply.setEnabled(!selected.isEmpty());
        apply.setText("确定(" + selected.size() + "/" + spec.maxSelectable + ")");
    }

    private void finishWith(List<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            uris.add(Uri.fromFile(file));
            paths.add(file.getAbsolutePath());
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Hands a new file in the capture folder to the camera app through the FileProvider. */
    private void startCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        CaptureStrategy strategy = spec.captureStrategy;
        File base = strategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = strategy.directory == null ? base : new File(base, strategy.directory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Toast.makeText(this, "无法创建图片目录", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        captureFile = new File(dir, name);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, strategy.authority, captureFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /** Image files of the chosen types under Pictures and DCIM, newest first. */
    private List<File> scan() {
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), SCAN_DEPTH, found);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), SCAN_DEPTH, found);
        Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return found;
    }

    private void collect(File dir, int depth, List<File> found) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                if (depth > 0) {
                    collect(child, depth - 1, found);
                }
            } else if (child.length() > 0 && isChosenType(child.getName())) {
                found.add(child);
            }
        }
    }

    private boolean isChosenType(String name) {
        for (MimeType type : spec.mimeTypes) {
            if (type.matches(name)) {
                return true;
            }
        }
        return false;
    }

    /** One square cell per image, with a check box that shows whether it is chosen. */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public File getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int side = grid.getColumnWidth();
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                CheckBox check = new CheckBox(MatisseActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            cell.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
                    side > 0 ? side : GridView.LayoutParams.WRAP_CONTENT));
            File file = images.get(position);
            ((CheckBox) cell.getChildAt(1)).setChecked(selected.contains(file));
            spec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (side * spec.thumbnailScale),
                    (ImageView) cell.getChildAt(0), Uri.fromFile(file));
            return cell;
        }
    }
}
