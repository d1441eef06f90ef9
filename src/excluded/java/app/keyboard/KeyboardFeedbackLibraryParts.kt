// Out of the build: the library roles merged into app.keyboard.KeyboardFeedback (ExoPlayer, Gson, Bugly,
// SnakeYAML, Guava internals) that nothing in the app calls; moved here unchanged from KeyboardFeedback.kt.
package app.keyboard

import android.app.AlertDialog
import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.SparseIntArray

import api.ApiClient

import app.prefs.AppSettings

import availability.AvailabilityChecker
import availability.DefaultAvailability

import bytes.ByteUtils

import check.Checks

import collect.SnapshotList

import com.google.android.gms.internal.mlkit_vision_digital_ink.SJBLG
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.proguard.ah
import com.tencent.bugly.proguard.al
import com.tencent.bugly.proguard.r

import common.ByteCursor
import common.ClockAdjuster
import common.ConfigHolder

import config.ClientConfig

import construct.NullConstructor

import converter.ResponseConverter

import decoder.DecoderStats

import device.DeviceState
import welreno.OaidProvider
import device.Owner

import dialog.DialogHost

import dispatch.PostedCallback

import emsg.EventMessage

import error.ManifestParser
import error.ParseInput

import events.Removable
import events.Subscriber

import extractor.BitReader
import extractor.ExtractorSink
import extractor.InputSource
import extractor.SectionConsumer
import extractor.SeekResult
import extractor.TrackSink

import guard.Conditions

import keyboard.VibrationHelper

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.Optional
import java.util.UUID
import java.util.regex.Pattern

import kotlin.math.min

import listeners.DialogListener

import manifest.CopyableManifest

import media.DispatcherRegistry
import media.RendererListener
import media.TrackFormat

import observer.ObserverHub

import okhttp3.ResponseBody

import playlist.MediaPlaylist
import playlist.MultivariantPlaylist
import playlist.PlaylistParserFactory

import resolver.BaseResolver
import resolver.JsonResolver

import scalars.BinaryConstructor
import scalars.BoolConstructor
import scalars.FloatConstructor
import scalars.IntConstructor
import scalars.OptionalConstructor
import scalars.UuidConstructor

import sound.SoundEffects

import tasks.FailureListener

import ts.CandidateViewHolder
import ts.ScrReader
import ts.SectionAssembler
import ts.TimestampSearch
import ts.TrackIds
import ts.TsParser

import yaml.YamlTag

/**
 * One class serves many roles, and type decides what arg1 and arg2 hold. Each method casts them to
 * its own types, so it must only be called on an instance built with the matching constructor.
 */
