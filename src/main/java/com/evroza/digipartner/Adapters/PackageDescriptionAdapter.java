/*
 * Shows one row per platform description with its title and the leads, reach and impression
 * figures for a single duration index shared by all rows. The row's type number picks the title
 * color and the rounded background used for the three figures. changeList swaps the list, the
 * index or both, then redraws everything.
 */
package com.evroza.digipartner.Adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evroza.digipartner.Model.PackageDesc;
import com.evroza.digipartner.R;
import com.evroza.digipartner.databinding.ItemDescriptionBinding;

import java.util.List;

public class PackageDescriptionAdapter extends RecyclerView.Adapter<PackageDescriptionAdapter.PackageDescriptionViewHolder> {
    /**
     * Values compared with getType() in onBindViewHolder; any other type matches no case.
     */
    private static final int FACEBOOK = 1, INSTAGRAM = 2, GOOGLE = 3, LINKEDIN = 4;
    private Context mContext;
    private List<PackageDesc> packageDescs;
    /**
     * Index into each item's durations list, so it must be valid for every item or binding throws
     * IndexOutOfBoundsException.
     */
    private int currentDuration;

    public PackageDescriptionAdapter(Context mContext, List<PackageDesc> packageDescs, int currentDuration) {
        this.mContext = mContext;
        this.packageDescs = packageDescs;
        this.currentDuration = currentDuration;
    }

    public void changeList(List<PackageDesc> packageDescs, int currentDuration) {
        // The reference check only skips assigning the same list; the index is always updated and
        // every row redrawn, so changeList(sameList, 2) switches all rows to their third duration.
        if (this.packageDescs != packageDescs) {
            this.packageDescs = packageDescs;
        }
        this.currentDuration = currentDuration;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PackageDescriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_description, parent, false);
        return new PackageDescriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PackageDescriptionViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        PackageDesc curDesc = packageDescs.get(pos);
        holder.mBinding.title.setText(curDesc.getTitle());
        // The same index applies to every row, so currentDuration 1 shows the second entry of each
        // item's durations.
        PackageDesc.Duration duration = curDesc.getDurations().get(currentDuration);
        holder.mBinding.leads.setText(duration.getLeads());
        holder.mBinding.reach.setText(duration.getReaches());
        holder.mBinding.impression.setText(duration.getImpression());
        // A type outside 1 to 4 matches no case and leaves the title color and backgrounds as the
        // view already shows them, which for a reused row are the ones from the row it showed
        // before.
        switch (curDesc.getType()) {
            case FACEBOOK:
                // Each case sets the title color and gives all three figures the same platform
                // background.
                holder.mBinding.title.setTextColor(mContext.getResources().getColor(R.color.textFacebook));
                holder.mBinding.leads.setBackground(mContext.getResources().getDrawable(R.drawable.background_rounded_facebook));
                holder.mBinding.reach.setBackground(mContext.getResources().getDrawable(R.drawable.background_rounded_facebook));
                holder.mBinding.impression.setBackground(mContext.getResources().getDrawable(R.drawable.background_rounded_facebook));
                break;
            case INSTAGRAM:
                holder.mBinding.title.setTextColor(mContext.getResources().getColor(R.color.textInstagram));
                holder.mBinding.leads.setBackground(mContext.getResources().getDrawable(R.drawable.background_rounded_instagram));
                holder.mBinding.reach.setBackground(mContext.getResources().getDrawable(R.drawable.background_rounded_instagram));
                holder.mBinding.impression.setBackground(mContext.getResources().getDrawable(R.drawable.background_rounded_instagram));
                break;
            case GOOGLE:
                holder.mBinding.title.setTextColor(mContext.getResources().getColor(R.color.textGoogle));
                holder.mBinding.leads.setBackground(mContext.getResources().getDrawable(R.drawable.background_rounded_google));
                holder.mBinding.reach.setBackground(mContext.getResources().getDrawable(R.drawable.background_rounded_google));
                holder.mBinding.impression.setBackground(mContext.getResources().getDrawable(R.drawable.background_rounded_google));
                break;
            case LINKEDIN:
                holder.mBinding.title.setTextColor(mContext.getResources().getColor(R.color.textLinkedin));
                holder.mBinding.leads.setBackground(mContext.getResources().getDrawable(R.drawable.background_rounded_linkedin));
                holder.mBinding.reach.setBackground(mContext.getResources().getDrawable(R.drawable.background_rounded_linkedin));
                holder.mBinding.impression.setBackground(mContext.getResources().getDrawable(R.drawable.background_rounded_linkedin));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list only; the durations lists play no part in it.
        return packageDescs.size();
    }

    class PackageDescriptionViewHolder extends RecyclerView.ViewHolder {
        ItemDescriptionBinding mBinding;

        PackageDescriptionViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }
    }
}
