/*
 * Tests main and the File helpers: one test builds tquery and mongo records for two bursts and
 * compares each burst's output table, and the other checks name parsing, mean and standard
 * deviation, including under a German default locale.
 */
import java.io.File
import java.util.Locale
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class MainTest {
    @Test
    fun writesOneTablePerBurst() {
        val res = File(RECORDS_DIR)
        listOf(res, File("results-b1.dat"), File("results-b2.dat")).forEach { it.deleteRecursively() }
        assertFailsWith<IllegalArgumentException> { main(arrayOf()) }
        res.mkdirs()
        for (b in 1..2) for (s in 1..(4 + b)) {
            File(res, "tquery_${s}_$b.txt").writeText("$s")
            // burst 1 has no mongo record of sampling 5, so its tquery record is left out
            val ms = if (b == 1 && s == 5) 6 else s
            // Values 0 and 4*ms give mean 2*ms and population deviation 2*ms; for ms=3, 0 and 12
            // give mean 6 and deviation 6.
            File(res, "mongo_${ms}_$b.txt").writeText("0\n${4 * ms}")
        }
        main(arrayOf())
        for (b in 1..2) {
            // Burst 1 expects only samplings 1 to 4, since its sampling 5 and 6 records have no
            // partner.
            val rows = (1..(if (b == 1) 4 else 6)).joinToString("", "sampling\tburst\ttqmean\tmqmean\ttqstd\tmqstd\n") {
                "$it.0\t$b.0\t$it.0\t${2 * it}.0\t0.0\t${2 * it}.0\n"
            }
            assertEquals(rows, File("results-b$b.dat").readText())
        }
    }

    @Test
    fun checksNameAndValues() {
        assertFailsWith<WrongNameFormatException> { File("tquery_1.txt").parseName() }
        val file = File("tquery_1_1.txt").apply { writeText("1\n3") }
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(2.0, file.calculateMean())
            assertEquals(1.0, file.calculateSTD(2.0))
        } finally {
            Locale.setDefault(locale)
        }
        file.writeText("1\n\n3")
        // A blank line between values must be rejected rather than skipped.
        assertFailsWith<NumberFormatException> { file.calculateMean() }
    }
}
