/*
 * Immutable key that combines a bar animation group, component and type, with equality and hashing
 * over all three parts so it can identify one animation in hash-based collections. The constructor
 * rejects null for each part, which lets equals and hashCode use the fields directly without null
 * checks.
 */
package app.chart.bar;

import co.za.altaren.librarycharts.LibraryChartsConstants;

import kotlin.jvm.internal.Intrinsics;

public final class BarAnimationKey {
    public final LibraryChartsConstants.EnumLibraryChartsBarAnimationGroup animationGroup;
    public final LibraryChartsConstants.EnumLibraryChartsBarAnimationComponent animationComponent;
    public final LibraryChartsConstants.EnumLibraryChartsBarAnimationType animationType;

    public BarAnimationKey(LibraryChartsConstants.EnumLibraryChartsBarAnimationGroup animationGroup, LibraryChartsConstants.EnumLibraryChartsBarAnimationComponent animationComponent, LibraryChartsConstants.EnumLibraryChartsBarAnimationType animationType) {
        Intrinsics.checkNotNullParameter(animationGroup, "animationGroup");
        Intrinsics.checkNotNullParameter(animationComponent, "animationComponent");
        Intrinsics.checkNotNullParameter(animationType, "animationType");
        this.animationGroup = animationGroup;
        this.animationComponent = animationComponent;
        this.animationType = animationType;
    }

    public final LibraryChartsConstants.EnumLibraryChartsBarAnimationGroup getAnimationGroup() {
        return animationGroup;
    }

    public final LibraryChartsConstants.EnumLibraryChartsBarAnimationComponent getAnimationComponent() {
        return animationComponent;
    }

    public final LibraryChartsConstants.EnumLibraryChartsBarAnimationType getAnimationType() {
        return animationType;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        // A reference of another class, or null, fails the instanceof test below and yields false.
        if (this == o) {
            return true;
        }
        //noinspection SimplifiableIfStatement
        if (!(o instanceof BarAnimationKey)) {
            return false;
        }

        BarAnimationKey other = (BarAnimationKey) o;

        //noinspection SimplifiableIfStatement
        if (animationGroup != other.animationGroup) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        return animationComponent == other.animationComponent &&
                animationType == other.animationType;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // With part hashes g, c and t the result is (g*31 + c)*31 + t, which wraps silently on int
        // overflow. Enum hashCode is the identity hash, so the value is not stable between process
        // runs.
        return (((animationGroup.hashCode() * 31) +
                animationComponent.hashCode()) * 31) +
                animationType.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
         return "LibraryChartsAnimationBar(animationGroup=" + animationGroup + ", animationComponent=" + animationComponent + ", animationType=" + animationType + ')';
    }
}
