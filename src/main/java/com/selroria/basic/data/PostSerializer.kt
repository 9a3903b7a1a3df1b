/*
 * Converts Post to and from any kotlinx.serialization format as a structure with two optional,
 * nullable string elements: postId at index 0 and postName at index 1. Four places follow these
 * element indices: the descriptor, childSerializers, the when branches in deserialize, and the
 * encode calls in serialize. They must stay in the same order, or values end up under the wrong
 * names. Decoding accepts the elements in any order and leaves a missing one null. Encoding writes
 * both elements in index order.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selroria.basic.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object PostSerializer: GeneratedSerializer<Post> {
    private val pluginGeneratedSerialDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selroria.basic.data.Post", this, 2).apply {
            addElement(name = "postId", isOptional = true)
            addElement(name = "postName", isOptional = true)
        }

    override val descriptor: SerialDescriptor = pluginGeneratedSerialDescriptor

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): Post {
        val decoder = decoder.beginStructure(descriptor)
        var postId: String? = null
        var postName: String? = null
        while (true) {
            // Example: for input {"postName":"A"} the decoder returns index 1, then -1, which
            // marks the end of the structure and leaves the loop. The result is Post(postId =
            // null, postName = "A").
            when (val decodeElementIndex = decoder.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    postId = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = postId
                    )
                }
                1 -> {
                    postName = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = String.serializer(),
                        previousValue = postName
                    )
                }
                else -> {
                    // Any index the format returns other than 0, 1 or -1 ends decoding with this
                    // exception, which carries that index.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        decoder.endStructure(descriptor)
        return Post(
            postId = postId,
            postName = postName
        )
    }

    override fun serialize(encoder: Encoder, value: Post): Unit {
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = String.serializer().nullable,
            value = value.postId
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = String.serializer().nullable,
            value = value.postName
        )
        encoder.endStructure(descriptor)
    }
}
