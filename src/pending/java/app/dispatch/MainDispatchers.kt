package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.HandlerContext

object MainDispatchers {

    /**
     * Инстанс _android main dispatcher_. \
     * Это поле инициализируется прямо во время первого доступа к этому классу:
     *   1) Пытаемся создать handler;
     *   2) Передаём его в [HandlerContext];
     *   3) Пытаемся (безопасно — _runCatching_) скастить результат _HandlerContex'а_ в `MainCoroutineDispatcher`; \
     * !!! Результат — `null`, если хоть что-то из шагов выше провалится.
     */
    @JvmField
    val mainDispatcher: MainCoroutineDispatcher? = runCatching {
        HandlerContext(
            handler = createHandler(
                looper  = Looper.getMainLooper(),
                async   = true,
            )
        ) as MainCoroutineDispatcher
    }.getOrNull()

    /**
     * Создаёт android `Handler` для [HandlerContext]. \
     * На API 28+ использует `Handler.createAsync`, иначе скрытый конструктор c 3 аргументами,
     * а при его отсутствии — обычный `Handler(looper)`.
     */
    @Suppress("NAME_SHADOWING")
    fun createHandler(looper: Looper,
                      async : Boolean): Handler {

        // With async true the handler posts asynchronous messages, which synchronization barriers
        // on the looper do not hold back. False gives a plain Handler.
        return if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is static, so invoke gets a null receiver. Reflection errors here
                // are not caught; mainDispatcher turns them into null.
                Handler::class.java.getDeclaredMethod(
                    /* name           = */ "createAsync",
                    /* parameterTypes = */ *arrayOf(
                        Looper::class.java
                    ),
                ).invoke(
                    /* obj  = */ null,
                    /* args = */ looper,
                ) as Handler

            } else {
                val constructor: Constructor<Handler> = try {
                    // The last parameter must be the primitive boolean type, because
                    // java.lang.Boolean would not match this constructor.
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,                 /* Looper */
                        Handler.Callback::class.java,       /* Handler.Callback */
                        Boolean::class.javaPrimitiveType,   /* Boolean (primitive type) */
                    )
                } catch (ignored: NoSuchMethodException) {
                    // This return leaves createHandler, giving a handler without async messages.
                    return Handler(looper) //  opt-out (backwards)
                }

                constructor.newInstance(
                    looper, //  Looper
                    null,   //  Handler.Callback
                    true,   //  Boolean (primitive type); auto-cast
                )
            }

        } else {
            Handler(looper)
        }
    }


    @Volatile
    private var choreographer: Choreographer? = null
}
