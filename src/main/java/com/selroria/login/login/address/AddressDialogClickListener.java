/*
 * Dialog button handler shared by two screens, chosen by type. Type 0 treats the activity as
 * AddressManageActivity and the payload as an Address: it asks the view model to delete that
 * address and then dismisses the dialog. Any other type treats them as CheckUpdateActivity and
 * AppUpdateInfo, starts the download and shows its progress.
 */
package com.selroria.login.login.address;

import android.content.DialogInterface;

import com.selroria.basic.base.BaseActivity;
import com.selroria.login.update.AppUpdateInfo;
import com.selroria.login.update.CheckUpdateActivity;
import com.selroria.login.update.UpdateIntent;

import com.selroria.basic.room.entity.Address;

public final class AddressDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseActivity activity;
    public final Object payload;

    public AddressDialogClickListener(BaseActivity baseActivity, Object obj, int i) {
        this.type = i;
        this.activity = baseActivity;
        this.payload = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both fields are cast per type without checks, so the type must match the activity and
        // payload it was built with, or a ClassCastException follows.
        Object obj = this.payload;
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0:
                ((AddressManageActivity) baseActivity).getViewModel().dispatchIntent(new Delete((Address) obj));
                // Only the delete branch dismisses the dialog itself.
                dialogInterface.dismiss();
                return;
            default:
                // The StartDownload intent is sent before the progress view appears, and the
                // progress view gets the same update info that was passed in as the payload.
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                ((CheckUpdateActivity) baseActivity).getViewModel().dispatchIntent(UpdateIntent.StartDownload.INSTANCE);
                ((CheckUpdateActivity) baseActivity).showDownloadProgress(appUpdateInfo);
                return;
        }
    }
}
