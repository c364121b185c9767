package S;

public final class d_2 implements Q.b_2 {
    /**
     * A single shared instance; the class holds no state of its own.
     */
    public static final d_2 c = new d_2();
}
