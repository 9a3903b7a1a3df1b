/*
 * Converts AppUpdateInfo to and from kotlinx.serialization formats through six optional, nullable
 * elements. The descriptor fixes each element's name and index, and childSerializers lists
 * matching serializers in the same order. deserialize reads elements by index into locals and
 * records which ones appeared in a bit mask. serialize hands field writing to AppUpdateInfo's
 * write$Self, and the nested packageDownloadInfo goes through PackageDownloadInfoSerializer.
 */
package com.selroria.login.update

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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AppUpdateInfoSerializer : GeneratedSerializer<AppUpdateInfo> {
    /**
     * Element order sets the indices 0 to 5 matched in deserialize and the seen bits 1 shl index;
     * every element is optional, so input that omits any of them still decodes, leaving that local
     * null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.selroria.login.update.AppUpdateInfo", this, 6).apply {
        addElement("packageDownloadInfo", isOptional = true)
        addElement("version", isOptional = true)
        addElement("description", isOptional = true)
        addElement("publishTime", isOptional = true)
        addElement("forced", isOptional = true)
        addElement("degrade", isOptional = true)
    }

    /**
     * Position must match the descriptor indices; the nullable wrappers let each element carry an
     * explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            PackageDownloadInfoSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): AppUpdateInfo {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        // One bit per field that was present in the input
        var seenMask = 0
        var packageDownloadInfo: PackageDownloadInfo? = null
        var version: String? = null
        var description: String? = null
        var publishTime: String? = null
        var forced: Boolean? = null
        var degrade: Boolean? = null
        var index = 0
        var done = false

        while (!done) {
            // Gives the next element index present in the input, or -1 once the structure is
            // exhausted, which ends the loop.
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> done = true
                0 -> {
                    // A repeated key decodes again and overwrites the local, while OR-ing the same
                    // bit leaves the mask unchanged.
                    packageDownloadInfo = compositeDecoder.decodeNullableSerializableElement(descriptor, 0,
                        PackageDownloadInfoSerializer, packageDownloadInfo)
                    seenMask = seenMask or 1
                }
                1 -> {
                    version = compositeDecoder.decodeNullableSerializableElement(descriptor, 1,
                        String.serializer(), version)
                    seenMask = seenMask or 2
                }
                2 -> {
                    description = compositeDecoder.decodeNullableSerializableElement(descriptor, 2,
                        String.serializer(), description)
                    seenMask = seenMask or 4
                }
                3 -> {
                    publishTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 3,
                        String.serializer(), publishTime)
                    seenMask = seenMask or 8
                }
                4 -> {
                    forced = compositeDecoder.decodeNullableSerializableElement(descriptor, 4,
                        Boolean.serializer(), forced)
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    degrade = compositeDecoder.decodeNullableSerializableElement(descriptor, 5,
                        Boolean.serializer(), degrade)
                    seenMask = seenMask or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)
        // Example: input holding only version and forced yields mask 2 or 0x10 = 0x12 with the
        // other four fields null; the mask and a trailing null go to the constructor.
        return AppUpdateInfo(seenMask, packageDownloadInfo, version, description, publishTime, forced,
            degrade, null)
    }

    override fun serialize(encoder: Encoder, value: AppUpdateInfo) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        // write$Self writes into the structure already opened, so it must sit between
        // beginStructure and endStructure.
        AppUpdateInfo.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }
}
