/**
 * Holds one file's type, sampling and burst, with mean and std filled afterwards.
 */
data class ResultsData(
    val type: String,
    val sampling: Float,
    val burst: Float,
    var mean: Double? = null,
    var std: Double? = null
)
