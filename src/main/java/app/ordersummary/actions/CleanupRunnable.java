/*
 * Runs one of two cleanups chosen by mode: mode 0 deletes every stored order through the app
 * database's order DAO, and any other mode dismisses the shared loading dialog if one is set.
 */
package app.ordersummary.actions;

import android.app.Dialog;

import app.util2.LoaderDialogState;
import in.soltazo.partnerconnect.app.MyApplication;

public final class CleanupRunnable
  implements Runnable
{
  private final int mode;

  public CleanupRunnable(int mode) {
    this.mode = mode;
  }

  @Override
  public final void run(){
    int mode = this.mode;
    switch(mode) {
      case 0:
        MyApplication.AppHelper.getPcDatabase().orderDao().clearAll();
        return;
      default:
        Dialog localLoadingDialog = LoaderDialogState.loadingDialog;
        if (localLoadingDialog != null) {
          localLoadingDialog.dismiss();
        }
        return;
    }
  }
}
