/*
 * Represents a selectable claim type with a numeric id, a key and a description, and gives
 * ItemLabelProvider callers the description as its label. Instances are immutable and are equal
 * only when the id, the key and the description all match.
 */
package app.model2;

import app.listpopup.ItemLabelProvider;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CostRecoveryEmployeeAllowanceClaimType implements ItemLabelProvider {
    /**
     * The id alone does not decide equality; two types that share an id but have different keys
     * are unequal.
     */
    public final int claimTypeId;
    @NotNull
    public final String claimTypeKey;
    @NotNull
    public final String claimTypeDescription;

    public CostRecoveryEmployeeAllowanceClaimType(int claimTypeId, @NotNull String claimTypeKey, @NotNull String claimTypeDescription) {
        Intrinsics.checkNotNullParameter(claimTypeKey, "claimTypeKey");
        Intrinsics.checkNotNullParameter(claimTypeDescription, "claimTypeDescription");
        this.claimTypeId = claimTypeId;
        this.claimTypeKey = claimTypeKey;
        this.claimTypeDescription = claimTypeDescription;
    }

    @NotNull
    public final String getClaimTypeDescription() {
        return claimTypeDescription;
    }

    @NotNull
    public final String getClaimTypeKey() {
        return claimTypeKey;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CostRecoveryEmployeeAllowanceClaimType)) {
            return false;
        }
        var otherClaimType = (CostRecoveryEmployeeAllowanceClaimType) obj;
        if (claimTypeId != otherClaimType.claimTypeId) {
            return false;
        }
        if (!Intrinsics.areEqual(claimTypeKey, otherClaimType.claimTypeKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(claimTypeDescription, otherClaimType.claimTypeDescription)) {
            return false;
        }
        return true;
    }

    @Override
    public String getLabel() {
        // The label equals the description, so two types with the same description show identical
        // labels even though equals tells them apart.
        return getClaimTypeDescription();
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(claimTypeId);
        result = 31 * result + claimTypeKey.hashCode();
        // Example: with id 3 the result starts at 3, becomes 93 plus the key hash, and that sum is
        // then multiplied by 31 and the description hash added.
        result = 31 * result + claimTypeDescription.hashCode();

        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "CostRecoveryEmployeeAllowanceClaimType(" +
                "claimTypeId=" + claimTypeId +
                ", claimTypeKey=" + claimTypeKey +
                ", claimTypeDescription=" + claimTypeDescription +
                ')';
    }

}
