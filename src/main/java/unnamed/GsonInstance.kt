package unnamed

import com.google.gson.Gson

/** The app's Gson, with its JsonField key names, as Kotlin code of this package reads it. */
val gson: Gson get() = JsonParser.getGson()
