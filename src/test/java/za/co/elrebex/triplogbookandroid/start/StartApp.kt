package za.co.elrebex.triplogbookandroid.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import za.co.elrebex.triplogbookandroid.views.ActivitySplashScreen
import java.io.File

/**
 * The start command (README: `mvn -B test -Pstart`), with Robolectric as the host: it runs the
 * server stand-in on this machine where the app's server_base_url setting points (port 8089),
 * starts the launcher activity as Android does, follows the activity the app starts next, then
 * prints that first screen's texts and writes its picture to target/start/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val server = StandInServer(null, null)
        server.start(StandInServer.DEFAULT_PORT)
        try {
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val splash = Robolectric.buildActivity(ActivitySplashScreen::class.java, launch).setup().get()
            val next = shadowOf(splash).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            // lets the screen's first background work answer and its views bind
            repeat(10) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }

            val root = screen.window.decorView
            println("First screen: ${screen.javaClass.simpleName}")
            AppStartSupport.texts(screen).forEach { println("  $it") }

            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            val file = File("target/start/first-screen.png")
            file.parentFile!!.mkdirs()
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: ${file.absolutePath}")
        } finally {
            server.stop()
        }
    }
}
