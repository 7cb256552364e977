package app.util2

import core.spec.CombinedDescriptor
import core.spec.DeclarationContainer
import core.spec.KeyedFilter
import core.spec.Combiner
import core.spec.ValueProvider
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference2

@Suppress("unchecked_cast")
open class ReflectionFactory() {
    open fun function(reference:FunctionReference): CombinedDescriptor {
        // Throws ClassCastException if the reference does not implement CombinedDescriptor.
        return reference as CombinedDescriptor
    }

    open fun keyedFilter(c:Class<*>): KeyedFilter {
        return ClassKeyedFilter(c)
    }

    open fun declarationContainer(c:Class<*>,n:String): DeclarationContainer {
        return ClassReference(c,n)
    }

    open fun property0(reference:PropertyReference0): ValueProvider<*> {
        return reference as ValueProvider<*>
    }

    open fun property2(reference:PropertyReference2): Combiner<*> {
        return reference as Combiner<*>
    }

    open fun renderLambda(lambda:Lambda<*>): String {
        return renderArity(lambda)
    }

    open fun renderArity(f: FunctionWithArity):String {
        // Uses the first generic interface the class implements, such as a kotlin.jvm.functions
        // type.
        val rawName = f.javaClass.genericInterfaces[0].toString();
        // Strip the 21-character "kotlin.jvm.functions." prefix, so
        // "kotlin.jvm.functions.Function1<...>" becomes "Function1<...>".
        return if (rawName.startsWith("kotlin.jvm.functions."))
            rawName.substring(21);
        else
            rawName
    }
}
