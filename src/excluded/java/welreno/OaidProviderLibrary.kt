// OaidProvider's members that only implement missing library interfaces and that nothing calls;
// moved unchanged out of src/main/java/welreno/OaidProvider.kt, out of the build (SCOPE.md).
package welreno

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiInfo
import android.os.IBinder
import android.os.Parcel
import android.util.Log

import anim.KeyframeSource
import app.MainApp
import binder.BinderConnection
import bytes.BufferFiles

import com.google.android.gms.internal.mlkit_vision_digital_ink.ADBEI
import com.google.android.gms.internal.mlkit_vision_digital_ink.AYBKI
import com.google.android.gms.internal.mlkit_vision_digital_ink.EIBEM
import com.google.android.gms.internal.mlkit_vision_digital_ink.EKBJL
import com.google.android.gms.internal.mlkit_vision_digital_ink.HDBEL
import com.google.android.gms.internal.mlkit_vision_digital_ink.PBZM
import com.google.android.gms.internal.mlkit_vision_digital_ink.QQBAS
import com.google.android.gms.internal.mlkit_vision_digital_ink.ROBCQ
import com.google.android.gms.internal.mlkit_vision_digital_ink.RPYP
import com.google.android.gms.internal.mlkit_vision_digital_ink.TYBEB
import com.google.android.gms.internal.mlkit_vision_digital_ink.UVBFW
import com.google.android.gms.internal.mlkit_vision_digital_ink.VNYE
import com.google.android.gms.internal.mlkit_vision_digital_ink.VRBEJ
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

import diskcache.CacheAdapter
import diskcache.EntryWriter
import keyframe.AnimFrame
import lifecycle.Releasable
import lifecycle.Resettable
import load.CacheKey
import load.EncodeOptions
import load.FileEncoder
import logging.LoginAction
import logging.Logger
import meizu.MeizuIdClient
import msa.IdentifierBridge
import oaid.IdSupplier
import render.EmptyRenderer
import render.RenderListener
import render.Renderer
import render.RendererProvider
import runtime.AppDispatchers
import runtime.AppScope
import runtime.PushInitializer
import samsung.DeviceIdProxy
import samsung.DeviceIdStub
import storage.DiskStore
import text.KeySplitter
import vivo.IdObserver
import vivo.VivoIdManager

