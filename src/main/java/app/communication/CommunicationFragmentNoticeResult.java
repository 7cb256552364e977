/*
 * Immutable result a notice screen returns: the non-null calling process plus a flag for
 * navigating to backup and restore. Equality, hashing and toString cover both fields.
 */
package app.communication;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.communication.EnumNoticeCalledFromProcess;

public final class CommunicationFragmentNoticeResult {

    public final EnumNoticeCalledFromProcess calledFromProcess;
    public final boolean navigateToBackupRestore;

    public CommunicationFragmentNoticeResult(EnumNoticeCalledFromProcess calledFromProcess, boolean navigateToBackupRestore) {
        // Null is rejected here, so equals and hashCode can use calledFromProcess without null
        // checks.
        Intrinsics.checkNotNullParameter(calledFromProcess, "calledFromProcess");
        this.calledFromProcess = calledFromProcess;
        this.navigateToBackupRestore = navigateToBackupRestore;
    }

    public final EnumNoticeCalledFromProcess getCalledFromProcess() {
        return calledFromProcess;
    }

    public final boolean getNavigateToBackupRestore() {
        return navigateToBackupRestore;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof CommunicationFragmentNoticeResult)) {
            return false;
        }
        final CommunicationFragmentNoticeResult that = (CommunicationFragmentNoticeResult) object;
        if(this.calledFromProcess != that.calledFromProcess) {
            return false;
        }
        if(this.navigateToBackupRestore != that.navigateToBackupRestore) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the process hash with the flag's Boolean hash, which is 1231 for true and 1237 for
        // false. For example, a process hash of 10 with the flag true gives 10*31+1231 = 1541.
        return (calledFromProcess.hashCode() * 31) + Boolean.hashCode(navigateToBackupRestore);
    }

    @Override
    public String toString() {
        // Prints the same fields in the same order, in data-class style.
        return "CommunicationFragmentNoticeResult(calledFromProcess=" + calledFromProcess +
                ", navigateToBackupRestore=" + navigateToBackupRestore +
                ")";
    }
}
