/*
 * Carries out a dialog button or list-item click as one of several screen actions, chosen by an
 * integer mode fixed at construction. The target object is cast to the type that mode expects.
 * Most modes act directly on the target: removing a cart item, resuming the scanner preview,
 * logging out, opening app settings, showing the storage-denied message, navigating up or
 * requesting location permissions. Mode 26 sends a reward redemption request, and an
 * OrderValidationHandler observes its result. The default branch applies the picked list position
 * as the product-list sort. Mode and target must be paired correctly, because every branch casts
 * without checking.
 */
package app.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.CardItemBinding;
import app.cart.CartUpdateListener;
import app.productlist.ProductListViewModel;
import app.adapters.LambdaObserver;
import app.rewards.OrderValidationHandler;
import app.util.Permissions;
import app.util2.LoaderDialogState;
import app.util3.AppUtils;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.RewardService;
import in.soltazo.partnerconnect.rest.request.GetProductRequest;
import in.soltazo.partnerconnect.rest.request.reward.catalogue.CreatePartnerOrderRequest;
import in.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem;
import in.soltazo.partnerconnect.rest.utils.RestUtils;
import in.soltazo.partnerconnect.ui.activity.ScannerActivity;
import in.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity;
import in.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.history.order_detail.OrderDetailFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.kyc.log.KYCLogFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.pdf.DisplayInvoiceFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.product_list.ProductListFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.reward.product_detail.RewardProductItemFragment;

