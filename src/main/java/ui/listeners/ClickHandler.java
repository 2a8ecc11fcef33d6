/*
 * Serves as one click listener for many screens: kind picks the action, and arg1 and arg2 supply
 * the objects that action needs, cast to the types each case expects. Most cases pass a list item
 * to a callback held by its adapter and do nothing when that callback is null. Others toggle an
 * item's expanded state, open image, video or location screens, step a cart quantity, or show a
 * balance dialog. Any kind without its own case falls to the default branch, so a wrong pairing of
 * kind and arguments fails with a ClassCastException only when the view is clicked.
 */
package ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.AttributeAdapter;
import app.adapters.CouponAdapter;
import app.adapters.KycDataAdapter;
import app.adapters.KycLogAdapter;
import app.adapters.LanguageAdapter;
import app.adapters.MediaPagerAdapter;
import app.adapters.ProductMediaAdapter;
import app.bottomsheet.RewardDetailDialog;
import app.bottomsheet.SelectQtyBottomSheet;
import app.listeners.ActionListener;
import callback.RewardItemClickCallback;
import callbacks.CouponListener;
import callbacks.DialogCallback;
import app.cart2.CartProduct;
import app.cart2.CouponDetails;
import app.rewards.adapter.RewardProductAdapter;
import com.skydoves.powerspinner.DefaultSpinnerAdapter;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.util3.AppUtils;
import app.util3.StringUtils;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.models.AddressData;
import in.soltazo.partnerconnect.models.LanguageData;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;
import in.soltazo.partnerconnect.rest.response.home_stats.HomeStatsSummary;
import in.soltazo.partnerconnect.rest.response.kyc.KYCDataItem;
import in.soltazo.partnerconnect.rest.response.kyc.KYCLogItem;
import in.soltazo.partnerconnect.rest.response.product.ProductMedia;
import in.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem;
import in.soltazo.partnerconnect.ui.activity.SelectLocationActivity;
import in.soltazo.partnerconnect.ui.activity.player.VideoActivity;
import in.soltazo.partnerconnect.ui.activity.player.YoutubePlayerActivity;
import in.soltazo.partnerconnect.ui.fragments.dash.reward.transaction.PelriRaFragment;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClickHandler implements View.OnClickListener
{
    /**
     * Selects the branch in onClick. Any number without its own case runs the default
     * balance-summary branch.
     */
    public final int kind;
    /**
     * Its meaning and required type depend on kind; for example, kind 6 expects a LanguageAdapter
     * here and a LanguageData in arg2.
     */
    public final Object arg1;
    public final Object arg2;

    public ClickHandler(int kind, final Object arg1, final Object arg2)
    {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }


    @Override
    public void onClick(View v)
    {
        switch(kind)
        {
            case 0:
            {
                NavController navController = (NavController) arg1;
                navController.getCurrentDestination();
                // Moves up one level in this controller's navigation hierarchy.
                navController.navigateUp();
                break;
            }

            case 1:
            {
                DefaultSpinnerAdapter.DefaultSpinnerViewHolder holder = (DefaultSpinnerAdapter.DefaultSpinnerViewHolder) arg1;
                DefaultSpinnerAdapter adapter = (DefaultSpinnerAdapter) arg2;
                // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder
                // has no bound position, for example during removal, so such clicks are dropped.
                Integer position = holder.getBindingAdapterPosition();
                if (position.intValue() != -1)
                    adapter.notifyItemSelected(position);
                break;
            }
            case 3:
            {
                AttributeAdapter adapter = (AttributeAdapter) arg1;
                AttributeAdapter.AttributeViewHolder holder = (AttributeAdapter.AttributeViewHolder) arg2;
                ActionListener listener = adapter.getItemClickListener();
                // The listener gets the holder's position as read at click time, not as stored at
                // bind time, so it stays current after items are inserted or removed.
                if (listener != null)
                    listener.onAction(holder.getBindingAdapterPosition());
                break;
            }

            case 4:
            {
                KYCDataItem response = (KYCDataItem) arg1;
                KycDataAdapter.KycViewHolder holder = (KycDataAdapter.KycViewHolder) arg2;
                // The expanded flag lives on the data item, and visibility is set from its new
                // value, so the list appears on the first click and hides on the second.
                response.setExpanded(!response.isExpanded());
                holder.binding.extractedList.setVisibility(response.isExpanded() ? View.VISIBLE : View.GONE);
                break;
            }

            case 5:
            {
                KYCLogItem response = (KYCLogItem) arg1;
                KycLogAdapter.LogViewHolder holder = (KycLogAdapter.LogViewHolder) arg2;
                // A null or empty value means there is no image to open, so only a message is
                // shown.
                if (StringUtils.isNullOrEmpty(response.getValue()))
                    AppUtils.showMessage(((ConstraintLayout) holder.binding.root).getContext().getString(R.string.image_not_available__));
                else
                {
                    try
                    {
                        // findNavController throws IllegalStateException when the view has no
                        // NavController in its hierarchy. The catch below logs that, or any
                        // navigation error, instead of crashing.
                        NavController navController = Navigation.findNavController((ImageView) holder.binding.logImage);
                        String imageLink = response.getValue();
                        Bundle bundle = new Bundle();
                        bundle.putString("image_link", imageLink);
                        bundle.putBoolean("internal_image", false);
                        navController.navigate(R.id.toZoomFragment, bundle, null);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            }

            case 6:
            {
                LanguageAdapter adapter = (LanguageAdapter) arg1;
                LanguageData language = (LanguageData) arg2;
                Locale locale = language.getLocale();
                // The adapter's selection callback receives the locale, not the LanguageData
                // itself.
                adapter.onLanguageSelected.invoke(locale);
                break;
            }

            case 7:
            {
                ProductMediaAdapter adapter = (ProductMediaAdapter) arg1;
                ProductMedia media = (ProductMedia) arg2;
                DialogCallback listener = adapter.listener;
                if (listener != null)
                    listener.onMediaClick(media);
                break;
            }
            case 8:
            {
                ProductMedia media = (ProductMedia) arg1;
                MediaPagerAdapter adapter = (MediaPagerAdapter) arg2;
                String videoUrl = "";
                if(media.getPath().toLowerCase(Locale.ROOT).contains("://www.youtube.com"))
                {
                    String path = media.getPath();
                    // Flag 2 is Pattern.CASE_INSENSITIVE. Group 1 captures the video id that
                    // follows watch?v=, v/, embed/ or a user path, and stops at &, #, ? or a
                    // newline.
                    Pattern compiledPattern = Pattern.compile("http(?:s)?://(?:m.)?(?:www\\.)?youtu(?:\\.be/|be\\.com/(?:watch\\?(?:feature=youtu.be&)?v=|v/|embed/|user/(?:[\\w#]+/)+))([^&#?\\n]+)", 2);
                    Matcher matcher = compiledPattern.matcher(path);
                    // If nothing matches, videoId stays the empty string.
                    if (matcher.find())
                    {
                        String group = matcher.group(1);
                        videoUrl = group;
                    }
                    Context context = adapter.getContext();
                    // The id reaches the player through a static field rather than an intent
                    // extra, and it is assigned after startActivity returns.
                    context.startActivity(new Intent(context, YoutubePlayerActivity.class));
                    YoutubePlayerActivity.videoId = videoUrl;
                }
                else
                {
                    videoUrl = media.getPath();
                    Context context = adapter.getContext();
                    context.startActivity(new Intent(context, VideoActivity.class));
                    VideoActivity.videoUrl = videoUrl;
                }
                break;
            }

            case 9:
            {
                CouponAdapter adapter = (CouponAdapter) arg1;
                CouponDetails couponDetails = (CouponDetails) arg2;
                CouponListener callback = adapter.listener;
                if (callback != null)
                    callback.removeCoupon(couponDetails);
                break;
            }

            case 10:
            {
                RewardProductAdapter adapter = (RewardProductAdapter) arg1;
                RewardProductItem item = (RewardProductItem) arg2;
                RewardItemClickCallback callback = adapter.getListener();
                if (callback != null)
                    callback.onRewardItemClick(item);
                break;
            }
            case 11:
            {
                Context context = (Context) arg1;
                BribeNixField field = (BribeNixField) arg2;
                // The context must be an AppCompatActivity, because the result is requested
                // through it. The field id serves as the request code, which ties the returned
                // location to this field.
                Intent intent = new Intent(context, SelectLocationActivity.class);
                intent.putExtra("has_loc_data", true);
                AddressData addressData = field.getAddressData();
                String geoLoc;
                // Each address part falls back to an empty string when the field has no address
                // data or the part itself is null, so every extra is always put.
                if (addressData == null || (geoLoc = addressData.getGeoLoc()) == null)
                    geoLoc = "";
                intent.putExtra("address_geo_loc", geoLoc);
                AddressData addressData1 = field.getAddressData();
                String address;
                if (addressData1 == null || (address = addressData1.getAddress()) == null)
                    address = "";
                intent.putExtra("address_line", address);
                AddressData addressData2 = field.getAddressData();
                String city;
                if (addressData2 == null || (city = addressData2.getCity()) == null)
                    city = "";
                intent.putExtra("address_city", city);
                AddressData addressData3 = field.getAddressData();
                String state;
                if (addressData3 == null || (state = addressData3.getState()) == null)
                    state = "";
                intent.putExtra("address_state", state);
                AddressData addressData4 = field.getAddressData();
                String zip = "";
                if (addressData4 != null)
                {
                    String pinCode = addressData4.getPinCode();
                    if (pinCode != null)
                        zip = pinCode;
                }
                intent.putExtra("address_ZIP", zip);
                ((AppCompatActivity) context).startActivityForResult(intent, field.getFieldId());
                break;
            }

            case 12:
            {
                SelectQtyBottomSheet sheet = (SelectQtyBottomSheet) arg1;
                CartProduct cart = (CartProduct) arg2;
                // The entered quantity is saved to sheet.quantity before stepping, so if the
                // stepped result is rejected, the sheet still holds the typed amount.
                double quantity = cart.stepQty(sheet.quantity = sheet.getEnteredQuantity(), true);
                // The limit check uses the stepped value: with a maximum of 10, a stepped result
                // of 12 shows the limit message and is not applied, while exactly 10 is accepted.
                if (quantity > cart.getOrderQtyMax())
                    AppUtils.showMessage(sheet.getString(R.string.maximum_order_limit_is_) + cart.getOrderQtyMaxString());
                else
                {
                    sheet.quantity = quantity;
                    sheet.updateQuantity(cart.getEffectivePrecision());
                }
                break;
            }

            default:
            {
                PelriRaFragment fragment = (PelriRaFragment) arg1;
                HomeStatsSummary summary = (HomeStatsSummary) arg2;
                Context context = fragment.getContext();
                // The context is null when the fragment is not attached to an activity. The dialog
                // is then skipped, so a late click does not crash on getString.
                if (context != null)
                {
                    // The cash summary fills the builder's three rows: pending, redeemable
                    // (confirmed) and, in the last row, redeemed.
                    RewardDetailDialog.RewardDialogBuilder builder = new RewardDetailDialog.RewardDialogBuilder(context);
                    builder.setTitle(fragment.getString(R.string.balance_summary));
                    builder.setPointsLabel(fragment.getString(R.string.amount));
                    builder.setPendingLabel(fragment.getString(R.string.pending_amount));
                    builder.setRedeemableLabel(fragment.getString(R.string.redeemable_amount));
                    builder.setTotalLabel(fragment.getString(R.string.redeemed_amount));
                    builder.setPendingPoints(summary.getPendingCash());
                    builder.setRedeemablePoints(summary.getConfirmedCash());
                    builder.setTotalPoints(summary.getRedeemedCash());
                    builder.show();
                }
                break;
            }
        }
    }

}
