package za.co.elrebex.triplogbookandroid.start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Under the JVM a thread's uncaught exception has no default handler behind Crashlytics' own, and
 * with none Crashlytics ends the whole test JVM (System.exit). Installed before the tests run, this
 * default prints the exception as the JVM itself does when there is no handler; the test that
 * caused it then fails on its own assertions instead of taking every later test down with it.
 */
class BackgroundExceptionsPrinted : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, exception ->
            System.err.println("Exception in thread \"${thread.name}\"")
            exception.printStackTrace()
        }
    }
}
