/*
 * Immutable result holding a boolean flag and two nullable odometer strings, current and opening,
 * kept as text rather than parsed numbers. Equality, hashing and toString cover the flag, then the
 * current string, then the opening string.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class OpeningOdoCurrentOdoCheckNew {
   // <editor-fold defaultstate="collapsed" desc="Global Init Section">
   public final boolean isIt;
   @Nullable
   public final String currentOdo;
   @Nullable
   public final String openingOdo;
   // </editor-fold>

    public OpeningOdoCurrentOdoCheckNew(boolean isIt, @Nullable String currentOdo, @Nullable String openingOdo) {
        // Both strings may be null. Nothing parses or validates them, so any text is kept exactly
        // as given.
        this.isIt = isIt;
        this.currentOdo = currentOdo;
        this.openingOdo = openingOdo;
    }

    @Nullable
    public final String getCurrentOdo() {
        return this.currentOdo;
    }

    @Nullable
    public final String getOpeningOdo() {
        return this.openingOdo;
    }

    /** @noinspection unused*/
    public final boolean isIt() {
        return this.isIt;
    }

    /** @noinspection unused */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OpeningOdoCurrentOdoCheckNew)) {
            return false;
        } else {
            OpeningOdoCurrentOdoCheckNew openingOdoCurrentOdoCheckNew = (OpeningOdoCurrentOdoCheckNew)other;
            // The flag is checked first and the strings after it. Intrinsics.areEqual makes two
            // null strings compare equal.
            if(this.isIt != openingOdoCurrentOdoCheckNew.isIt) {
                return false;
            } else if(!Intrinsics.areEqual(this.currentOdo, openingOdoCurrentOdoCheckNew.currentOdo)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.openingOdo, openingOdoCurrentOdoCheckNew.openingOdo);
            }
        }
    }

    @Override
    public int hashCode() {
        // Null strings hash as 0. With isIt false and both strings null, the result is (1237 * 31
        // + 0) * 31 + 0 = 1188757, since Boolean.hashCode(false) is 1237.
        int isItHash = Boolean.hashCode(this.isIt);
        int currentOdoHash = this.currentOdo == null ? 0 : this.currentOdo.hashCode();

        return (isItHash * 31 + currentOdoHash) * 31 + (this.openingOdo == null ? 0 : this.openingOdo.hashCode());
    }

    @NotNull
    @Override
    public String toString() {
        return "OpeningOdoCurrentOdoCheckNew(isIt=" + this.isIt + ", currentOdo=" + this.currentOdo + ", openingOdo=" + this.openingOdo + ")";
    }
}
