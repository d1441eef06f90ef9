/*
 * Requests the material list from ApiConfig.baseUrl through HttpHelper, returning the parsed
 * Materials on success and null on any ResponseError.
 */
package subscription.coroutines

import com.evvelio.input.requester.model.Materials
import com.lanvovio.input.infra.network.HttpHelper
import app.net.ResponseError
import app.net.SuccessResult
import api.ApiConfig

suspend fun fetchMaterials(): Materials? {
    return when (val temResp = HttpHelper.request(
        Materials::class.java,
        ApiConfig.baseUrl,
        "/api/handwriting/material/list"
    )) {
        is SuccessResult -> temResp.data as Materials
        is ResponseError -> null
    }
}
