/*
 * Wraps a progress layout in an AlertDialog.Builder that LifecycleDialog gets through
 * createBuilder. The layout is inflated once, when the builder is built during construction, and
 * setMessage writes into its message text view.
 */
package za.co.brivevo.librarydialogs.progress

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import dialogs2.LifecycleDialog
import za.co.elrebex.triplogbookandroid.R

@Suppress("FunctionName")
class LibraryDialogsProgressCustom01(context: Context) : LifecycleDialog() {

    // Declared before the builder, which inflates it on creation.
    private val dialogView: View by lazy {
        // A null parent means the layout's root has no parent layout params applied.
        LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
    }

    private val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)

    override fun createBuilder(): AlertDialog.Builder {
        return builder
    }

    private val progressBar by lazy {
        // The !! throws if the inflated layout has no view with this id.
        dialogView.findViewById<ProgressBar>(R.id.progressBar)!!
    }

    private val messageTextView: TextView by lazy {
        dialogView.findViewById<TextView>(R.id.progressMessage)!!
    }

    fun setMessage(message:String){
        messageTextView.text = message
    }
}
