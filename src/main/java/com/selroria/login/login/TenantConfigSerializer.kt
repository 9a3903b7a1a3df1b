/*
 * Converts TenantConfig to and from a structure with one optional, nullable string, scope. Because
 * the element is both optional and nullable, the input may omit it or set it to null. The presence
 * mask records which of those happened. serialize delegates the element write to
 * TenantConfig.write$Self inside the begin and end pair.
 */
package com.selroria.login.login

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object TenantConfigSerializer : GeneratedSerializer<TenantConfig> {
    /**
     * true marks scope optional, so an input without any element still decodes.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(serialName = "com.selroria.login.login.TenantConfig", generatedSerializer = this, elementsCount = 1) {
        init {
            addElement("scope", true)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The nullable wrapper lets scope carry an explicit null, and it must match the
        // decodeNullableSerializableElement call in deserialize.
        return arrayOf(String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): TenantConfig {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var scope: String? = null
        var cond = true
        while (cond) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> {
                    cond = false
                }
                0 -> {
                    // The current scope is passed as the previous value, and seen is set to 1 even
                    // when the decoded value is null.
                    scope = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), scope)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: an empty input gives seen 0 and scope null, while an input with scope set to
        // null gives seen 1 and scope null. The mask is the only thing that tells the two apart.
        return TenantConfig(seen, scope, null)
    }

    override fun serialize(encoder: Encoder, value: TenantConfig) {
        val output = encoder.beginStructure(descriptor)
        TenantConfig.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
