/*
 * Connects protobuf-lite messages to file-backed DataStore. The serializer parses and writes a
 * message and turns parse failures into CorruptionException, and protoDataStore builds a store for
 * one file in the app's files folder. The two companion serializers are the ones App uses for the
 * rewards file and the user data file.
 */
package com.pelsalio.led_remote.core.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/** DataStore serializer of a protobuf-lite message. */
class ProtoSerializer<T : MessageLite>(
    override val defaultValue: T,
    private val parse: (InputStream) -> T,
) : Serializer<T> {
    override suspend fun readFrom(input: InputStream): T = try {
        parse(input)
    } catch (exception: InvalidProtocolBufferException) {
        // CorruptionException is how DataStore recognises a corrupt file; these stores get no
        // corruption handler, so the failed read reaches the caller.
        throw CorruptionException("Cannot read proto.", exception)
    }

    override suspend fun writeTo(t: T, output: OutputStream) = t.writeTo(output)

    companion object {
        // The default instance is what DataStore returns while the file does not exist yet.
        @JvmField val USER_REWARDS = ProtoSerializer(UserRewards.getDefaultInstance(), UserRewards::parseFrom)
        @JvmField val USER_DATA = ProtoSerializer(UserData.getDefaultInstance(), UserData::parseFrom)
    }
}

/** A file DataStore of the message in the app's files folder. */
fun <T : MessageLite> Context.protoDataStore(fileName: String, serializer: ProtoSerializer<T>) =
    DataStoreFactory.create(serializer) { File(filesDir, fileName) }
