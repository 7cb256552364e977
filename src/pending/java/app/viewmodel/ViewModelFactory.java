/*
 * A ViewModelProvider.Factory built from Initializer entries: create converts the requested Java
 * class to a KClass, then lets the lifecycle library's internal helper build the model from the
 * extras and initializers. CreationExtras here is the androidx type from the import, not this
 * package's class.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.internal.ViewModelProviders;

import java.util.Arrays;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Initializer[] initializers;

    public ViewModelFactory(Initializer... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        // Keeps the passed array itself, so a caller that passes an existing array and later
        // changes it changes what this factory uses.
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        ViewModelProviders family = ViewModelProviders.INSTANCE;
        KClass kotlinClass = JvmClassMappingKt.getKotlinClass(modelClass);
        Initializer[] initializerArr = this.initializers;
        // Arrays.copyOf hands the helper a fresh copy on each call, so the helper cannot alter
        // this.initializers.
        return family.createViewModelFromInitializers$lifecycle_viewmodel(kotlinClass, extras, Arrays.copyOf(initializerArr, initializerArr.length));
    }
}
