/*
 * Wraps a list of Trip records with a total held as a string.
 */
package cn.weldato.lightning.domain.responses.old

data class TripData(
    private val pages: Int = 0,
    val total: String = "",
    val trips: List<Trip> = listOf()
)
