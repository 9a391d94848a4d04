/*
 * Lists builders as checkbox rows and reports taps to an OnClick callback by adapter position. A
 * permanently selected builder gets a checked row faded to 30% alpha that is neither clickable nor
 * focusable. Any other builder gets a full-opacity row whose icon follows its selected flag. The
 * callback owner toggles selection through setSelected, which changes the shared Builder object
 * and redraws only that row. setOnClick must be called before any row is tapped, because the click
 * handler calls the callback without a null check.
 */
package com.evroza.digipartner.Adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evroza.digipartner.Interface.OnClick;
import com.evroza.digipartner.Model.Builder;
import com.evroza.digipartner.R;
import com.evroza.digipartner.databinding.ItemBuilderBinding;

import java.util.List;

public class BuilderAdapter extends RecyclerView.Adapter<BuilderAdapter.BuilderViewHolder> {
    private List<Builder> builders;
    private OnClick onClick;
    private Context mContext;

    /**
     * The list is used as given, so setSelected changes the caller's Builder objects as well.
     */
    BuilderAdapter(Context mContext, List<Builder> builders) {
        this.mContext = mContext;
        this.builders = builders;
    }

    @NonNull
    @Override
    public BuilderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_builder, viewGroup, false);
        return new BuilderViewHolder(view);
    }

    /**
     * position must be within the list. notifyItemChanged rebinds just that row, which then picks
     * the checked or unchecked icon from the new flag.
     */
    void setSelected(int position, boolean isSelected) {
        builders.get(position).setSelected(isSelected);
        notifyItemChanged(position);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(@NonNull final BuilderViewHolder builderViewHolder, int i) {
        // The position is read from the holder and captured final, so the click handler sends the
        // index this row had when it was bound; for example, 2 for the third row.
        final int position = builderViewHolder.getAdapterPosition();
        Builder builder = builders.get(position);
        builderViewHolder.mBinding.name.setText(builder.getName());
        // A permanent builder always shows the checked icon, faded so the row reads as fixed.
        if (builder.isPermanentlySelected()) {
            builderViewHolder.mBinding.main.setClickable(false);
            builderViewHolder.mBinding.main.setFocusable(false);
            Drawable dr = mContext.getResources().getDrawable(R.drawable.ic_checkbox_selected);
            builderViewHolder.mBinding.checkbox.setImageDrawable(dr);
            builderViewHolder.mBinding.checkbox.setAlpha(0.3f);
            builderViewHolder.mBinding.name.setAlpha(0.3f);
        } else {
            // Clickability, focus and alpha are reset on every bind, because a recycled holder may
            // last have shown a faded permanent row.
            builderViewHolder.mBinding.main.setClickable(true);
            builderViewHolder.mBinding.main.setFocusable(true);
            builderViewHolder.mBinding.checkbox.setAlpha(1f);
            builderViewHolder.mBinding.name.setAlpha(1f);
            builderViewHolder.mBinding.main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClick.onClick(position);
                }
            });
            if (builder.isSelected()) {
                Drawable dr = mContext.getResources().getDrawable(R.drawable.ic_checkbox_selected);
                builderViewHolder.mBinding.checkbox.setImageDrawable(dr);
            } else {
                Drawable dr = mContext.getResources().getDrawable(R.drawable.ic_checkbox_unselected);
                builderViewHolder.mBinding.checkbox.setImageDrawable(dr);
            }

        }
    }

    @Override
    public int getItemCount() {
        return builders.size();
    }

    class BuilderViewHolder extends RecyclerView.ViewHolder {
        ItemBuilderBinding mBinding;

        BuilderViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }
    }
}
