/*
 * Converts PageAnnounceParam to and from serialized form with four optional elements.
 * Deserializing loops over the decoded element indices, stores each value, marks it in a bit mask
 * and passes that mask to the constructor. Serializing leaves all element writing to
 * PageAnnounceParam's write$Self.
 */
package com.selroria.builder.main.home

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

/**
 * Serializer of [PageAnnounceParam]; every element is optional.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PageAnnounceParamSerializer : GeneratedSerializer<PageAnnounceParam> {

    /**
     * The order here fixes the indices 0 to 3 that deserialize matches on, and true marks each
     * element as optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.selroria.builder.main.home.PageAnnounceParam", this, 4).apply {
        addElement("pageNum", true)
        addElement("pageSize", true)
        addElement("searchType", true)
        addElement("searchWord", true)
    }

    /**
     * The serializers follow element order: two non-null Ints, then the nullable searchType and
     * searchWord.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer(), Int.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): PageAnnounceParam {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)

        // This flag stays true while decoding continues and turns false at the end index -1.
        var isDecodingDone = true
        var bitMask1 = 0
        var pageNum = 0
        var pageSize = 0
        var searchType: Int? = null
        var searchWord: String? = null

        while (isDecodingDone) {
            // Any index outside -1 to 3 raises UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    isDecodingDone = false
                }
                0 -> {
                    pageNum = input.decodeIntElement(descriptor, 0)
                    // Each decoded element sets its own bit, so input holding only pageNum and
                    // searchWord gives 0x1 or 0x8 = 0x9.
                    bitMask1 = bitMask1 or 0x1
                }
                1 -> {
                    pageSize = input.decodeIntElement(descriptor, 1)
                    bitMask1 = bitMask1 or 0x2
                }
                2 -> {
                    // The current value is passed in as the previous one, and an explicit null
                    // still counts as present.
                    searchType = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), searchType)
                    bitMask1 = bitMask1 or 0x4
                }
                3 -> {
                    searchWord = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), searchWord)
                    bitMask1 = bitMask1 or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)

        // the seen-elements mask lets missing elements take their defaults
        return PageAnnounceParam(bitMask1, pageNum, pageSize, searchType, searchWord, null)
    }

    override fun serialize(encoder: Encoder, value: PageAnnounceParam) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // write$Self writes the elements, while this method opens and closes the structure around
        // it.
        PageAnnounceParam.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