class KeyboardFeedback : SectionConsumer, TimestampSearch, ManifestParser, PlaylistParserFactory, Removable,
    ObjectConstructor<Any?>, ah, ResponseConverter {

    companion object {
        /**
         * findSeekPosition uses this value both for an SCR that could not be read and for the
         * state where no earlier SCR has been seen.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Builds the type 18 instance through the ClientConfig constructor, so each call also runs
         * OaidProvider.initialize.
         */
        @JvmStatic
        fun create(): KeyboardFeedback = KeyboardFeedback(ClientConfig())
    }

    // constructor(type: Int), branch 27:
            27 -> {
                // JSON-style scalar resolvers and the constructors for their tags.
                arg1 = HashMap<Any?, Any?>()
                // The resolver is given a fresh map, so it starts empty before the entries below
                // are added.
                val resolver: BaseResolver = JsonResolver()
                resolver.resolvers = HashMap()
                val nullTag = YamlTag.NULL
                // The null tag is registered twice: here with EMPTY and no character string, and
                // again further down with NULL.
                resolver.addResolver(nullTag, BaseResolver.EMPTY, null)
                val boolTag = YamlTag.BOOL
                resolver.addResolver(boolTag, JsonResolver.BOOL, "tf")
                val intTag = YamlTag.INT
                // Int and float use the same digits and minus sign, and float adds the dot.
                resolver.addResolver(intTag, JsonResolver.INT, "-0123456789")
                val floatTag = YamlTag.FLOAT
                resolver.addResolver(floatTag, JsonResolver.FLOAT, "-0123456789.")
                resolver.addResolver(nullTag, JsonResolver.NULL, "n\u0000")
                // The backslash keeps a literal dollar sign, so Kotlin does not read it as a
                // string template.
                resolver.addResolver(YamlTag.ENV, BaseResolver.ENV_FORMAT, "\$")
                // arg2 holds the resolver, and arg1 holds the map from tag to constructor that is
                // filled below.
                arg2 = resolver
                @Suppress("UNCHECKED_CAST")
                val constructors = arg1 as MutableMap<Any?, Any?>
                constructors[nullTag] = NullConstructor()
                constructors[boolTag] = BoolConstructor()
                constructors[intTag] = IntConstructor()
                constructors[floatTag] = FloatConstructor()
                constructors[YamlTag.BINARY] = BinaryConstructor()
                // UUID and Optional have no predefined tag, so their tags are built from their
                // classes.
                constructors[YamlTag(UUID::class.java)] = UuidConstructor()
                constructors[YamlTag(Optional::class.java)] = OptionalConstructor()
            }
    constructor(host: DialogHost, dialog: AlertDialog) {
        // Type 14 keeps the dialog in arg1 and its host in arg2, and throwUnsupported reads the
        // host.
        type = 14
        arg2 = host
        arg1 = dialog
    }

    constructor(result: kotlin.text.YBA) {
        val availability = DefaultAvailability.INSTANCE
        // Type 16 starts with an empty SparseIntArray cache in arg1 and the shared default
        // availability checker in arg2, which are what resolveSoundId reads.
        type = 16
        arg1 = SparseIntArray()
        arg2 = availability
    }

    /**
     * Delegates to the single-adjuster constructor, which already sets arg1, arg2 and type 5, so
     * setting type here leaves it at 5.
     */
    constructor(lsbd: ClockAdjuster, method: Int) : this(lsbd) {
        type = 5
    }

    constructor(handler: ClientConfig) {
        // Type 18 pairs the config in arg1 with a new DeviceState in arg2.
        type = 18
        arg2 = DeviceState()
        arg1 = handler
        OaidProvider.initialize()
    }

    constructor(callback: Any?) {
        // Type 15 backs addParam and toString: arg2 is the object being described and arg1 the
        // growing list of entries.
        type = 15
        Checks.notNull(callback)
        arg2 = callback
        arg1 = ArrayList<String>()
    }

    constructor(text: String?, value: Optional<*>?) {
        type = 28
        // Objects.requireNonNull checks value before text, so a call with both null fails on
        // value.
        Objects.requireNonNull(value)
        arg1 = value
        Objects.requireNonNull(text)
        arg2 = text
    }

    constructor(qName: YamlTag?, id: Pattern?) {
        // Type 25 is rendered by toString as "Tuple tag=… regexp=…", and both arguments must be
        // non-null, with the tag checked first.
        type = 25
        Objects.requireNonNull(qName)
        Objects.requireNonNull(id)
        arg1 = qName
        arg2 = id
    }

    constructor(formats: List<*>) {
        // formatCaptionTracks reads this list as TrackFormat entries, one for each slot.
        type = 6
        arg1 = formats
        // One empty slot per format, filled by formatCaptionTracks.
        arg2 = arrayOfNulls<TrackSink>(formats.size)
    }

    constructor(adjuster: ClockAdjuster) {
        // Type 5 keeps the clock adjuster for converting SCR values, plus a ByteCursor that
        // findSeekPosition refills and flushBuffer empties.
        type = 5
        arg1 = adjuster
        arg2 = ByteCursor()
    }

    constructor(handler: Handler?, listener: RendererListener?) {
        // Type 1 serves postStats, and with a null handler postStats posts nothing.
        type = 1
        arg1 = handler
        arg2 = listener
    }

    constructor(parser: TsParser) {
        // Type 7 serves consumePat, which registers new readers on the parser held in arg2.
        type = 7
        arg2 = parser
        // Four bytes matches one entry in consumePat. The array is refilled and rewound for each
        // entry.
        arg1 = BitReader(ByteArray(4), 2, null)
    }

    constructor() {
        // Type 2 holds the listener set that notifyFailure copies and clears.
        type = 2
        arg1 = HashSet<Any?>()
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(success: Boolean, message: String?) {
        if (success) {
            al.c("[UserInfo] Successfully uploaded user info.")
            // All beans uploaded together get the same timestamp before being stored. A failed
            // upload changes nothing.
            val currentTimeMillis = System.currentTimeMillis()
            for (bean in arg1 as List<UserInfoBean>) {
                bean.f = currentTimeMillis
                r.a(arg2 as r, bean, true)
            }
        }
    }

    /**
     * Accepts only sections whose first byte is 0 and whose next byte has the top bit set. Every
     * other input is ignored.
     */
    override fun consumePat(expression: ByteCursor) {
        if (expression.readUnsignedByte() != 0) {
            return
        }
        if ((expression.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // Skips the rest of the section header, so only 4-byte entries, plus any trailing bytes,
        // are left to read.
        expression.skip(6)
        // The rest is read as 4-byte entries: 16 bits of number, 3 skipped bits, then a 13-bit id.
        val channelC = expression.remaining() / 4
        var id: Int
        for (c in 0 until channelC) {
            // Each entry is copied into the reader's 4-byte array and read from bit 0, so no bit
            // state carries over between entries.
            expression.read((arg1 as BitReader).data, 0, 4)
            (arg1 as BitReader).setPosition(0)
            id = (arg1 as BitReader).readBits(16)
            (arg1 as BitReader).skipBits(3)
            // Entries numbered 0 are skipped without registering a reader.
            if (id == 0) {
                (arg1 as BitReader).skipBits(13)
                continue
            }
            // For example, bytes 00 01 E1 00 give number 1, then the three high bits 111 are
            // skipped, leaving id 0x100, which is 256.
            val mappedId = (arg1 as BitReader).readBits(13)
            // A given id is registered and counted in pendingPmts only once, even if it repeats.
            if ((arg2 as TsParser).readers.get(mappedId) == null) {
                val outputType = (arg2 as TsParser)
                // A SectionAssembler wrapped around a CandidateViewHolder for this parser and id
                // is stored under that id.
                outputType.readers.put(mappedId, SectionAssembler(CandidateViewHolder(outputType, mappedId)))
                (arg2 as TsParser).pendingPmts++
            }
        }
        // Unless mode is 2, the reader under key 0 is dropped after one section.
        if ((arg2 as TsParser).mode != 2) {
            (arg2 as TsParser).readers.remove(0)
        }
    }

    /**
     * Left empty, so this role does all its work in consumePat.
     */
    override fun init(adjuster: ClockAdjuster, output: ExtractorSink, idGenerator: TrackIds) {}

    /**
     * Removes the subscriber in arg1 from the hub in arg2, without looking at the owner argument.
     */
    override fun dispose(camera: Owner) {
        (arg2 as ObserverHub).observers.remove(arg1 as Subscriber)
    }

    override fun flushBuffer() {
        val buffer = arg2 as ByteCursor
        // Rewrapping with the shared empty array drops any buffered bytes.
        val next = ConfigHolder.EMPTY_BYTES
        buffer.wrap(next.size, next)
    }

    /**
     * Entries are stored as "name=value". For example, addParam(5, "x") adds "x=5".
     */
    fun addParam(value: Any?, name: String) {
        @Suppress("UNCHECKED_CAST")
        (arg1 as MutableList<String>).add("$name=$value")
    }

    /**
     * Fills every slot of arg2 in order, with providers[i] describing slot i. Both come from the
     * type 6 constructor, so their lengths match.
     */
    fun formatCaptionTracks(pmt: ExtractorSink, descriptor: TrackIds) {
        @Suppress("UNCHECKED_CAST")
        val formats = arg2 as Array<TrackSink?>
        @Suppress("UNCHECKED_CAST")
        val providers = arg1 as List<TrackFormat>
        for (trackIndex in formats.indices) {
            // nextId advances the generator before trackId is read, so each caption track gets its
            // own id.
            descriptor.nextId()
            descriptor.ensureInitialized()
            // Each caption format gets a fresh id and a track of type 3.
            val tmp = pmt.track(descriptor.trackId, 3)
            val format = providers[trackIndex]
            val mime = format.mimeType
            // Ensure closed-caption sub-types are only provided as supported types.
            Conditions.checkArgument(
                "application/cea-608" == mime || "application/cea-708" == mime,
                "Invalid closed caption mime type provided: $mime"
            )
            var language = format.id
            // Formats without an id use the id generator's formatId.
            if (language == null) {
                descriptor.ensureInitialized()
                language = descriptor.formatId
            }
            // A fresh builder receives the resolved id, the checked mime and the format's other
            // fields, and becomes the track's format.
            val builder = DispatcherRegistry()
            builder.id = language
            builder.mimeType = mime
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.channel = format.channel
            builder.initData = format.initData
            tmp.setFormat(TrackFormat(builder))
            formats[trackIndex] = tmp
        }
    }

    override fun resolve(multivariant: MultivariantPlaylist?, previous: MediaPlaylist?): ManifestParser {
        // Wraps the inner factory's parser as type 9 with the same list, so its results get the
        // same copy in resolveMedia.
        return KeyboardFeedback(9, (arg1 as PlaylistParserFactory).resolve(multivariant, previous), arg2 as List<*>?)
    }

    fun postStats(stats: DecoderStats) {
        // Enter the stats monitor once before handing the stats to the handler.
        synchronized(stats) {}
        val handler = arg1 as Handler?
        if (handler != null) {
            // The callback gets this instance, the stats and kind 1, and runs later on the
            // handler's thread.
            handler.post(PostedCallback(this, stats, 1))
        }
    }

    /**
     * arg1 is reset first, so bytes from an earlier call are not returned again.
     */
    fun encode(ftyp: EventMessage): ByteArray {
        (arg1 as ByteArrayOutputStream).reset()
        // Layout: scheme, 0, value, 0, 8-byte duration, 8-byte id, then the raw data. writeBytes
        // keeps only the low byte of each char.
        try {
            (arg2 as DataOutputStream).writeBytes(ftyp.scheme)
            (arg2 as DataOutputStream).writeByte(0)
            // A null value is written as empty so the 0 separator still follows it.
            val str = ftyp.value ?: ""
            (arg2 as DataOutputStream).writeBytes(str)
            (arg2 as DataOutputStream).writeByte(0)
            (arg2 as DataOutputStream).writeLong(ftyp.durationMs)
            (arg2 as DataOutputStream).writeLong(ftyp.id)
            (arg2 as DataOutputStream).write(ftyp.data)
            (arg2 as DataOutputStream).flush()
            // The flush comes before toByteArray so no bytes held in the data stream are left out.
            return (arg1 as ByteArrayOutputStream).toByteArray()
        } catch (e: IOException) {
            // An IOException is rethrown unchecked, so callers don't have to declare it.
            throw RuntimeException(e)
        }
    }

    /**
     * Wraps the inner factory's no-argument parser the same way resolve does.
     */
    override fun createParser(): ManifestParser {
        return KeyboardFeedback(9, (arg1 as PlaylistParserFactory).createParser(), arg2 as List<*>?)
    }

    fun notifyFailure(error: Exception, fatal: Boolean) {
        // arg2 is cleared before any listener runs.
        arg2 = null
        // Listeners are copied and the set cleared before any callback. Each one is then notified
        // once, and changes made during callbacks don't affect this pass.
        val snapshot = SnapshotList.copyOf(arg1 as Set<*>)
        (arg1 as MutableSet<*>).clear()
        val iterator = snapshot.listIterator(0)
        while (iterator.hasNext()) {
            val listener = iterator.next() as FailureListener
            // Fatal failures are reported as 1, others as 3.
            listener.onFailure(error, if (fatal) 1 else 3)
        }
    }

    override fun construct(): Any? {
        // arg1 holds the raw class to instantiate.
        val rawType = arg1 as Class<*>?
        try {
            // Creates the instance without running any constructor, so fields keep their default
            // values.
            return UnsafeAllocator.INSTANCE.newInstance(rawType)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of $rawType. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    @Throws(IOException::class)
    override fun readJson(value: Any?): Any? {
        // value must be an okhttp ResponseBody, arg1 the Gson instance and arg2 the adapter for
        // the expected type.
        val responseBody = value as ResponseBody
        val jsonReader = (arg1 as Gson).newJsonReader(responseBody.charStream())
        return try {
            // The adapter reads one value, and any token left after it is treated as an error
            // instead of being ignored.
            val read = (arg2 as TypeAdapter<*>).read(jsonReader)
            // 10 marks the end of the document.
            if (jsonReader.peekToken() != 10) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            read
        } finally {
            // The body is closed whether reading succeeds or throws.
            responseBody.close()
        }
    }

    fun throwUnsupported() {
        // A ClassCastException from either cast comes first. Any call that gets past both casts
        // throws NullPointerException.
        @Suppress("UNUSED_EXPRESSION")
        (arg2 as DialogHost).listener as DialogListener
        throw NullPointerException()
    }

    @Throws(IOException::class)
    override fun resolveMedia(uri: Uri, request: ParseInput): Any? {
        // The inner parser in arg1 must return a CopyableManifest or null, or the cast throws.
        var resolved = (arg1 as ManifestParser).resolveMedia(uri, request) as CopyableManifest?
        val ranges = arg2 as List<*>?
        if (ranges != null && !ranges.isEmpty()) {
            // The inner result is replaced by a copy only when a non-empty list is present.
            // Otherwise it is returned unchanged.
            resolved = resolved!!.copy(arg2 as List<*>) as CopyableManifest?
        }
        return resolved
    }

    fun resolveSoundId(context: Context, streamType: ApiClient): Int {
        Checks.notNull(context)
        Checks.notNull(streamType)
        // The first lookup is keyed by streamType's minimum version, and a cache hit returns at
        // once without calling the checker.
        val minVersion = streamType.getMinVersion()
        // Cache of results keyed by minimum version, with -1 meaning not cached.
        var i = (arg1 as SparseIntArray).get(minVersion, -1)
        if (i == -1) {
            // i starts at 0, so breaking on a match returns 0. Running off the end sets -1, which
            // leads to the checker call.
            i = 0
            var j = 0
            // Reuse a cached zero result from a higher version key.
            while (true) {
                if (j >= (arg1 as SparseIntArray).size()) {
                    i = -1
                    break
                }
                val keyAt = (arg1 as SparseIntArray).keyAt(j)
                // A cached 0 for a higher version also answers this lower one. For example, with
                // {12000000: 0} cached, a query for 11000000 returns 0 without calling the
                // checker.
                if (keyAt > minVersion && (arg1 as SparseIntArray).get(keyAt) == 0) {
                    break
                }
                j++
            }
            if (i == -1) {
                // Whatever the checker returns is cached under this exact version.
                i = (arg2 as AvailabilityChecker).check(minVersion, context)
            }
            (arg1 as SparseIntArray).put(minVersion, i)
            return i
        }
        return i
    }

    override fun toString(): String {
        return when (type) {
            15 -> {
                // Renders as "Name{x=5, y=null}", using arg2's simple class name and the entries
                // from addParam in order.
                val stringBuilder = StringBuilder(100)
                stringBuilder.append(arg2!!.javaClass.simpleName)
                stringBuilder.append('{')
                // Separators go only between entries, so an empty list renders as "Name{}".
                val len1 = (arg1 as List<*>).size
                var i = 0
                while (i < len1) {
                    stringBuilder.append((arg1 as List<*>)[i] as String?)
                    if (i < len1 - 1) {
                        stringBuilder.append(", ")
                    }
                    i++
                }
                stringBuilder.append('}')
                stringBuilder.toString()
            }
            // Type 24 prints arg1 and arg2 through their own toString, and String.format shows a
            // null as "null".
            24 -> String.format(
                "VersionTagsTuple<%s, %s>",
                arg1 as Optional<*>?,
                arg2 as Map<*, *>?
            )
            25 -> "Tuple tag=" + (arg1 as YamlTag?) + " regexp=" + (arg2 as Pattern?)
            else -> super.toString()
        }
    }

    @Throws(IOException::class)
    override fun findSeekPosition(stream: InputSource, target: Long): SeekResult {
        // Scans at most 20,000 bytes past the current position by peeking into the ByteCursor in
        // arg2, without consuming the stream.
        val startPosition = stream.getPosition()
        // For example, with 5,000 bytes left in the stream the window is 5,000 bytes.
        val searchLimit = min(20_000L, stream.getLength() - startPosition)
        val len = searchLimit.toInt()
        (arg2 as ByteCursor).reset(len)
        stream.peekFully((arg2 as ByteCursor).data, 0, len)
        val buffer = arg2 as ByteCursor
        var nextStartCode = -1
        var durationUs = TIME_UNSET
        var lastScrHeaderPos = -1
        while (true) {
            // With fewer than four bytes left no start code fits. After an earlier SCR, result -2
            // carries that SCR's time and the offset just past the last pack scanned. Otherwise
            // the result is NONE.
            if (buffer.remaining() < 4) {
                if (durationUs != TIME_UNSET) {
                    return SeekResult(-2, durationUs, startPosition + nextStartCode)
                }
                return SeekResult.NONE
            }
            val data = buffer.data
            val nextStartCode2 = ByteUtils.readInt(buffer.position, data)
            // The four bytes at the cursor are compared first. Anything other than a pack start
            // code moves on by one byte, so start codes are found at any alignment.
            if (nextStartCode2 != 442) {
                buffer.skip(1)
            } else {
                // Skip the pack start code.
                buffer.skip(4)
                val scrValue = ScrReader.readScr(buffer)
                // A pack whose SCR cannot be read is still skipped, but it does not update the
                // last time seen.
                if (scrValue != TIME_UNSET) {
                    val scrTime = (arg1 as ClockAdjuster).adjust(scrValue)
                    if (scrTime > target) {
                        if (durationUs == TIME_UNSET) {
                            // The first readable SCR already lies past the target, so -1 reports
                            // that SCR's time along with the window's start position.
                            return SeekResult(-1, scrTime, startPosition)
                        } else {
                            // Target lies between the previous SCR and this one, so seek to the
                            // previous header's recorded offset.
                            return SeekResult(0, TIME_UNSET, startPosition + lastScrHeaderPos)
                        }
                    } else if (scrTime + 100_000L > target) {
                        // Being within 100,000 of the target counts as close enough. For example,
                        // target 1,000,000 and SCR time 950,000 return the position just after
                        // this SCR.
                        val scrHeaderPos = startPosition + buffer.position
                        return SeekResult(0, TIME_UNSET, scrHeaderPos)
                    }
                    // This SCR lies before the target: it becomes the last time seen, and its
                    // position becomes the fallback seek point.
                    durationUs = scrTime
                    lastScrHeaderPos = buffer.position
                }
                // Skip the rest of the pack header and the packets that follow it.
                val chunkEnd = buffer.limit
                // Each bounds check below jumps to the window's end when the header would run past
                // it, which ends the scan at the next loop check.
                if (buffer.remaining() < 10) {
                    buffer.setPosition(chunkEnd)
                } else {
                    // Nine bytes of the pack header are skipped to reach the byte that holds the
                    // stuffing length.
                    buffer.skip(9)
                    // Only the low 3 bits count, so 0–7 stuffing bytes are skipped.
                    val stuffingLength = buffer.readUnsignedByte() and 7
                    if (buffer.remaining() < stuffingLength) {
                        buffer.setPosition(chunkEnd)
                    } else {
                        buffer.skip(stuffingLength)
                        if (buffer.remaining() < 4) {
                            buffer.setPosition(chunkEnd)
                        } else {
                            var systemHeaderStartCode = ByteUtils.readInt(buffer.position, buffer.data)
                            // An optional system header may come next, sized by its own 16-bit
                            // length.
                            if (systemHeaderStartCode == 443) {
                                buffer.skip(4)
                                val systemHeaderLength = buffer.readUnsignedShort()
                                if (buffer.remaining() < systemHeaderLength) {
                                    buffer.setPosition(chunkEnd)
                                } else {
                                    buffer.skip(systemHeaderLength)
                                }
                            }
                            // After that, packets are skipped one at a time using their 16-bit
                            // lengths.
                            while (buffer.remaining() >= 4) {
                                systemHeaderStartCode = ByteUtils.readInt(buffer.position, buffer.data)
                                // Stop at the next pack, at 441, or at any word whose top three
                                // bytes are not 00 00 01, since that is not a packet to skip.
                                if (systemHeaderStartCode == 442 || systemHeaderStartCode == 441 || systemHeaderStartCode ushr 8 != 1) {
                                    break
                                }
                                buffer.skip(4) // START_CODE
                                if (buffer.remaining() < 2) {
                                    buffer.setPosition(chunkEnd)
                                    break
                                }
                                // For example, a start code at 100 with length 200 ends at 306: 4
                                // code bytes, 2 length bytes, then 200 bytes.
                                val pesPacketLength = buffer.readUnsignedShort()
                                // A declared length running past the window is clamped to the
                                // limit instead of overshooting it.
                                val nextStartCodeOffset = buffer.position + pesPacketLength
                                if (nextStartCodeOffset > chunkEnd) {
                                    buffer.setPosition(chunkEnd)
                                } else {
                                    buffer.setPosition(nextStartCodeOffset)
                                }
                            }
                        }
                    }
                }
                // Recorded for the -2 result so a later call can resume at the end of the last
                // complete pack.
                nextStartCode = buffer.position
            }
        }
    }
}
