package com.selroria.basic.network

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** The data of a response whose content the app does not read. */
@Serializable
@Keep
class Unknown
