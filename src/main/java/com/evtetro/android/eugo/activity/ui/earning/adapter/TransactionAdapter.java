/*
 * Binds each EarnTransactionModel to a row that shows its auxInfo, its time and a signed amount.
 */
package com.evtetro.android.eugo.activity.ui.earning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.data.model.EarnTransactionModel;
import com.evtetro.android.eugo.databinding.ItemTransactionBinding;

public class TransactionAdapter extends ListBaseAdapter<EarnTransactionModel> {

    private Context mContext;

    public TransactionAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemTransactionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ViewBinding binding = holder.getViewBinding();
        EarnTransactionModel item = mDataList.get(position);
        // Rows whose binding is of another type get no text set.
        if (binding instanceof ItemTransactionBinding) {
            ItemTransactionBinding bd = (ItemTransactionBinding) binding;
            bd.typeTxt.setText(item.auxInfo);
            bd.dateTxt.setText(item.time);
            // txType 0 gets a "+" and every other value gets a "-"; for example, txType 1 with
            // txMoney 50 shows "-50". This matches TransactionViewModel's types, where income is 0
            // and withdraw is 1.
            bd.numTxt.setText((item.txType == 0 ? "+" : "-") + item.txMoney);
        }
    }
}
