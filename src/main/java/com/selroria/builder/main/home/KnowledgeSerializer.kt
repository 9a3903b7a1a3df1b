/*
 * Serializes Knowledge items with six optional, nullable fields, decoding them in whatever order
 * the format gives and noting each one seen in a bit mask. The mask and values go to the seen-mask
 * constructor. Encoding is delegated to Knowledge.write$Self with the same descriptor.
 */
package com.selroria.builder.main.home

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object KnowledgeSerializer : GeneratedSerializer<Knowledge> {
    /**
     * Indices follow this order, 0 id through 5 topStatus, and must match childSerializers and the
     * when branches below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selroria.builder.main.home.Knowledge", this, 6).apply {
            addElement("id", true)
            addElement("issueDate", true)
            addElement("issueUserName", true)
            addElement("readStatus", true)
            addElement("title", true)
            addElement("topStatus", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // issueDate is read as a Long, readStatus and topStatus as Ints, and the rest as Strings;
        // every one accepts null.
        return arrayOf(
            String.serializer().nullable,
            Long.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): Knowledge = decoder.decodeStructure(descriptor) {
        // Six fields need bits 0..5; for example, id, title and topStatus present gives 1 + 16 +
        // 32 = 49 (0b110001).
        var bitMask0 = 0
        var id: String? = null
        var issueDate: Long? = null
        var issueUserName: String? = null
        var readStatus: Int? = null
        var title: String? = null
        var topStatus: Int? = null

        loop@ while (true) {
            // Loops until DECODE_DONE; an index beyond 5 throws UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    // A null value still sets the bit, so the constructor sees issueDate as sent
                    // rather than missing.
                    issueDate = decodeNullableSerializableElement(descriptor, 1, Long.serializer(), issueDate)
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    issueUserName = decodeNullableSerializableElement(descriptor, 2, String.serializer(), issueUserName)
                    bitMask0 = bitMask0 or 0b100
                }
                3 -> {
                    readStatus = decodeNullableSerializableElement(descriptor, 3, Int.serializer(), readStatus)
                    bitMask0 = bitMask0 or 0b1000
                }
                4 -> {
                    title = decodeNullableSerializableElement(descriptor, 4, String.serializer(), title)
                    bitMask0 = bitMask0 or 0b10000
                }
                5 -> {
                    topStatus = decodeNullableSerializableElement(descriptor, 5, Int.serializer(), topStatus)
                    bitMask0 = bitMask0 or 0b100000
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Fields absent from the input stay null here, and their bits stay clear in seen1.
        Knowledge(
            seen1 = bitMask0,
            id = id,
            issueDate = issueDate,
            issueUserName = issueUserName,
            readStatus = readStatus,
            title = title,
            topStatus = topStatus,
            serializationConstructorMarker = null
        )
    }

    override fun serialize(encoder: Encoder, value: Knowledge) = encoder.encodeStructure(descriptor) {

        // Field writing is done entirely by write$Self.
        Knowledge.`write$Self`(value, this, descriptor)
    }
}