import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
class OaidProvider : IdSupplier, KeyframeSource, DiskStore, Resettable, Releasable, FileEncoder,
        PreLoginResultListener, TokenResultListener, RPYP,
        com.google.android.gms.internal.mlkit_vision_digital_ink.YKIW, ROBCQ,
        com.google.android.gms.internal.mlkit_vision_digital_ink.UTT, AYBKI, com.google.gson.internal.WWR, RendererProvider {

    /**
     * Null always matches. Modes 14, 16 and 17 accept a String, 15 accepts a NetworkInfo, and
     * every other mode accepts a WifiInfo.
     */
    fun matchesType(value: Any?): Boolean {
        return when (mode) {
            14 -> if (value is String || value == null) true else false
            15 -> if (value is NetworkInfo || value == null) true else false
            16 -> if (value is String || value == null) true else false
            17 -> if (value is String || value == null) true else false
            else -> {
                if (value is WifiInfo || value == null) true else false
            }
        }
    }

    override fun getOaid(context: Context): String? {
        var result: String? = null

        when (mode) {
            6 -> { // Huawei
                val service = BinderConnection()

                if (context.bindService(Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid"), service, 1)) {
                    try {
                        val binder: IBinder = service.getBinder()
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            // The interface token must come first, or the remote side rejects the
                            // transaction. readException runs before readString so a remote
                            // failure is thrown here instead of being read as the id.
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                            binder.transact(1, data, reply, 0)
                            reply.readException()
                            result = reply.readString()
                        } finally {
                            reply.recycle()
                            data.recycle()
                        }
                    } catch (e: Exception) {
                    } finally {
                        // Unbinding happens only when bindService succeeded, and it always follows
                        // a use of the binder.
                        context.unbindService(service)
                    }
                }
            }
            7 -> { // Meizu
                val currentApp: Context? = try {
                    if (PushInitializer.currentApplication == null) {
                        // The reflective currentApplication method is looked up once and cached in
                        // PushInitializer. Any failure is logged and skips the Meizu lookup.
                        val method = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        PushInitializer.currentApplication = method
                        method.isAccessible = true
                    }
                    PushInitializer.currentApplication!!.invoke(null) as Context?
                } catch (e: Exception) {
                    Log.e("OpenIdHelper", "ActivityThread:currentApplication --> $e")
                    null
                }

                if (currentApp != null && MeizuIdClient.getInstance().isSupported(currentApp, false)) {
                    val client = MeizuIdClient.getInstance()
                    val appContext = context.applicationContext
                    val cachedId = client.cache
                    // With no cached entry this branch leaves result null. A cached value is
                    // returned directly until its expireTime passes. After that the provider is
                    // queried and the cache entry is updated in place.
                    if (cachedId != null) {
                        // a cached id is used until it expires
                        if (cachedId.expireTime > System.currentTimeMillis()) {
                            return cachedId.value as String?
                        }
                        if (client.isSupported(appContext, true)) {
                            var flymeOpenIdCursor: Cursor? = null
                            try {
                                flymeOpenIdCursor = appContext.contentResolver.query(Uri.parse("content://com.meizu.flyme.openidsdk/"), null, null, arrayOf(cachedId.queryArg as String?), null)
                                if (flymeOpenIdCursor != null) {
                                    val idInfo = MeizuIdClient.readIdInfo(flymeOpenIdCursor)
                                    result = idInfo.value
                                    cachedId.value = result
                                    cachedId.expireTime = idInfo.expireTime
                                    cachedId.code = idInfo.code
                                    // Any code other than 1000 forces a support refresh so the
                                    // next call re-checks the provider.
                                    if (idInfo.code != 1000) {
                                        client.refreshSupport(appContext)
                                        if (!client.isSupported(appContext, false)) {
                                            client.isSupported(appContext, true)
                                        }
                                    }
                                } else if (client.isSupported(appContext, false)) {
                                    client.isSupported(appContext, true)
                                }
                            } catch (exception: Exception) {
                            } finally {
                                flymeOpenIdCursor?.close()
                            }
                        }
                    }
                }
            }
            8 -> { // Nubia
                val query = context.contentResolver.query(Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid"), null, null, null, null)
                if (query != null) {
                    // Only the first row is read. The cursor is closed only when the query
                    // returned one.
                    if (query.moveToNext()) {
                        result = query.getString(query.getColumnIndex("device_ids_grndid"))
                    }
                    query.close()
                }
            }
            9 -> { // Samsung
                val service = BinderConnection(null)

                if (context.bindService(Intent().setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService"), service, 1)) {
                    try {
                        // Any failure, including a binder of another type, is swallowed and gives
                        // null.
                        result = (DeviceIdStub.fromBinder(service.getBinder()) as DeviceIdProxy).getOaid()
                    } catch (e: Exception) {
                    } finally {
                        context.unbindService(service)
                    }
                }
            }
            10 -> { // Vivo
                // getInstance is called before each read of the static supported flag, so the flag
                // is set up before it is read.
                VivoIdManager.getInstance(context)
                if (VivoIdManager.supported) {
                    VivoIdManager.getInstance(context)
                    if (VivoIdManager.supported) {
                        val cached = VivoIdManager.oaid
                        if (cached != null) {
                            result = cached
                        } else {
                            VivoIdManager.queryId(0, null)
                            // The OAID observer is registered only once and watches descendant
                            // URIs too. The id is read again after queryId, so it may still be
                            // null.
                            if (VivoIdManager.oaidObserver == null) {
                                val appContext = VivoIdManager.appContext
                                VivoIdManager.oaidObserver = IdObserver(0, 0, VivoIdManager.workHandler)
                                appContext.contentResolver.registerContentObserver(
                                        Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                        true,
                                        VivoIdManager.oaidObserver
                                )
                            }
                            result = VivoIdManager.oaid
                        }
                    }
                }
            }
            else -> { // identifier manager loaded through reflection
                if (IdentifierBridge.providerClass != null) {
                    val provider = IdentifierBridge.provider
                    if (provider != null) {
                        val method: Method? = IdentifierBridge.getOaidMethod
                        if (method != null) {
                            try {
                                // Any failure of the reflective call is logged and gives null. A
                                // non-null value must be a String.
                                val value = method.invoke(provider, context)
                                if (value != null) {
                                    result = value as String
                                }
                            } catch (e: Exception) {
                                Log.e("IdentifierManager", "invoke exception!", e)
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    override fun b(result: Any?) {
        Log.i("MddModelManager", "File groups registered: " + (result as Boolean?))
    }

    override fun c(): Any {
        return CacheAdapter()
    }

    override fun isChangedAt(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun currentFrame(): AnimFrame {
        throw IllegalStateException("not implemented")
    }

    /**
     * No frame is ever cached. Progress runs from 0 to 1.
     */
    override fun isCachedAt(progress: Float): Boolean {
        return false
    }

    override fun startProgress(): Float {
        return 0.0f
    }

    override fun store(key: CacheKey, writer: EntryWriter) {
    }

    override fun i(storage: EKBJL, message: PBZM): PBZM {
        var metadata = message as EIBEM
        // Rebuilds the metadata from SharedPreferences only when F() is false, otherwise the
        // message is returned unchanged. Keys sharing the first three fields collapse into one
        // entry. For example, "g|o|3|w" and "g|o|3|c" give a single entry for group g, owner o,
        // version 3.
        if (!metadata.F()) {
            val seen = HashSet<String>()
            val builder: VNYE = metadata.m() as HDBEL
            builder.i()
            EIBEM.E(builder.b as EIBEM)
            val prefs = storage.b as SharedPreferences
            val iterator = com.google.android.gms.internal.mlkit_vision_digital_ink.MMFG.b(prefs.all).entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as Map.Entry<*, *>
                // keys look like "group|owner|version|..."
                val parts = KeySplitter.on("|").split(entry.key as CharSequence)
                // Keys with fewer than four fields are skipped. A non-numeric third field makes
                // parseInt throw, which ends the whole call.
                if (parts.size >= 4) {
                    val group = parts[0] as String
                    val owner = parts[1] as String
                    val version = Integer.parseInt(parts[2] as String)
                    val baseKey = "$group|$owner|$version"
                    if (!seen.contains(baseKey)) {
                        seen.add(baseKey)
                        val wKey = "$baseKey|w"
                        val cKey = android.support.v4.media.IQB.B(baseKey, "|c")
                        // A missing w or c value is recorded as 0.
                        val wValue = prefs.getLong(wKey, 0L)
                        val cValue = prefs.getLong(cKey, 0L)
                        val entryBuilder: VNYE = TYBEB.D()
                        val keyBuilder: ADBEI = VRBEJ.z()
                        keyBuilder.r(owner)
                        keyBuilder.s(group)
                        entryBuilder.i()
                        TYBEB.F(entryBuilder.b as TYBEB, keyBuilder.n() as VRBEJ)
                        entryBuilder.i()
                        TYBEB.I(version, entryBuilder.b as TYBEB)
                        entryBuilder.i()
                        TYBEB.J(entryBuilder.b as TYBEB, cValue)
                        entryBuilder.i()
                        TYBEB.K(entryBuilder.b as TYBEB, wValue)
                        builder.i()
                        EIBEM.D(builder.b as EIBEM, entryBuilder.n() as TYBEB)
                    }
                }
            }
            metadata = builder.n() as EIBEM
        }
        return metadata
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun j(error: Throwable) {
        Log.i("MddModelManager", "Failed to register file groups.", error)
    }

    override fun endProgress(): Float {
        return 1.0f
    }

    /**
     * Lookups always miss and store discards its input, so this store never holds entries.
     */
    override fun lookup(key: CacheKey): File? {
        return null
    }

    /**
     * Only mode 0 supports release, createRenderer and attach. Other modes throw
     * UnsupportedOperationException.
     */
    override fun release() {
        when (mode) {
            0 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    override fun n(): Any {
        // The mode selects which empty container is created. Modes outside 8 to 15 get UUP(true).
        return when (mode) {
            8 -> TreeSet<Any>()
            9 -> LinkedHashSet<Any?>()
            10 -> ArrayDeque<Any>()
            11 -> ArrayList<Any?>()
            12 -> ConcurrentSkipListMap<Any, Any>()
            13 -> ConcurrentHashMap<Any, Any>()
            14 -> TreeMap<Any, Any?>()
            15 -> LinkedHashMap<Any?, Any?>()
            else -> com.google.gson.internal.UUP(true)
        }
    }

    override fun write(obj: Any?, file: File, options: EncodeOptions): Boolean {
        try {
            // A non-ByteBuffer argument throws ClassCastException, which is not caught. Only
            // IOException yields false.
            val byteBuffer = obj as ByteBuffer
            BufferFiles.writeToFile(byteBuffer, file)
            return true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            return false
        }
    }

    override fun createRenderer(width: Int, height: Int): Renderer {
        when (mode) {
            0 -> return EmptyRenderer()
            else -> throw UnsupportedOperationException()
        }
    }

    override fun zzb(): Any {
        return UVBFW()
    }

    override fun attach(listener: RenderListener) {
        when (mode) {
            0 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    companion object {
        @JvmField
        var instance: OaidProvider? = null

        @JvmField
        var fallbackInstance: OaidProvider? = null

        /**
         * Checks the UTF-8 well-formedness of bytes[start until limit], with limit exclusive. An
         * empty range is valid. Bytes are signed, so ASCII is >= 0, continuation bytes 80..BF are
         * -128..-65, and any lead byte is negative.
         */
        @JvmStatic
        fun isValidUtf8(bytes: ByteArray, start: Int, limit: Int): Boolean {
            var index = start
            // skip the leading ASCII bytes
            while (index < limit && bytes[index] >= 0) {
                index++
            }
            if (index >= limit) {
                return true
            }
            while (index < limit) {
                val next = index + 1
                val byte1 = bytes[index].toInt()
                if (byte1 < 0) {
                    if (byte1 < -32) {
                        // A two-byte lead at the very end has no continuation byte, so the input
                        // is invalid.
                        if (next >= limit) {
                            return false
                        } else if (byte1 < -62) {
                            return false
                        } else if (bytes[next] > -65) {
                            return false
                        } else {
                            index = next + 1
                        }
                    } else if (byte1 < -16) {
                        // Fewer than three bytes are left for this sequence. The tail is valid
                        // only when QQBAS.a returns 0, and either way no further bytes are
                        // scanned.
                        if (next >= limit - 1) {
                            val state = QQBAS.a(bytes, next, limit)
                            if (state != 0) {
                                return false
                            }
                            return true
                        }
                        val third = next + 1
                        val byte2 = bytes[next]
                        if (byte2 <= -65) {
                            // Three-byte lead. E0 needs a second byte of at least A0 (-96) to rule
                            // out overlong forms. ED needs one below A0 to keep out the surrogate
                            // range U+D800 to U+DFFF.
                            if ((byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                                val after = third + 1
                                if (bytes[third] > -65) {
                                    return false
                                }
                                index = after
                            } else {
                                return false
                            }
                        } else {
                            return false
                        }
                    } else if (next >= limit - 2) {
                        val state = QQBAS.a(bytes, next, limit)
                        if (state != 0) {
                            return false
                        }
                        return true
                    } else {
                        val third = next + 1
                        val byte2 = bytes[next]
                        if (byte2 <= -65) {
                            // Four-byte lead, where the signed byte 0xF0 is -16 and 0xF4 is -12.
                            // The shift folds the lead and second byte into one range check that
                            // rejects leads above 0xF4, overlong forms and code points past
                            // U+10FFFF. For F0 80, -16 shl 28 is 0 and (-128 + 112) shr 30 is -1,
                            // so it is rejected. For F4 90, -12 shl 28 is 0x40000000, and
                            // 0x40000000 + (-112 + 112) shr 30 is 1, so it is rejected too.
                            val check = (((byte2.toInt() + 112) + ((byte1 shl 28))) shr 30)
                            if (check != 0) {
                                return false
                            }
                            val fourth = third + 1
                            if (bytes[third] <= -65) {
                                val after = fourth + 1
                                if (bytes[fourth] > -65) {
                                    return false
                                }
                                index = after
                            } else {
                                return false
                            }
                        } else {
                            return false
                        }
                    }
                } else {
                    index = next
                }
            }
            return true
        }

        @JvmStatic
        @Synchronized
        fun initInstance() {
            if (instance == null) {
                instance = OaidProvider(0)
            }
        }

        @JvmStatic
        fun logWithLevel(level: HttpLoggingInterceptor.Level, message: String) {
            fun formatJson(json: String): String {
                return when {
                    // JSON is re-indented by 4 spaces. Text that fails to parse as JSON is logged
                    // unchanged.
                    json.startsWith("{") -> JSONObject(json).toString(4)
                    json.startsWith("[") -> JSONArray(json).toString(4)
                    else -> json
                }
            }

            fun printLogs(body: String) {
                var body = body
                // BODY output is printed only when Logger.enabled is true. Other levels are logged
                // by this method regardless.
                if (Logger.enabled.value) {
                    try {
                        body = formatJson(body)
                    } catch (e: JSONException) {
                    }

                    // trailing empty lines are dropped
                    val lines = Regex(Logger.LINE_SEPARATOR).split(body, 0).dropLastWhile {
                        it.isEmpty()
                    }

                    for (it in lines) {
                        Logger.log(it)
                    }
                }
            }

            when (level) {
                HttpLoggingInterceptor.Level.BODY -> printLogs(message)
                else -> Logger.log(message)
            }
        }
    }
}