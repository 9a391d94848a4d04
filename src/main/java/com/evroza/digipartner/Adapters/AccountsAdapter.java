/*
 * Shows a list of accounts in a RecyclerView, one row per account with its name and a remove icon
 * that binding always makes visible. Tapping the icon opens a yes/no confirmation. Yes closes the
 * confirmation, closes the MaterialDialog passed in by the caller, and then calls removeAccount on
 * the hosting AccountSettingsActivity with that account. The context must therefore be an
 * AccountSettingsActivity, or the cast in the confirm handler throws ClassCastException.
 */
package com.evroza.digipartner.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evroza.digipartner.AccountSettingsActivity;
import com.evroza.digipartner.Helper.SweetAlert;
import com.evroza.digipartner.Model.AccountsModel;
import com.evroza.digipartner.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.AccountsViewHolder> {
    private Context mContext;
    private List<AccountsModel> accounts;
    private MaterialDialog dialog;
    private SweetAlert sweetAlert;
    /**
     * The list is stored as given, not copied, so any change the owner makes to it shows only
     * after the owner calls a notify method.
     */
    public AccountsAdapter(Context mContext, List<AccountsModel> accounts, MaterialDialog dialog) {
        this.mContext = mContext;
        this.accounts = accounts;
        this.dialog=dialog;
        sweetAlert=new SweetAlert(mContext);
    }

    @NonNull
    @Override
    public AccountsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_employee, viewGroup, false);
        return new AccountsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AccountsViewHolder accountsViewHolder, int i) {
        // The holder's current adapter position replaces the index argument. The account is
        // captured as final, so the click handler removes the account bound here.
        i = accountsViewHolder.getAdapterPosition();
        final AccountsModel account = accounts.get(i);

        accountsViewHolder.name.setText(account.getName());
        accountsViewHolder.remove.setVisibility(View.VISIBLE);
        accountsViewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Yes has a listener. No passes null, so it just closes the confirmation and
                // nothing is removed.
                sweetAlert.showWithClickListener("Remove "+account.getName(), "Are you sure?", "Yes", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        dialog.dismiss();
                        ((AccountSettingsActivity)mContext).removeAccount(account);
                    }
                }, "No", null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    class AccountsViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView remove;

        AccountsViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.employeeName);
            remove=itemView.findViewById(R.id.employeeRemove);
        }
    }
}
