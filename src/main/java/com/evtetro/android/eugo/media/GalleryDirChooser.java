/*
 * Shows a drop-down list of media folders under an anchor view and lets the user pick one. Tapping
 * the anchor toggles a popup, and before each opening the folder list is copied fresh from
 * MediaStorage into the adapter. Each row shows a folder's name, file count and a thumbnail
 * requested from ThumbnailGenerator. Tapping a row closes the popup and passes that folder to
 * MediaStorage.setCurrentDir.
 */
package com.evtetro.android.eugo.media;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.databinding.ItemAlbumPopupwindowBinding;
import com.evtetro.android.eugo.databinding.MeidaPpwContainerGalleryDirBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of media folders under the anchor view; tapping the anchor opens or closes it,
 * and picking a folder makes it MediaStorage's current dir.
 */
public class GalleryDirChooser {
    private final View mAnchor;
    private final ThumbnailGenerator mThumbnailGenerator;
    private final MediaStorage mMediaStorage;
    private final PopupWindow mPopupWindow;
    /**
     * Single adapter for the popup's list; notifyDirsChanged swaps its list.
     */
    private final DirAdapter mAdapter = new DirAdapter();

    public GalleryDirChooser(Context context, View anchor, ThumbnailGenerator thumbnailGenerator,
                             MediaStorage mediaStorage) {
        mAnchor = anchor;
        mThumbnailGenerator = thumbnailGenerator;
        mMediaStorage = mediaStorage;
        MeidaPpwContainerGalleryDirBinding binding =
                MeidaPpwContainerGalleryDirBinding.inflate(LayoutInflater.from(context));
        binding.getRoot().setLayoutManager(new LinearLayoutManager(context));
        binding.getRoot().setAdapter(mAdapter);
        // Full width, height fitted to the rows, and focusable (last argument), so the popup takes
        // focus while shown.
        mPopupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with focusable, this lets a touch outside the popup dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mAnchor.setOnClickListener(v -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else {
                // Refreshed before every show, so folders added since the last opening appear.
                notifyDirsChanged();
                mPopupWindow.showAsDropDown(mAnchor);
            }
        });
    }

    /**
     * Reloads the folder list from MediaStorage.
     */
    public void notifyDirsChanged() {
        // Copies the list so later changes to MediaStorage's list do not reach the adapter until
        // the next reload.
        mAdapter.mDirs = new ArrayList<>(mMediaStorage.getDirs());
        mAdapter.notifyDataSetChanged();
    }

    private class DirAdapter extends RecyclerView.Adapter<DirAdapter.Holder> {
        private List<MediaDir> mDirs = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemAlbumPopupwindowBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MediaDir dir = mDirs.get(position);
            holder.binding.name.setText(dir.dirName);
            holder.binding.count.setText(String.valueOf(dir.fileCount));
            // Rows are recycled: clearing the image and tag first keeps a previous folder's
            // thumbnail from showing here.
            holder.binding.image.setImageDrawable(null);
            holder.binding.image.setTag(null);
            if (dir.thumbnailUrl != null) {
                // The key is stored on the ImageView so the callback can check that the row still
                // shows this folder.
                String key = ThumbnailGenerator.generateKey(dir.type, dir.thumbnailUrl);
                holder.binding.image.setTag(key);
                mThumbnailGenerator.generateThumbnail(dir.type, dir.thumbnailUrl, (k, bitmap) -> {
                    // Drops late results. If the row was rebound from folder A to folder B before
                    // A's thumbnail arrived, the tag holds B's key and A's bitmap is ignored.
                    if (k.equals(holder.binding.image.getTag())) {
                        holder.binding.image.setImageBitmap(bitmap);
                    }
                });
            }
            holder.binding.llBg.setOnClickListener(v -> {
                mPopupWindow.dismiss();
                // dir is the folder captured when this row was bound, not a position looked up at
                // click time.
                mMediaStorage.setCurrentDir(dir);
            });
        }

        @Override
        public int getItemCount() {
            return mDirs.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemAlbumPopupwindowBinding binding;

            Holder(ItemAlbumPopupwindowBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
