package `in`.soltazo.partnerconnect.start

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.startBackend
import `in`.soltazo.partnerconnect.ui.activity.player.VideoActivity
import `in`.soltazo.partnerconnect.ui.fragments.dash.catalogue.CatalogueFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The catalogue, search, product detail and cart, walked from the app's start as a partner does. */
@RunWith(RobolectricTestRunner::class)
class CatalogueWalkTest {
    private val walker = Walker(print = false)

    @Before
    fun setUp() {
        startBackend()
        Backend.setServerStatus(false, null)
        Backend.setAppUpgrade(210020205, false, false, "", 0)
        walker.launch()
        for (step in listOf("type:mobileET=9876543210", "click:loginButton", "type:pinET=1234", "click:loginButton")) walker.step(step)
    }

    private fun text(id: String) = (walker.view(id) as TextView).text.toString()

    /** A parent category opens to its children by name, a child lists its SKUs, one added fills the cart; removed, the empty cart offers to add products; a list is sorted, then filtered. */
    @Test
    fun aChildCategoryListsItsProductsAndOneAddedFromTheListFillsTheCart() {
        walker.step("scroll:card_catalogue")
        walker.step("click:card_catalogue")
        walker.step("click:\"Interior\"")
        walker.step("click:\"Classic Interior\"")
        assertEquals("Classic Interior Emulsion 1 L", text("product_item_name_label"))

        walker.step("click:add_button")
        assertEquals("1", text("cart_menu_badge_label"))
        assertEquals("Classic Interior Emulsion 1 L", text("product_item_name_label")) // the row stays listed

        walker.step("click:cart_menu_image_view")
        assertEquals("Classic Interior Emulsion 1 L", text("cart_item_product_name_label"))
        walker.step("click:cart_item_plus_button")
        assertEquals("2", text("cart_item_qty_label"))
        walker.step("scroll:cart_submit_order_button")
        walker.step("click:cart_submit_order_button")
        val host = (walker.current() as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_main_fragment)!!
        assertTrue(host.childFragmentManager.fragments.any { it is OrderSummaryFragment })

        walker.step("back")
        walker.step("click:cart_item_remove_button")
        walker.step("dialog:positive")
        assertEquals("Add products", text("cart_add_more_button"))
        walker.step("click:cart_add_more_button")
        assertTrue(host.childFragmentManager.fragments.any { it is CatalogueFragment })

        // Sorted and then filtered, the list keeps its count, Sort and Filter in reach.
        for (step in listOf("click:\"Exterior\"", "click:\"WeatherShield\"", "click:sort_layout", "click:\"Name: Z to A\"")) walker.step(step)
        assertEquals("WeatherShield Exterior 20 L", text("product_item_name_label"))
        for (step in listOf("click:filter_layout", "click:\"10 L\"", "click:apply_filter_button")) walker.step(step)
        assertEquals("1 total", text("total_text"))
        assertEquals("WeatherShield Exterior 10 L", text("product_item_name_label"))
    }

    /**
     * A search finds a custom SKU; its detail shows attribute and scheme rows, configures it into the cart, where
     * its configuration's quantity goes up and down and the sheet closes back to the configuration; its video page opens the player.
     */
    @Test
    fun aSearchedProductShowsItsAttributesAndSchemesIsAddedToTheCartAndItsVideoPlays() {
        walker.step("menu:searchProductFragment")
        walker.step("type:search_input=silk")
        assertEquals("Silk Luxury Emulsion 4 L", text("product_item_name_label"))

        walker.step("click:\"Silk Luxury Emulsion 4 L\"")
        assertEquals("Silk Luxury Emulsion 4 L", text("product_name_label"))
        assertEquals(2, (walker.view("attributes_recycler") as RecyclerView).childCount)
        assertEquals(1, (walker.view("schemes_recycler") as RecyclerView).childCount)

        walker.step("scroll:select_qty_button")
        walker.step("click:select_qty_button")
        walker.step("click:\"Sky Blue\"")
        walker.step("click:qty_plus_button")
        walker.step("scroll:product_description_add_to_cart_button")
        walker.step("click:product_description_add_to_cart_button")
        assertEquals("Manage cart (2)", text("select_qty_button"))

        walker.step("back")
        // The search list reloads on the way back; its rows show the cart once it has.
        walker.step("wait")
        walker.step("click:cart_item_minus_button")
        walker.step("click:qty_plus_button")
        assertEquals("3", text("qty_label"))
        walker.step("click:qty_minus_button")
        assertEquals("2", text("qty_label"))
        walker.step("back")
        assertEquals("Please select a quantity", text("select_qty_label"))
        walker.step("back")
        walker.step("click:\"Silk Luxury Emulsion 4 L\"")

        walker.step("scroll:images_pager")
        walker.step("click:image")
        assertTrue(walker.current() is VideoActivity)
        assertTrue(VideoActivity.videoUrl!!.endsWith("/sku_2_video.mp4"))
    }

    /** In the cart, a quantity typed below the product's minimum is refused with that limit. */
    @Test
    fun aCartQuantityTypedBelowTheMinimumIsRefusedWithTheLimit() {
        Backend.store().find("products", "id", 1).addProperty("odr_qty_min_value", 3.0)
        try {
            for (step in listOf("scroll:card_catalogue", "click:card_catalogue", "click:\"Interior\"", "click:\"Classic Interior\"",
                "click:add_button", "click:cart_menu_image_view", "type:cart_item_qty_label=2")) walker.step(step)
            assertEquals("Minimum order limit is 3", ShadowToast.getTextOfLatestToast().toString())
        } finally {
            Backend.reset()
        }
    }

    /** A custom SKU whose product has no attributes to pick is added to the cart from its sheet all the same. */
    @Test
    fun aCustomProductWithNoAttributesIsAddedToTheCartFromItsSheet() {
        val attributes = Backend.store().list("custom_attributes")
        while (attributes.size() > 0) attributes.remove(0)
        try {
            walker.step("menu:searchProductFragment")
            walker.step("type:search_input=silk")
            walker.step("click:\"Silk Luxury Emulsion 4 L\"")
            walker.step("scroll:select_qty_button")
            walker.step("click:select_qty_button")
            walker.step("click:qty_plus_button")
            walker.step("scroll:product_description_add_to_cart_button")
            walker.step("click:product_description_add_to_cart_button")
            assertEquals("Manage cart (2)", text("select_qty_button"))
        } finally {
            Backend.reset()
        }
    }
}
