// Stand-in: androidx.hilt:hilt-work is not served by any registry reachable here. The code uses only
// this marker annotation on its workers; the workers are built through the app's own WorkerFactory.
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {}
