/*
 * Implements GeneratedSerializer for Announce, so any kotlinx.serialization format can read and
 * write it. The descriptor fixes fourteen optional elements in index order. childSerializers gives
 * one nullable serializer per index. deserialize reads each element by its index into a local,
 * then calls Announce's seen1 constructor. Four lists must stay aligned index for index:
 * descriptor names, child serializers, the when branches and the constructor arguments. Adding,
 * removing or reordering a field means editing all four together.
 */
package com.selroria.builder.main.home

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AnnounceSerializer : GeneratedSerializer<Announce> {
    /**
     * The serial name is the fully qualified class name. The count 14 must equal the number of
     * addElement calls below. Every element is flagged optional, which tells a format that the key
     * may be absent from the input.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("com.selroria.builder.main.home.Announce", AnnounceSerializer, 14) {
        init {
            addElement("announceCatalogId", true)
            addElement("announceCatalogName", true)
            addElement("content", true)
            addElement("contentStatus", true)
            addElement("hrefLink", true)
            addElement("id", true)
            addElement("issueDate", true)
            addElement("issueStatus", true)
            addElement("issueUserName", true)
            addElement("readCount", true)
            addElement("readStatus", true)
            addElement("title", true)
            addElement("topStatus", true)
            addElement("unReadCount", true)
        }
    }
    /**
     * Order mirrors the descriptor. Position 6 (issueDate) is Long. Positions 3, 7, 9, 10, 12 and
     * 13 are Int, and the rest are String. Each is wrapped as nullable, so an explicit null in the
     * input is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        LongSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable
    )
    /**
     * Elements are consumed in whatever order the decoder reports them, so key order in the input
     * does not matter. Every local starts as null, so a key that never appears reaches the
     * constructor as null with its bit left clear.
     */
    override fun deserialize(decoder: Decoder): Announce {
        val dec = decoder.beginStructure(descriptor)
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: Int? = null
        var local4: String? = null
        var local5: String? = null
        var local6: Long? = null
        var local7: Int? = null
        var local8: String? = null
        var local9: Int? = null
        var local10: Int? = null
        var local11: String? = null
        var local12: Int? = null
        var local13: Int? = null
        // Bit i is set whenever element i is decoded, even when its value is null. For example,
        // input with only id (5) and title (11) gives 32 + 2048 = 2080.
        var bitMask0 = 0
        loop@ while (true) {
            // Any index other than DECODE_DONE or 0..13 falls to the else branch, which throws
            // UnknownFieldException and aborts the whole decode.
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The current local is passed as the previous value. If index 0 arrives twice,
                    // the later decode overwrites it, and OR-ing the same bit again changes
                    // nothing. The plain StringSerializer is enough here because the nullable
                    // decode call handles the null marker itself.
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
                    local3 = dec.decodeNullableSerializableElement(descriptor, i, IntSerializer, local3)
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
                    // issueDate is the only Long element. The serializer used here must match the
                    // LongSerializer listed at index 6 in childSerializers.
                    local6 = dec.decodeNullableSerializableElement(descriptor, i, LongSerializer, local6)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                7 -> {
                    local7 = dec.decodeNullableSerializableElement(descriptor, i, IntSerializer, local7)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                8 -> {
                    local8 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local8)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                9 -> {
                    local9 = dec.decodeNullableSerializableElement(descriptor, i, IntSerializer, local9)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                10 -> {
                    local10 = dec.decodeNullableSerializableElement(descriptor, i, IntSerializer, local10)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                11 -> {
                    local11 = dec.decodeNullableSerializableElement(descriptor, i, StringSerializer, local11)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                12 -> {
                    local12 = dec.decodeNullableSerializableElement(descriptor, i, IntSerializer, local12)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                13 -> {
                    local13 = dec.decodeNullableSerializableElement(descriptor, i, IntSerializer, local13)
                    bitMask0 = bitMask0 or (1 shl i)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // Reached only after DECODE_DONE, so the structure opened above is closed before the
        // object is built. An exception thrown inside the loop skips this call.
        dec.endStructure(descriptor)
        // Argument i comes from local i. seen1 carries the presence bitmask, and the marker
        // argument is passed as null.
        return Announce(
            seen1 = bitMask0,
            announceCatalogId = local0,
            announceCatalogName = local1,
            content = local2,
            contentStatus = local3,
            hrefLink = local4,
            id = local5,
            issueDate = local6,
            issueStatus = local7,
            issueUserName = local8,
            readCount = local9,
            readStatus = local10,
            title = local11,
            topStatus = local12,
            unReadCount = local13,
            serializationConstructorMarker = null
        )
    }
    /**
     * Writing mirrors reading: open a structure with this descriptor, let Announce.`write$Self`
     * emit the elements, then close it. All three calls must use the same descriptor.
     */
    override fun serialize(encoder: Encoder, value: Announce) {
        val enc = encoder.beginStructure(descriptor)
        Announce.`write$Self`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }
}
