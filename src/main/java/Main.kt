/*
 * Turns each file of the records directory into statistics, then writes per-burst comparison
 * tables.
 */
import java.io.File

fun main(args: Array<String>) {
    val dir = File(RECORDS_DIR);
    require(dir.exists() && dir.isDirectory)
    val files = dir.listFiles()
    val results = files.map {
        it.generateResults()
    }
    results.generateMongoTqueryData()
}


const val RECORDS_DIR = "../res"
