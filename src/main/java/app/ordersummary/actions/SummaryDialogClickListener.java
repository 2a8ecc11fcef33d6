/*
 * Dialog button listener whose mode picks one of three actions. Mode 0 asks again for the camera
 * permissions. Mode 1 opens the app's page in the system settings through permissionLauncher. Any
 * other mode builds a CreateOrderRequest from the fragment's binding, media adapter and item
 * adapter, then sends it with ProductService.placePartnerOrder. The order is sent only when at
 * least one invoice image is present and the item adapter has a list; otherwise a message says
 * what is missing.
 */
package app.ordersummary.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;

import app.adapters.ProductMediaAdapter;
import app.binding.OrderSummaryBinding;
import app.bottomsheet.ObserverCallback;
import app.cart2.CartProduct;
import app.util3.AppUtils;
import app.util.Permissions;
import app.util3.StringUtils;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.ProductService;
import in.soltazo.partnerconnect.rest.request.CreateOrderRequest;
import in.soltazo.partnerconnect.rest.request.OrderDetail;
import in.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public final class SummaryDialogClickListener
  implements DialogInterface.OnClickListener
{
  private final int mode;
  private final OrderSummaryFragment fragment;

  public SummaryDialogClickListener(OrderSummaryFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    int mode = this.mode;
    OrderSummaryFragment frag = this.fragment;
    switch(mode) {
      case 0: {
        int _$DEFAULT_INDEX = OrderSummaryFragment.DEFAULT_INDEX;

        // This is the same request as CropResultCallback mode 0, and it serves as the positive
        // button of the rationale dialog in ImageCaptureCallback.
        String[] writePermissions = Permissions.cameraPermissions;
        frag.filePickerLauncher.launch(writePermissions);
        return;
      }
      case 1: {
        int _$DEFAULT_INDEX = OrderSummaryFragment.DEFAULT_INDEX;
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Context context = frag.getContext();
        String str = null;
        if (context != null) {
          str = context.getPackageName();
        }
        // The "package" scheme with the app's package name addresses this app's details page in
        // the settings screen.
        Uri uri = Uri.fromParts("package", str, null);
        localIntent.setData(uri);
        frag.permissionLauncher.launch(localIntent);
        return;
      }
      default: {
        int _$DEFAULT_INDEX = OrderSummaryFragment.DEFAULT_INDEX;
        CreateOrderRequest localCreateOrderRequest = new CreateOrderRequest();

        OrderSummaryBinding orderSummaryBinding = frag.binding;
        String localInvoice = StringUtils.getText(orderSummaryBinding.invoiceNumber);
        localCreateOrderRequest.setInvoiceNo(localInvoice);
        // The invoice amount is always sent as 0.0; no amount is read from the screen.
        localCreateOrderRequest.setInvoiceAmount(0.0);

        orderSummaryBinding = frag.binding;
        localInvoice = StringUtils.getText(orderSummaryBinding.invoiceDate);
        // Reverses the display format written by DatePickedListener, so "dd MMM, yyyy" text goes
        // out as "yyyy-MM-dd 00:00:00"; the "-" placeholder fails to parse and is sent unchanged.
        DateFormat localDateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());
        Format localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try
        {
          Object localDate = localDateFormat.parse(localInvoice);
          localInvoice = localFormat.format(localDate == null ? "" : localDate);
        }
        catch (Exception localException)
        {
          // the date is sent as shown when it cannot be converted
        }

        localCreateOrderRequest.setInvoiceDate(localInvoice);
        ProductMediaAdapter mediaAdapter = frag.mediaAdapter;
        // Unit marks that the step was done, null that it was skipped
        Unit imagesSet;
        ArrayList pathList;
        // The first media path becomes the main image and the full list becomes the invoice
        // images; an adapter with no paths counts as no image.
        if (mediaAdapter != null && !(pathList = mediaAdapter.getPaths()).isEmpty()) {
          localCreateOrderRequest.setImage((String) pathList.get(0));
          localCreateOrderRequest.setInvoiceImages(pathList);
          imagesSet = Unit.INSTANCE;
        } else {
          imagesSet = null;
        }
        // Without a media adapter or an added image the order is not sent and the user is told the
        // invoice image is required.
        if (imagesSet == null) {
          String mandaInvoiceImg = frag.getString(R.string.invoice_upload_is_mandatory);
          AppUtils.showMessage(mandaInvoiceImg);
          frag.uploading = false;
        } else {
          ListAdapter itemAdapter = frag.itemAdapter;
          List currentList;
          Unit itemsSet;
          // A present list passes even when it is empty, so an order with no details is still
          // sent; only a missing adapter or list stops it.
          if (itemAdapter != null && (currentList = itemAdapter.getCurrentList()) != null) {
            Iterable items = (Iterable) currentList;
            ArrayList<OrderDetail> list = new ArrayList<>(currentList.size());
            for (CartProduct cartProd : (Iterable<CartProduct>) items) {
              OrderDetail orderDetail = new OrderDetail();
              orderDetail.setSkuID(cartProd.getProductId());
              // Each cart product becomes one detail, with its product id as the SKU and its
              // rounded quantity, in the adapter's order.
              orderDetail.setQty(cartProd.getRoundedQty());
              list.add(orderDetail);
            }
            localCreateOrderRequest.setOrderDetails(list);
            itemsSet = Unit.INSTANCE;
          } else {
            itemsSet = null;
          }
          if (itemsSet == null) {
            String selectPleaseStr = frag.getString(R.string.please_select_any_item);
            AppUtils.showMessage(selectPleaseStr);
          } else {
            Context context2 = frag.getContext();
            // Without a context, the order is not sent and no message is shown.
            if (context2 != null) {
              LiveData orderResult = ProductService.INSTANCE.placePartnerOrder(context2, localCreateOrderRequest);
              LifecycleOwner viewLifecycleOwner = frag.getViewLifecycleOwner();
              CreateOrderCallback resultHandler = new CreateOrderCallback(frag);
              // CreateOrderCallback gets the outcome through an observer bound to the view
              // lifecycle, so results that arrive after the view is destroyed are not delivered.
              orderResult.observe(viewLifecycleOwner, new ObserverCallback(26, resultHandler));
            }
          }
        }
        return;
      }
    }
  }
}
