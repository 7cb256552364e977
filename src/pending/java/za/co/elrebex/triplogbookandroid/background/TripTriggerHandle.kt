/*
 * Concrete subclass of TripTriggerBase that adds no members of its own.
 */
package za.co.elrebex.triplogbookandroid.background

import base.TripTriggerBase

class TripTriggerHandle : TripTriggerBase()
