/*
 * Represents one map terrain choice as an id and a description, which can be shown in a list popup
 * through getLabel. The nested Companion builds the three fixed choices anew on each call. equals
 * and hashCode use both id and description, so a fresh instance equals one made earlier for the
 * same choice. getAll returns them ordered by id, 1 to 3.
 */
package app.model2;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import app.listpopup.ItemLabelProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MapTerrainOption implements ItemLabelProvider {

    /**
     * The single shared Companion, created through the marker constructor, which only delegates to
     * the no-argument one.
     */
    public static final MapTerrainOption.Companion companion = new MapTerrainOption.Companion(null);
    public final int mapTerrainOptionId;
    public final String mapTerrainOptionDescription;

    /**
     * MapTerrainOption
     *
     * @param mapTerrainOptionId            int
     * @param mapTerrainOptionDescription   String
     */
    public MapTerrainOption(int mapTerrainOptionId, String mapTerrainOptionDescription) {
        // The description must be non-null because getLabel returns it and hashCode calls its
        // hashCode without a guard.
        Intrinsics.checkNotNullParameter(mapTerrainOptionDescription, "mapTerrainOptionDescription");

        this.mapTerrainOptionId = mapTerrainOptionId;
        this.mapTerrainOptionDescription = mapTerrainOptionDescription;
    }

    public final int getMapTerrainOptionId() {
        return this.mapTerrainOptionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof MapTerrainOption other))  return false;

        // The id is compared first as a cheap int check before the string comparison.
        if (this.mapTerrainOptionId != other.mapTerrainOptionId) return false;

        return Intrinsics.areEqual(this.mapTerrainOptionDescription, other.mapTerrainOptionDescription);
    }

    /**
     * Returns title as string for mapType terrain option
     *
     * @return String
     */
    @Override
    public String getLabel() {
        return this.mapTerrainOptionDescription;
    }

    @Override
    public int hashCode() {
        return (Integer.hashCode(mapTerrainOptionId) * 31) + mapTerrainOptionDescription.hashCode();
    }

    @Override
    public String toString() {
        return "MapTerrainOption(mapTerrainOptionId=" + mapTerrainOptionId + ", mapTerrainOptionDescription=" + mapTerrainOptionDescription + ")";
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * arrayListOf creates a new mutable list on every call, so a caller may change the result
         * without affecting later calls.
         */
        public final ArrayList<MapTerrainOption> getAll() {
            return CollectionsKt.arrayListOf(getNormal(), getHybrid(), getSatellite());
        }

        public final MapTerrainOption getHybrid() {
            return new MapTerrainOption(2, "Hybrid");
        }

        public final MapTerrainOption getNormal() {
            return new MapTerrainOption(1, "Normal");
        }

        public final MapTerrainOption getSatellite() {
            return new MapTerrainOption(3, "Satellite");
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
