/*
 * Suspending block that reads the whole content behind a Uri as text through the content resolver
 * of the view model's context. create copies the view model and Uri into a fresh instance that
 * holds the given scope and continuation. invoke builds that copy and runs it at once.
 * invokeSuspend does a blocking read and returns the text, or null when the resolver gives no
 * stream or opening or reading throws.
 */
package app.ui.settings;

import android.net.Uri;

import java.io.InputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

public final class UriTextReader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the scope this run belongs to.
     */
    public Object scope;
    public final ProfilesViewModel context;
    public final Uri other;

    public UriTextReader(ProfilesViewModel repository, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = repository;
        this.other = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps each run's scope apart, so the same block can be started
        // more than once.
        UriTextReader bodyBuffer = new UriTextReader(this.context, this.other, continuation);
        bodyBuffer.scope = obj;
        return bodyBuffer;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        // invokeSuspend receives Unit as its first resume value, which throwOnFailure lets
        // through.
        return ((UriTextReader) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Reads the whole stream as UTF-8 text; any failure yields null.
        Object result;
        // If the coroutine was resumed with a failure, throwOnFailure rethrows it before any
        // stream is opened. This throw is outside the try and reaches the caller.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ProfilesViewModel repository = this.context;
        Uri uri = this.other;
        try {
            // A null stream becomes a null result below. An exception from opening, such as
            // FileNotFoundException, is caught by the outer catch.
            InputStream inputStream = repository.context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                InputStream closeFuture = inputStream;
                String readerText;
                try {
                    // readBytes loads the entire stream into memory, so a large file is held in
                    // full before it is decoded.
                    byte[] bytes = ByteStreamsKt.readBytes(closeFuture);
                    readerText = new String(bytes, Charsets.UTF_8);
                } catch (Throwable error) {
                    // On a read failure, the stream is closed with the error attached, and the
                    // error is rethrown to the outer catch.
                    CloseableKt.closeFinally(closeFuture, error);
                    throw error;
                }
                // Closes the stream after a successful read. An exception thrown while closing
                // also reaches the outer catch.
                CloseableKt.closeFinally(closeFuture, null);
                result = readerText;
            } else {
                result = null;
            }
        } catch (Throwable error2) {
            // Wrapping the error as a Result failure lets the single instanceof check below turn
            // any caught error into null.
            result = ResultKt.createFailure(error2);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        return result;
    }
}