import app.adapters.ProductAdapter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick and never changes afterwards, so one instance serves one kind
     * of dialog.
     */
    public final int mode;
    /**
     * The object the chosen branch acts on. Its runtime type must be the one that branch casts to,
     * or onClick throws ClassCastException.
     */
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * The int argument is the clicked button or list position as DialogInterface passes it. Modes
     * 1 and 20 pass it on, the default branch reads it as a sort index, and every other mode
     * ignores it.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0: {
                QtySelectionSheet qtySelectionSheet = (QtySelectionSheet) this.target;
                CartUpdateListener cartUpdateListener = QtySelectionSheet.listener;
                CartUpdateListener cartUpdateListener2 = QtySelectionSheet.listener;
                // The listener is a static of QtySelectionSheet and may be null. The sheet is
                // dismissed whether or not a listener was told.
                if (cartUpdateListener2 != null) {
                    cartUpdateListener2.onRemove();
                }
                qtySelectionSheet.dismiss();
                return;
            }
            case 1:
                RestUtils.handleDialogClick((Context) this.target, dialogInterface, i);
                return;
            case 2: {
                ScannerActivity scannerActivity = (ScannerActivity) this.target;
                int index = ScannerActivity.DEFAULT_INDEX;
                CardItemBinding binding = scannerActivity.binding;
                // binding is a late-initialised property. If the activity has not set it yet, this
                // throws UninitializedPropertyAccessException rather than reaching the scanner
                // view.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ZXingScannerView zXingScannerView = (ZXingScannerView) binding.scannerView;
                // Restarts the preview with the activity as the scanner's result handler, so the
                // next scanned code reaches the activity again after the dialog closes.
                zXingScannerView.resumeCameraPreview(scannerActivity);
                return;
            }
            case 3: {
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                boolean z = DashboardActivity.statusUpdated;
                // Any button of this dialog logs out, because the button index is never checked.
                RestUtils.INSTANCE.doLogout(dashboardActivity, true);
                return;
            }
            case 4: {
                SignupFragment signupFragment = (SignupFragment) this.target;
                int status = SignupFragment.DEFAULT_STATUS;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = signupFragment.getContext();
                // The package: URI built from this app's package name makes the settings screen
                // open this app's details page.
                intent.setData(Uri.fromParts("package", context != null ? context.getPackageName() : null, null));
                // Started through the fragment's intentLauncher rather than startActivity, so the
                // result comes back to whatever callback that launcher was registered with.
                signupFragment.intentLauncher.launch(intent);
                return;
            }
            case 5: {
                Fragment orderDetailFragment = (OrderDetailFragment) this.target;
                int index = OrderDetailFragment.DEFAULT_INDEX;
                // Only the storage-denied message is shown; no permission request is made from
                // this branch.
                AppUtils.showMessage(orderDetailFragment.getResources().getString(R.string.storage_permission_deny));
                return;
            }
            case 6: {
                KYCLogFragment kycLogFragment = (KYCLogFragment) this.target;
                int value = KYCLogFragment.DEFAULT_VALUE;
                try {
                    // findNavController throws when the fragment is not inside a NavHost, for
                    // example after it has been detached. The exception is logged and the click
                    // otherwise does nothing.
                    NavHostFragment.findNavController(kycLogFragment).navigateUp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Kinds 20-26 are the former app.dialogs.DialogClickListener kinds (old kind + 20).
            // Kind 20: target is the screen's own (DialogInterface, Int) callback.
            case 20: {
                ((Function2<DialogInterface, Integer, ?>) this.target).invoke(dialogInterface, i);
                return;
            }
            // Kind 21: opens this app's system settings page from the dashboard.
            case 21: {
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", dashboardActivity.getPackageName(), null));
                dashboardActivity.startActivity(intent);
                return;
            }
            // Kind 22: Grant on the sign-up location dialog asks for the location permissions.
            case 22: {
                SignupFragment signupFragment = (SignupFragment) this.target;
                // The launcher's grant result is delivered to the fragment, not to this listener.
                signupFragment.getPermissionLauncher().launch(Permissions.locationPermissions);
                return;
            }
            // Kind 25: Cancel on the invoice storage rationale shows the denial message.
            case 25: {
                Fragment displayInvoiceFragment = (DisplayInvoiceFragment) this.target;
                AppUtils.showMessage(displayInvoiceFragment.getResources().getString(R.string.storage_permission_deny));
                return;
            }
            // Kind 26: redeem confirmed on the reward item screen; the cart is validated first and
            // OrderValidationHandler continues to the order.
            case 26: {
                RewardProductItemFragment rewardFragment = (RewardProductItemFragment) this.target;
                Context context = rewardFragment.getContext();
                RewardProductItem rewardItem = rewardFragment.viewModel.getRewardItem();
                // Without a context or a loaded reward item the click does nothing: no loader is
                // shown and no request is sent.
                if (context == null || rewardItem == null) {
                    return;
                }
                // The quantity currently chosen on screen is written onto the item before the item
                // becomes the order detail, so the request carries that quantity.
                rewardItem.setQty(rewardFragment.getQty());
                CreatePartnerOrderRequest request = new CreatePartnerOrderRequest();
                request.setOrderDetails(rewardItem);
                LoaderDialogState.LoaderDialog.showLoader(context, context.getString(R.string.loading_data___));
                // Observing with the view lifecycle owner stops delivery once the fragment's view
                // is destroyed, so a late response cannot reach a view that is gone.
                RewardService.INSTANCE.placePartnerRedemptionRequest(context, request)
                        .observe(rewardFragment.getViewLifecycleOwner(),
                                new LambdaObserver(0, new OrderValidationHandler(rewardFragment, rewardItem)));
                return;
            }
            // Every mode without its own case reaches this branch, including 7 to 19, 23 and 24,
            // so for those modes the target must also be a ProductListFragment.
            default: {
                ProductListFragment productListFragment = (ProductListFragment) this.target;
                int index = ProductListFragment.DEFAULT_INDEX;
                // Picking the sort that is already active skips the reload. The filter view is
                // still updated and the dialog is still dismissed.
                if (productListFragment.sortPosition != i) {
                    productListFragment.sortPosition = i;
                    ProductListViewModel viewModel = productListFragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The flag selects which string sortParam returns for the same index: true
                    // gives the value stored as sortBy and false the value stored as sortByType.
                    // By this point sortPosition already equals i.
                    String sortParam = ProductListViewModel.sortParam(i, true);
                    if (productListFragment.viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    String sortParam2 = ProductListViewModel.sortParam(productListFragment.sortPosition, false);
                    GetProductRequest getProductRequest = viewModel.getRequest();
                    getProductRequest.setSortBy(sortParam);
                    getProductRequest.setSortByType(sortParam2);
                    // The shared request is changed in place, then given to the repository.
                    // refresh asks the adapter to reload so the list shows the new order.
                    viewModel.getRepo().updateRequest(getProductRequest);
                    ProductAdapter productAdapter = productListFragment.getAdapter();
                    if (productAdapter != null) {
                        productAdapter.refresh();
                    }
                }
                productListFragment.updateFilterViewHandler();
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
