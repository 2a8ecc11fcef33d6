/*
 * Each test starts on the profile tab. setUp resets the backend to its seed, launches the app,
 * logs in and clicks profileFragment, and tearDown resets again so that changes stay inside one
 * test. The walks change the photo, the details with a picked address, the email and a UPI
 * account. Each walk checks both the screen and the partner record that Backend.partner returns
 * for the same mobile.
 */
package `in`.soltazo.partnerconnect.start

import android.widget.TextView
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The partner's profile: photo, details with the address picker, payout accounts. */
@RunWith(RobolectricTestRunner::class)
class ProfileWalkTest {
    /**
     * This number is used both to log in and to read back the partner record.
     */
    private val mobile = "9876543210"
    private val walker = Walker(print = false)

    @Before
    fun setUp() {
        startBackend()
        // The seed again: these walks change the partner.
        Backend.reset()
        walker.launch()
        for (step in listOf("type:mobileET=$mobile", "click:loginButton", "type:pinET=1234", "click:loginButton", "click:profileFragment")) walker.step(step)
    }

    @After
    fun tearDown() = Backend.reset()

    private fun text(id: String) = (walker.view(id) as TextView).text.toString()

    @Test
    fun aCameraPhotoIsCroppedUploadedAndKeptAsTheProfilePhoto() {
        val photo = File.createTempFile("photo", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo)
        // The value is read before the change, so the test can show that the stored value differs
        // afterwards.
        val before = Backend.partner(mobile)!!.get("profile_img").asString
        for (step in listOf("click:change_profile", "click:\"Camera\"", "image:${photo.path}")) walker.step(step)

        val stored = Backend.partner(mobile)!!.get("profile_img").asString
        assertNotEquals(before, stored)
        // The app's cached user data must hold the same profile_img value that the backend stored.
        assertEquals(stored, MyApplication.getSettings()!!.userData!!.profileImage)
    }

    @Test
    fun updatedDetailsWithAPickedAddressReachTheServerAndShowAfterTheRefetch() {
        // The location step sets coordinates and an address whose parts are split by "|", and the
        // picker's current-location button takes them. The field then shows the street on one line
        // and "Pune | Maharashtra | 411004" on the next.
        for (step in listOf("click:btn_update", "type:nameET=Ravi K Sharma", "location:18.53,73.84=5 FC Road|Pune|Maharashtra|411004",
                "click:addressET", "click:current_location_button", "click:confirm_location_button")) walker.step(step)
        assertEquals("5 FC Road\nPune | Maharashtra | 411004", text("addressET"))
        // btn_update opens the edit form and, clicked again, sends it.
        walker.step("click:btn_update")

        val partner = Backend.partner(mobile)!!
        assertEquals("Ravi K Sharma", partner.get("name").asString)
        // geoloc is stored as "lat,lng" text taken from the location step: 18.53 and 73.84 become
        // "18.53,73.84".
        assertEquals("18.53,73.84", partner.get("geoloc").asString)
        // Back on the profile, fetched again from the server.
        assertEquals("Ravi K Sharma", text("nameET"))
        assertEquals("5 FC Road\nPune | Maharashtra | 411004", text("addressET"))
    }

    @Test
    fun aMalformedEmailIsMarkedOnTheEmailFieldAndNothingIsSent() {
        // "ravi.kumar@" has no domain, so the error shows on til_email and the record keeps its
        // seeded email.
        for (step in listOf("click:btn_update", "type:emailET=ravi.kumar@", "click:btn_update")) walker.step(step)
        assertEquals("Enter a valid email", (walker.view("til_email") as TextInputLayout).error.toString())
        assertEquals("ravi.kumar@example.com", Backend.partner(mobile)!!.get("email").asString)
    }

    @Test
    fun aUpiAccountNeedsItsHolderNameAndIsAddedWithIt() {
        for (step in listOf("click:radio_payment", "click:add_payment", "click:radio_upi", "type:upi_id=ravi.pune", "type:upi_provider=ybl", "click:continue_button"))
            walker.step(step)
        // Without a beneficiary name, Continue shows this toast.
        assertEquals("Please Enter Beneficiary Name", ShadowToast.getTextOfLatestToast())

        for (step in listOf("type:upi_beneficiary_name=Ravi Kumar", "click:continue_button")) walker.step(step)
        // The stored UPI id joins the id and the provider with "@": "ravi.pune" and "ybl" become
        // "ravi.pune@ybl".
        val upi = Backend.partner(mobile)!!.getAsJsonArray("upi_details").map { it.asJsonObject }
        assertTrue(upi.any { it.get("upi_id").asString == "ravi.pune@ybl" && it.get("account_name").asString == "Ravi Kumar" })
    }
}
