/*
 * Serializer for KnowledgeCatalog with three optional, nullable fields: id, type and name.
 * Decoding reads elements in the order the format yields them and records which ones arrived in a
 * bit mask. It then builds the object through its seen-mask constructor. Encoding defers to the
 * class's own write$Self.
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
internal object KnowledgeCatalogSerializer : GeneratedSerializer<KnowledgeCatalog> {
    /**
     * The element order here fixes each field's index (0 id, 1 type, 2 name), and childSerializers
     * and deserialize must use the same order; the true flag marks each element optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.selroria.builder.main.home.KnowledgeCatalog", this, 3).apply {
        addElement("id", true)
        addElement("type", true)
        addElement("name", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, Int.serializer().nullable, String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): KnowledgeCatalog = decoder.decodeStructure(descriptor) {
        // Bit i is set once element i is read; for example, a payload with only id and name gives
        // 0b101 = 5, and an empty object gives 0.
        var bitMask0 = 0
        var id: String? = null
        var type: Int? = null
        var name: String? = null

        loop@ while (true) {
            // Any index outside 0..2 throws UnknownFieldException instead of being skipped.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    type = decodeNullableSerializableElement(descriptor, 1, Int.serializer(), type)
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    name = decodeNullableSerializableElement(descriptor, 2, String.serializer(), name)
                    bitMask0 = bitMask0 or 0b100
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // seen1 tells the constructor which fields were present, so a missing field can be told
        // apart from one sent as null.
        KnowledgeCatalog(seen1 = bitMask0, id = id, type = type, name = name, serializationConstructorMarker = null)
    }

    override fun serialize(encoder: Encoder, value: KnowledgeCatalog) = encoder.encodeStructure(descriptor) {

        // Writing is left to write$Self with this descriptor, keeping encode indices in step with
        // decode.
        KnowledgeCatalog.`write$Self`(value, this, descriptor)
    }
}
