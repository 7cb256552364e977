package viewmodel

import android.content.Context
import za.co.elrebex.triplogbookandroid.viewmodels.ActivityBoilerplateViewModel

/**
 * View model of the sign-in activity: the title, the app root changes and the clean-up of files
 * a previous user left come from the activity boilerplate.
 */
class AuthViewModel(context: Context) : ActivityBoilerplateViewModel(context)
