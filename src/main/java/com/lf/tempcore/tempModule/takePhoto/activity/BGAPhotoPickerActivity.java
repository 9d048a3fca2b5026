/*
 * Is started through IntentBuilder, which stores the maximum count and any preselected paths as
 * extras. onCreate reads those extras, sets up a three-column grid, and starts a background thread
 * that queries MediaStore. The query result is posted back to the main thread and fills photos.
 * Each tap goes through toggle, which edits selected and redraws the grid. Confirm returns
 * selected under the same extra key, which getSelectedPhotos reads back from the result intent.
 */
package com.lf.tempcore.tempModule.takePhoto.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Album picker: shows the device's images newest first; tapping marks up to maxChooseCount of
 * them, and the confirm button returns their file paths (getSelectedPhotos).
 */
public class BGAPhotoPickerActivity extends Activity {
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    /**
     * The same key carries the preselected paths in and the chosen paths out.
     */
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";

    private final List<String> photos = new ArrayList<>();
    /**
     * Kept in tap order; a photo's index plus one is shown as its badge number.
     */
    private ArrayList<String> selected;
    private int maxChooseCount;
    private TextView confirmView;
    private TextView emptyView;
    private PhotoAdapter adapter;

    /**
     * Returns null when the result carries no intent, for example after back was pressed.
     */
    public static ArrayList<String> getSelectedPhotos(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder maxChooseCount(int count) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, count);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
            return this;
        }

        /** The only caller passes false: thumbnails load while the grid scrolls. */
        public IntentBuilder pauseOnScroll(boolean pause) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tempcore_photo_picker);
        // A missing, zero or negative count becomes 1, which means single choice.
        maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        // Copied so that taps never change the caller's list.
        selected = given == null ? new ArrayList<>() : new ArrayList<>(given);

        confirmView = findViewById(R.id.tv_right);
        emptyView = findViewById(R.id.tv_empty);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        confirmView.setOnClickListener(v -> {
            if (selected.isEmpty()) {
                return;
            }
            Intent result = new Intent();
            result.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected);
            setResult(RESULT_OK, result);
            finish();
        });
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoAdapter();
        list.setAdapter(adapter);
        updateConfirm();
        loadPhotos();
    }

    private void loadPhotos() {
        // The query runs on a worker thread so it does not block the UI; the handler brings the
        // result back to the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final List<String> found = new ArrayList<>();
            String[] columns = {MediaStore.Images.Media.DATA};
            // Sorting by DATE_ADDED DESC puts the newest images first. try-with-resources closes
            // the cursor, and a null cursor simply ends the loop.
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose file no longer exists on disk are dropped.
                    if (path != null && new File(path).isFile()) {
                        found.add(path);
                    }
                }
            } catch (RuntimeException e) {
                // no readable album: the empty view shows
            }
            main.post(() -> {
                // If the activity is already finishing when the result arrives, its views are left
                // untouched.
                if (isFinishing()) {
                    return;
                }
                photos.clear();
                photos.addAll(found);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    private void updateConfirm() {
        // The label shows the selected count against the maximum, for example "(2/9)". The button
        // is disabled while nothing is selected.
        confirmView.setText("确定(" + selected.size() + "/" + maxChooseCount + ")");
        confirmView.setEnabled(!selected.isEmpty());
    }

    private void toggle(String path) {
        // Tapping a selected photo deselects it. The badge numbers of later photos shift down,
        // which is why the whole grid is redrawn.
        if (selected.remove(path)) {
            updateConfirm();
            adapter.notifyDataSetChanged();
            return;
        }
        // In single-choice mode a new tap replaces the previous choice instead of hitting the
        // limit.
        if (maxChooseCount == 1) {
            selected.clear();
        } else if (selected.size() >= maxChooseCount) {
            android.widget.Toast.makeText(this, "最多选择" + maxChooseCount + "张图片", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        selected.add(path);
        updateConfirm();
        adapter.notifyDataSetChanged();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tempcore_item_photo, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String path = photos.get(position);
            ImageView image = holder.itemView.findViewById(R.id.iv_image);
            TextView check = holder.itemView.findViewById(R.id.tv_check);
            ImageLoader.load(path, image);
            int index = selected.indexOf(path);
            check.setText(index >= 0 ? String.valueOf(index + 1) : "");
            // The listener is set on every bind because a recycled holder can show a different
            // path.
            holder.itemView.setOnClickListener(v -> toggle(path));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
