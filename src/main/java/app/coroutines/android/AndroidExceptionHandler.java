/*
 * Coroutine exception handler that passes an uncaught coroutine exception to the thread
 * pre-handler returned by a reflective static method on Thread, but only below API level 28; from
 * 28 up it does nothing. The reflective lookup result, either the method or null, is cached in
 * _preHandler after the first lookup. The instance itself serves as the "not looked up yet"
 * marker.
 */
package app.coroutines.android;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AndroidExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this until the pre-handler lookup ran, then the found method or null
    private volatile Object _preHandler = this;

    public AndroidExceptionHandler() {
        // Registering under CoroutineExceptionHandler.Key is what lets a coroutine context return
        // this element as its handler.
        super(CoroutineExceptionHandler.Key);
    }

    @Override // app.jobs.CoroutineExceptionHandler
    public void handleException(CoroutineContext context, Throwable exception) {
        Method method;
        Object objInvoke;
        if (Build.VERSION.SDK_INT >= 28) {
            return;
        }
        Object obj = this._preHandler;
        if (obj != this) {
            method = (Method) obj;
        } else {
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                // The method is invoked below with a null receiver, so only a public static method
                // is kept; anything else becomes null.
                if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                    method = null;
                }
            } catch (Throwable unused) {
                method = null;
            }
            // Storing null here means later calls skip reflection and report nothing, because null
            // differs from the this marker tested above.
            this._preHandler = method;
        }
        if (method != null) {
            try {
                objInvoke = method.invoke(null, null);
            } catch (Throwable thrown) {
                // Any failure from invoke is propagated unchanged and unchecked rather than being
                // swallowed.
                throw rethrow(thrown);
            }
        } else {
            objInvoke = null;
        }
        // A null result, or an object that is not an UncaughtExceptionHandler, means the exception
        // is not forwarded.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = objInvoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) objInvoke : null;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables pass through without wrapping; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
