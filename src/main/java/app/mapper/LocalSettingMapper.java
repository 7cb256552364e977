/*
 * Turns a stored setting row into a key-value pair, with the setting key first and the setting
 * value second.
 */
package app.mapper;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting;

public final class LocalSettingMapper {
    public static final LocalSettingMapper instance = new LocalSettingMapper();

    /**
     * Throws through the Kotlin non-null check when localItem is null.
     */
    public static Pair<String, String> toPair(LocalSetting localItem) {
        Intrinsics.checkNotNullParameter(localItem, "localItem");
        return new Pair(localItem.getSettingKey(), localItem.getSettingValue());
    }
}
