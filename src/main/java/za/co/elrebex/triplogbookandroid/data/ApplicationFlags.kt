package za.co.elrebex.triplogbookandroid.data

import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

/* The application's state flags under the setter names the entitlement and state actions call. */

fun DraraRexAndroidApplication.setAuthPending(value: Boolean) { authPending = value }
fun DraraRexAndroidApplication.setLocationGranted(value: Boolean) { locationGranted = value }
fun DraraRexAndroidApplication.setNotificationsEnabled(value: Boolean) { notificationsEnabled = value }
fun DraraRexAndroidApplication.setPremiumActive(value: Boolean) { premiumActive = value }
fun DraraRexAndroidApplication.setTrackingActive(value: Boolean) { locationTracking = value }
fun DraraRexAndroidApplication.setTrialActive(value: Boolean) { trialActive = value }
