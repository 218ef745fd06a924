/*
 * Keeps cookies by host in one static map, held in memory for the process. A save merges by cookie
 * name and drops expired ones; a load filters by expiry and URL match.
 */
package cn.weldato.lightning.api.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

import java.util.concurrent.ConcurrentHashMap

/**
 * The cookies the backend sets, kept for the process by host and sent back with each call; every
 * client of the newer version shares them.
 */
class CookieStore : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A new cookie replaces an old one of the same name; e.g. kept [a, b] and new [b'] give
        // [a, b'].
        val kept = COOKIES[url.host()].orEmpty().filter { old -> cookies.none { it.name() == old.name() } }
        // Expired cookies are dropped on save, so a server that clears a cookie with a past expiry
        // removes it here.
        COOKIES[url.host()] = kept + cookies.filter { it.expiresAt() > System.currentTimeMillis() }
    }

    /**
     * Filters again when sending, since a kept cookie may have expired since it was saved.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> =
            COOKIES[url.host()].orEmpty().filter { it.expiresAt() > System.currentTimeMillis() && it.matches(url) }

    companion object {
        private val COOKIES = ConcurrentHashMap<String, List<Cookie>>()
    }
}
