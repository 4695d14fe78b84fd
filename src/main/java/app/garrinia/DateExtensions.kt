package app.garrinia

import app.garrinia.json.DateUtils
import java.util.Date

/** Date forms of the DateUtils helpers, as HttpRequest calls them. */
internal fun Date.formatDate(pattern: String): String = DateUtils.formatDate(this, pattern)

internal fun Date.generateRequestId(): String = DateUtils.generateRequestId(this)
