/*
 * Handles a tap in the image-source chooser: item 0 calls launchCamera with useSelfieCamera, item
 * 1 opens an image pick whose result returns through pickImageLauncher, and any other index does
 * nothing.
 */
package app.bribenix.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import in.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment;

public final class ImageSourceClickListener implements DialogInterface.OnClickListener {
    public final BribeNixFragment fragment;
    /**
     * Taken from the selected field's selfie-only validation when the chooser is built, and true
     * when that field or its validations are missing.
     */
    public final boolean useSelfieCamera;

    public ImageSourceClickListener(BribeNixFragment fragment, boolean useSelfieCamera) {
        this.fragment = fragment;
        this.useSelfieCamera = useSelfieCamera;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultId = BribeNixFragment.DEFAULT_ID;
        BribeNixFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (which != 0) {
            if (which == 1) {
                Intent intent = new Intent("android.intent.action.PICK");
                intent.addFlags(524288);
                intent.setType("image/*");
                fragment.pickImageLauncher.launch(intent);
            }
        } else {
            fragment.launchCamera(useSelfieCamera);
        }
    }
}
