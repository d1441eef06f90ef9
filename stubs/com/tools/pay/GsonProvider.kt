// Stand-in for the outside pay SDK: its shared Gson.
package com.tools.pay

import com.google.gson.Gson

object GsonProvider {
    private val gson = Gson()

    fun gson(): Gson = gson
}
