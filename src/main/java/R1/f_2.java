package R1;

public abstract class f_2 {
    public static K2.i_2 b;
    /**
     * Built once at class load; b has no initializer and reads null until assigned.
     */
    public static final K2.i_2 a = new K2.i_2(null, null, null);
}
