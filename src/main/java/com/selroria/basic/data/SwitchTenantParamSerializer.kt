/*
 * Converts SwitchTenantParam to and from a kotlinx.serialization structure holding one required,
 * non-null string element, userId at index 0. Decoding loops until the decoder reports -1.
 * Encoding writes the single element between beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selroria.basic.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

internal object SwitchTenantParamSerializer : GeneratedSerializer<SwitchTenantParam> {
    private val pluginGeneratedSerialDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selroria.basic.data.SwitchTenantParam", this, 1).apply {
            addElement(name = "userId", isOptional = false)
        }

    override val descriptor: SerialDescriptor = pluginGeneratedSerialDescriptor

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): SwitchTenantParam {
        val decoder = decoder.beginStructure(descriptor)
        var userId: String? = null
        while (true) {
            when (val decodeElementIndex = decoder.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    // A repeated userId key simply overwrites the earlier value, so only the last
                    // one reaches the result.
                    userId = decoder.decodeStringElement(
                        descriptor = descriptor,
                        index = 0
                    )
                }
                else -> {
                    // Indices other than 0 and -1 throw UnknownFieldException with that index.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        decoder.endStructure(descriptor)
        // If the input never yields index 0, userId is still null here and the !! throws a
        // NullPointerException.
        return SwitchTenantParam(userId = userId!!)
    }

    override fun serialize(encoder: Encoder, value: SwitchTenantParam): Unit {
        // The same descriptor is passed to beginStructure and to the element call, so the encoder
        // pairs index 0 with the name userId.
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = value.userId
        )
        encoder.endStructure(descriptor)
    }
}
