/*
 * Binds membership plans into rows showing each plan's name, time text and price. The row whose
 * memId equals selectedId gets a highlighted background. selectedId starts at -1, so no plan is
 * highlighted until setSelectedId is called, and that setter does not refresh the rows.
 */
package com.alredex.vocalremover.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alredex.vocalremover.R;

import listadapter.BaseListAdapter;

import response.MembershipResponse;

public class MembershipAdapter extends BaseListAdapter<MembershipResponse.MembershipData.MembershipPlan, BaseViewHolder> {

    public int selectedId = -1;

    public MembershipAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, MembershipResponse.MembershipData.MembershipPlan item) {
        LinearLayout membershipView = holder.getView(R.id.u0);
        TextView timeView = holder.getView(R.id.B1);
        TextView nameView = holder.getView(R.id.A1);
        TextView priceView = holder.getView(R.id.E1);
        nameView.setText(item.getName());
        timeView.setText(item.memTime);
        priceView.setText("¥ " + item.getPrice());
        // Every bind sets one of the two backgrounds, so a recycled row never keeps the previous
        // plan's highlight.
        if (selectedId == item.memId){
            membershipView.setBackgroundResource(R.drawable.f);
        }else {
            membershipView.setBackgroundResource(R.drawable.e);
        }
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }
}
