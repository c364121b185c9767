package app.converters;

public abstract class d_2 {
    public static final c_2 c = new c_2();
    public static final a_2 d;

    static {
        Integer num = V1.a_2.a;
        // A null value takes the same branch as 34 or above; only a known value below 34 picks
        // b_2.
        d = (num == null || num.intValue() >= 34) ? new d2.a_2() : new b_2();
    }
}
