/*
 * Describes a state of an adapter's list: the LoggingDependency items, the dependency type that
 * changed, which may be null, and a flag for whether the list is final. equals and hashCode cover
 * all three fields, and toString prints them under a different label.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class LoggingDependencyAdapterState {
	/**
	 * May be null; hashCode counts a null as 0.
	 */
	public final ProjectConstants.EnumLoggingDependencyType itemThatChanged;
	/**
	 * Must be non-null, because hashCode calls hashCode on it directly.
	 */
	public final List<LoggingDependency> listOfItems;
	public final boolean finalList;

	public LoggingDependencyAdapterState(List<LoggingDependency> listOfItems, ProjectConstants.EnumLoggingDependencyType itemThatChanged, boolean finalList) {
		this.listOfItems = listOfItems;
		this.itemThatChanged = itemThatChanged;
		this.finalList = finalList;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LoggingDependencyAdapterState)) {
			return false;
		}
		LoggingDependencyAdapterState other = (LoggingDependencyAdapterState) obj;
		if (!Intrinsics.areEqual(this.listOfItems, other.listOfItems)) {
			return false;
		}
		// The changed item types are compared by reference.
		if (this.itemThatChanged != other.itemThatChanged) {
			return false;
		}
		return this.finalList == other.finalList;
	}

	public final ProjectConstants.EnumLoggingDependencyType getItemThatChanged() {
		return this.itemThatChanged;
	}

	public final List<LoggingDependency> getListOfItems() {
		return this.listOfItems;
	}

	@Override
	public final int hashCode() {
		int result = this.listOfItems.hashCode() * 31;
		ProjectConstants.EnumLoggingDependencyType itemThatChanged = this.itemThatChanged;
		// Example: a null type and a true flag give (listHash * 31 + 0) * 31 + 1231.
		return (result + (itemThatChanged == null ? 0 : itemThatChanged.hashCode())) * 31 + Boolean.hashCode(this.finalList);
	}

	public final boolean isFinalList() {
		return this.finalList;
	}

	@Override
	public final String toString() {
		// The printed label is not the class name.
		return "LoggingDependencyAdapterManagement(listOfItems=" + this.listOfItems + ", itemThatChanged=" + this.itemThatChanged + ", isFinalList=" + this.finalList + ")";
	}
}
