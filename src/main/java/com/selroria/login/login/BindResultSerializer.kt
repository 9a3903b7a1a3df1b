/*
 * Converts BindResult to and from a structure of two optional, nullable elements: a credential
 * string at index 0, and an extraInfo object at index 1 that BindExtraInfoSerializer reads and
 * writes as a nested structure. deserialize loops until the decoder returns -1, keeps each element
 * it sees and marks it in a bit mask handed to the constructor. serialize delegates the field
 * writes to the class's write$Self routine between opening and closing the structure.
 */
package com.selroria.login.login

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object BindResultSerializer : GeneratedSerializer<BindResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selroria.login.login.BindResult", this, 2).apply {
            addElement("credential", true)
            addElement("extraInfo", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, BindExtraInfoSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): BindResult {
        val descriptor = descriptor
        val decDelegate = decoder.beginStructure(descriptor)
        // With credential alone flags is 0b01 = 1, and with both elements it is 0b11 = 3. A key
        // given as null still sets its bit.
        var flags = 0
        var credential:String? = null
        var extraInfo:BindExtraInfo? = null

        loop@ while(true){
            when(val i = decDelegate.decodeElementIndex(descriptor)){
                -1 -> break@loop
                0 -> {
                    credential = decDelegate.decodeNullableSerializableElement(descriptor,i,String.serializer(),credential)
                    flags = flags or 0b1
                }
                1 -> {
                    // The nested object is decoded through its own beginStructure and endStructure
                    // inside this structure, so its fields never mix with credential.
                    extraInfo = decDelegate.decodeNullableSerializableElement(descriptor,i,BindExtraInfoSerializer,extraInfo)
                    flags = flags or 0b10
                }
                else -> {
                    throw UnknownFieldException(i)
                }
            }
        }
        decDelegate.endStructure(descriptor)
        return BindResult(flags,credential,extraInfo,null)

    }

    override fun serialize(encoder: Encoder, value: BindResult) {
        val descriptor = descriptor
        val encDelegate = encoder.beginStructure(descriptor)
        BindResult.`write$Self`(value,encDelegate,descriptor)
        encDelegate.endStructure(descriptor)
    }
}
