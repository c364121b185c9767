package R2;

import java.util.ArrayList;

public abstract class a_2 {
    public static final A2.a_2 a;
    public static volatile A2.a_2[] b;

    static {
        A2.a_2 instance = new A2.a_2(15);
        new ThreadLocal<>();
        a = instance;
        new ArrayList<>();
        // Starts as an empty array, not null; volatile so reassignments are seen across threads.
        b = new A2.a_2[0];
    }
}
