/*
 * Implements GeneratedSerializer for Message. The descriptor lists fifteen optional elements, and
 * childSerializers supplies a matching nullable serializer for each index. deserialize collects
 * elements in any order into typed locals and records each decoded index in a bitmask. It then
 * builds the Message through its seen1 constructor. serialize delegates field writing to Message.
 * The descriptor, the serializer array, the when branches and the constructor arguments share one
 * index order, so a field change must touch all four.
 */
package com.selroria.builder.main.home

import com.selroria.basic.network.Unknown
import com.selroria.basic.network.UnknownSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MessageSerializer : GeneratedSerializer<Message> {
    /**
     * The size 15 must match the number of addElement calls. Every element is marked optional, so
     * the format is told any key may be missing from the input.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("com.selroria.builder.main.home.Message", MessageSerializer, 15) {
        init {
            addElement("id", true)
            addElement("businessType", true)
            addElement("businessId", true)
            addElement("moduleName", true)
            addElement("moduleIcon", true)
            addElement("title", true)
            addElement("body", true)
            addElement("readStatus", true)
            addElement("resId", true)
            addElement("sectionId", true)
            addElement("sectionName", true)
            addElement("projectName", true)
            addElement("noticeTime", true)
            addElement("extend", true)
            addElement("processStatus", true)
        }
    }
    /**
     * Thirteen positions are String. Position 12 (noticeTime) is Long, and 13 (extend) uses
     * UnknownSerializer. readStatus at position 7 is a String here. Every entry is nullable, so
     * explicit nulls decode without error.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        LongSerializer.nullable,
        UnknownSerializer.nullable,
        StringSerializer.nullable
    )
    /**
     * Locals all start as null. Missing keys therefore reach the constructor as null with their
     * bits clear, while keys present with a null value arrive as null with their bits set.
     */
    override fun deserialize(decoder: Decoder): Message {
        val dec = decoder.beginStructure(descriptor)
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: String? = null
        var local8: String? = null
        var local9: String? = null
        var local10: String? = null
        var local11: String? = null
        var local12: Long? = null
        var local13: Unknown? = null
        var local14: String? = null
        // Each decoded index i sets bit 1 shl i. Input holding only id (0) and noticeTime (12)
        // yields 1 + 4096 = 4097. All fifteen elements present yields 32767, which fits in an Int.
        var bitMask0 = 0
        loop@ while (true) {
            // Indices come from the decoder in input order. Anything that is neither DECODE_DONE
            // nor 0..14 hits the else branch, which throws UnknownFieldException and stops
            // decoding.
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Passing local0 as the previous value means a repeated key is simply decoded
                    // again, with the latest value kept. The bit is already set, so the mask is
                    // unchanged.
                    local0 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local0)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                1 -> {
                    local1 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local1)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                2 -> {
                    local2 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local2)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                3 -> {
                    local3 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local3)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                4 -> {
                    local4 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local4)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                5 -> {
                    local5 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local5)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                6 -> {
                    local6 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local6)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                7 -> {
                    local7 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local7)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                8 -> {
                    local8 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local8)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                9 -> {
                    local9 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local9)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                10 -> {
                    local10 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local10)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                11 -> {
                    local11 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local11)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                12 -> {
                    // noticeTime is the only Long element. It must stay paired with LongSerializer
                    // at index 12 of childSerializers.
                    local12 = dec.decodeNullableSerializableElement(descriptor, i, LongSerializer, local12)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                13 -> {
                    // extend is the only non-primitive element. It is decoded with
                    // UnknownSerializer into a local typed Unknown?, matching index 13 of
                    // childSerializers.
                    local13 = dec.decodeNullableSerializableElement(descriptor, i, UnknownSerializer, local13)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                14 -> {
                    // processStatus is the last index, so its bit, 1 shl 14 = 16384, is the
                    // highest the mask can hold.
                    local14 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local14)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // Closes the structure opened at the start, only after DECODE_DONE. If the loop throws,
        // this call is skipped.
        dec.endStructure(descriptor)
        // Argument i takes local i. seen1 hands over the presence bitmask, and the marker argument
        // is passed as null.
        return Message(
            seen1 = bitMask0,
            id = local0,
            businessType = local1,
            businessId = local2,
            moduleName = local3,
            moduleIcon = local4,
            title = local5,
            body = local6,
            readStatus = local7,
            resId = local8,
            sectionId = local9,
            sectionName = local10,
            projectName = local11,
            noticeTime = local12,
            extend = local13,
            processStatus = local14,
            serializationConstructorMarker = null
        )
    }
    /**
     * Opens a structure with this descriptor, lets Message.`write$Self` write the elements, then
     * closes it with the same descriptor.
     */
    override fun serialize(encoder: Encoder, value: Message) {
        val enc = encoder.beginStructure(descriptor)
        Message.`write$Self`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }
}
