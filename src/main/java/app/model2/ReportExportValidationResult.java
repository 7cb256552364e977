/*
 * Wraps a single canProceed flag as an immutable value whose equality, hash and text form depend
 * on that flag alone.
 */
package app.model2;

/**
 * Represents the result of report export validation
 */
public final class ReportExportValidationResult {
    public final boolean canProceed;

    public ReportExportValidationResult(boolean canProceed) {
        this.canProceed = canProceed;
    }

    public final boolean getCanProceed() {
        return this.canProceed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReportExportValidationResult)) return false;
        ReportExportValidationResult that = (ReportExportValidationResult) other;
        return this.canProceed == that.canProceed;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode returns 1231 for true and 1237 for false, so the only two distinct
        // values of this class hash to those two numbers.
        return Boolean.hashCode(this.canProceed);
    }

    @Override
    public String toString() {
        return "ReportExportValidationResult(canProceed=" + this.canProceed + ")";
    }
}
