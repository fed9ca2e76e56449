// Stand-in for me.nereo.multi_image_selector.MultiImageSelectorActivity (MultiImageSelector), called members only.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The image picker: a plain list of the image files in the device's Pictures folder, newest
 * first, each a check box named by its file name, with the paths of default_list checked at the
 * start. Tapping picks or drops a file, up to max_select_count (with one allowed, the new pick
 * replaces the old). 确定 returns the picked absolute paths in select_result with RESULT_OK; it
 * does nothing while none is picked. The camera tile (show_camera) is not offered.
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;

    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp");

    private final ArrayList<String> mSelected = new ArrayList<>();
    private final List<CheckBox> mBoxes = new ArrayList<>();
    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        // Single mode here only caps the picks at one and still waits for 确定, whereas the library
        // returns the image as soon as it is tapped in single mode.
        if (intent.getIntExtra(EXTRA_SELECT_MODE, 1) == MODE_SINGLE) {
            mMaxCount = 1;
        }
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (defaults != null) {
            mSelected.addAll(defaults);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        root.addView(title);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String path : imagePaths()) {
            list.addView(newBox(path));
        }
        if (list.getChildCount() == 0) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            list.addView(empty);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.isEmpty()) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(mSelected));
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    /**
     * The picked paths that are not in the Pictures folder first, then that folder's images,
     * newest first.
     */
    private List<String> imagePaths() {
        List<String> paths = new ArrayList<>();
        for (String path : mSelected) {
            if (new File(path).isFile()) {
                paths.add(path);
            }
        }
        // Only files directly inside the Pictures folder are listed, not those in its subfolders,
        // whereas the library finds images across the device through MediaStore.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<File> images = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && IMAGE_EXTENSIONS.contains(name.substring(Math.max(0, name.lastIndexOf('.'))))) {
                images.add(file);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File image : images) {
            if (!paths.contains(image.getAbsolutePath())) {
                paths.add(image.getAbsolutePath());
            }
        }
        return paths;
    }

    private CheckBox newBox(final String path) {
        final CheckBox box = new CheckBox(this);
        box.setText(new File(path).getName());
        box.setChecked(mSelected.contains(path));
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!box.isChecked()) {
                    mSelected.remove(path);
                } else if (mMaxCount == 1) {
                    for (CheckBox other : mBoxes) {
                        other.setChecked(other == box);
                    }
                    mSelected.clear();
                    mSelected.add(path);
                } else if (mSelected.size() < mMaxCount) {
                    mSelected.add(path);
                } else {
                    box.setChecked(false);
                    Toast.makeText(MultiImageSelectorActivity.this, "最多只能选择" + mMaxCount + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mBoxes.add(box);
        return box;
    }
}
