package restclient

import android.os.Handler
import android.os.Looper
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import java.util.concurrent.Executor

/** HTTP client of the login module: OkHttp client, base address, body converters and call adapters. */
class ApiClient(
    val client: OkHttpClient,
    val baseUrl: HttpUrl,
    val converterFactories: List<Any>,
    val adapterFactories: List<Any>,
    val callbackExecutor: Executor
)

/** Where callbacks run: the main thread. */
class RuntimePlatform(val hasJava8Types: Boolean) {
    fun defaultCallbackExecutor(): Executor {
        val handler = Handler(Looper.getMainLooper())
        return Executor { handler.post(it) }
    }

    companion object {
        val current = RuntimePlatform(true)
    }
}

/** Turns a call into the type a service method returns. */
interface AdapterFactory

/** Delivers call results through [executor]. */
class CallbackExecutorAdapterFactory(val executor: Executor) : AdapterFactory

/** Returns calls as CompletableFuture. */
class FutureAdapterFactory private constructor() : AdapterFactory {
    companion object {
        @JvmField
        val INSTANCE = FutureAdapterFactory()
    }
}

/** Built-in body converters (ResponseBody, Unit); [checkUnitType] lets methods return Unit. */
class StandardConverterFactory {
    var checkUnitType = false
}

/** Converter of Optional bodies. */
class OptionalValueConverterFactory private constructor() {
    companion object {
        @JvmField
        val INSTANCE = OptionalValueConverterFactory()
    }
}
