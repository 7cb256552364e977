/*
 * Exposes two view id resources, first_resource_id and second_resource_id, as static constants.
 */
package app.binding;

import za.co.elrebex.triplogbookandroid.R;

public abstract class ResourceIdHolderThree {

    public static final int firstResourceId = R.id.first_resource_id;

    public static final int secondResourceId = R.id.second_resource_id;
}
