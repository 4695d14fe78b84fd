/*
 * Shows cities as checkable rows. The selection is kept as two lists, one of city ids and one of
 * city names, seeded from copies of the constructor's arguments. Tapping a row toggles the city in
 * both lists and rebinds all rows. The getters expose the lists themselves, so they reflect every
 * later toggle.
 */
package com.evtetro.android.eugo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.CityModel;
import com.evtetro.android.eugo.databinding.ItemRegionDialogBinding;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class RegionDialogAdapter extends RecyclerView.Adapter<RegionDialogAdapter.ViewHolder> {
    /**
     * The ids and the names are each toggled by their own lookup, so the two lists stay in the
     * same order only if each name matches one id.
     */
    private List<Integer> mSelCityId = new ArrayList<>();
    private List<String> mSelCityName = new ArrayList<>();

    private List<CityModel> mDataList = new ArrayList<>();

    public List<Integer> getmSelCityId() {
        return mSelCityId;
    }

    public List<String> getmSelCityName() {
        return mSelCityName;
    }

    /**
     * Copies the inputs, so toggling never changes the caller's lists; null inputs start empty.
     */
    public RegionDialogAdapter(Context context, final List<CityModel> list, List<Integer> selCityId, List<String> selCityName) {

        if (list != null) {
            mDataList.addAll(list);
        }
        if (selCityId != null) {
            mSelCityId.addAll(selCityId);
        }
        if (selCityName != null) {
            mSelCityName.addAll(selCityName);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRegionDialogBinding binding = ItemRegionDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CityModel model = mDataList.get(position);

        holder.cityName.setText(model.cityName);
        // A selected city gets the highlight colour and a checked box; the others get the 333333
        // text colour.
        holder.cityName.setTextColor(ContextUtil.getContext().getResources().getColor(mSelCityId.indexOf(model.cityId) >= 0 ? R.color.evtetro_color_1_1 : R.color.evtetro_color_text_333333));
        holder.checkBox.setChecked(mSelCityId.indexOf(model.cityId) >= 0);
        holder.itemView.setOnClickListener((v) -> {
            // index is an int, so remove takes the int overload and drops the entry at that
            // position rather than a matching value.
            int index = mSelCityId.indexOf(model.cityId);
            if (index >= 0) {
                mSelCityId.remove(index);
            } else {
                mSelCityId.add(model.cityId);
            }

            index = mSelCityName.indexOf(model.cityName);
            if (index >= 0) {
                mSelCityName.remove(index);
            } else {
                mSelCityName.add(model.cityName);
            }

            // Rebinds every row so the colours and checkboxes follow the new selection.
            notifyDataSetChanged();

        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends BaseViewHolder {
        TextView cityName;
        CheckBox checkBox;

        public ViewHolder(ItemRegionDialogBinding binding) {
            super(binding);
            cityName = binding.cityName;
            checkBox = binding.check;
        }
    }

}
