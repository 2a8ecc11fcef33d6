package `in`.soltazo.partnerconnect.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start command (see README): starts the replacement backend, points the app at it and
 * launches the manifest's launcher activity through the real Application, then walks the steps
 * given in the system property "steps" (separated by ';'):
 *   type:ID=TEXT   types TEXT into the view with id ID
 *   click:ID       clicks the view with id ID;  click:"Text" clicks the view showing Text
 *   dialog:positive|negative|neutral   presses that button of the dialog on screen
 *   menu:ID        picks the toolbar menu item with id ID
 *   back           presses back;  wait[:MS]  lets the app and the server run (1500 ms after each step)
 * After each step it prints the screen; where native graphics runs it also saves a PNG under
 * target/screens/. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val walker = Walker()
        walker.launch()
        walker.show("start")
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            walker.step(step)
            walker.show(step)
        }
    }
}
