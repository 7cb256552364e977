/*
 * Immutable result from the route attributes add/edit flow, holding the non-null calling process
 * and an addPlaces flag; equality and hashing cover exactly these two fields.
 */
package app.communication;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.communication.EnumRouteAttributesAddEditCalledFromProcess;

public final class CommunicationFragmentRouteAttributesAddEditResult {

    public final EnumRouteAttributesAddEditCalledFromProcess calledFromProcess;
    public final boolean addPlaces;

    public CommunicationFragmentRouteAttributesAddEditResult(EnumRouteAttributesAddEditCalledFromProcess calledFromProcess, boolean addPlaces) {
        // The null check comes first, so hashCode never has to guard calledFromProcess.
        Intrinsics.checkNotNullParameter(calledFromProcess, "calledFromProcess");
        this.calledFromProcess = calledFromProcess;
        this.addPlaces = addPlaces;
    }

    public final boolean getAddPlaces() {
        return addPlaces;
    }

    public final EnumRouteAttributesAddEditCalledFromProcess getCalledFromProcess() {
        return calledFromProcess;
    }

    @Override
    public boolean equals(Object object) {
        // An identity short-circuit comes first, then a type check that also sends null to false,
        // then a field-by-field comparison in declaration order.
        if(this == object) {
            return true;
        }
        if(!(object instanceof CommunicationFragmentRouteAttributesAddEditResult)) {
            return false;
        }
        final CommunicationFragmentRouteAttributesAddEditResult that = (CommunicationFragmentRouteAttributesAddEditResult) object;
        if(this.calledFromProcess != that.calledFromProcess) {
            return false;
        }
        if(this.addPlaces != that.addPlaces) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This 31-multiplier fold matches equals: process hash 5 with addPlaces false yields
        // 5*31+1237 = 1392, and with true it yields 5*31+1231 = 1386.
        int result = calledFromProcess.hashCode();
        result = 31 * result + Boolean.hashCode(addPlaces);
        return result;
    }

    @Override
    public String toString() {
        // Builds a data-class style text form listing both fields.
        return "CommunicationFragmentRouteAttributesAddEditResult(calledFromProcess=" + calledFromProcess +
                ", addPlaces=" + addPlaces +
                ")";
    }
}
