/*
 * Converts User to and from any kotlinx.serialization format as a structure of twelve optional,
 * nullable elements. Nine are strings, index 1 is the Boolean isSuperAdmin, index 3 is a nested
 * Post handled by PostSerializer, and index 9 is a nested OrgInfo handled by OrgInfoSerializer.
 * The names and indices set in the descriptor are followed by number in childSerializers, in the
 * when branches of deserialize and in the calls of serialize. Decoding fills one local per element
 * in any input order and builds the User at the end. Encoding hands every element to the encoder
 * in index order, nulls included.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selroria.basic.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object UserSerializer: GeneratedSerializer<User> {
    /**
     * The count 12 must equal the number of addElement calls below. Each call's position gives the
     * element its index, so email is 0 and thirdAccountType is 11.
     */
    private val pluginGeneratedSerialDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selroria.basic.data.User", this, 12).apply {
            addElement(name = "email", isOptional = true)
            addElement(name = "isSuperAdmin", isOptional = true)
            addElement(name = "mobile", isOptional = true)
            addElement(name = "postInfo", isOptional = true)
            addElement(name = "realName", isOptional = true)
            addElement(name = "tenantId", isOptional = true)
            addElement(name = "tenantName", isOptional = true)
            addElement(name = "tenantScope", isOptional = true)
            addElement(name = "userId", isOptional = true)
            addElement(name = "userOrgInfo", isOptional = true)
            addElement(name = "username", isOptional = true)
            addElement(name = "thirdAccountType", isOptional = true)
        }

    override val descriptor: SerialDescriptor = pluginGeneratedSerialDescriptor

    /**
     * Entries go by index: position 1 is Boolean, position 3 is PostSerializer and position 9 is
     * OrgInfoSerializer, all made nullable. Each must match the serializer used for that index in
     * deserialize and serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, Boolean.serializer().nullable, String.serializer().nullable, PostSerializer.nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, OrgInfoSerializer.nullable, String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): User {
        // Every local starts null, so any element absent from the input stays null in the
        // resulting User.
        var email: String? = null
        var isSuperAdmin: Boolean? = null
        var mobile: String? = null
        var postInfo: Post? = null
        var realName: String? = null
        var tenantId: String? = null
        var tenantName: String? = null
        var tenantScope: String? = null
        var userId: String? = null
        var userOrgInfo: OrgInfo? = null
        var username: String? = null
        var thirdAccountType: String? = null
        // This composite decoder shadows the parameter. All element reads below must go through
        // it, and endStructure is called on it after the loop.
        val decoder = decoder.beginStructure(descriptor)
        while (true) {
            // Example: for input {"userId":"u1","isSuperAdmin":true} the decoder returns index 8,
            // then 1, then -1. The result has userId = "u1", isSuperAdmin = true and every other
            // field null; -1 marks the end of the structure.
            when (val decodeElementIndex = decoder.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    // previousValue carries the value already read for this index, so a repeated
                    // email key is decoded again with the earlier value passed in.
                    email = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = email
                    )
                }
                1 -> {
                    // isSuperAdmin is the only Boolean element, so it uses Boolean.serializer()
                    // where every other scalar element uses String.serializer().
                    isSuperAdmin = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = Boolean.serializer(),
                        previousValue = isSuperAdmin
                    )
                }
                2 -> {
                    mobile = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = String.serializer(),
                        previousValue = mobile
                    )
                }
                3 -> {
                    // postInfo is read as a nested structure through PostSerializer, which begins
                    // and ends its own structure inside this one. A null in the input leaves
                    // postInfo null.
                    postInfo = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = PostSerializer,
                        previousValue = postInfo
                    )
                }
                4 -> {
                    realName = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = String.serializer(),
                        previousValue = realName
                    )
                }
                5 -> {
                    tenantId = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 5,
                        deserializer = String.serializer(),
                        previousValue = tenantId
                    )
                }
                6 -> {
                    tenantName = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 6,
                        deserializer = String.serializer(),
                        previousValue = tenantName
                    )
                }
                7 -> {
                    tenantScope = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 7,
                        deserializer = String.serializer(),
                        previousValue = tenantScope
                    )
                }
                8 -> {
                    userId = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 8,
                        deserializer = String.serializer(),
                        previousValue = userId
                    )
                }
                9 -> {
                    // userOrgInfo is decoded the same way as postInfo, but through
                    // OrgInfoSerializer.
                    userOrgInfo = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 9,
                        deserializer = OrgInfoSerializer,
                        previousValue = userOrgInfo
                    )
                }
                10 -> {
                    username = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 10,
                        deserializer = String.serializer(),
                        previousValue = username
                    )
                }
                11 -> {
                    thirdAccountType = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 11,
                        deserializer = String.serializer(),
                        previousValue = thirdAccountType
                    )
                }
                else -> {
                    // Any index outside 0 to 11 stops decoding with this exception, which carries
                    // that index.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // endStructure runs only after the loop has reached -1. An exception thrown above skips
        // it.
        decoder.endStructure(descriptor)
        // Named arguments tie each local to its User property, so the order in which the locals
        // were declared does not matter here.
        return User(
            email = email,
            isSuperAdmin = isSuperAdmin,
            mobile = mobile,
            postInfo = postInfo,
            realName = realName,
            tenantId = tenantId,
            tenantName = tenantName,
            tenantScope = tenantScope,
            userId = userId,
            userOrgInfo = userOrgInfo,
            username = username,
            thirdAccountType = thirdAccountType
        )
    }

    override fun serialize(encoder: Encoder, value: User): Unit {
        // Each of the twelve calls below passes its element index together with the serializer
        // that childSerializers lists at that position. The encoder receives the elements in order
        // 0 through 11.
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = String.serializer().nullable,
            value = value.email
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = Boolean.serializer().nullable,
            value = value.isSuperAdmin
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 2,
            serializer = String.serializer().nullable,
            value = value.mobile
        )
        // A null postInfo goes through PostSerializer.nullable, which hands the encoder a null for
        // this element instead of a nested Post structure.
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 3,
            serializer = PostSerializer.nullable,
            value = value.postInfo
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 4,
            serializer = String.serializer().nullable,
            value = value.realName
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 5,
            serializer = String.serializer().nullable,
            value = value.tenantId
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 6,
            serializer = String.serializer().nullable,
            value = value.tenantName
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 7,
            serializer = String.serializer().nullable,
            value = value.tenantScope
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 8,
            serializer = String.serializer().nullable,
            value = value.userId
        )
        // userOrgInfo follows the same null handling as postInfo, using
        // OrgInfoSerializer.nullable.
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 9,
            serializer = OrgInfoSerializer.nullable,
            value = value.userOrgInfo
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 10,
            serializer = String.serializer().nullable,
            value = value.username
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 11,
            serializer = String.serializer().nullable,
            value = value.thirdAccountType
        )
        // Closes the structure opened above. By this point every element has been written, whether
        // null or not.
        encoder.endStructure(descriptor)
    }
}
