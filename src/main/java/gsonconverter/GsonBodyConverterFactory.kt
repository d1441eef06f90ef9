package gsonconverter

import com.google.gson.Gson

/** JSON bodies of the login module's requests, read and written with [gson]. */
class GsonBodyConverterFactory(val gson: Gson)
