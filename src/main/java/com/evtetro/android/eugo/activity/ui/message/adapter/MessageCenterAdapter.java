/*
 * Feeds a list of message-center rows whose views come from ItemMessageCenterBinding. getLayoutId
 * inflates one row per holder, and onBindItemHolder fills the row and wires its clicks. Every
 * click goes through doCallback to the inherited onListClickListener, with a type code and the row
 * position.
 */
package com.evtetro.android.eugo.activity.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.data.model.Banner;
import com.evtetro.android.eugo.databinding.ItemMessageCenterBinding;
import com.evtetro.android.util.ImageUtil;

public class MessageCenterAdapter extends ListBaseAdapter<Banner> {

    private Context mContext;

    public MessageCenterAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row layout params from the parent without attaching
        // it, and leaves attaching to the list.
        return ItemMessageCenterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        ViewBinding viewBinding = holder.getViewBinding();
        // The cast is guarded, so a holder carrying any other binding type gets only the whole-row
        // click below.
        if (viewBinding instanceof ItemMessageCenterBinding) {
            ItemMessageCenterBinding binding = (ItemMessageCenterBinding) viewBinding;
            // Row content is set from constants here rather than from mDataList, so each row shows
            // the same image and text.
            ImageUtil.loadToImageView("https://lmg.jj20.com/up/allimg/1114/062621110J7/210626110J7-10-1200.jpg", binding.headerImg);
            binding.authorName.setText("Alex");
            binding.mutualAttention.setVisibility(View.VISIBLE);
            binding.time.setText("10:29");
            binding.contentTxt.setText("Amino acids are fne, safe, healthy, and not....");

            // Type codes the listener sees are 1 for the whole row, 2 for the top button and 3 for
            // the delete button; position is the value captured at bind time.
            binding.btnTop.setOnClickListener(v -> {
                doCallback(v, 2, position);
            });
            binding.btnDelete.setOnClickListener(v -> {
                doCallback(v, 3, position);
            });
        }
        holder.itemView.setOnClickListener(v -> {
            doCallback(v, 1, position);
        });
    }

    /**
     * Clicks are dropped when no listener is registered.
     */
    private void doCallback(View v, int type, int position) {
        if (onListClickListener != null) {
            onListClickListener.onClick(v, type, position);
        }
    }
}
