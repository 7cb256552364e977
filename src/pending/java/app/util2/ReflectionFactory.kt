/*
 * Fallback factory that performs no real reflection. Reference conversions are plain casts, class
 * lookups wrap the Class in ClassKeyedFilter or ClassReference, and lambdas are rendered from the
 * name of their first generic interface. Every method is open, so a subclass can replace any of
 * them.
 */
package app.util2

import kotlin.reflect.KFunction
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KClass
import kotlin.reflect.KProperty2
import kotlin.reflect.KProperty0
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference2

@Suppress("unchecked_cast")
open class ReflectionFactory() {
    open fun function(reference:FunctionReference): KFunction<*> {
        // Throws ClassCastException if the reference does not implement KFunction<*>.
        return reference as KFunction<*>
    }

    open fun keyedFilter(c:Class<*>): KClass<*> {
        return ClassKeyedFilter(c)
    }

    open fun declarationContainer(c:Class<*>,n:String): KDeclarationContainer {
        return ClassReference(c,n)
    }

    open fun property0(reference:PropertyReference0): KProperty0<*> {
        // Like function, this cast throws ClassCastException when the reference does not implement
        // the requested interface.
        return reference as KProperty0<*>
    }

    open fun property2(reference:PropertyReference2): KProperty2<*, *, *> {
        return reference as KProperty2<*, *, *>
    }

    /**
     * Passes the lambda to renderArity as a FunctionWithArity.
     */
    open fun renderLambda(lambda:Lambda<*>): String {
        return renderArity(lambda)
    }

    open fun renderArity(f: FunctionWithArity):String {
        // Throws ArrayIndexOutOfBoundsException if the class implements no interface. A
        // parameterized interface prints as its name with type arguments, and substring(21) cuts
        // the 21-character "kotlin.jvm.functions." prefix. For example,
        // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
        // "Function1<java.lang.String, kotlin.Unit>". A plain interface prints with a leading
        // "interface " and is returned unchanged.
        val rawName = f.javaClass.genericInterfaces[0].toString();
        return if (rawName.startsWith("kotlin.jvm.functions."))
            rawName.substring(21);
        else
            rawName
    }
}
