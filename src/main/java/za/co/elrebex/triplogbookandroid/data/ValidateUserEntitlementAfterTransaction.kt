/*
 * Posts the user id and any Play Billing purchases to the entitlement endpoint, then hands the
 * returned auth info to the repository. Every other outcome is logged on the repository's scope
 * rather than thrown.
 */
package za.co.elrebex.triplogbookandroid.data

import com.android.billingclient.api.Purchase
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import results.Result2
import za.co.elrebex.triplogbookandroid.data.api.DataApi

suspend fun validateUserEntitlementAfterTransaction(repository: DataRepository, purchases: List<Purchase>) {
        val dataJson = JsonObject()

        val userAuthInfo = DataApi.getUserAuthenticationInfo()
        dataJson.addProperty("userId", userAuthInfo!!.userId)

        // With no purchases the "purchases" key is left out, so the request carries only the user
        // id.
        if (purchases.isNotEmpty()) {
            val array = JsonArray()
            for (s in purchases)
                // Each purchase is converted by the repository's serializer, keeping list order.
                array.add(repository.getPurchaseSerializer().serialize(s))
            dataJson.add("purchases", array)
        }

        when (val allResult = repository.getDataApi().determineEntitlementDevice(form = dataJson)) {
            is Result2.Success-> {
                // A success whose data or authInfo is null goes to the run block and is logged
                // instead of processed.
                allResult.data?.authInfo?.let {
                    repository.processUserAuthInfo(it, repository.handleEntitlementResult())
                } ?: run {
                    repository.getScope().launch {
                        repository.getErrorLogger()?.logError(446654, java.lang.Exception("Custom Result Success data nil"))
                    }
                }
            }
            is Result2.Failure-> {
                repository.getScope().launch {
                    repository.getErrorLogger()?.logError(446654, allResult.exception)
                }
            }
            is Result2.Error -> {
                repository.getScope().launch {
                    repository.getErrorLogger()?.logError(446654, java.lang.Exception(allResult.message))
                }
            } else -> {
                repository.getScope().launch {
                    repository.getErrorLogger()?.logError(446654, java.lang.Exception("Custom Result Unknown State"))
                }
            }
        }
    }
