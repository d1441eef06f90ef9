/*
 * Tests the materials request path against an okhttp MockWebServer. Before each test the server's
 * URL is put into ApiConfig.baseUrl and MaterialsHolder.materials is cleared, so no cached lists
 * carry over. HttpHelper.request is called directly to check how replies and failures map to a
 * SuccessResult or a ResponseError code. loadMaterials is run from a Dispatchers.Main coroutine to
 * check that it delivers the parsed lists and then serves them from the cache.
 */
package subscription.coroutines

import api.ApiConfig
import app.net.ResponseError
import app.net.SuccessResult
import com.evvelio.input.requester.model.Materials
import com.lanvovio.input.infra.network.HttpHelper
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import materials.MaterialsHolder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaterialsFetchTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private val server = MockWebServer()
    private val path = "/api/handwriting/material/list"

    @Before
    fun setUp() {
        server.start()
        ApiConfig.baseUrl = server.url("/").toString()
        MaterialsHolder.materials = null
    }

    @After
    fun tearDown() = server.shutdown()

    private fun request() = HttpHelper.request(Materials::class.java, ApiConfig.baseUrl, path)

    /** Runs loadMaterials as the screens do, from the main thread, and returns what it delivers. */
    private fun load(): Materials? {
        var delivered: Materials? = null
        // Under Robolectric the main dispatcher runs on the paused main looper. The loop therefore
        // advances the looper in 10 ms steps until the job completes, because blocking on the job
        // would stall the thread that has to run it.
        val job = CoroutineScope(Dispatchers.Main).launch { loadMaterials { delivered = it } }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return delivered
    }

    @Test
    fun loadMaterialsFetchesOnceAndCachesTheLists() {
        // The body has no pointReadingVideoList key, so that list parses to null while the others
        // are filled.
        server.enqueue(MockResponse().setBody("""{"ret":200,"serverTime":5,"result":{
            "tutorialVideoList":[{"id":1,"name":"a","url":"http://127.0.0.1/a.mp4"},{"id":2,"name":"b"}],
            "skinList":[{"id":3,"name":"blue","attachment":"http://127.0.0.1/blue.zip"}]}}"""))
        val delivered = load()
        assertEquals(listOf("a", "b"), delivered!!.tutorialVideoList!!.map { it.name })
        assertEquals("blue", delivered!!.skinList!!.single().name)
        assertNull(delivered!!.pointReadingVideoList)
        // takeRequest returns the first recorded request, which shows that the fetch used the
        // materials path.
        assertEquals(path, server.takeRequest().path)
        // The second load returns the very same object and the server still counts one request, so
        // the cached Materials is delivered without a new fetch.
        assertSame(delivered, load())
        assertEquals(1, server.requestCount)
    }

    @Test
    fun errorsGiveTheirCodes() {
        // Error codes traced: ret 401 inside an HTTP 200 reply gives 401, an empty body gives
        // 100401, and HTTP 500 gives 500. With the server shut down, the connection failure gives
        // 100400, and fetchMaterials then returns null.
        server.enqueue(MockResponse().setBody("""{"ret":401,"serverTime":5}"""))
        assertEquals(401, (request() as ResponseError).code)
        server.enqueue(MockResponse().setBody(""))
        assertEquals(100401, (request() as ResponseError).code)
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(500, (request() as ResponseError).code)
        server.shutdown()
        assertEquals(100400, (request() as ResponseError).code)
        assertNull(runBlocking { fetchMaterials() })
    }

    @Test
    fun successCarriesThePayload() {
        // An empty guideVideoList array parses to an empty list, not null, and the envelope's ret
        // of 200 becomes the result code.
        server.enqueue(MockResponse().setBody("""{"ret":200,"serverTime":1,"result":{"guideVideoList":[]}}"""))
        val result = request() as SuccessResult
        assertEquals(200, result.code)
        assertEquals(emptyList<Any>(), (result.data as Materials).guideVideoList)
    }
}
