/*
 * Shows music tracks with cover, name, singer, formatted duration, a collect star and a wave view
 * that is visible only on the row at mSelectIndex. Clicks go to the shared list click listener
 * with the row position: type 1 for a row tap, type 2 for the star. A row tap on the row that is
 * already selected sends nothing. setmSelectIndex stores the new index and rebinds all rows. The
 * starting index of -1 matches no row, so no wave shows until an index is set.
 */
package com.evtetro.android.eugo.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.MusicModel;
import com.evtetro.android.eugo.databinding.ItemMusicListBinding;
import com.evtetro.android.eugo.util.DateManageUtil;
import com.evtetro.android.util.ImageUtil;

public class MusicListAdapter extends ListBaseAdapter<MusicModel> {
    private Context mContext;
    private int mSelectIndex = -1;

    public MusicListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemMusicListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ViewBinding viewBinding = holder.getViewBinding();
        if (viewBinding instanceof ItemMusicListBinding) {
            ItemMusicListBinding binding = (ItemMusicListBinding) viewBinding;
            final MusicModel model = mDataList.get(position);
            ImageUtil.loadToImageView(model.musicCoverUrl, binding.musicCover);
            binding.musicName.setText(model.musicName);
            binding.musicAuth.setText(model.singerName);
            // The duration is multiplied by 1000 before formatting, so a stored 90 is passed to
            // formatTime as 90000.
            binding.musicTime.setText(DateManageUtil.formatTime(model.musicDuration * 1000));
            // Only isCollect equal to 1 picks the yellow star; 0 or any other value picks the
            // black one.
            binding.musicCollect.setImageDrawable(mContext.getResources()
                    .getDrawable(model.isCollect == 1 ? R.drawable.ic_news_star_yellow : R.drawable.ic_news_star_black, null));
            // GONE as well as VISIBLE is set on each bind, so a recycled row cannot keep a wave
            // from the row it showed before.
            binding.waveView.setVisibility(position == mSelectIndex ? View.VISIBLE : View.GONE);
            // position is captured at bind time; the check lets a tap on the current row pass
            // without any callback.
            binding.itemView.setOnClickListener(view -> {
                if (mSelectIndex != position) {
                    doCallback(view, 1, position);
                }
            });

            // The star click is not tied to the selection, so it fires on every row, the selected
            // one included.
            binding.musicCollect.setOnClickListener(view -> {
                doCallback(view, 2, position);
            });
        }

    }

    private void doCallback(View view, int type, int pos) {
        if (onListClickListener != null) {
            onListClickListener.onClick(view, type, pos);
        }
    }

    /**
     * Rebinds all rows so the wave leaves the old row and appears on the new one; -1 hides it
     * everywhere.
     */
    public void setmSelectIndex(int position) {
        this.mSelectIndex = position;
        notifyDataSetChanged();
    }
}
