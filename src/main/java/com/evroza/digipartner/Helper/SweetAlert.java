/*
 * Wraps a SweetAlertDialog that is kept in the public alertDialog field. Each show method follows
 * the same steps: it dismisses a dialog that is showing, builds a new one from the stored context,
 * applies only the texts and listeners that are not null, and shows it. A confirm or cancel button
 * that has text but no listener gets a listener that only dismisses the dialog.
 * changeProgressTitle reuses a visible dialog and otherwise opens a progress dialog. dismiss,
 * isShowing and setContentText act on whichever dialog the field holds at that moment.
 */
package com.evroza.digipartner.Helper;

import android.content.Context;

import com.evroza.digipartner.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class SweetAlert
{
    /**
     * Context from the constructor, used to build every replacement dialog in the show methods and
     * in getAlertDialog.
     */
    private Context mContext;
    /**
     * Public and reassigned by every show method, so a reference taken earlier, for example from
     * getAlertDialog, can point at a dialog that has since been replaced.
     */
    public SweetAlertDialog alertDialog;

    public SweetAlert(Context context)
    {
        // Delegates with the normal alert type, the same type the overloads without an AlertType
        // parameter use.
        this(context, SweetAlertDialog.NORMAL_TYPE);
    }


    /**
     * alertType is passed straight to SweetAlertDialog, for example
     * SweetAlertDialog.PROGRESS_TYPE; the dialog is built here but not shown.
     */
    public SweetAlert(Context context, int alertType)
    {
        mContext = context;

        alertDialog = new SweetAlertDialog(context, alertType);
        // The colour is set only here, on the constructor's dialog; the show methods create new
        // dialogs without this call.
        alertDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.aqua));
    }

    public void showProgress()
    {
        // The visible dialog is dismissed before the field is overwritten, because after the
        // assignment this helper holds no reference to it.
        if (alertDialog!=null && alertDialog.isShowing())
            alertDialog.dismissWithAnimation();

        alertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        // Fixed title; showProgress(String) takes a custom one.
        alertDialog.setTitleText("Please wait!").show();
    }

    public void showProgress(String title)
    {
        if (alertDialog!=null && alertDialog.isShowing())
            alertDialog.dismissWithAnimation();

        alertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        alertDialog.setTitleText(title).show();
    }

    /**
     * Does nothing when no dialog is showing; the field keeps the dismissed dialog, so isShowing
     * then returns false.
     */
    public void dismiss()
    {
        if (alertDialog!=null && alertDialog.isShowing())
            alertDialog.dismissWithAnimation();
    }

    /**
     * A null Title or ContentText leaves that part unset; a null ConfirmText means no confirm text
     * and no default listener is set.
     */
    public void showWithClickListener(String Title, String ContentText, String ConfirmText,  SweetAlertDialog.OnSweetClickListener confirmClickListener)
    {
        if (alertDialog!=null && alertDialog.isShowing())
            alertDialog.dismissWithAnimation();

        alertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);

        if (Title != null)
            alertDialog.setTitleText(Title);

        if (ContentText != null)
            alertDialog.setContentText(ContentText);

        if (ConfirmText !=null)
        {
            // Pads the label with two spaces on each side, so "OK" becomes "  OK  ".
            ConfirmText = "  " + ConfirmText + "  ";
            alertDialog.setConfirmText(ConfirmText);
        }

        if (confirmClickListener != null)
            alertDialog.setConfirmClickListener(confirmClickListener);

        // ConfirmText is now the padded value, and it is non-null exactly when the argument was,
        // so this test picks out text given without a listener.
        if (ConfirmText != null  && confirmClickListener == null)  // user don't want to trigger any action and just hide the sweetAlert dialog...
        {
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
            {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog)
                {
                    // Dismisses the dialog handed to the listener, which is the one whose button
                    // was clicked.
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
        }

        alertDialog.show();
    }

    /**
     * Same as the overload above, except the dialog type comes from AlertType instead of the
     * normal type.
     */
    public void showWithClickListener(String Title, String ContentText, int AlertType, String ConfirmText,  SweetAlertDialog.OnSweetClickListener confirmClickListener)
    {
        if (alertDialog!=null && alertDialog.isShowing())
            alertDialog.dismissWithAnimation();

        alertDialog = new SweetAlertDialog(mContext, AlertType);

        if (Title != null)
            alertDialog.setTitleText(Title);

        if (ContentText != null)
            alertDialog.setContentText(ContentText);

        if (ConfirmText !=null)
        {
            ConfirmText = "  " + ConfirmText + "  ";
            alertDialog.setConfirmText(ConfirmText);
        }

        if (confirmClickListener != null)
            alertDialog.setConfirmClickListener(confirmClickListener);

        if (ConfirmText != null  && confirmClickListener == null)  // user don't want to trigger any action and just hide the sweetAlert dialog...
        {
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
            {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog)
                {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
        }

        alertDialog.show();
    }

    /**
     * Same confirm handling as the four-argument normal-type overload, plus a cancel button
     * handled the same way.
     */
    public void showWithClickListener(String Title, String ContentText, String ConfirmText, SweetAlertDialog.OnSweetClickListener confirmClickListener, String CancelText, SweetAlertDialog.OnSweetClickListener cancelClickListener)
    {
        if (alertDialog!=null && alertDialog.isShowing())
            alertDialog.dismissWithAnimation();

        alertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);

        if (Title != null)
            alertDialog.setTitleText(Title);

        if (ContentText != null)
            alertDialog.setContentText(ContentText);

        if (ConfirmText !=null)
        {
            ConfirmText = "  " + ConfirmText + "  ";
            alertDialog.setConfirmText(ConfirmText);
        }

        if (confirmClickListener != null) {
            alertDialog.setConfirmClickListener(confirmClickListener);
        }

        if (ConfirmText != null && confirmClickListener == null)  // user don't want to trigger any action and just hide the sweetAlert dialog...
        {
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
            {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog)
                {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
        }


        if (CancelText !=null)
        {
            // Unlike the confirm text, the cancel text is set without padding.
            alertDialog.setCancelText(CancelText);
        }

        if (cancelClickListener != null)
            alertDialog.setCancelClickListener(cancelClickListener);

        // Only a cancel button that has text but no listener gets the dismiss-only listener.
        if (CancelText != null && cancelClickListener == null) // 'cancelClickListener' == null ==> user don't want to trigger any action and just hide the sweetAlert dialog...
        {
            alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
            {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog)
                {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
        }

        alertDialog.show();
    }

    /**
     * Takes the dialog type from AlertType and adds the same confirm and cancel handling as the
     * overload above.
     */
    public void showWithClickListener(String Title, String ContentText, int AlertType, String ConfirmText,  SweetAlertDialog.OnSweetClickListener confirmClickListener, String CancelText, SweetAlertDialog.OnSweetClickListener cancelClickListener)
    {
        if (alertDialog!=null && alertDialog.isShowing())
            alertDialog.dismissWithAnimation();

        alertDialog = new SweetAlertDialog(mContext, AlertType);

        if (Title != null)
            alertDialog.setTitleText(Title);

        if (ContentText != null)
            alertDialog.setContentText(ContentText);

        if (ConfirmText !=null)
        {
            ConfirmText = "  " + ConfirmText + "  ";
            alertDialog.setConfirmText(ConfirmText);
        }

        if (confirmClickListener != null)
            alertDialog.setConfirmClickListener(confirmClickListener);

        if (ConfirmText != null && confirmClickListener == null)  // user don't want to trigger any action and just hide the sweetAlert dialog...
        {
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
            {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog)
                {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
        }


        if (CancelText !=null)
        {
            alertDialog.setCancelText(CancelText);
        }

        if (cancelClickListener != null)
            alertDialog.setCancelClickListener(cancelClickListener);

        if (CancelText != null && cancelClickListener == null)  // user don't want to trigger any action and just hide the sweetAlert dialog...
        {
            alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
            {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog)
                {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
        }

        alertDialog.show();
    }


    /**
     * Returns false when the field is null and also after dismiss, since the dismissed dialog
     * stays in the field.
     */
    public boolean isShowing()
    {
        if (alertDialog != null)
            return alertDialog.isShowing();

        return false;
    }

    /**
     * A visible dialog of any type has its title replaced in place; otherwise a new progress
     * dialog with this title is opened.
     */
    public void changeProgressTitle(String ProgressText)
    {
        if(alertDialog!=null && alertDialog.isShowing()) {
            alertDialog.setTitleText(ProgressText);
        }
        else
            showProgress(ProgressText);
    }

    /**
     * Skips only a null field, so the text is also applied to a dialog that has already been
     * dismissed.
     */
    public void setContentText(String ContentText)
    {
        if(alertDialog!=null)
            alertDialog.setContentText(ContentText);
    }

    /**
     * The constructor always sets the field, so the fallback runs only if a caller has set the
     * public field to null; the fallback dialog is not stored.
     */
    public SweetAlertDialog getAlertDialog()
    {
        if (alertDialog != null)
            return alertDialog;

        return new SweetAlertDialog(mContext);
    }
}
