package za.co.elrebex.triplogbookandroid.viewmodels

import app.core.b_2
import t0.p_2
import app.util2.g_2

// Observer that forwards each change to the wrapped function; two of them
// are equal when they wrap the same function.
internal class FunctionObserver<T>(

        private val function: (T) -> Unit

) : p_2<T>, g_2
{
    override fun b(): b_2<*> = function

    override fun d(value: T)
    {
        function.invoke(value)
    }

    // Equal to any object that is both p_2 and g_2 with an equal b(), whatever its class.
    override fun equals(other: Any?)
            = other is p_2<*> && other is g_2 && b() == other.b()

    override fun hashCode() = b().hashCode()
}
