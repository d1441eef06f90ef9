package com.callaren.phonelogin.data

/** Marks the login module's data and helper objects. */
interface Bean
