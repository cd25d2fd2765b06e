/*
 * Builds image search queries from a profile's online collection categories and colours, fetches
 * each one over HTTP in turn, and merges the parsed wallpapers into one list. searchImages plans
 * the queries, then suspends on one request at a time. A response passes through
 * ResultCallbackAdapter kind 1 to become a JSONArray, and parseImages turns that array into a list
 * using MultiTaskCallback. fetchWallpapers is the typed entry point that passes the random-group
 * page count into searchImages.
 */
package app.cloud

import android.content.Context
import android.util.Log
import app.model.ImageSearchRequest
import app.model.ImageSource
import app.search.SearchOptions
import app.util.randomIndices
import app.wallpaper2.ProfileEntity
import app.wallpaper2.Wallpaper
import app.lambda.MultiTaskCallback
import model.WallpaperStore
import it.galremex.changercloud.service.ChangerWallpaperService
import it.galremex.changercloud.service.ServerSettings
import org.json.JSONArray
import java.io.Serializable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ImageSearchRepository(context: ChangerWallpaperService) {
    val context: Context = context

    suspend fun searchImages(profile: ProfileEntity, options: SearchOptions): Serializable? {
        val terms = profile.onlineCollectionSettings
        // An absent or empty list becomes a single null entry, so the loops below still run once
        // and the URL then leaves out that filter.
        val cat = if (!terms?.categories.isNullOrEmpty()) terms?.categories!! else listOf(null)
        val colors = if (!terms?.colors.isNullOrEmpty()) terms?.colors!! else listOf(null)
        val imgSources = ArrayList<ImageSearchRequest>()
        // More than three category-colour pairs switch to randomized queries of 10 results each.
        // Three or fewer query every pair and split 30 results among them.
        if (cat.size * colors.size > 3) {
            val random_cat = randomIndices(cat.size)
            val random_col = randomIndices(colors.size)
            val queries = ArrayList<ImageSearchRequest>()
            for (j in random_cat.indices) {
                for (k in random_col.indices) {
                    queries.add(
                        ImageSearchRequest(
                            cat[random_cat[j]],
                            colors[random_col[k]],
                            options.orientation,
                            10,
                            options.page
                        )
                    )
                }
            }
            if (queries.size > 3) {
                val itemsSize = Math.min(random_cat.size, random_col.size)
                var j = 0
                // Worked example: with 2 category indices and 3 colour indices there are 6 queries
                // and itemsSize is 2. The loop takes entries 0 and 3 and breaks at j = 4. It then
                // takes entry 4 and jumps past the end, keeping 3 of the 6.
                while (j < queries.size) {
                    var k = 0
                    while (j < queries.size) {
                        imgSources.add(queries[j])
                        k++
                        if (k >= itemsSize) {
                            j++
                            break
                        }
                        j += itemsSize + 1
                    }
                }
            } else {
                for (each_cat in queries) imgSources.add(each_cat)
            }
        } else {
            // One pair gets 30 results, two pairs get 15 each, and three pairs get 10 each.
            val perPage = 30 / (cat.size * colors.size)
            for (i in cat.indices) {
                for (j in colors.indices) {
                    imgSources.add(
                        ImageSearchRequest(
                            cat[i],
                            colors[j],
                            options.orientation,
                            perPage,
                            options.page
                        )
                    )
                }
            }
        }
        var values: List<Any?> = emptyList()
        val errors = ArrayList<Boolean>()
        for (it in imgSources) {
            // fetch the results of each query
            val rssSource = if (profile.type == ImageSource.UNSPLASH) "unsplash" else "pixabay"
            // The page size is clamped to 5..30, so 10 stays 10, 2 becomes 5 and 40 becomes 30.
            var url: String = "https://api.wallpapers.example/server/v1/$rssSource/search.php?per_page=" + Math.max(Math.min(it.per_page, 30), 5) + "&page=" + it.page
            url = if (it.cat != null) "$url&cat=" + it.cat else url
            url = if (it.colors != null) "$url&color=" + it.colors else url
            url = if (it.orientation != null) "$url&orientation=" + it.orientation else url
            url = ServerSettings.local(context, "image_search_server", url)
            Log.i("URL", url)
            // Requests run one after another. A continuation may be resumed only once, so the
            // fetcher must call only one of its two callbacks. On failure, parseImages receives a
            // null array directly, without going through the adapter.
            val result: ArrayList<Any?>? = suspendCoroutine { continuation ->
                val fetcher = HttpService(context)
                val onResponse: (Any?) -> Unit = { response ->
                    continuation.resume(parseImages(response as JSONArray?, it, profile))
                }
                fetcher.request(url, ResultCallbackAdapter(1, onResponse), { onResponse(null) })
            }
            if (result != null) {
                // Each successful batch is prepended, so the images from the last query come
                // first.
                values = result + values
            } else {
                errors.add(true)
            }
        }
        // This returns null only when every query failed. Successful but empty responses give an
        // empty list, and failed queries are dropped without notice when others succeed.
        return if (values.isEmpty() && errors.size == imgSources.size) null else ArrayList(values)
    }

    /**
     * The controller's search: the profile's terms at page state.count (the page the random-group
     * paging has reached), with no orientation filter.
     */
    suspend fun fetchWallpapers(profile: ProfileEntity, state: WallpaperStore.RandomState): ArrayList<Wallpaper>? {
        @Suppress("UNCHECKED_CAST")
        return searchImages(profile, SearchOptions(null, state.count)) as ArrayList<Wallpaper>?
    }

    /**
     * One response array as wallpapers of the profile (MultiTaskCallback kind 4 builds them); a
     * null array gives null.
     */
    private fun parseImages(array: JSONArray?, request: ImageSearchRequest, profile: ProfileEntity): ArrayList<Any?>? {
        var parsed: ArrayList<Any?>? = null
        val consumer: (List<Wallpaper?>?) -> Unit = { list -> parsed = if (list == null) null else ArrayList(list) }
        // parsed is read right after invoke, so this relies on MultiTaskCallback calling the
        // consumer before it returns.
        MultiTaskCallback(request, profile, consumer, 4).invoke(array)
        return parsed
    }

}
