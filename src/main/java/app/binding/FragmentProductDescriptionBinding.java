/*
 * Holds the product detail screen's views, passed in by the caller and stored under the names the
 * screen code reads. Several fields are set from one argument: the root fills root, container and
 * detailsContainer; the attributes and schemes recyclers each fill two fields; the select quantity
 * button also fills cartButton. Other parameters are named after layout ids and land in fields
 * with different names, so the constructor is the place to check which view a field really holds.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

/**
 * Views of fragment_product_description, built by hand in ProductDescriptionFragment (arguments in
 * layout id order). Some views are read under two names by different callers; both fields hold the
 * same view.
 */
public final class FragmentProductDescriptionBinding {
    public final RelativeLayout root;
    /** The screen's root; the detail rows are posted to and made visible through it. */
    public final RelativeLayout container;
    /**
     * Same object as root and container, so margins or visibility set through any of the three
     * reach the one RelativeLayout.
     */
    public final RelativeLayout detailsContainer;

    /** amount_label: the price (MRP) with the GST suffix. */
    public final TextView priceText;
    public final RecyclerView attributesRecycler;
    /**
     * Same RecyclerView as attributesRecycler; setting an adapter through one name replaces it for
     * the other.
     */
    public final RecyclerView attributesList;
    public final TextView categoryText;
    public final PageIndicatorView pagerIndicator;
    public final TextView descriptionText;
    public final ViewPager imagePager;
    /** mrp_label */
    public final TextView priceLabel;
    /** offer_amount_label */
    public final TextView offerPriceText;
    public final TextView offerPriceLabel;
    public final TextView packingInfoText;
    /** packing_info_text_line_1 .. 3 */
    public final View packingLabel;
    public final View packingValue;
    public final View packingSeparator;
    public final TextView productNameText;
    public final RecyclerView schemesRecycler;
    /**
     * Same RecyclerView as schemesRecycler.
     */
    public final RecyclerView schemesList;
    public final TextView schemesTitle;
    public final Button selectQtyButton;
    /**
     * cartButton is the select quantity button itself, so a click listener set through cartButton
     * replaces one set through selectQtyButton.
     */
    public final Button cartButton;
    /** sku_id */
    public final TextView skuText;
    /** stock_label: shows the reward points of the product. */
    public final TextView rewardPointsText;
    /** unit_mrp_text: unit MRP with an offer, unit price without. */
    public final TextView unitPriceText;
    /** unit_price_text: unit offer price. */
    public final TextView unitOfferPriceText;
    /** unit_size_text */
    public final TextView packingPhyText;
    public final TextView unitTypeText;

    /**
     * Many arguments share a type, e.g. most are TextView, so swapping two at the call site
     * compiles and silently shows data in the wrong view; amountLabel goes to priceText and
     * stockLabel to rewardPointsText.
     */
    public FragmentProductDescriptionBinding(RelativeLayout root, TextView amountLabel,
            RecyclerView attributesRecycler, TextView categoryNameLabel, PageIndicatorView circleIndicator,
            TextView descriptionLabel, ViewPager imagesPager, TextView mrpLabel, TextView offerAmountLabel,
            TextView offerPriceLabel, TextView packingInfoText, View packingInfoTextLine1,
            View packingInfoTextLine2, View packingInfoTextLine3, TextView productNameLabel,
            RecyclerView schemesRecycler, TextView schemesTitle, Button selectQtyButton, TextView skuId,
            TextView stockLabel, TextView unitMrpText, TextView unitPriceText, TextView unitSizeText,
            TextView unitTypeText) {
        this.root = root;
        this.container = root;
        this.detailsContainer = root;
        this.priceText = amountLabel;
        this.attributesRecycler = attributesRecycler;
        this.attributesList = attributesRecycler;
        this.categoryText = categoryNameLabel;
        this.pagerIndicator = circleIndicator;
        this.descriptionText = descriptionLabel;
        this.imagePager = imagesPager;
        this.priceLabel = mrpLabel;
        this.offerPriceText = offerAmountLabel;
        this.offerPriceLabel = offerPriceLabel;
        this.packingInfoText = packingInfoText;
        this.packingLabel = packingInfoTextLine1;
        this.packingValue = packingInfoTextLine2;
        this.packingSeparator = packingInfoTextLine3;
        this.productNameText = productNameLabel;
        this.schemesRecycler = schemesRecycler;
        this.schemesList = schemesRecycler;
        this.schemesTitle = schemesTitle;
        this.selectQtyButton = selectQtyButton;
        this.cartButton = selectQtyButton;
        this.skuText = skuId;
        this.rewardPointsText = stockLabel;
        this.unitPriceText = unitMrpText;
        // The parameter unitPriceText shadows the field of the same name inside this constructor,
        // so only the this. prefix tells them apart; the field itself was set from unitMrpText
        // just above.
        this.unitOfferPriceText = unitPriceText;
        this.packingPhyText = unitSizeText;
        this.unitTypeText = unitTypeText;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
