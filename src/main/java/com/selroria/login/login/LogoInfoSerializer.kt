/*
 * Converts LogoInfo to and from a structure of four optional, nullable elements: url, fileSize,
 * fileMD5 and fileUUID. Every element is read with decodeNullableSerializableElement, so each may
 * be absent or explicitly null. An empty structure yields all four as null with an empty mask.
 * fileSize is the only numeric element and uses the Long serializer. The element writes are
 * delegated to LogoInfo.write$Self inside the begin and end pair.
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
internal object LogoInfoSerializer : GeneratedSerializer<LogoInfo> {
    /**
     * All four elements are flagged optional, so no element is required for decoding to reach
     * endStructure.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(serialName = "com.selroria.login.login.LogoInfo", generatedSerializer = this, elementsCount = 4) {
        init {
            addElement("url", true)
            addElement("fileSize", true)
            addElement("fileMD5", true)
            addElement("fileUUID", true)
        }
    }

    /**
     * The entries follow the element indices, and each is wrapped with nullable. A change to an
     * element's type must be made both here and in the matching deserialize branch.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        Long.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): LogoInfo {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var cond = true
        var url: String? = null
        var fileSize: Long? = null
        var fileMD5: String? = null
        var fileUUID: String? = null
        while (cond) {
            // The loop runs until the decoder returns -1 (DECODE_DONE); an index outside 0 to 3
            // throws UnknownFieldException.
            val index = dec.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    cond = false
                }
                0 -> {
                    url = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), url)
                    // The bit is set even when the decoded value is null, so the mask can tell an
                    // explicit null apart from a missing key.
                    seen = seen or 1
                }
                1 -> {
                    fileSize = dec.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), fileSize)
                    seen = seen or 2
                }
                2 -> {
                    fileMD5 = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), fileMD5)
                    seen = seen or 4
                }
                3 -> {
                    fileUUID = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), fileUUID)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: an input with only url and fileSize gives seen = 1 or 2 = 3, with fileMD5 and
        // fileUUID null. An empty input gives seen 0 and all four null.
        return LogoInfo(seen, url, fileSize, fileMD5, fileUUID, null)
    }

    override fun serialize(encoder: Encoder, value: LogoInfo) {
        val output = encoder.beginStructure(descriptor)
        LogoInfo.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
