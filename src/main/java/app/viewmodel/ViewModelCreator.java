/*
 * Creates a view model from a factory, trying its Kotlin-class overload first. CreationExtras here
 * is the androidx type from the import, since a single-type import takes precedence over this
 * package's class of the same name.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewModelCreator {
    public static final ViewModel create(ViewModelProvider.Factory factory, KClass modelClass, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        // Fall back to the older factory entry points when the newer ones are not implemented
        try {
            return factory.create(modelClass, extras);
        } catch (AbstractMethodError unused) {
            try {
                return factory.create(JvmClassMappingKt.getJavaClass(modelClass), extras);
            } catch (AbstractMethodError unused2) {
                // This last path calls the one-argument create, so the extras never reach the
                // factory there.
                return factory.create(JvmClassMappingKt.getJavaClass(modelClass));
            }
        }
    }
}
