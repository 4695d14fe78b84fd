/*
 * Fills a grid of MeItem entries, each with an icon and a title, and reports taps to the inherited
 * listener together with the tapped item.
 */
package com.evtetro.android.eugo.activity.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.data.model.MeItem;
import com.evtetro.android.eugo.databinding.ItemMeGridBinding;
import com.evtetro.android.util.ImageUtil;

public class MeAdapter extends ListBaseAdapter<MeItem> {


    public MeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int type) {
        return ItemMeGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }


    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        MeItem item = mDataList.get(position);

        ViewBinding viewBinding = holder.getViewBinding();

        if(viewBinding instanceof ItemMeGridBinding){
            ItemMeGridBinding binding = (ItemMeGridBinding) viewBinding;
            ImageUtil.loadToImageView(item.getImage(),binding.icon);
            binding.nameTxt.setText(item.getTitle());
        }
        // Set on every row's root, outside the type check. It passes item.getId() where other
        // adapters pass a position, plus the MeItem itself, so the listener tells entries apart by
        // id rather than by place in the list.
        holder.getViewBinding().getRoot().setOnClickListener(view -> {
            doCallback(view,item.getId(),item);
        });
    }

    /**
     * pos holds whatever the caller passes; in this adapter that is the item id.
     */
    private void doCallback(View view, int pos, Object param){
        if(null != onListClickListener){
            onListClickListener.onClick(view,pos,param);
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in mDataList, with no extra rows.
        return mDataList.size();
    }
}
