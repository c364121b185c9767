/*
 * Stand-in for the app's backend (not the real server): the HTTP side of it. Netty, through the
 * netty-socketio server that also carries /v1/realtime, hands every other request to [RestHandler],
 * which runs the matching route of [Routes] and writes its JSON answer.
 */
package standin.backend

import io.netty.buffer.Unpooled
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.FullHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpUtil
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.QueryStringDecoder
import io.netty.handler.codec.http.multipart.Attribute
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory
import io.netty.handler.codec.http.multipart.FileUpload
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder
import java.net.InetSocketAddress
import java.net.URI
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** One uploaded file of a multipart request. */
class Upload(val name: String, val mime: String?, val bytes: ByteArray)

class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    private val headers: Map<String, String>,
    val body: ByteArray,
    val loopback: Boolean,
    val fields: Map<String, String> = emptyMap(),
    val uploads: List<Upload> = emptyList(),
) {
    fun header(name: String): String? = headers[name.lowercase()]

    /** The JSON body; an empty body reads as an empty object. */
    val json: JsonObject by lazy {
        if (body.isEmpty()) JsonObject(emptyMap())
        else runCatching { Json.parseToJsonElement(String(body)).jsonObject }.getOrElse { throw HttpError(400, "BAD_JSON") }
    }
}

class Response(val status: Int, val body: ByteArray = ByteArray(0), val contentType: String = "application/json") {
    constructor(status: Int, json: JsonElement) : this(status, json.toString().toByteArray())
}

/** Ends a route with an error status and a JSON body {"error": code, "message": code}; the app shows "message". */
class HttpError(val status: Int, val code: String) : RuntimeException(code)

fun errorResponse(status: Int, code: String) =
    Response(status, buildJsonObject { put("error", code); put("message", code); put("status", status) })

/** The one path the stand-in answers as a proxy: the update manifest ([Routes]). */
private const val PROXIED_PATH = "files/app-update.json"

/** Answers every request whose path is not the realtime one; the rest go on to netty-socketio. */
class RestHandler(private val realtimePath: String, private val routes: Routes) : ChannelInboundHandlerAdapter() {
    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        if (msg !is FullHttpRequest || QueryStringDecoder(msg.uri()).path().startsWith(realtimePath)) {
            ctx.fireChannelRead(msg)
            return
        }
        val response = try {
            val request = toRequest(ctx, msg)
            // Asked as this device's HTTP proxy (an absolute-form or CONNECT request), it answers a GET of
            // the update manifest, the file the app's update sources name, and forwards nothing: any other
            // such request is refused.
            if (!msg.uri().startsWith("/") && (request.method != "GET" || request.path != PROXIED_PATH)) throw HttpError(403, "NOT_A_PROXY")
            routes.handle(request)
        } catch (e: HttpError) {
            errorResponse(e.status, e.code)
        } catch (e: Exception) {
            e.printStackTrace()
            errorResponse(500, "INTERNAL")
        }
        val keepAlive = HttpUtil.isKeepAlive(msg)
        msg.release()
        val out = DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(response.status), Unpooled.wrappedBuffer(response.body))
        out.headers().set(HttpHeaderNames.CONTENT_TYPE, response.contentType)
        out.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, response.body.size)
        val future = ctx.writeAndFlush(out)
        if (!keepAlive) future.addListener(ChannelFutureListener.CLOSE)
    }

    private fun toRequest(ctx: ChannelHandlerContext, msg: FullHttpRequest): Request {
        // A request sent through a proxy names the whole URL; only its path and query count here.
        val decoder = runCatching { QueryStringDecoder(URI(msg.uri())) }.getOrElse { throw HttpError(400, "BAD_URI") }
        val headers = msg.headers().associate { it.key.lowercase() to it.value }
        val fields = LinkedHashMap<String, String>()
        val uploads = ArrayList<Upload>()
        if (HttpPostRequestDecoder.isMultipart(msg)) {
            val post = HttpPostRequestDecoder(DefaultHttpDataFactory(false), msg)
            try {
                for (data in post.bodyHttpDatas) when (data) {
                    is FileUpload -> uploads += Upload(data.filename, data.contentType, data.get())
                    is Attribute -> fields[data.name] = data.value
                }
            } finally {
                post.destroy()
            }
        }
        val body = ByteArray(msg.content().readableBytes()).also { msg.content().getBytes(msg.content().readerIndex(), it) }
        val remote = ctx.channel().remoteAddress() as? InetSocketAddress
        return Request(
            method = msg.method().name(),
            path = decoder.path().trim('/'),
            query = decoder.parameters().mapValues { it.value.first() },
            headers = headers,
            body = if (uploads.isEmpty() && fields.isEmpty()) body else ByteArray(0),
            loopback = remote?.address?.isLoopbackAddress == true,
            fields = fields,
            uploads = uploads,
        )
    }
}
