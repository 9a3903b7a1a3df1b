/*
 * Serializes PageKnowledgeParam with kotlinx.serialization. The descriptor fixes six elements and
 * their indices, and only knowledgeCatalogId is required. deserialize reads elements in whatever
 * order the decoder yields them and records each one as a bit in seenMask. It then passes the mask
 * and the raw values to PageKnowledgeParam's mask-taking constructor, which can tell from the mask
 * which values came from input. serialize hands field writing to PageKnowledgeParam's write$Self
 * function between beginStructure and endStructure.
 */
package com.selroria.builder.main.home

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object PageKnowledgeParamSerializer : GeneratedSerializer<PageKnowledgeParam> {
    /**
     * The 6 is the element count. Each addElement flag marks whether that element is optional, and
     * the order of the calls fixes indices 0 to 5 used below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.selroria.builder.main.home.PageKnowledgeParam", this, 6).also { pluginHelperInterfaces ->
        pluginHelperInterfaces.addElement("knowledgeCatalogId", false)
        pluginHelperInterfaces.addElement("pageNum", true)
        pluginHelperInterfaces.addElement("pageSize", true)
        pluginHelperInterfaces.addElement("includeTotal", true)
        pluginHelperInterfaces.addElement("readStatus", true)
        pluginHelperInterfaces.addElement("searchWord", true)
    }

    /**
     * The order must match the descriptor indices; the last three are nullable, like the matching
     * locals in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(p1: Decoder): PageKnowledgeParam {
        // bit mask of the elements present in the input
        var seenMask = 0
        var knowledgeCatalogId: String? = null
        // These zeros are placeholders; seenMask, not the value, records whether pageNum or
        // pageSize was present.
        var pageNum = 0
        var pageSize = 0
        var includeTotal: Boolean? = null
        var readStatus:Int? = null
        var searchWord:String? = null
        // Despite its name, true means keep looping; it turns false on the end index.
        var terminate = true
        val compositeDecoder = p1.beginStructure(descriptor)

        while (terminate) {
            val descriptorIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (descriptorIndex) {
                -1 -> {
                    terminate = false
                }

                0 -> {
                    knowledgeCatalogId = compositeDecoder.decodeStringElement(descriptor, 0)
                    // Index n sets bit 1 shl n. Input holding only knowledgeCatalogId and pageSize
                    // ends with seenMask = 1 or 4 = 5.
                    seenMask = seenMask or 1
                }

                1 -> {
                    pageNum = compositeDecoder.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 2
                }

                2 -> {
                    pageSize = compositeDecoder.decodeIntElement(descriptor, 2)
                    seenMask = seenMask or 4
                }

                3 -> {
                    // A nullable element decoded this way stores an explicit null from the input
                    // and still sets its bit.
                    includeTotal = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), includeTotal)
                    seenMask = seenMask or 8
                }
                4 -> {
                    readStatus = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), readStatus)
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    searchWord = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), searchWord)
                    seenMask = seenMask or 0x20
                }
                else -> throw UnknownFieldException(descriptorIndex)
            }
        }

        // Called only after DECODE_DONE, so the decoder finishes the structure it began.
        compositeDecoder.endStructure(descriptor)
        // The trailing null fills the constructor's last parameter, which is not one of the six
        // serial elements.
        return PageKnowledgeParam(
            seenMask,
            knowledgeCatalogId,
            pageNum,
            pageSize,
            includeTotal,
            readStatus,
            searchWord,
            null
        )
    }

    override fun serialize(p1: Encoder, p2: PageKnowledgeParam) {
        p1.beginStructure(descriptor).also {
            // It receives the same descriptor, so the element indices it writes match the ones
            // deserialize reads.
            PageKnowledgeParam.`write$Self$app_cloudRelease`(p2, it, descriptor)
            it.endStructure(descriptor)
        }
    }
}
