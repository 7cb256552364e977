package model

import android.net.Uri
import android.os.Bundle

/**
 * A deep link read from an intent's extras, waiting to be followed once its destination's host
 * is showing. isValid is false when the intent carried no deep link.
 */
class DestinationPendingDeepLink(val isValid: Boolean, val destinationId: Int, val deepLink: Uri?, val args: Bundle?)
