package `in`.soltazo.partnerconnect.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start command (see README): starts the replacement backend, points the app at it and
 * launches the manifest's launcher activity through the real Application, then walks the steps
 * given in the system property "steps" (separated by ';'; Walker and the README's start section tell each step). The
 * system property "launch" ("k=v,k2=v2" or a URI) puts extras or data on the launch intent. After each step it prints the screen; where native graphics runs it also saves a PNG under
 * target/screens/. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val walker = Walker()
        walker.launch(System.getProperty("launch").orEmpty())
        walker.show("start")
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            walker.step(step)
            walker.show(step)
        }
    }
}
