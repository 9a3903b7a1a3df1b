/*
 * Hand-written kotlinx serializer for the property-less Unknown type: encoding writes an empty
 * structure, and decoding accepts only a structure with no elements and builds a fresh Unknown.
 */
package com.selroria.basic.network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object UnknownSerializer : GeneratedSerializer<Unknown> {
    /**
     * Class descriptor with no elements, so the format treats Unknown as an object that has no
     * fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.selroria.basic.network.Unknown") {}

    override fun childSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: Unknown) {
        // Unknown has no properties, so nothing is written inside the structure
        val output = encoder.beginStructure(descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Unknown {
        val input = decoder.beginStructure(descriptor)
        // The descriptor has no elements, so the first index must be DECODE_DONE; any other index
        // means the input carried an element, and it is rejected with UnknownFieldException.
        val index = input.decodeElementIndex(descriptor)
        if (index != CompositeDecoder.DECODE_DONE) {
            throw UnknownFieldException(index)
        }
        // Reached only after DECODE_DONE, so the empty structure is closed before the new Unknown
        // is returned.
        input.endStructure(descriptor)
        return Unknown()
    }
}
