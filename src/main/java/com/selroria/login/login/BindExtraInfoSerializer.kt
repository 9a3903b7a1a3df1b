/*
 * Converts BindExtraInfo to and from a structure of four optional, nullable elements at indices 0
 * to 3: needMerge, confirmCode, bindStatus and mergeStatus. deserialize pulls indices from the
 * decoder until it signals the end with -1, stores each value and sets that element's bit in
 * flags. serialize brackets the class's write$Self routine with beginStructure and endStructure.
 * The descriptor, childSerializers and the when branches must list the elements in the same order,
 * since the index is what ties a value to its field.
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

object BindExtraInfoSerializer : GeneratedSerializer<BindExtraInfo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selroria.login.login.BindExtraInfo", this, 4).apply {
            addElement("needMerge", true)
            addElement("confirmCode", true)
            addElement("bindStatus", true)
            addElement("mergeStatus", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): BindExtraInfo {
        val descriptor = descriptor
        val decDelegate = decoder.beginStructure(descriptor)
        // Bits 0 to 3 follow the element indices. Input with needMerge and bindStatus only yields
        // 0b101 = 5, and a full object yields 0b1111 = 15.
        var flags = 0
        var needMerge:Boolean? = null
        var confirmCode:String? = null
        var bindStatus:Boolean? = null
        var mergeStatus:Boolean? = null

        loop@ while(true){
            when(val i = decDelegate.decodeElementIndex(descriptor)){
                -1 -> break@loop
                0 -> {
                    // An explicit null is decoded as null yet still sets the bit, so in flags a
                    // present null differs from an absent key.
                    needMerge = decDelegate.decodeNullableSerializableElement(descriptor,i,Boolean.serializer(),needMerge)
                    flags = flags or 0b1
                }
                1 -> {
                    confirmCode = decDelegate.decodeNullableSerializableElement(descriptor,i,String.serializer(),confirmCode)
                    flags = flags or 0b10
                }
                2 -> {
                    bindStatus = decDelegate.decodeNullableSerializableElement(descriptor,i,Boolean.serializer(),bindStatus)
                    flags = flags or 0b100
                }
                3 -> {
                    mergeStatus = decDelegate.decodeNullableSerializableElement(descriptor,i,Boolean.serializer(),mergeStatus)
                    flags = flags or 0b1000
                }
                else -> {
                    throw UnknownFieldException(i)
                }
            }
        }
        decDelegate.endStructure(descriptor)
        return BindExtraInfo(flags,needMerge,confirmCode,bindStatus,mergeStatus,null)

    }

    override fun serialize(encoder: Encoder, value: BindExtraInfo) {
        val descriptor = descriptor
        val encDelegate = encoder.beginStructure(descriptor)
        BindExtraInfo.`write$Self`(value,encDelegate,descriptor)
        encDelegate.endStructure(descriptor)
    }
}
