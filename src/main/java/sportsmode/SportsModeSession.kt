package sportsmode

import android.content.Context
import org.json.JSONObject
import java.io.File

/**
 * Records the heart-rate samples of one sports session, one JSON line each, in a file of the app's
 * own. start() begins a new file; before any start there is no file and getDataFilePath() is null.
 */
class SportsModeSession(private val context: Context) {
    private var dataFile: File? = null

    fun start() {
        val folder = File(context.filesDir, "sportsmode").apply { mkdirs() }
        dataFile = File(folder, "session-${System.currentTimeMillis()}.jsonl").apply { writeText("") }
    }

    fun recordHeartRate(sample: Map<String, Any?>) {
        dataFile?.appendText(JSONObject(sample).toString() + "\n")
    }

    fun getDataFilePath(): String? = dataFile?.path
}
