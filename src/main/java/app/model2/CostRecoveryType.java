/*
 * Describes a cost recovery type: an id, a key, a description that serves as its ItemLabelProvider
 * label, and the two flags requiresRpduOnly and requiresEmployeeClaimTypeClarification, which
 * callers read through their getters. Objects are immutable, and they compare and hash by all five
 * values.
 */
package app.model2;

import app.listpopup.ItemLabelProvider;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CostRecoveryType implements ItemLabelProvider {
    public final int recoveryTypeId;
    @NotNull
    public final String recoveryTypeKey;
    @NotNull
    public final String recoveryTypeDescription;
    public final boolean requiresRpduOnly;
    /**
     * No rule here ties the two flags together; both may be true at once.
     */
    public final boolean requiresEmployeeClaimTypeClarification;

    public CostRecoveryType(
            int recoveryTypeId,
            @NotNull String recoveryTypeKey,
            @NotNull String recoveryTypeDescription,
            boolean requiresRpduOnly,
            boolean requiresEmployeeClaimTypeClarification) {
        Intrinsics.checkNotNullParameter(recoveryTypeKey, "recoveryTypeKey");
        Intrinsics.checkNotNullParameter(recoveryTypeDescription, "recoveryTypeDescription");
        this.recoveryTypeId = recoveryTypeId;
        this.recoveryTypeKey = recoveryTypeKey;
        this.recoveryTypeDescription = recoveryTypeDescription;
        this.requiresRpduOnly = requiresRpduOnly;
        this.requiresEmployeeClaimTypeClarification = requiresEmployeeClaimTypeClarification;
    }

    @NotNull
    public final String getRecoveryTypeDescription() {
        return recoveryTypeDescription;
    }

    @NotNull
    public final String getRecoveryTypeKey() {
        return recoveryTypeKey;
    }

    public final boolean getRequiresEmployeeClaimTypeClarification() {
        return requiresEmployeeClaimTypeClarification;
    }

    public final boolean getRequiresRpduOnly() {
        return requiresRpduOnly;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CostRecoveryType)) {
            return false;
        }

        var other = (CostRecoveryType) o;

        if (recoveryTypeId != other.recoveryTypeId) {
            return false;
        }
        if (!Intrinsics.areEqual(recoveryTypeKey, other.recoveryTypeKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(recoveryTypeDescription, other.recoveryTypeDescription)) {
            return false;
        }
        if (requiresRpduOnly != other.requiresRpduOnly) {
            return false;
        }
        // The flags are compared as well, so types that differ in a flag alone are unequal even
        // when their id, key and description are identical.
        return requiresEmployeeClaimTypeClarification == other.requiresEmployeeClaimTypeClarification;
    }

    @Override
    public String getLabel() {
        // ItemLabelProvider callers are given the description, not the key.
        return getRecoveryTypeDescription();
    }

    @Override
    public int hashCode() {
        var result = Integer.hashCode(recoveryTypeId);
        result = 31 * result + recoveryTypeKey.hashCode();
        result = 31 * result + recoveryTypeDescription.hashCode();
        result = 31 * result + Boolean.hashCode(requiresRpduOnly);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a first flag of false adds
        // 1237, and a second flag of true then adds 1231 after the multiply by 31.
        result = 31 * result + Boolean.hashCode(requiresEmployeeClaimTypeClarification);

        return result;
    }

    @NotNull
    @Override
    public String toString() {
        // The two flags print under the keys recoveryTypeRequiresRPDUOnly and
        // recoveryTypeRequiresEmployeeClaimTypeClarification rather than under their field names,
        // so searches of logged output must use those keys.
        return "CostRecoveryType(" +
                "recoveryTypeId=" + recoveryTypeId +
                ", recoveryTypeKey=" + recoveryTypeKey +
                ", recoveryTypeDescription=" + recoveryTypeDescription +
                ", recoveryTypeRequiresRPDUOnly=" + requiresRpduOnly +
                ", recoveryTypeRequiresEmployeeClaimTypeClarification=" + requiresEmployeeClaimTypeClarification +
                ')';
    }
}
