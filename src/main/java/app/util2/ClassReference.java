/*
 * Wraps a JVM class together with a module name. Equality, hash and text all come from the class
 * alone, so two references to the same class with different module names are equal and hash alike.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;

public final class ClassReference implements ClassBasedContainer {
	public final Class jClass;
	public final String moduleName;

	public ClassReference(Class jClass, String moduleName) {
		Intrinsics.checkNotNullParameter(jClass, "jClass");
		Intrinsics.checkNotNullParameter(moduleName, "moduleName");
		this.jClass = jClass;
		this.moduleName = moduleName;
	}
	// Returns the JClass instance for this class reference.
	@Override
	public Class getJClass() { return jClass; }

	@Override
	public boolean equals(Object other) {
		return other instanceof ClassReference &&
				Intrinsics.areEqual(getJClass(), ((ClassReference)other).getJClass());
	}

	@Override
	public int hashCode() {
		return getJClass().hashCode();
	}

	@Override
	public String toString() {
		// Appends a fixed note to the class's own text, for example "class java.lang.String
		// (Kotlin reflection is not available)".
		return getJClass().toString() + " (Kotlin reflection is not available)";
	}

	// Without Kotlin reflection there is no member list to give.
	@Override
	public java.util.Collection<kotlin.reflect.KCallable<?>> getMembers() {
		throw new kotlin.jvm.KotlinReflectionNotSupportedError();
	}
}
