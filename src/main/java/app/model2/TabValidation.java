/*
 * Holds the outcome of a dependency check: a flag for whether the dependencies are OK and an
 * optional reason why not. It is immutable, and both fields are compared and hashed.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Calculations Validate Calculation Page InterDependency BeforeSelect New
 */
public final class TabValidation {

    public final boolean dependenciesOK;
    public final String reasonWhyNot;

    /**
     * Calculations Validate Calculation Page InterDependency BeforeSelect New
     *
     * @param dependenciesOK dependenciesOK
     * @param reasonWhyNot   String
     */
    public TabValidation(boolean dependenciesOK, String reasonWhyNot) {
        // reasonWhyNot is not null-checked, so it may be null whatever the flag's value.
        this.dependenciesOK = dependenciesOK;
        this.reasonWhyNot = reasonWhyNot;
    }

    public final boolean getDependenciesOK() {
        return this.dependenciesOK;
    }

    public final String getReasonWhyNot() {
        return this.reasonWhyNot;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof TabValidation other)) return false;

        if (this.dependenciesOK != other.dependenciesOK) return false;

        return Intrinsics.areEqual(this.reasonWhyNot, other.reasonWhyNot);
    }

    @Override
    public int hashCode() {
        // Example: (true, null) hashes to 1231*31 + 0 = 38161, and (false, null) hashes to 1237*31
        // = 38347.
        return (Boolean.hashCode(dependenciesOK) * 31) + (reasonWhyNot == null ? 0 : reasonWhyNot.hashCode());
    }

    @Override
    public String toString() {
        return "CalculationsValidateCalculationPageInterDependencyBeforeSelectNew(dependenciesOK=" + dependenciesOK + ", reasonWhyNot=" + reasonWhyNot + ")";
    }
}
