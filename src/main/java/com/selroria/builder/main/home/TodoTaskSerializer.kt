package com.selroria.builder.main.home

import com.selroria.basic.network.Unknown
import com.selroria.basic.network.UnknownSerializer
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

/**
 * Opts in to InternalSerializationApi because GeneratedSerializer and
 * PluginGeneratedSerialDescriptor come from the library's internal package.
 */
@OptIn(InternalSerializationApi::class)
internal object TodoTaskSerializer : GeneratedSerializer<TodoTask> {
    /**
     * The order of addElement calls defines indices 0 (id) to 16 (extend); adding, removing or
     * reordering a field means changing childSerializers, the decode branches and the bit values
     * together.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selroria.builder.main.home.TodoTask", this, 17).apply {
            addElement("id", true)
            addElement("businessType", true)
            addElement("businessId", true)
            addElement("moduleName", true)
            addElement("moduleIcon", true)
            addElement("type", true)
            addElement("title", true)
            addElement("resId", true)
            addElement("sectionId", true)
            addElement("sectionName", true)
            addElement("projectName", true)
            addElement("creator", true)
            addElement("createTime", true)
            addElement("requireCompleteTime", true)
            addElement("delay", true)
            addElement("processStatus", true)
            addElement("extend", true)
        }

    /**
     * One serializer per index: type and delay are Ints, createTime and requireCompleteTime are
     * Longs, extend uses UnknownSerializer, and the rest are Strings, all wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            Long.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            UnknownSerializer.nullable
        )
    }

    /**
     * decodeStructure begins and ends the composite structure around the read loop.
     */
    override fun deserialize(decoder: Decoder): TodoTask = decoder.decodeStructure(descriptor) {
        // Seventeen bits (0..16) fit in a single Int, so one mask covers them; all fields present
        // gives 2^17 - 1 = 131071.
        var bitMask0 = 0
        var id: String? = null
        var businessType: String? = null
        var businessId: String? = null
        var moduleName: String? = null
        var moduleIcon: String? = null
        var type: Int? = null
        var title: String? = null
        var resId: String? = null
        var sectionId: String? = null
        var sectionName: String? = null
        var projectName: String? = null
        var creator: String? = null
        var createTime: Long? = null
        var requireCompleteTime: Long? = null
        var delay: Int? = null
        var processStatus: String? = null
        // extend's type comes from the network package and is decoded by UnknownSerializer.
        var extend: Unknown? = null

        loop@ while (true) {
            // Elements may arrive in any order; each branch reads by its fixed index, and an index
            // past 16 throws UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                // DECODE_DONE ends the object; elements never reported keep null and a clear bit.
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                    // Each bit value is 1 shl index: id sets bit 0, title (6) sets 64 and extend
                    // (16) sets 65536, so those three alone give 65601.
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    businessType = decodeNullableSerializableElement(descriptor, 1, String.serializer(), businessType)
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    businessId = decodeNullableSerializableElement(descriptor, 2, String.serializer(), businessId)
                    bitMask0 = bitMask0 or 0b100
                }
                3 -> {
                    moduleName = decodeNullableSerializableElement(descriptor, 3, String.serializer(), moduleName)
                    bitMask0 = bitMask0 or 0b1000
                }
                4 -> {
                    moduleIcon = decodeNullableSerializableElement(descriptor, 4, String.serializer(), moduleIcon)
                    bitMask0 = bitMask0 or 0b10000
                }
                5 -> {
                    type = decodeNullableSerializableElement(descriptor, 5, Int.serializer(), type)
                    bitMask0 = bitMask0 or 0b100000
                }
                6 -> {
                    title = decodeNullableSerializableElement(descriptor, 6, String.serializer(), title)
                    bitMask0 = bitMask0 or 0b1000000
                }
                7 -> {
                    resId = decodeNullableSerializableElement(descriptor, 7, String.serializer(), resId)
                    bitMask0 = bitMask0 or 0b10000000
                }
                8 -> {
                    sectionId = decodeNullableSerializableElement(descriptor, 8, String.serializer(), sectionId)
                    bitMask0 = bitMask0 or 0b100000000
                }
                9 -> {
                    sectionName = decodeNullableSerializableElement(descriptor, 9, String.serializer(), sectionName)
                    bitMask0 = bitMask0 or 0b1000000000
                }
                10 -> {
                    projectName = decodeNullableSerializableElement(descriptor, 10, String.serializer(), projectName)
                    bitMask0 = bitMask0 or 0b10000000000
                }
                11 -> {
                    creator = decodeNullableSerializableElement(descriptor, 11, String.serializer(), creator)
                    bitMask0 = bitMask0 or 0b100000000000
                }
                12 -> {
                    // createTime and requireCompleteTime are read as plain Long values, with no
                    // unit or conversion applied here.
                    createTime = decodeNullableSerializableElement(descriptor, 12, Long.serializer(), createTime)
                    bitMask0 = bitMask0 or 0b1000000000000
                }
                13 -> {
                    requireCompleteTime =
                        decodeNullableSerializableElement(descriptor, 13, Long.serializer(), requireCompleteTime)
                    bitMask0 = bitMask0 or 0b10000000000000
                }
                14 -> {
                    delay = decodeNullableSerializableElement(descriptor, 14, Int.serializer(), delay)
                    bitMask0 = bitMask0 or 0b100000000000000
                }
                15 -> {
                    // processStatus is a String, unlike the Int fields type and delay.
                    processStatus = decodeNullableSerializableElement(descriptor, 15, String.serializer(), processStatus)
                    bitMask0 = bitMask0 or 0b1000000000000000
                }
                16 -> {
                    // As with every other element, the previous extend value is passed in; a null
                    // input stores null but still sets bit 16.
                    extend = decodeNullableSerializableElement(descriptor, 16, UnknownSerializer, extend)
                    bitMask0 = bitMask0 or 0b10000000000000000
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Named arguments map each local to its property, and seen1 carries the mask so that
        // present-but-null can be told apart from absent.
        TodoTask(
            seen1 = bitMask0,
            id = id,
            businessType = businessType,
            businessId = businessId,
            moduleName = moduleName,
            moduleIcon = moduleIcon,
            type = type,
            title = title,
            resId = resId,
            sectionId = sectionId,
            sectionName = sectionName,
            projectName = projectName,
            creator = creator,
            createTime = createTime,
            requireCompleteTime = requireCompleteTime,
            delay = delay,
            processStatus = processStatus,
            extend = extend,
            serializationConstructorMarker = null
        )
    }

    override fun serialize(encoder: Encoder, value: TodoTask) = encoder.encodeStructure(descriptor) {

        // Encoding uses the same descriptor, so written indices match those read above.
        TodoTask.`write$Self`(value, this, descriptor)
    }
}
