/*
 * Shows gallery media in a four-column RecyclerView grid and passes a tapped item to MediaStorage.
 * The constructor sets up the grid and registers MediaStorage's data-update listener. That
 * listener refills the grid only while no dir or the all-media dir is current, and always tells
 * the dir chooser to refresh. changeMediaDir swaps in another dir's list and scrolls to the top.
 * Each bound cell asks ThumbnailGenerator for its image and tags the image view with the thumbnail
 * key, so a late result for a recycled cell is dropped.
 */
package com.evtetro.android.eugo.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.databinding.ItemGalleryMediaBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Four-column grid of the current dir's media; tapping an item reports it through MediaStorage.
 * Shows all media until a dir is picked, and refreshes the dir chooser whenever data arrives.
 */
public class GalleryMediaChooser {
    /**
     * ThumbnailGenerator divides the screen width by 4 on its own for photo thumbnails, so
     * changing this alone leaves thumbnails sized for four columns.
     */
    private static final int SPAN_COUNT = 4;

    private final RecyclerView mRecyclerView;
    private final GalleryDirChooser mDirChooser;
    private final MediaStorage mMediaStorage;
    private final ThumbnailGenerator mThumbnailGenerator;
    private final MediaAdapter mAdapter = new MediaAdapter();

    public GalleryMediaChooser(RecyclerView recyclerView, GalleryDirChooser dirChooser,
                               MediaStorage mediaStorage, ThumbnailGenerator thumbnailGenerator) {
        mRecyclerView = recyclerView;
        mDirChooser = dirChooser;
        mMediaStorage = mediaStorage;
        mThumbnailGenerator = thumbnailGenerator;
        mRecyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), SPAN_COUNT));
        mRecyclerView.setAdapter(mAdapter);
        // MediaStorage holds a single update listener, so this replaces any listener set earlier.
        // MediaStorage posts updates to the main thread, so the adapter is touched there.
        mMediaStorage.setOnMediaDataUpdateListener(data -> {
            MediaDir current = mMediaStorage.getCurrentDir();
            // While a folder dir is current, an update leaves the grid on that folder's earlier
            // list rather than jumping back to all media.
            if (current == null || current.id == MediaStorage.ALL_DIR_ID) {
                mAdapter.setData(data);
            }
            mDirChooser.notifyDirsChanged();
        });
    }

    /**
     * Shows the media of dir from the top.
     */
    public void changeMediaDir(MediaDir dir) {
        // getMedias gives an empty list for a dir it does not know, so the grid shows nothing
        // instead of failing.
        mAdapter.setData(mMediaStorage.getMedias(dir));
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Rounds to the nearest second, then splits into minutes and seconds. For example, 61,500 ms
     * rounds to 62 s and prints 01:02, and 499 ms prints 00:00. Minutes are not capped at 59, so
     * 3,600,000 ms prints 60:00.
     */
    private static String formatDuration(long millis) {
        long seconds = Math.round(millis / 1000f);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {
        private List<MediaInfo> mData = new ArrayList<>();

        void setData(List<MediaInfo> data) {
            // Copying means later changes to the caller's list, such as the lists MediaStorage
            // keeps, cannot change the item count behind the adapter's back between notifications.
            mData = new ArrayList<>(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemGalleryMediaBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MediaInfo info = mData.get(position);
            boolean video = info.type == MediaStorage.TYPE_VIDEO;
            holder.binding.durationLayoput.setVisibility(video ? View.VISIBLE : View.GONE);
            holder.binding.draftDuration.setText(video ? formatDuration(info.duration) : "");
            String key = ThumbnailGenerator.generateKey(info.type, info.filePath);
            // The tag is set before the request because a cached thumbnail comes back
            // synchronously inside generateThumbnail, and the check in the callback must already
            // match.
            holder.binding.draftThumbnail.setTag(key);
            // Clears the old image so a recycled cell does not show another file's thumbnail while
            // this one loads.
            holder.binding.draftThumbnail.setImageDrawable(null);
            // The callback runs either at once from the cache or later on the main thread. If the
            // cell was rebound to another file in the meantime, its tag no longer equals k and the
            // result is ignored. A null bitmap for the matching key leaves the cell empty.
            mThumbnailGenerator.generateThumbnail(info.type, info.filePath, (k, bitmap) -> {
                if (k.equals(holder.binding.draftThumbnail.getTag())) {
                    holder.binding.draftThumbnail.setImageBitmap(bitmap);
                }
            });
            // The listener captures this bind's info, so rebinding the cell also replaces what a
            // tap reports.
            holder.itemView.setOnClickListener(v -> mMediaStorage.setCurrentDisplayMediaData(info));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemGalleryMediaBinding binding;

            Holder(ItemGalleryMediaBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
