/*
 * Holds a single ReflectionFactory, chosen once when the object is initialised, and forwards every
 * static call to it unchanged. It first tries to load and instantiate ReflectionFactoryImpl by
 * name. It falls back to the plain ReflectionFactory of this package when that class is missing,
 * cannot be instantiated or accessed, or is not a ReflectionFactory. @JvmStatic exposes the
 * members as static methods to Java callers.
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

object ClassReflector {
    @JvmStatic
    val factory: ReflectionFactory;

    init {
        // Only these four exception types select the fallback; any other failure while loading or
        // constructing the class propagates out of initialisation.
        factory = try {
            Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance() as ReflectionFactory;
        } catch (e: ClassCastException) {
            ReflectionFactory();
        } catch (e: ClassNotFoundException) {
            ReflectionFactory();
        } catch (e: InstantiationException) {
            ReflectionFactory();
        } catch (e: IllegalAccessException) {
            ReflectionFactory();
        }
    }
    @JvmStatic
    val keydFilters: Array<KClass<*>> = emptyArray();

    @JvmStatic
    fun function(reference:FunctionReference):KFunction<*> {
        return factory.function(reference);
    }

    @JvmStatic
    fun keyedFilter(c:Class<*>):KClass<*> {
        return factory.keyedFilter(c);
    }

    @JvmStatic
    fun declarationContainer(c:Class<*>):KDeclarationContainer {
        // Always passes an empty string as the factory's name argument.
        return factory.declarationContainer(c, "");
    }

    @JvmStatic
    fun property0(reference:PropertyReference0):KProperty0<*> {
        return factory.property0(reference);
    }

    @JvmStatic
    fun property2(reference:PropertyReference2):KProperty2<*, *, *> {
        return factory.property2(reference);
    }

    @JvmStatic
    fun renderLambda(lambda:Lambda<*>):String {
        return factory.renderLambda(lambda);
    }

    /**
     * Like renderLambda, the result is whatever the chosen factory renders, so the text differs
     * between the loaded implementation and the fallback.
     */
    @JvmStatic
    fun renderArity(h: FunctionWithArity):String{
        return factory.renderArity(h);
    }

}
