/*
 * Dialog button handler for the redeem-coupon fragment, with its behaviour chosen by an action
 * code. Codes 0 to 2 navigate up, open this app's details page in system settings, or request
 * location permission. Code 3, code 4 and any other code re-enable the submit button and build a
 * payment request from the adapter's selected account and the fragment's stored location. They
 * then submit a cash withdrawal, a reward order or a coupon redemption, and each result LiveData
 * is observed on the view lifecycle and routed to a handler object.
 */
package app.redeem;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.LambdaObserver;
import app.profile.FunctionObserver;

import in.soltazo.partnerconnect.rest.BaseService;
import in.soltazo.partnerconnect.rest.RewardService;
import in.soltazo.partnerconnect.rest.request.RedeemCouponRequest;
import in.soltazo.partnerconnect.rest.request.WithdrawCashRequest;
import in.soltazo.partnerconnect.rest.request.reward.catalogue.CreatePartnerOrderRequest;
import in.soltazo.partnerconnect.rest.response.VerifyCouponResponse;
import in.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem;
import in.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.Pair;
import androidx.navigation.fragment.NavHostFragment;

public final class RedeemCouponConfirmListener implements DialogInterface.OnClickListener {
  public final int action;
  public final RedeemCouponFragment fragment;

  public RedeemCouponConfirmListener(RedeemCouponFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int action = this.action;
    RedeemCouponFragment fragment = this.fragment;
    String noValue = null;

    switch (action) {
      case 0: {
        int index = RedeemCouponFragment.DEFAULT_INDEX;
        try {
          // Exceptions from finding or using the nav controller, for example when none can be
          // found for the fragment, are printed and swallowed so the click does not crash.
          NavHostFragment.findNavController(fragment).navigateUp();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 1: {
        int index = RedeemCouponFragment.DEFAULT_INDEX;
        // The package URI built from the fragment's context points at this app's own details page,
        // and the intent goes through the fragment's intentLauncher so the result returns to the
        // fragment; without a context the package part is null.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Context ctx = fragment.getContext();
        intent.setData(Uri.fromParts("package", ctx != null ? ctx.getPackageName() : null, null));
        fragment.intentLauncher.launch(intent);
        break;
      }
      case 2: {
        int index = RedeemCouponFragment.DEFAULT_INDEX;
        fragment.requestLocationPermission();
        break;
      }
      case 3: {
        // The button is re-enabled first, so it ends up enabled even when the request is skipped
        // below for a missing context or location.
        fragment.binding.submitButton.setEnabled(true);

        double amount = fragment.getViewModel().amount;
        Pair selection = fragment.adapter.getSelection();
        WithdrawCashRequest request = new WithdrawCashRequest();
        request.setAmount(amount);
        // Each location field is read behind a null check, so a missing locationDetails yields
        // null fields; the request is still sent only when locationDetails is present, as checked
        // again below.
        LocationDetails geoDetails = fragment.locationDetails;
        request.setGeoLoc(geoDetails != null ? geoDetails.geoLoc : null);
        LocationDetails addressDetails = fragment.locationDetails;
        request.setAddress(addressDetails != null ? addressDetails.address : null);
        LocationDetails cityDetails = fragment.locationDetails;
        request.setCity(cityDetails != null ? cityDetails.city : null);
        LocationDetails stateDetails = fragment.locationDetails;
        request.setState(stateDetails != null ? stateDetails.state : null);
        LocationDetails pinCodeDetails = fragment.locationDetails;
        // noValue is null, so the pin code falls back to null like the other fields.
        request.setPinCode(pinCodeDetails != null ? pinCodeDetails.pinCode : noValue);

        // A selection type of 1 means a bank account, anything else a UPI id
        int type = ((Number) selection.getFirst()).intValue();
        Object id = selection.getSecond();
        // For example, a selection of (1, 42) sets bank detail id 42, while (2, 42) sets UPI
        // detail id 42.
        if (type == 1) {
          request.setBankDetailId(((Number) id).intValue());
        } else {
          request.setUpiDetailId(((Number) id).intValue());
        }

        Context ctx = fragment.getContext();
        // Nothing is sent without a context or without locationDetails, and the already re-enabled
        // button lets the user submit again.
        if (ctx != null && fragment.locationDetails != null) {
          LiveData result = BaseService.INSTANCE.withdrawAmount(ctx, request);
          if (result != null) {
            LifecycleOwner owner = fragment.getViewLifecycleOwner();
            OrderCompleteHandler handler = new OrderCompleteHandler(ctx, fragment);
            // Observing on the view lifecycle owner stops updates once the fragment's view is
            // destroyed; LambdaObserver with code 29 wraps the OrderCompleteHandler.
            result.observe(owner, new LambdaObserver(29, handler));
          }
        }
        break;
      }
      case 4: {
        fragment.binding.submitButton.setEnabled(true);

        Pair selection = fragment.adapter.getSelection();
        RewardProductItem productItem = fragment.getViewModel().rewardProductItem;
        // Without a reward product in the view model, the click does nothing beyond re-enabling
        // the button.
        if (productItem != null) {
          RedeemCouponRequest request = new RedeemCouponRequest();
          LocationDetails geoDetails = fragment.locationDetails;
          request.setGeoLoc(geoDetails != null ? geoDetails.geoLoc : null);
          LocationDetails addressDetails = fragment.locationDetails;
          request.setAddress(addressDetails != null ? addressDetails.address : null);
          LocationDetails cityDetails = fragment.locationDetails;
          request.setCity(cityDetails != null ? cityDetails.city : null);
          LocationDetails stateDetails = fragment.locationDetails;
          request.setState(stateDetails != null ? stateDetails.state : null);
          LocationDetails pinCodeDetails = fragment.locationDetails;
          request.setPinCode(pinCodeDetails != null ? pinCodeDetails.pinCode : noValue);
          // This uses the same type mapping as the cash withdrawal: 1 selects a bank detail id,
          // and any other type selects a UPI detail id.
          int type = ((Number) selection.getFirst()).intValue();
          Object id = selection.getSecond();
          if (type == 1) {
            request.setBankDetailId(((Number) id).intValue());
          } else {
            request.setUpiDetailId(((Number) id).intValue());
          }

          // The payment request is nested inside a partner order that carries the product item and
          // its type, and this order goes to RewardService rather than BaseService.
          CreatePartnerOrderRequest orderRequest = new CreatePartnerOrderRequest();
          orderRequest.setType(productItem.getType());
          orderRequest.setOrderDetails(productItem);
          orderRequest.setPaymentDetails(request);
          Context ctx = fragment.getContext();
          if (ctx != null && fragment.locationDetails != null) {
            LiveData result = RewardService.INSTANCE.placePartnerRedemptionRequest(ctx, orderRequest);
            if (result != null) {
              LifecycleOwner owner = fragment.getViewLifecycleOwner();
              RewardValidationHandler handler = new RewardValidationHandler(fragment);
              // LiveDataObserver with code 0 hands each result straight to
              // RewardValidationHandler.
              result.observe(owner, new LiveDataObserver(0, handler));
            }
          }
        }
        break;
      }
      default: {
        fragment.binding.submitButton.setEnabled(true);

        Pair selection = fragment.adapter.getSelection();
        VerifyCouponResponse vcRes = fragment.getViewModel().verifyCouponResponse;
        // A coupon redemption needs a verified coupon response in the view model; without one
        // nothing is sent.
        if (vcRes != null) {
          RedeemCouponRequest request = new RedeemCouponRequest();
          // The single verified coupon code is wrapped in a one-element ArrayList, because the
          // request takes a list of codes.
          request.setCouponCode(new ArrayList<>((Collection) java.util.Collections.singletonList(vcRes.getCouponDetails().getCouponCode())));
          LocationDetails geoDetails = fragment.locationDetails;
          request.setGeoLoc(geoDetails != null ? geoDetails.geoLoc : null);
          LocationDetails addressDetails = fragment.locationDetails;
          request.setAddress(addressDetails != null ? addressDetails.address : null);
          LocationDetails cityDetails = fragment.locationDetails;
          request.setCity(cityDetails != null ? cityDetails.city : null);
          LocationDetails stateDetails = fragment.locationDetails;
          request.setState(stateDetails != null ? stateDetails.state : null);
          LocationDetails pinCodeDetails = fragment.locationDetails;
          request.setPinCode(pinCodeDetails != null ? pinCodeDetails.pinCode : noValue);
          int type = ((Number) selection.getFirst()).intValue();
          Object id = selection.getSecond();
          if (type == 1) {
            request.setBankDetailId(((Number) id).intValue());
          } else {
            request.setUpiDetailId(((Number) id).intValue());
          }

          Context ctx = fragment.getContext();
          if (ctx != null && fragment.locationDetails != null) {
            LiveData result = BaseService.INSTANCE.redeemCoupon(ctx, request);
            if (result != null) {
              LifecycleOwner owner = fragment.getViewLifecycleOwner();
              RedeemCouponResponseHandler response = new RedeemCouponResponseHandler(ctx, fragment);
              // Results go to RedeemCouponResponseHandler through FunctionObserver with code 4,
              // observed on the view lifecycle.
              result.observe(owner, new FunctionObserver(4, response));
            }
          }
        }
      }
    }
  }
}
