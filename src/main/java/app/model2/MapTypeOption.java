/*
 * Wraps one map type enum value as a list-popup item and takes its label from the enum. The
 * Companion lists three options in the order Hybrid, Satellite, Standard.
 */
package app.model2;

import java.util.ArrayList;

import app.listpopup.ItemLabelProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class MapTypeOption implements ItemLabelProvider {

    /**
     * The shared Companion, built through the marker constructor, which just forwards to the
     * no-argument constructor.
     */
    public static final Companion companion = new Companion(null);
    /**
     * The field is public and not final, so it can be reassigned after construction; getLabel
     * always reads its current value.
     */
    public ProjectConstants.EnumMapType mapType;

    /**
     * MapTypeOption
     *
     * @param mapTypeDescription Map Type Description
     */
    public MapTypeOption(ProjectConstants.EnumMapType mapTypeDescription) {
        // A null enum value is rejected here, so getLabel can call into mapType without a check.
        Intrinsics.checkNotNullParameter(mapTypeDescription, "mapTypeDescription");
        this.mapType = mapTypeDescription;
    }

    public final ProjectConstants.EnumMapType getMapType() {
        return this.mapType;
    }

    @Override
    public String getLabel() {
        // The label is taken from the enum value's getLabel(), not stored here.
        return this.mapType.getLabel();
    }

    public static final class Companion {

        public Companion() {

        }

        /**
         * Returns all possibilities of map type options
         *
         * @return ArrayList
         */
        public final ArrayList<MapTypeOption> getAll() {
            // Each call yields new objects. equals is not overridden, so two options for the same
            // enum value compare unequal; compare getMapType() results instead.
            ArrayList<MapTypeOption> options = new ArrayList<>();
            options.add(new MapTypeOption(ProjectConstants.EnumMapType.Hybrid));
            options.add(new MapTypeOption(ProjectConstants.EnumMapType.Satellite));
            options.add(new MapTypeOption(ProjectConstants.EnumMapType.Standard));
            return options;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
