// Stand-in for the yuyh image selector's com.yuyh.library.imgsel.ImgSelActivity: a grid of the image files in
// external storage (its top folder, DCIM and Pictures two levels deep), newest first. Taps select (one, or up to
// maxNum), the button returns RESULT_OK with the paths under "result". No camera tile.
// Views (built in code): the grid has id android.R.id.list (adapter item = path), the button android.R.id.button1.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImgSelActivity extends Activity {
    private static ImgSelConfig sConfig;
    protected ImgSelConfig mConfig;
    private final List<String> mImages = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private Button mBtnSubmit;
    private BaseAdapter mAdapter;

    /** The config is kept here, not in the Intent, since its loader holds the caller. */
    public static void startActivity(Fragment fragment, ImgSelConfig config, int requestCode) {
        sConfig = config;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ImgSelActivity.class), requestCode);
    }

    protected ImgSelConfig config() {
        return sConfig != null ? sConfig : new ImgSelConfig.Builder(this, null).build();
    }

    /** Sets the result for the chosen paths. */
    protected void deliver(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = config();
        if (mConfig.statusBarColor != 0 && Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(mConfig.statusBarColor);
        }
        findImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(mConfig.title);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mBtnSubmit = new Button(this);
        mBtnSubmit.setId(android.R.id.button1);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.isEmpty()) {
                    deliver(new ArrayList<>(mSelected));
                    finish();
                }
            }
        });
        bar.addView(mBtnSubmit);
        root.addView(bar);

        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setId(android.R.id.list);
        grid.setNumColumns(3);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public Object getItem(int position) {
                return mImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(ImgSelActivity.this);
                iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = mImages.get(position);
                boolean selected = mSelected.contains(path);
                // A chosen image is dimmed and framed.
                iv.setAlpha(selected ? 0.5f : 1f);
                iv.setBackgroundColor(selected ? Color.BLUE : Color.TRANSPARENT);
                iv.setPadding(6, 6, 6, 6);
                // The library draws every thumbnail through the configured ImageLoader. This stub
                // decodes a scaled thumbnail itself when no loader is set.
                if (mConfig.loader != null) {
                    mConfig.loader.displayImage(ImgSelActivity.this, path, iv);
                } else {
                    iv.setImageBitmap(thumbnail(path, size));
                }
                return iv;
            }
        };
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(mImages.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateButton();
    }

    private void toggle(String path) {
        if (!mSelected.remove(path)) {
            if (!mConfig.multiSelect) mSelected.clear();
            if (mSelected.size() < mConfig.maxNum) {
                mSelected.add(path);
            } else {
                Toast.makeText(this, "最多选择" + mConfig.maxNum + "张图片", Toast.LENGTH_SHORT).show();
            }
        }
        mAdapter.notifyDataSetChanged();
        updateButton();
    }

    private void updateButton() {
        mBtnSubmit.setText(mConfig.multiSelect ? "确定(" + mSelected.size() + "/" + mConfig.maxNum + ")" : "确定");
        mBtnSubmit.setEnabled(!mSelected.isEmpty());
    }

    /**
     * The library lists images from the MediaStore image table. This stub walks storage folders
     * instead, so files the media scanner has not indexed also appear, and dot-named folders are
     * skipped.
     */
    private void findImages() {
        Set<String> found = new LinkedHashSet<>();
        collect(Environment.getExternalStorageDirectory(), 0, found);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 2, found);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 2, found);
        mImages.addAll(found);
        Collections.sort(mImages, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                long diff = new File(b).lastModified() - new File(a).lastModified();
                return diff != 0 ? (diff > 0 ? 1 : -1) : a.compareTo(b);
            }
        });
    }

    /** Image files in dir, and in its sub-folders down to depth more levels. */
    private static void collect(File dir, int depth, Set<String> out) {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                if (depth > 0 && !f.getName().startsWith(".")) collect(f, depth - 1, out);
            } else if (f.getName().toLowerCase(Locale.US).matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                out.add(f.getAbsolutePath());
            }
        }
    }

    /** Decodes path scaled down to about size pixels, used when no ImageLoader is given. */
    private static android.graphics.Bitmap thumbnail(String path, int size) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= size && o.outHeight / (o.inSampleSize * 2) >= size) {
            o.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, o);
    }
}
