/*
 * Binds a product-details response to the product description screen. After hiding the loader, it
 * either sends the user back with a message on a null, failed or empty response, or stores the
 * product in the fragment's view model, starts the description load and fills the sections of the
 * fragment's binding. Each section sets its own visibility from the data. The packing rows read
 * the visibility already set on the unit price, unit offer, unit type and physical size rows, so
 * the sections must keep their order. Price rows appear only when MyApplication.settings is null,
 * and their layout depends on whether an offer price is available.
 */
package product.detail

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.adapters.MediaPagerAdapter
import app.adapters.ProductAttributeAdapter
import app.adapters.SchemeAdapter
import app.util2.LoaderDialogState.LoaderDialog
import app.util3.StringUtils
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_desc.ProductDescriptionFragment
import java.text.DecimalFormat
import java.util.Locale

/**
 * Implements Function1 so an instance can be passed wherever a (GenericResponse<*>?) -> Unit
 * callback is expected. It holds the context for the authorization check and the fragment whose
 * binding and adapters it fills.
 */
class ProductDetailsCallback(private val context: Context, private val fragment: ProductDescriptionFragment) :
    Function1<GenericResponse<*>?, Unit> {
    override fun invoke(genericResponse: GenericResponse<*>?) {
        // Dismissed first so the loader goes away on each outcome, including the early return and
        // the unauthorized case.
        LoaderDialog.dismissLoader()
        // A null response is treated as a failure: the generic error message is shown, the
        // fragment navigates back and nothing else in this method runs.
        genericResponse ?: run {
            ProductDescriptionFragment.showMessageAndNavigateBack(
                fragment,
                fragment.getString(R.string.something_went_wrong_please_try_again)
            )
            return
        }
        // When isAuthorized returns false this callback does nothing further, leaving the screen
        // as it was apart from the dismissed loader.
        if (RestUtils.isAuthorized(context, genericResponse)) {
            if (!genericResponse.errorStatus) {
                // The cast is unchecked at compile time. A null payload yields null and falls to
                // the fallback branch below, while a non-null payload of another type throws
                // ClassCastException.
                val data: ProductResponse? = genericResponse.t as ProductResponse?
                data?.let {
                    // The product is stored in the view model and the description load is started
                    // with its SKU before any view is touched.
                    fragment.viewModel.product = it
                    fragment.loadDescriptionAsync(it.skuId)
                    val binding = fragment.binding
                    // The category row is hidden for a null or empty name rather than showing a
                    // blank line.
                    if (StringUtils.isNullOrEmpty(it.categoryName)) {
                        binding.categoryText.visibility = View.GONE
                    } else {
                        binding.categoryText.visibility = View.VISIBLE
                        binding.categoryText.text = it.categoryName
                    }
                    binding.productNameText.text = it.displayname
                    val skuIdText = fragment.getString(R.string.sku_id_s, it.skuFactoryId)
                    binding.skuText.text = skuIdText
                    val mediaList: ArrayList<ProductMedia> = it.mediaList
                    // The standalone product image, when present, is added to the media list as an
                    // extra item so the pager shows it alongside the other media.
                    if (!StringUtils.isNullOrEmpty(it.productImage)) {
                        mediaList.add(ProductMedia().getDefaultImage(it.productImage ?: ""))
                    }
                    // Sorting by sequence decides where that default image lands. The sort is
                    // stable, so media with equal sequence keep their order, with the added image
                    // after the existing items.
                    mediaList.sortWith(compareBy<ProductMedia> { media -> media.sequence })
                    // The pager and its indicator are set up only while the fragment still has a
                    // context; otherwise the pager keeps whatever adapter it had.
                    fragment.context?.let { context ->
                        val mediaAdapter = MediaPagerAdapter(context, mediaList)
                        binding.imagePager.adapter = mediaAdapter
                        binding.pagerIndicator.setViewPager(binding.imagePager)
                    }
                    // LinkMovementMethod makes any link spans in the description text clickable.
                    if (it.hasDescription()) {
                        binding.descriptionText.visibility = View.VISIBLE
                        binding.descriptionText.text = it.getProductDescription()
                        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
                    } else
                        binding.descriptionText.visibility = View.GONE

                    // Price rows are hidden when MyApplication.settings is non-null and shown only
                    // when it is null. The it inside this let is the settings object, while the it
                    // used in the run branch is still the product.
                    MyApplication.settings?.let {
                        binding.priceText.visibility = View.GONE
                        binding.priceLabel.visibility = View.GONE
                        binding.offerPriceText.visibility = View.GONE
                        binding.offerPriceLabel.visibility = View.GONE
                        binding.unitPriceText.visibility = View.GONE
                        binding.unitOfferPriceText.visibility = View.GONE
                    } ?: run {
                        binding.priceText.visibility = View.VISIBLE
                        binding.priceLabel.visibility = View.VISIBLE
                        binding.unitPriceText.visibility = View.VISIBLE

                        // Without an offer price, only the regular price and its per-unit price
                        // are shown, and the three offer rows are hidden.
                        if (!it.isOfferPriceAvailable()) {
                            binding.offerPriceText.visibility = View.GONE
                            binding.offerPriceLabel.visibility = View.GONE
                            binding.unitOfferPriceText.visibility = View.GONE
                            // DecimalFormat groups by the interval after the last separator and
                            // keeps up to two optional decimals, so 1500.5 becomes "₹1,500.5" and
                            // 1234567.891 becomes "₹1,234,567.89".
                            val priceText: String =
                                "₹%s".format("%s".format(DecimalFormat("#,##,##0.##").format(it.priceDouble)))
                            val gstRate =
                                String.format(Locale.getDefault(), fragment.getString(R.string.incl_gst), it.gstRate)
                            val priceSpannable = SpannableStringBuilder()
                            priceSpannable.append(priceText)
                            priceSpannable.append(gstRate)
                            // The size span starts where the price text ends, so only the GST
                            // suffix is drawn at 70% size. For "₹1,500" (6 chars), the span covers
                            // index 6 to the end.
                            priceSpannable.setSpan(
                                RelativeSizeSpan(0.7f),
                                priceText.length,
                                priceSpannable.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            binding.priceText.text = priceSpannable

                            // The per-unit price is the full price divided by packagingUnitNum,
                            // formatted with the same pattern; 1500.0 over 4 gives "375".
                            val unitPrice = "%s".format(
                                DecimalFormat("#,##,##0.##").format(it.priceDouble / it.packagingUnitNum)
                            )
                            binding.unitPriceText.text = fragment.getString(R.string.unit_price, unitPrice)
                        } else {
                            binding.offerPriceText.visibility = View.VISIBLE
                            binding.offerPriceLabel.visibility = View.VISIBLE
                            binding.unitOfferPriceText.visibility = View.VISIBLE
                            // With an offer, the regular price goes through
                            // StringUtils.formatAmount and is crossed out, while the offer price
                            // gets its own row.
                            val priceText: String = "₹%s".format(
                                StringUtils.formatAmount(it.priceDouble)
                            )
                            val gstRate =
                                String.format(Locale.getDefault(), fragment.getString(R.string.incl_gst), it.gstRate)
                            val priceSpannable = SpannableStringBuilder()
                            priceSpannable.append(priceText)
                            priceSpannable.append(gstRate)
                            // The strikethrough covers only the price characters, index 0 to
                            // priceText.length, leaving the GST suffix uncrossed but shrunk by the
                            // next span.
                            priceSpannable.setSpan(
                                StrikethroughSpan(),
                                0,
                                priceText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            priceSpannable.setSpan(
                                RelativeSizeSpan(0.7f),
                                priceText.length,
                                priceSpannable.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            binding.priceText.text = priceSpannable

                            // The offer text gets the same GST suffix and 70% size treatment,
                            // without strikethrough.
                            val offerPriceText: String = "₹%s".format(
                                StringUtils.formatAmount(it.offerPriceDouble)
                            )
                            val gstRateOffer =
                                String.format(Locale.getDefault(), fragment.getString(R.string.incl_gst), it.gstRate)
                            val discountPrice = SpannableStringBuilder()
                            discountPrice.append(offerPriceText)
                            discountPrice.append(gstRateOffer)
                            discountPrice.setSpan(
                                RelativeSizeSpan(0.7f),
                                offerPriceText.length,
                                discountPrice.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            binding.offerPriceText.text = discountPrice

                            // In this branch, unitPriceText shows the per-unit regular price under
                            // the unit_mrp string and unitOfferPriceText shows the per-unit offer
                            // price under unit_price, both divided by packagingUnitNum.
                            binding.unitPriceText.text =
                                fragment.getString(
                                    R.string.unit_mrp,
                                    StringUtils.formatAmount(it.priceDouble / it.packagingUnitNum)
                                )
                            binding.unitOfferPriceText.text =
                                fragment.getString(
                                    R.string.unit_price,
                                    StringUtils.formatAmount(it.offerPriceDouble / it.packagingUnitNum)
                                )
                        }
                    }

                    // The physical size row shows value and base only when isValidPackingPhy
                    // accepts them. Its visibility is read later by the packing block.
                    if (it.isValidPackingPhy()) {
                        binding.packingPhyText.visibility = View.VISIBLE
                        val packingSizeText = fragment.getString(
                            R.string.unit_size_value_base, it.packingUnitPhyValue, it.packingUnitPhyBase
                        )
                        binding.packingPhyText.text = packingSizeText
                    } else
                        binding.packingPhyText.visibility = View.GONE

                    if (it.isValidPackingUnitType()) {
                        binding.unitTypeText.visibility = View.VISIBLE
                        val unitTypeText = fragment.getString(R.string.unit_type_, it.packagingUnitType)
                        binding.unitTypeText.text = unitTypeText
                    } else
                        binding.unitTypeText.visibility = View.GONE

                    // This block must stay after the unit price, unit offer, unit type and
                    // physical size blocks, since it reads the visibility they have just set. The
                    // packing info row needs both packingSize and baseUnit to be non-empty.
                    if (!StringUtils.isNullOrEmpty(it.packingSize) && !StringUtils.isNullOrEmpty(it.baseUnit)) {
                        binding.packingInfoText.visibility = View.VISIBLE
                        // The packing rows are only shown when some unit detail is visible
                        if (binding.unitPriceText.visibility == View.GONE &&
                            binding.unitOfferPriceText.visibility == View.GONE &&
                            binding.unitTypeText.visibility == View.GONE &&
                            binding.packingPhyText.visibility == View.GONE
                        ) {
                            binding.packingLabel.visibility = View.GONE
                            binding.packingValue.visibility = View.GONE
                            binding.packingSeparator.visibility = View.GONE
                        } else {
                            binding.packingLabel.visibility = View.VISIBLE
                            binding.packingValue.visibility = View.VISIBLE
                            binding.packingSeparator.visibility = View.VISIBLE
                        }
                        // Built in stages: packingSize and baseUnit are joined by a space ("20"
                        // and "L" give "20 L"), then wrapped with packagingUnit through s_s_units
                        // if isValidPackingUnit holds, then wrapped again by packing_info_.
                        var packingInfo: String = "%s %s".format(it.packingSize, it.baseUnit)
                        if (it.isValidPackingUnit()) {
                            packingInfo =
                                fragment.getString(R.string.s_s_units, packingInfo, it.packagingUnit)
                        }
                        packingInfo = fragment.getString(R.string.packing_info_, packingInfo)
                        binding.packingInfoText.text = packingInfo
                    } else {
                        binding.packingInfoText.visibility = View.GONE
                        binding.packingLabel.visibility = View.GONE
                        binding.packingValue.visibility = View.GONE
                        binding.packingSeparator.visibility = View.GONE
                    }

                    // Zero or negative reward points hide the row. The coin icon is attached only
                    // while the fragment has a context.
                    if (it.rewardPoints > 0) {
                        binding.rewardPointsText.visibility = View.VISIBLE
                        binding.rewardPointsText.text = String.format(
                            Locale.getDefault(),
                            fragment.getString(R.string.n_points), it.rewardPoints
                        )
                        fragment.context?.let {
                            binding.rewardPointsText.setCompoundDrawablesWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(it.resources, R.drawable.ic_coin_16, null),
                                null, null, null
                            )
                        }
                    } else
                        binding.rewardPointsText.visibility = View.GONE

                    // The details container is made visible only on this success path, after the
                    // fields above are filled; the failure paths leave it unchanged.
                    binding.detailsContainer.visibility = View.VISIBLE

                    // An empty attribute list hides the list view without touching the adapter, so
                    // its earlier items stay in place though hidden.
                    if (it.productAttributeList.isEmpty()) {
                        binding.attributesList.visibility = View.GONE
                    } else {
                        binding.attributesList.visibility = View.VISIBLE
                        val list = it.productAttributeList
                        val adapter: ProductAttributeAdapter = fragment.imagesAdapter
                        // Clearing before adding replaces the adapter's items, so a repeated
                        // response does not append duplicates; notifyDataSetChanged then redraws
                        // the whole list.
                        adapter.items.clear()
                        if (!list.isNullOrEmpty()) {
                            adapter.items.addAll(list)
                        }
                        adapter.notifyDataSetChanged()
                    }

                    val schemes = it.schemes
                    if (!schemes.isNullOrEmpty()) {
                        binding.schemesTitle.visibility = View.VISIBLE
                        binding.schemesList.visibility = View.VISIBLE
                        val adapter: SchemeAdapter = fragment.schemesAdapter
                        // Schemes are replaced the same way, and a null or empty schemes value
                        // hides both the title and the list.
                        adapter.schemes.clear()

                        adapter.schemes.addAll(schemes)
                        adapter.notifyDataSetChanged()
                    } else {
                        binding.schemesTitle.visibility = View.GONE
                        binding.schemesList.visibility = View.GONE
                    }


                } ?: run {
                    // Reached when the payload is null despite a non-error status. The server
                    // message is preferred, and the generic string is used when it is null.
                    ProductDescriptionFragment.showMessageAndNavigateBack(
                fragment,
                        genericResponse.message
                            ?: fragment.getString(R.string.something_went_wrong_please_try_again)
                    )
                }
            } else {
                // An error status sends the user back with the server message, or with the generic
                // string if that message is null.
                ProductDescriptionFragment.showMessageAndNavigateBack(
                fragment,
                    genericResponse.message
                        ?: fragment.getString(R.string.something_went_wrong_please_try_again)
                )
            }
        }
    }
}
