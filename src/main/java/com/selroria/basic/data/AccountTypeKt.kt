package com.selroria.basic.data

/** The platform name the server knows this build by. */
fun AccountType.platformName(): String = "android_" + name.lowercase()
