/*
 * Immutable result that wraps only the non-null process that called the general web fragment, so
 * equality and hash depend on that one value.
 */
package app.communication;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.communication.EnumGeneralWebCalledFromProcess;

public final class CommunicationFragmentGeneralWebResult {

    public final EnumGeneralWebCalledFromProcess calledFromProcess;


    public CommunicationFragmentGeneralWebResult(EnumGeneralWebCalledFromProcess calledFromProcess) {
        // Rejects null up front so hashCode can dereference the field unconditionally.
        Intrinsics.checkNotNullParameter(calledFromProcess, "calledFromProcess");
        this.calledFromProcess = calledFromProcess;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof CommunicationFragmentGeneralWebResult)) {
            return false;
        }
        final CommunicationFragmentGeneralWebResult other = (CommunicationFragmentGeneralWebResult) object;
        // Reference comparison of the single field decides equality, which keeps it consistent
        // with hashCode below, since that hashes the same field.
        return calledFromProcess == other.calledFromProcess;
    }

    @Override
    public int hashCode() {
        return calledFromProcess.hashCode();
    }

    @Override
    public String toString() {
        return "CommunicationFragmentGeneralWebResult(calledFromProcess=" + calledFromProcess +
                ")";
    }
}
