package `in`.soltazo.partnerconnect.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.google.gson.JsonPrimitive
import com.google.android.material.floatingactionbutton.FloatingActionButton
import `in`.soltazo.partnerconnect.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** KYC forms, the KYC comments log and the coupon redemption's flexible forms. */
@RunWith(RobolectricTestRunner::class)
class FormsWalkTest {
    private val walker = Walker(print = false)

    @Before
    fun setUp() {
        startBackend()
        // The seed again: these walks submit forms.
        Backend.reset()
    }

    @After
    fun tearDown() = Backend.reset()

    private fun walk(vararg steps: String) = steps.forEach { walker.step(it) }

    private fun login() {
        walker.launch()
        walk("type:mobileET=9876543210", "click:loginButton", "type:pinET=1234", "click:loginButton")
    }

    /** The texts (or, with [ids], the id names) shown on the screen and the dialog on top, in layout order. */
    private fun shown(ids: Boolean = false): List<String> {
        val out = ArrayList<String>()
        fun collect(v: View) {
            if (!v.isShown) return
            if (ids) { if (v.id != View.NO_ID) try { out.add(v.resources.getResourceEntryName(v.id)) } catch (e: Exception) {} }
            else (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { out.add(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(walker.current()!!.window.decorView)
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.let { collect(it.window!!.decorView) }
        return out
    }

    /** Opens the coupon redemption with one coupon and its flexible forms turned on, then the Site Details form. */
    private fun openSiteDetails() {
        Backend.setClientSetting("redeemption_config.flexiformEnabled", JsonPrimitive(true))
        login()
        walk("click:actionScan", "click:scanner_enter_code", "type:couponET=CASH100A1B2", "click:continue_button", "scroll:redeem_button", "click:redeem_button")
        assertTrue(shown().containsAll(listOf("Fill Form Data", "Site Details")))
        walk("click:\"Site Details\"")
    }

    @Test
    fun aKycFormWithAPhotoIsSubmittedAndShowsPending() {
        val photo = File.createTempFile("passbook", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo)
        login()
        walk("click:profileFragment", "scroll:kycET", "click:kycET", "scroll:\"Bank Passbook\"", "click:\"Bank Passbook\"",
            // A bank account number of 12 digits.
            "type:\"Account Number\"=123456789012",
            "click:upload_button", "click:\"Gallery\"", "image:${photo.path}", "click:submit_button", "dialog:positive", "dialog:positive")

        val texts = shown()
        assertEquals("Pending", texts[texts.indexOf("Bank Passbook") - 1])
        val saved = Backend.store().where("kyc_data", "kyc_id", 3).single()
        assertEquals("123456789012", saved.getAsJsonObject("extracted_data").get("account_number").asString)
        assertTrue(saved.getAsJsonObject("extracted_data").get("passbook_image").asString.isNotEmpty())
    }

    @Test
    fun aKycCommentIsAddedToTheFormsLog() {
        login()
        walk("click:profileFragment", "scroll:kycET", "click:kycET", "click:\"PAN Card\"", "menu:comments")
        assertNotNull((walker.view("add_comment") as FloatingActionButton).drawable)
        // The seed's admin note is a text entry: shown as text, with no picture.
        assertTrue(shown().contains("KYC approved"))
        assertFalse(shown(ids = true).contains("log_image"))

        walk("click:add_comment", "type:comment_input=Please recheck the photo", "click:submit_button")
        assertTrue(shown().contains("Please recheck the photo"))
    }

    @Test
    fun aSubFormAndANewDropDownOptionReturnTheirValuesToTheForm() {
        openSiteDetails()
        // A drop-down opens its list from its arrow, and the partner picks from it.
        walk("click:text_input_end_icon", "click:\"Exterior wall\"")
        assertTrue(shown().contains("Exterior wall"))
        walk("scroll:down", "click:subFormET", "type:et=Mohan Lal", "click:submit_button", "dialog:positive", "click:continue_button")
        assertTrue(shown().contains("Mohan Lal"))

        // A dealer not in the list is added through its own form.
        walk("scroll:down", "type:spinner_dropdown=Verma", "click:add_new", "type:et=Verma Paints, Pune", "click:submit_button", "dialog:positive")
        assertTrue(shown().contains("Verma Paints, Pune"))
    }

    /** Back from a form to the scanned coupons, the list still follows them: one of two removed leaves one. */
    @Test
    fun aCouponRemovedAfterAFormLeavesOneInTheList() {
        Backend.setClientSetting("redeemption_config.flexiformEnabled", JsonPrimitive(true))
        login()
        walk("click:actionScan", "click:scanner_enter_code", "type:couponET=CASH100A1B2", "click:continue_button", "scroll:scan_more_button",
            "click:scan_more_button", "click:scanner_enter_code", "type:couponET=PTS250C3D4", "click:continue_button", "scroll:redeem_button",
            "click:redeem_button", "click:\"Site Details\"", "back", "dialog:positive", "click:cancel_button", "scroll:close", "click:close", "dialog:positive")
        assertEquals(1, shown(ids = true).count { it == "couponCode" })
    }

    @Test
    fun aWrongFormOtpIsRefusedAndTheRightOneVerifiesTheNumber() {
        openSiteDetails()
        walk("type:\"Owner mobile\"=9123456780")
        assertTrue(shown().contains("Verify"))
        walk("scroll:validate_button", "click:validate_button", "type:otpET=0000", "click:confirm_button")
        assertEquals("Invalid OTP. Please enter the correct OTP.", ShadowToast.getTextOfLatestToast())
        assertNotNull(walker.view("otpET"))

        walk("type:otpET=@otp:9123456780", "click:confirm_button")
        assertEquals("Mobile number verified.", ShadowToast.getTextOfLatestToast())
        assertFalse(walker.view("validate_button")?.isShown ?: false)
    }
}
