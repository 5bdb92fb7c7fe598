/*
 * Loads language data from JSON files bundled in the app's assets, keeping the header list and the
 * most recently loaded language in memory. loadLanguage first makes sure the headers are loaded,
 * then decodes the course files, conjugations, character charts and dialogs concurrently on the IO
 * dispatcher and builds the language from its header. The companion helpers list asset directories
 * and decode files, and optional files are skipped when they are absent.
 */
package app.language

import android.content.Context
import com.evvalio.model.ai.TutorTopicCategory
import com.evvalio.model.course.CharacterChart
import com.evvalio.model.course.Conjugation
import com.evvalio.model.course.Course
import com.evvalio.model.course.DialogCourse
import com.evvalio.model.course.Language
import com.evvalio.model.course.LanguageHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

class LanguageRepository {

    /**
     * Stays empty until loadLanguageHeaders runs, so findHeader returns null for every id before
     * then.
     */
    var headers: List<LanguageHeader> = emptyList()
        private set
    /**
     * Only the last loaded language is kept; loading a different id replaces it.
     */
    var language: Language? = null
        private set

    fun findHeader(id: String): LanguageHeader? {
        return headers.firstOrNull { it.id == id }
    }

    /**
     * Returns the cached language when the ids match. Otherwise it throws IllegalArgumentException
     * for an unknown id, or IllegalStateException when no course entries load.
     */
    suspend fun loadLanguage(context: Context, languageId: String): Language = withContext(Dispatchers.IO) {
        language?.let {
            if (it.id == languageId) return@withContext it
        }
        loadLanguageHeaders(context)
        val header = headers.firstOrNull { it.id == languageId }
            ?: throw IllegalArgumentException("Invalid language id.")
        // Every entry in the course directory is decoded as a list; a missing directory gives no
        // paths and leads to the empty-course error below.
        val paths = listFiles(context, "languages/$languageId/course")
        // Each course file holds a list of courses
        val courses = paths.map { async { loadFile(context, it, ListSerializer(Course.serializer())) } }
        val conjugations = async {
            loadFileOrNull(context, "languages/$languageId/${languageId}_conjugations.json", ListSerializer(Conjugation.serializer())) ?: listOf()
        }
        val charts = async {
            loadFileOrNull(context, "languages/$languageId/${languageId}_charts.json", ListSerializer(CharacterChart.serializer())) ?: listOf()
        }
        val dialogs = async {
            loadFileOrNull(context, "languages/$languageId/${languageId}_dialogs.json", ListSerializer(DialogCourse.serializer())) ?: listOf()
        }
        // Courses from all files are merged, then sorted by order, so files holding orders [3, 1]
        // and [2] give 1, 2, 3.
        val allCourses = courses.awaitAll().flatten().sortedBy(Course::order)
        if (allCourses.isEmpty()) throw IllegalStateException("Failed to load courses.")
        val result = header.toLanguage(
            courses = allCourses,
            conjugations = conjugations.await(),
            charts = charts.await(),
            dialogCourses = dialogs.await()
        )
        language = result
        result
    }

    suspend fun loadLanguageHeaders(context: Context): List<LanguageHeader> = withContext(Dispatchers.IO) {
        // A non-empty list is returned unchanged, so the header files are read from assets only
        // once per repository.
        if (headers.isNotEmpty()) return@withContext headers
        val languageDirs = listFiles(context, "languages")
        // Searches two levels deep: "languages/es" lists to "languages/es/es_language.json", and
        // only names ending in _language.json are kept.
        val paths = languageDirs.flatMap { listFiles(context, it) }.filter { it.endsWith("_language.json") }
        val loadedHeaders = paths.map { async { loadFile(context, it, LanguageHeader.serializer()) } }.awaitAll()
        headers = loadedHeaders.sortedBy(LanguageHeader::order)
        headers
    }

    suspend fun loadTutorTopicCategories(context: Context, languageId: String): List<TutorTopicCategory> {
        return withContext(Dispatchers.IO) {
            async {
                loadFileOrNull(context, "languages/$languageId/${languageId}_tutor_topics.json", ListSerializer(TutorTopicCategory.serializer())) ?: listOf()
            }.await()
        }
    }

    companion object {
        suspend fun exists(context: Context, path: String): Boolean {
            // A path without a slash gives an empty dir, which lists the asset root.
            val dir = path.substringBeforeLast("/", "")
            val files = listFiles(context, dir)
            // The check matches because listFiles prefixes each entry with its directory, giving
            // full paths.
            return path in files
        }

        suspend fun listFiles(context: Context, path: String): List<String> {
            return withContext(Dispatchers.IO) {
                // A null listing is treated as an empty directory.
                val list = context.assets.list(path) ?: arrayOf()
                list.map { "$path/$it" }
            }
        }

        suspend fun <T> loadFile(context: Context, path: String, deserializer: kotlinx.serialization.DeserializationStrategy<T>): T {
            return withContext(Dispatchers.IO) {
                context.assets.open(path).use { stream ->
                    Json.decodeFromStream(deserializer, stream)
                }
            }
        }

        /**
         * Only absence yields null; a file that exists but fails to decode still throws.
         */
        suspend fun <T> loadFileOrNull(context: Context, path: String, deserializer: kotlinx.serialization.DeserializationStrategy<T>): T? {
            if (!exists(context, path)) return null
            return loadFile(context, path, deserializer)
        }
    }
}
