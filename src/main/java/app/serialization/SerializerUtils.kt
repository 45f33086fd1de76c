/*
 * Gathers static helpers for descriptor building, app signature hashing, media-store URI checks
 * and serializer lookup. Both descriptor builders validate the name, run the caller's lambda on a
 * fresh SerialDescriptorBuilder, then wrap its elements into a ColorData. serializerFor resolves a
 * KType in three steps: it resolves the type arguments (recursively or through the module), picks
 * a wrapper by the raw class, and finally applies nullability.
 */
package app.serialization

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.util.Base64

import eo.a0_2
import eo.a1_2
import eo.b1_2
import eo.c0_2
import eo.f_2
import eo.k1_2
import eo.l0_2
import eo.n0
import eo.s1_2
import eo.t0_2
import eo.z0_2

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

import kotlin.reflect.KClass
import kotlin.reflect.KType

import mapping.q_2

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class SerializerUtils : InputFieldMarshaller {

    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("lineItemId", null)
        throw NullPointerException()
    }

    companion object {

        @JvmStatic
        fun newCompletable(): q_2<Any?> {
            val completable = q_2<Any?>(true)
            completable.M(null)
            return completable
        }

        //Similar to buildClassSerialDescriptor() present in the serialization api
        @JvmStatic
        public inline fun buildClassSerialDescriptor(
            serialName: String,
            vararg typeParameters: SerialDescriptor,
            builderAction: SerialDescriptorBuilder.() -> Unit
        ): ColorData {
            // isBlank rejects empty and whitespace-only names alike, so "" and "  " both throw
            // IllegalArgumentException before any builder work runs.
            require(!serialName.isBlank()) { "Blank serial names are prohibited" }
            val sdBuilder = SerialDescriptorBuilder(serialName)
            sdBuilder.builderAction()
            // The element count is read only after the builder lambda has run, so it covers every
            // element the lambda added; typeParameters go to ColorData as a list in the given
            // order.
            return ColorData(serialName, StructureKind.ClassKind, sdBuilder.elementDescriptors.size, typeParameters.toList(), sdBuilder)
        }

        //Similar to buildSerialDescriptor() present in the serialization api
        @JvmStatic
        public inline fun buildSerialDescriptor(
            serialName: String,
            kind: SerialKind,
            vararg typeParameters: SerialDescriptor,
            builder: SerialDescriptorBuilder.() -> Unit
        ): ColorData {
            require(!serialName.isBlank()) { "Blank serial names are prohibited" }
            // Class descriptors must come from buildClassSerialDescriptor; every other kind,
            // including the other StructureKind objects, is accepted here.
            require(kind != StructureKind.ClassKind) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
            val sdBuilder = SerialDescriptorBuilder(serialName)
            sdBuilder.builder()
            return ColorData(serialName, kind, sdBuilder.elementDescriptors.size, typeParameters.toList(), sdBuilder)
        }

        @JvmStatic
        fun getAppSignatureHash(ctx: Context): String {
            // Both lookup failures caught below are swallowed and end in the empty string.
            try {
                var hash: String
                val packageName = ctx.getPackageName()
                val packageManager = ctx.getPackageManager()
                val signatures: Array<Signature> = packageManager.getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES).signatures
                val appHashes = StringBuilder()
                val digest = MessageDigest.getInstance("SHA1")
                // digest() resets the MessageDigest, so each signature is hashed on its own rather
                // than chained onto the previous one; each Base64 hash is appended followed by a
                // colon.
                for (signature in signatures) {
                    digest.update(signature.toByteArray())
                    hash = Base64.encodeToString(digest.digest(), Base64.DEFAULT)
                    appHashes.append(String.format("%s:", hash))
                }
                // Drops the trailing colon; the emptiness check keeps setLength from going
                // negative when no signatures are present.
                if (appHashes.isNotEmpty()) appHashes.setLength(appHashes.length - 1)
                return appHashes.toString()
            } catch (e: PackageManager.NameNotFoundException) {
            } catch (e: NoSuchAlgorithmException) {
            }
            return ""
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // Requires exactly the content scheme and the media authority; a null URI or any other
            // authority gives false.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun serializerFor(module: SerializersModule, type: KType, failOnUnknown: Boolean): KSerializer<Any?>? {
            val kClass = b1_2.c(type)
            val isMarkedNullable = type.isMarkedNullable

            // A star projection has a null type, so requireNotNull throws IllegalArgumentException
            // naming the whole type.
            val typeArguments: List<KType> = type.arguments.map {
                requireNotNull(it.type) {
                    "Star projections in type arguments are not allowed, but had $type"
                }
            }
            // Without type arguments the class's own serializer is preferred and the module's
            // contextual one is the fallback; if both are null the function returns null.
            val serializer = (if (typeArguments.isEmpty()) {
                kClass.serializerOrNull() ?: module.getContextual(kClass, emptyList())
            } else {
                val serializers: List<KSerializer<Any?>> = when {
                    // With failOnUnknown false each argument is resolved recursively, and the
                    // return inside map leaves the whole function with null as soon as one
                    // argument has no serializer; otherwise module.serializer is used, which
                    // throws for a type it cannot resolve.
                    !failOnUnknown -> {
                        typeArguments.map { serializerFor(module, it, false) ?: return null }
                    }
                    else -> typeArguments.map { module.serializer(it) }
                }

                when {
                    kClass == Collection::class || kClass == List::class || kClass == ArrayList::class -> f_2(serializers[0])
                    kClass == HashSet::class -> c0_2(serializers[0])
                    kClass == Set::class || kClass == LinkedHashSet::class -> n0(serializers[0])
                    kClass == HashMap::class -> a0_2(serializers[0], serializers[1])
                    // Serializers are taken by position in type-argument order: for Map<String,
                    // Int>, serializers[0] handles String and serializers[1] handles Int.
                    kClass == Map::class || kClass == LinkedHashMap::class -> l0_2(serializers[0], serializers[1])
                    kClass == Map.Entry::class -> t0_2(serializers[0], serializers[1])
                    kClass == Pair::class -> z0_2(serializers[0], serializers[1])
                    kClass == Triple::class -> s1_2(serializers[0], serializers[1], serializers[2])
                    // For arrays the element class comes from the first type argument's
                    // classifier, which the unchecked cast treats as a KClass.
                    kClass.java.isArray -> {
                        val elementClass = typeArguments[0].classifier as KClass<Any>
                        k1_2(elementClass, serializers[0])
                    }
                    else ->
                        a1_2.c(kClass, *serializers.toTypedArray())
                            ?: kClass.serializerOrNull()
                            ?: module.getContextual(kClass, serializers)
                }
            }) ?: return null
            // Nullability is applied last: List<Int>? gets the nullable wrapper around the
            // resolved list serializer, while List<Int> returns it unchanged.
            return if (isMarkedNullable) (serializer as KSerializer<Any>).nullable else serializer as KSerializer<Any?>
        }
    }
}
