/*
 * Never consumes a dialog key: onKey returns false, so every key, Back included, keeps the
 * dialog's default handling.
 */
package app.bottomsheet;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int value = RewardDetailDialog.DEFAULT_VALUE;
        return false;
    }
}
