/*
 * Turns each sample file into a ResultsData: the name gives type, sampling and burst, and the
 * lines give mean and deviation, rounded to two decimals. generateMongoTqueryData then writes one
 * tab-separated file per burst, pairing mongo and other records by sampling.
 */
import java.io.File
import java.util.Locale
import kotlin.math.pow

// The file name (without extension) holds type, sampling and burst separated by '_';
// only the digits of the sampling and burst parts are kept.
fun File.parseName(): ResultsData {
    val name = this
        .name
    val list = name.split(".").first().split("_")
    // Example: "mongo_s10_b5.dat" gives type mongo, sampling 10.0 and burst 5.0.
    if (list.size != 3) throw WrongNameFormatException()
    val type = list[0]
    // A part with no digits leaves an empty string, and toFloat throws NumberFormatException.
    val sampling = list[1].filter { it.isDigit() }.toFloat()
    val burst = list[2].filter { it.isDigit() }.toFloat()
    return ResultsData(type, sampling, burst)
}

fun File.calculateMean(): Double {
    // Each line must hold one integer, and an empty file averages to NaN.
    val values = readLines().map { it.toInt() }
    return values.average().round(2)
}

fun File.calculateSTD(mean: Double): Double {
    // Population deviation: values 1 and 3 with mean 2 give sqrt(1) = 1.0.
    val squares = readLines().map { (it.toDouble() - mean).pow(2.0) }
    return squares.average().sqrt().round(2)
}

fun Double.sqrt() = kotlin.math.sqrt(this)

fun File.generateResults(): ResultsData {
    val results = parseName()
    results.mean = calculateMean()
    // The mean passed in is the rounded one, so the deviation is measured from it.
    results.std = calculateSTD(results.mean!!)
    return results
}

fun List<ResultsData>.generateMongoTqueryData() {
    // sortedBy is stable, so the burst sort keeps sampling order within each burst, and each burst
    // gets its own table.
    sortedBy { it.sampling }.sortedBy { it.burst }.groupBy { it.burst }.values.forEach { chunkList ->
        val burstId = chunkList.first().burst
        // Only type mongo goes first; every other type counts as tquery.
        val partition = chunkList.sortedBy { it.burst }.partition { it.type == MONGO }
        val mongo = partition.first
        val tquery = partition.second
        // Burst 5.0 gives results-b5.dat in the working directory.
        File("$PLOT-b${(burstId.toInt())}.dat").printWriter().use { out ->
            out.println("$SAMPLING\t$BURST\t$TQ_MEAN\t$MQ_MEAN\t$TQ_STD\t$MQ_STD")
            tquery.forEach { tq ->
                val mq = mongo.find { it.burst == tq.burst && it.sampling == tq.sampling }
                if (mq != null) {
                    out.println("${tq.sampling}\t${tq.burst}\t${tq.mean}\t${mq.mean}\t${tq.std}\t${mq.std}")
                }
            }
        }
    }
}

fun List<ResultsData>.generateSeparateData() {
    val partition = partition { it.type == MONGO }
    val mongo = partition.first
    val tquery = partition.second
}

fun Double.round(decimals: Int = 2) = "%.${decimals}f".format(Locale.ROOT, this).toDouble()

const val PLOT = "results"
const val BURST = "burst"
const val SAMPLING = "sampling"
const val TQ_MEAN = "tqmean"
const val MQ_MEAN = "mqmean"
const val TQ_STD = "tqstd"
const val MQ_STD = "mqstd"
const val STD = "std"

const val MONGO = "mongo"
const val TQUERY = "tquery"
